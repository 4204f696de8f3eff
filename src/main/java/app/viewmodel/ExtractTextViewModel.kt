/*
 * Writes the full text of a PDF into a plain text file and then publishes that file.
 * startExtractText runs extractText inside runAsync with mutableProgress, asks the media scanner
 * to index the result, builds a file Uri for it and passes the path and Uri to the caller's
 * createData, whose result is only logged.
 */
package app.viewmodel

import com.lowagie.text.pdf.parser.PdfTextExtractor
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.ImageFileHelper
import app.media.MediaScanner
import java.io.File
import java.io.FileWriter
import log.Logger
import com.lowagie.text.pdf.PdfReader

class ExtractTextViewModel : BaseViewModel() {

    /**
     * 文本提取状态
     */
    private val mutableProgress = MutableLiveData<Int>()
    val progress: LiveData<Int>
        get() = mutableProgress


    fun startExtractText(
            context: Context,
            pdfPath: String,
            textPath: String,
            createData: suspend (inputPath: String, fileUri: Uri) -> Uri?
    ) {
        runAsync(mutableProgress) {
            Logger.d("ExtractTextViewModel-->", "inputPath:$pdfPath,outputPath:$textPath")
            // Status 1 means the document has no text and no file was written. Status 2 means the
            // file was written and handed to createData.
            val outputPath = extractText(pdfPath, textPath) ?: return@runAsync 1
            try {
                // Scan failures are swallowed so they cannot stop createData from running or
                // change the status.
                val result = MediaScanner.scanMediaFile(context, outputPath, "text/plain")
                Logger.d("ExtractTextViewModel-->", "result:$result")
            } catch (e: Exception) {
            }
            val uri = ImageFileHelper.getFileUriForPath(context, outputPath)
            // createData is a suspend function called inside the block, and its returned Uri does
            // not affect the status, which is 2 even when it returns null.
            val data = createData(outputPath, uri)
            Logger.d("ExtractTextViewModel-->", "data:$data")
            return@runAsync 2
        }
    }

    /**
     * 提取 PDF 文档的所有文本
     */
    fun extractText(inputPath: String, outputPath: String): String? {
        val result = StringBuilder()
        val reader = PdfReader(inputPath)
        val pages = reader.numberOfPages
        try {
            for (i in 1..pages) {
                // Each page is trimmed of leading and trailing characters at or below a space and
                // then ends with a newline, so pages "A", "  " and "B" give "A\n\nB\n".
                val pageText = PdfTextExtractor(reader).getTextFromPage(i)
                result.append(pageText.trim { it <= ' ' })
                result.append("\n")
            }
        } finally {
            reader.close()
        }
        // Text that is only whitespace and newlines counts as empty, and then no file is created
        // at all.
        if (result.toString().trim { it <= ' ' }.isEmpty()) {
            //内容为空
            return null
        } else {
            // FileWriter replaces any existing file at outputPath.
            FileWriter(File(outputPath)).use { fw -> //关闭写入流
                fw.append(result.toString())
                fw.flush() //清理缓存
            }
            return outputPath
        }
    }

}
