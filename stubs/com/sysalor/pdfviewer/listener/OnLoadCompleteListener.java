/* Stand-in for the maker's PDF viewer library (com.sysalor.pdfviewer), not served: called once the document is open. */
package com.sysalor.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
