package oa

import com.lowagie.text.pdf.PdfReader

/**
 * OpenPDF's PdfReader under the name the split job reads pages with.
 */
class PdfDocumentReader(path: String) : PdfReader(path) {

    fun pageCount(): Int = numberOfPages
}
