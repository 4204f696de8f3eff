/*
 * Splits a PDF into separate files from a comma-separated page selection and reports the written
 * paths through LiveData. isValidRange checks the selection text, and splitPdf reads the source
 * once and writes one file per piece. split runs splitPdf inside runAsync together with
 * mutableResults, then registers each output: it builds a Uri, calls the caller's createData,
 * scans the file and loads it as a PdfFile.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.ImageFileHelper
import app.media.PdfFileLoader
import app.media.MediaScanner.scanMediaFile
import com.sysalor.datasource.pdf.bean.PdfFile
import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfCopy
import com.lowagie.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream
import log.Logger

class SplitFileViewModel : BaseViewModel() {

    /**
     * Backing holder for results; this class passes it only to runAsync in split.
     */
    private val mutableResults = MutableLiveData<ArrayList<String>>()

    val results: LiveData<ArrayList<String>> = mutableResults

    /**
     * Checks that [text] is a comma-separated list of page numbers and "start-end" ranges within [count] pages,
     * where no range covers the whole document.
     */
    fun isValidRange(count: Int, text: String): Boolean {
        if (text.isEmpty()) return false
        // Rejects empty pieces between separators, such as "1--3" or "2,,5", before any splitting.
        if (text.contains("--") || text.contains(",,") || text.contains("-,") || text.contains(",-")) {
            return false
        }
        val ranges = text.split(",").toTypedArray()
        for (r in ranges) {
            // An empty piece comes only from a leading or trailing comma, as in "1,3,", and is
            // skipped.
            if (r.isEmpty()) continue
            val ss = r.split("-")
            if (ss.size == 1) {
                val start: Int
                start = try {
                    ss[0].toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    return false
                }
                // Page numbers are 1-based, so 0 and any page past count are rejected.
                if (start > count || start == 0) return false
            } else if (ss.size == 2) {
                try {
                    val start = ss[0].toInt()
                    val end = ss[1].toInt()
                    // With count 10, "3-7" passes, "7-3" fails because start >= end, "2-11" fails
                    // because end > count, and "1-10" fails because it spans all 10 pages.
                    if (start > count || end > count || start == 0 || end == 0 || start >= end || count == end - start + 1) {
                        return false
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    return false
                } catch (e: StringIndexOutOfBoundsException) {
                    e.printStackTrace()
                    return false
                }
            } else {
                // Three or more parts, such as "1-2-3", are invalid.
                return false
            }
        }
        return true
    }

    /** Writes one PDF per page number or range in [text] and returns the paths of the written files. */
    private fun splitPdf(inputPath: String, text: String, folder: String, name: String): ArrayList<String> {
        val paths = ArrayList<String>()
        val ranges = text.split(",").toTypedArray()
        // One reader serves every output file and is closed only after the loop.
        val reader =
            PdfReader(
                inputPath
            )
        for (r in ranges) {
            val path = StringBuilder(folder).append(File.separator).append(name)
            // A one-page source yields no files. Pieces are parsed with toInt and not checked
            // here, so text is expected to have passed isValidRange first.
            if (reader.numberOfPages > 1 && r.isNotEmpty()) {
                val pageNos = r.split("-").toTypedArray()
                if (pageNos.size == 1) {
                    val page = pageNos[0].toInt()
                    // For example, page 4 is written to folder/name_4.pdf.
                    path.append("_").append(page).append(".pdf")
                    val outputPath = path.toString()
                    val document = Document()
                    val writer =
                        PdfCopy(
                            document,
                            FileOutputStream(outputPath)
                        )
                    document.open()
                    val importPage = writer.getImportedPage(reader, page)
                    writer.addPage(importPage)
                    document.close()
                    paths.add(outputPath)
                } else if (pageNos.size == 2) {
                    val start = pageNos[0].toInt()
                    val end = pageNos[1].toInt()
                    // Repeats the whole-document check, so "1-10" on a 10-page file writes
                    // nothing.
                    if (reader.numberOfPages != end - start + 1) {
                        path.append("_").append(start).append("-").append(end).append(".pdf")
                        val outputPath = path.toString()
                        val document = Document()
                        val writer = PdfCopy(document, FileOutputStream(outputPath))
                        document.open()

                        // The range is inclusive, so "3-7" copies five pages into
                        // folder/name_3-7.pdf.
                        for (page in start..end) {
                            val importPage = writer.getImportedPage(reader, page)
                            writer.addPage(importPage)
                        }
                        paths.add(outputPath)
                        document.close()
                    }
                }
            }
        }
        reader.close()
        return paths
    }

    /**
     * Splits on a background task. For each written file, createData receives its path and Uri and
     * returns the Uri that is used to load it as a PdfFile.
     */
    fun split(
        context: Context,
        inputPath: String,
        text: String,
        folder: String,
        name: String,
        createData: suspend (path: String, uri: Uri) -> Uri
    ) {
        runAsync(mutableResults) {
            Logger.instance.d("SplitFileViewModel-->", "inputPath:$inputPath,text:$text,folder:$folder,name:$name")
            val paths = splitPdf(inputPath, text, folder, name)
            val pdfFiles = ArrayList<PdfFile>()
            for (path in paths) {
                Logger.instance.d("SplitFileViewModel-->", "path:$path")
                // The Uri is derived from the file path through ImageFileHelper before createData
                // sees it.
                val uri = ImageFileHelper.getFileUriForPath(context, path)
                val data = createData(path, uri)
                Logger.instance.d("SplitFileViewModel-->", "data:$data")
                try {
                    val result = scanMediaFile(context, path)
                    Logger.instance.d("SplitFileViewModel-->", "result:$result")
                    // The PDF is loaded from the Uri returned by createData, so createData must run
                    // first.
                    val pdfFile = PdfFileLoader.instance.loadPdfFile(context, data)
                    val item = PdfFileLoader.instance.toPdfFile(pdfFile)
                    if (item != null) {
                        pdfFiles.add(item)
                    }
                } catch (e: Exception) {
                    // A file that cannot be scanned or loaded is skipped.
                }
            }
            // The paths list is the lambda's final value.
            paths
        }
    }
}
