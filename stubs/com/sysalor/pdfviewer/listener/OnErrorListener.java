/* Stand-in for the maker's PDF viewer library (com.sysalor.pdfviewer), not served: called when the document can't be opened. */
package com.sysalor.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
