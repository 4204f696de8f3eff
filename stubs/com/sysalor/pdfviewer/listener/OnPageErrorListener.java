/* Stand-in for the maker's PDF viewer library (com.sysalor.pdfviewer), not served: called when one page fails. */
package com.sysalor.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
