/* Stand-in for the maker's PDF viewer library (com.sysalor.pdfviewer), not served: called when the shown page changes. */
package com.sysalor.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
