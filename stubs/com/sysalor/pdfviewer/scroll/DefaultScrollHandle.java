/* Stand-in for the maker's PDF viewer library (com.sysalor.pdfviewer), not served: the scroll handle a viewer is given.
   The stand-in view does not scroll, so the handle has nothing to draw. */
package com.sysalor.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
