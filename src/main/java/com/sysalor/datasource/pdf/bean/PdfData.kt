package com.sysalor.datasource.pdf.bean

/**
 * A row of pdf_data: a PDF (or text file) that the app made or touched. Properties follow the
 * table's column order, so positional construction matches it.
 */
data class PdfData(
    var id: Long,
    var path: String,
    var pathUri: String,
    var pdfPageCount: Int,
    var pdfThumbnailPath: String,
    var pdfName: String,
    var createTime: Long,
    var hasPwd: Boolean
)
