package pdf.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.PdfFileLoader
import com.sysalor.datasource.pdf.bean.PdfFile
import viewmodel.BaseViewModel

class PdfSelectViewModel : BaseViewModel() {
    private val pdfFileSource = MutableLiveData<List<PdfFile>>()

    val pdfFileList: LiveData<List<PdfFile>> = pdfFileSource


    /**
     * 扫描PDF
     */
    fun loadPdfFiles(context: Context, content: String, sortAscending: Boolean = true) {
        // The scan result replaces pdfFileList; sortAscending defaults to true, so the oldest file
        // comes first.
        request(pdfFileSource) {
            PdfFileLoader.scanPdfFiles(context, content, sortAscending)
        }
    }
}
