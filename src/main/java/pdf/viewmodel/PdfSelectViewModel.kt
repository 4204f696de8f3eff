package pdf.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import app.media.PdfFileLoader
import com.sysalor.datasource.pdf.bean.PdfFile
import viewmodel.BaseViewModel

class PdfSelectViewModel : BaseViewModel() {
    private val pdfFileSource = w_2<List<PdfFile>>()

    val pdfFileList: LiveData<List<PdfFile>> = pdfFileSource


    /**
     * 扫描PDF
     */
    fun loadPdfFiles(context: Context, content: String, containSubDir: Boolean = true) {
        // The scan result replaces pdfFileList; containSubDir defaults to true, so subdirectories
        // are included.
        request(pdfFileSource) {
            PdfFileLoader.scanPdfFiles(context, content, containSubDir)
        }
    }
}
