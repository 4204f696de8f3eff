package pdf.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import app.media.scanMediaFile
import app.viewmodel.BaseViewModel
import com.sysalor.datasource.pdf.bean.PdfData
import app.pdf.FileStorage
import log.Logger
import repository.PdfDataRepository

class RenameViewModel : BaseViewModel() {

    private val renameResultSource = w_2<String>()

    val renameResultLiveData: LiveData<String> = renameResultSource

    fun rename(
        context: Context,
        pdfFile: String,
        newFilePath: String,
        repository: PdfDataRepository,
        crateData: (old: PdfData, newFile: String, uri: Uri) -> PdfData
    ) {
        runAsync(renameResultSource) {
            try {
                // A failed scan is ignored so the stored record is still moved to the new path.
                val result = scanMediaFile(context, newFilePath)
                Logger.d("RenameViewModel-->", "result:$result")
            } catch (e: Exception) {
                // 扫描失败不影响后续数据更新
            }
            // The record is found by the old path, then replaced by crateData with the new path
            // and its Uri.
            val pdfData = repository.findPdfDataByPath(pdfFile)
            Logger.d("pdfData:$pdfData")
            repository.updatePdfData(
                crateData(
                    pdfData,
                    newFilePath,
                    FileStorage.getInstance().getUriForPath(newFilePath)
                )
            )
            // This new path is what renameResultLiveData receives.
            newFilePath
        }
    }
}
