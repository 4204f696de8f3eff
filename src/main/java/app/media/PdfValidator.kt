package app.media

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import pdf.PdfDocumentReader

/**
 * PDF validation helpers
 */
object PdfValidator {

    /**
     * PDF is broken when PDFRenderer fails to initialize
     */
    fun isPdfBroken(pfd: ParcelFileDescriptor): Boolean {
        val renderer: PdfRenderer
        try {
            // Any exception while opening, such as from a corrupt or password-protected file,
            // counts as broken.
            renderer = PdfRenderer(ParcelFileDescriptor(pfd))
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
        // Only successful construction matters, so the renderer is closed at once.
        renderer.close()
        return false
    }

    /**
     * Check the PDF file with [PdfDocumentReader.canOpen]; returns true if the file can be read
     */
    fun canOpenPdf(path: String?): Boolean {
        // If construction or canOpen throws, result keeps its initial false.
        var result = false
        var document: PdfDocumentReader? = null
        try {
            document = PdfDocumentReader(path)
            result = document.canOpen()
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            document?.close()
        }
        return result
    }
}
