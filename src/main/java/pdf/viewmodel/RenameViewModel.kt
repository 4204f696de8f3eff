package pdf.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.MediaScanner.scanMediaFile
import app.viewmodel.BaseViewModel
import com.sysalor.datasource.pdf.bean.PdfData
import app.pdf.FileStorage
import log.Logger
import prefs.PreferenceSaver

class RenameViewModel : BaseViewModel() {

    private val renameResultSource = MutableLiveData<String>()

    val renameResultLiveData: LiveData<String> = renameResultSource

    fun rename(
        context: Context,
        pdfFile: String,
        newFilePath: String,
        repository: PreferenceSaver,
        createData: (old: PdfData, newFile: String, uri: Uri) -> PdfData
    ) {
        runAsync(renameResultSource) {
            try {
                // A failed scan is ignored so the stored record is still moved to the new path.
                val result = scanMediaFile(context, newFilePath)
                Logger.d("RenameViewModel-->", "result:$result")
            } catch (e: Exception) {
                // 扫描失败不影响后续数据更新
            }
            // The record is found by the old path, then replaced by createData with the new path
            // and its Uri; a file with no record only gets the rename.
            val pdfData = repository.findPdfDataByPath(pdfFile) ?: return@runAsync newFilePath
            Logger.d("pdfData:$pdfData")
            repository.updatePdfData(
                createData(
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
