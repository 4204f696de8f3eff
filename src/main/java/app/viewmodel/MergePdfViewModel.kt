/*
 * Merges several PDFs into one file in list order and then publishes it. startMerge runs mergePdfs
 * through runAsync with mutableResult, passes the output path and its file Uri to createData, asks
 * the media scanner to index the file, and returns the output path.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.ImageFileHelper
import app.media.MediaScanner
import com.lowagie.text.Document
import java.io.FileOutputStream
import log.Logger
import com.lowagie.text.pdf.PdfCopy
import com.lowagie.text.pdf.PdfReader

class MergePdfViewModel : BaseViewModel() {

    /**
     * 合并的 PDF
     */
    private val mutableResult = MutableLiveData<String>()
    val result: LiveData<String>
        get() = mutableResult


    fun startMerge(
            context: Context,
            mergerPath: String,
            list: ArrayList<String>,
            createData: suspend (inputPath: String?, fileUri: Uri?) -> Uri?
    ) {
        runAsync(mutableResult) {
            Logger.d("MergePdfViewModel-->", "outputPath:$mergerPath")
            // An exception from mergePdfs ends the block before createData or the scan run.
            val outputPath = mergePdfs(mergerPath, list)
            val uri = ImageFileHelper.getFileUriForPath(context, outputPath)
            val data = createData(outputPath, uri)
            Logger.d("MergePdfViewModel-->", "data:$data")
            try {
                val result = MediaScanner.scanMediaFile(context, outputPath)
                Logger.d("MergePdfViewModel-->", "result:$result")
            } catch (e: Exception) {
            }
            return@runAsync outputPath
        }
    }


    /**
     * 将多个 PDF 合并成一个 PDF
     */
    fun mergePdfs(outputPath: String, pdfFiles: ArrayList<String>): String {
        val newDocument = Document()
        // The output stream opens immediately and overwrites the target; the document must be
        // opened before any page is added.
        val writer = PdfCopy(newDocument, FileOutputStream(outputPath))
        newDocument.open()
        for (pdfPath in pdfFiles) {
            Logger.d("MergePdfViewModel-->", "pdfPath:$pdfPath")
            val reader = PdfReader(pdfPath)
            val pageCount = reader.numberOfPages
            // Pages are appended in order, so inputs of 3 and 2 pages give 5 pages with the second
            // file at pages 4 and 5.
            for (page in 1..pageCount) {
                val importedPage = writer.getImportedPage(reader, page)
                writer.addPage(importedPage)
            }
            // Writes out this reader's imported data and releases it before the reader is closed,
            // keeping memory from growing with each input file.
            writer.freeReader(reader)
            reader.close()
        }
        //合并完成，关闭Document
        newDocument.close()
        return outputPath
    }

}
