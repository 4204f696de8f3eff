/*
 * Contract for handing a selected PdfFile to a listener.
 */
package app.pdf.ui

import com.sysalor.datasource.pdf.bean.PdfFile

interface PdfFileCallback {
    fun onFileSelected(pdfFile: PdfFile)
}
