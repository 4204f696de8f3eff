package oa

import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfCopy
import com.lowagie.text.pdf.PdfImportedPage
import com.lowagie.text.pdf.PdfReader
import java.io.OutputStream

/**
 * OpenPDF's PdfCopy under the name the split job copies pages with: importPage takes a page of
 * another document, addPage appends it.
 */
class PdfPageWriter(document: Document, os: OutputStream) : PdfCopy(document, os) {

    fun importPage(reader: PdfReader, pageNumber: Int): PdfImportedPage = getImportedPage(reader, pageNumber)
}
