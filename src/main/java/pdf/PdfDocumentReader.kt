/*
 * Wraps one OpenPDF reader opened in the constructor; canOpen reads its page count and close
 * releases it.
 */
package pdf

import com.lowagie.text.pdf.PdfReader

/**
 * Opens a PDF file with OpenPDF. The constructor throws for a missing or broken file and for one
 * locked by a user password; a file locked only against editing opens.
 */
class PdfDocumentReader(path: String?) {
    private val reader = PdfReader(path)

    /** True when the document opened and has pages to show. */
    fun canOpen(): Boolean = reader.numberOfPages > 0

    fun close() = reader.close()
}
