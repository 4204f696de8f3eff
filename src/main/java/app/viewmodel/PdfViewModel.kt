/*
 * Decides whether a PDF given by path or by content Uri can be opened and reports a status code
 * through encryptedStatus. checkIsEncrypted runs resolveEncryption through runAsync with
 * mutableEncryptedStatus and separately posts an optional callback on the main thread.
 * resolveEncryption tries the direct path first, then the Uri, either through the file path the
 * Uri resolves to or, when that file is not found, by reading through a file descriptor.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.PdfFileLoader
import app.media.PdfValidator
import java.io.File
import java.io.FileNotFoundException
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfViewModel : BaseViewModel() {
    companion object {
        const val ERROR_CODE_OPEN = -1
        const val ERROR_CODE_OTHER = -2
        const val READY_CODE_SUCCESS = 2
        /**
         * Returned for any file the validator rejects or reports as broken, not only encrypted
         * ones.
         */
        const val PDF_ENCRYPTED = 1
    }

    /**
     * 数据状态
     * -1：文件无法打开
     * -2：其它错误
     * 2：成功,文件可以正常打开
     * 1：加密
     */
    private val mutableEncryptedStatus = MutableLiveData<Int>()
    val encryptedStatus: LiveData<Int>
        get() = mutableEncryptedStatus

    /**
     * 数据状态
     */
    private val mutableReady = MutableLiveData<Boolean>()
    val ready: LiveData<Boolean>
        get() = mutableReady

    /**
     * 是否加密
     */
    fun checkIsEncrypted(
            context: Context,
            path: String?,
            uri: Uri?,
            onResult: ((path: String) -> Unit)? = null
    ) {
        runAsync(mutableEncryptedStatus) {
            val result = resolveEncryption(context, path, uri)
            // onResult fires only for READY_CODE_SUCCESS with a non-null path. A check made only by uri
            // never calls it.
            viewModelScope.launch(Dispatchers.Main) {
                if (result == READY_CODE_SUCCESS) {
                    if (path != null) onResult?.invoke(path)
                }
            }
            // The block returns result straight away; the launched callback is not awaited.
            result
        }
    }

    /**
     * A non-empty, existing path wins and the uri is then never checked; for example an existing
     * path that canOpenPdf rejects returns 1 even if the uri would open.
     */
    private fun resolveEncryption(context: Context, path: String?, uri: Uri?): Int {
        try {
            if (!path.isNullOrEmpty() && File(path).exists()) {
                val canOpen = PdfValidator.canOpenPdf(path)
                return if (canOpen) {
                    READY_CODE_SUCCESS
                } else {
                    PDF_ENCRYPTED
                }
            }
            uri?.let {
                val uriPath = PdfFileLoader.getPathFromUri(context, it)
                Logger.d("uriPath:$uriPath")
                // When the Uri cannot be mapped to an existing file, only its content is
                // reachable, so validation goes through a read-only descriptor.
                if (uriPath.isNullOrEmpty() || !File(uriPath).exists()) {
                    //Uri中读取不到文件具体路径，只能Uri中读取文件信息，这种情况只能读取到文件内容
                    val pfd = context.contentResolver.openFileDescriptor(it, "r")
                    // A null descriptor falls through to ERROR_CODE_OPEN.
                    if (pfd != null) {
                        // use closes the descriptor after the check, even if the check throws.
                        val isBroken = pfd.use { PdfValidator.isPdfBroken(it) }
                        return if (!isBroken) {
                            READY_CODE_SUCCESS
                        } else {
                            PDF_ENCRYPTED
                        }
                    }
                } else {
                    val canOpen = PdfValidator.canOpenPdf(uriPath)
                    return if (canOpen) {
                        READY_CODE_SUCCESS
                    } else {
                        PDF_ENCRYPTED
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            // FileNotFoundException must be caught before the general Exception so a missing file
            // reports ERROR_CODE_OPEN rather than ERROR_CODE_OTHER.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            return ERROR_CODE_OTHER
        }
        // Reached when both path and uri are unusable, when the descriptor is null, or after a
        // FileNotFoundException.
        return ERROR_CODE_OPEN
    }
}
