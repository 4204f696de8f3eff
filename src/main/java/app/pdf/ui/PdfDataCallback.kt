/*
 * Contract for handing a selected PdfData item to a listener.
 */
package app.pdf.ui

import com.sysalor.datasource.pdf.bean.PdfData

interface PdfDataCallback {
    fun onDataSelected(dataSelected: PdfData)
}
