/*
 * PdfDataDaoImpl implements this with blocking SQL. insert returns the row id, search matches any
 * part of pdfName, and findByPath returns null when nothing matches.
 */
package app.dao

import com.sysalor.datasource.pdf.bean.PdfData

/**
 * The pdf_data table. Lists are ordered by createTime, oldest first when ascending; search
 * results oldest first.
 */
interface PdfDataDao {
    fun insert(pdfData: PdfData): Long
    fun update(pdfData: PdfData)
    fun queryAll(ascending: Boolean): List<PdfData>
    fun search(keyword: String): List<PdfData>
    fun findByPath(path: String): PdfData?
    fun deleteById(id: Long)
    fun deleteByIds(ids: List<Long>)
}
