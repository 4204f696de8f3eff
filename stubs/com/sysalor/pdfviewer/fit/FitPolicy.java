/* Stand-in for the maker's PDF viewer library (com.sysalor.pdfviewer), not served: how a page is fitted to the view. */
package com.sysalor.pdfviewer.fit;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
