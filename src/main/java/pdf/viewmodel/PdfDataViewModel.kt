/*
 * Keeps the stored PDF records available as a read-only LiveData list. Each public loader or
 * mutator runs its PreferenceSaver calls inside request, passing pdfDataSource and a block that
 * ends with the list to show. loadPdfDataList saves the sort order, and later reloads reuse it.
 * checkData walks the records, fills in missing page counts with PdfRenderer, deletes records
 * whose file is gone, and requests media scans on its early runs.
 */
package pdf.viewmodel

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.App
import app.pdf.FileStorage
import java.io.File
import log.Logger
import prefs.PreferenceSaver
import viewmodel.BaseViewModel

class PdfDataViewModel : BaseViewModel() {

    private val pdfDataSource = MutableLiveData<List<PdfData>>()

    val pdfDataList: LiveData<List<PdfData>> = pdfDataSource


    /**
     * 是否按时间升序
     */
    private var sortAscending: Boolean = true

    /**
     * 获取本地db已保存的PDF数据
     */
    fun loadPdfDataList(sortAscending: Boolean) {
        Logger.d("getPdfDataList")
        // Stored so that updates, deletes and checkData reload in the same order. Until this runs,
        // the default of true applies.
        this.sortAscending = sortAscending
        request(pdfDataSource) {
            PreferenceSaver.queryPdfDataList(sortAscending)
        }
    }

    /**
     * 更新PDF数据
     */
    fun updatePdfData(data: PdfData, keyWord: String = "") {
        request(pdfDataSource) {
            PreferenceSaver.updatePdfData(data)
            // A non-empty keyWord reloads the search results instead of the full list, so a
            // filtered view stays filtered after the edit.
            if (keyWord.isNotEmpty()) {
                PreferenceSaver.searchPdfData(keyWord)

            } else {
                PreferenceSaver.queryPdfDataList(sortAscending)
            }
        }
    }

    /**
     * 新增一条保存数据
     */
    suspend fun insertPdfData(pdfData: PdfData) {
        PreferenceSaver.insertPdfData(pdfData)
    }

    /**
     * 检索本地PdfDataList，补全页数为0的数据，
     * 同时，把数据库已有但不存在实体文件的数据删除
     */
    fun checkData() {
        request(pdfDataSource) {
            // Counts checkData calls for the lifetime of this ViewModel; the media-scan limit
            // below depends on it.
            loadCount++
            val pdfDataList = PreferenceSaver.queryPdfDataList(sortAscending)
            var refresh = false
            for (pdfData in pdfDataList) {
                // 页数为0时重新读取页数并更新
                if (pdfData.pdfPageCount == 0) {
                    readPageCount(pdfData)
                    PreferenceSaver.updatePdfData(pdfData)
                }
                if (!File(pdfData.path).exists()) {
                    deletePdfDataById(pdfData.id)
                    refresh = true

                }

                // Only the first nine runs request media scans, while loadCount is 1 to 9. From
                // the tenth call onward, every path is skipped.
                if (loadCount < 10) {
                    FileStorage.getInstance().scanMediaFile(App.application, pdfData.path)
                }

            }
            // The list is queried again only after a deletion. Otherwise the list read earlier is
            // returned, and it already holds the page counts that readPageCount set on those same
            // objects.
            if (refresh) {
                PreferenceSaver.queryPdfDataList(sortAscending)
            } else {
                pdfDataList
            }

        }

    }

    private var loadCount = 0


    private fun readPageCount(pdfData: PdfData) {
        var renderer: PdfRenderer? = null
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            // Check to see that the path applies to pdf
            if (!pdfData.path.endsWith(".txt")) {

                // Renderer accepts a ParcelFileDescriptor and renders a pdf file represented by the parcel
                parcelFileDescriptor =
                    ParcelFileDescriptor.open(File(pdfData.path), ParcelFileDescriptor.MODE_READ_ONLY)
                // The renderer takes ownership of the descriptor and closes it on close(); a
                // renderer that fails to open leaves it to be closed below.
                renderer = PdfRenderer(parcelFileDescriptor)

                pdfData.pdfPageCount = renderer.pageCount
            }

        } catch (e: java.lang.Exception) {
            // The exception is printed and swallowed. pdfPageCount stays 0, so a later checkData
            // tries again.
            e.printStackTrace()
        } finally {
            // cleanup
            if (renderer != null) {
                renderer.close()
            } else {
                parcelFileDescriptor?.close()
            }
        }
    }

    fun deletePdfDataById(id: Long, keyWord: String = "") {
        request(pdfDataSource) {
            PreferenceSaver
                .deletePdfDataById(id)
            if (keyWord.isNotEmpty()) {
                PreferenceSaver.searchPdfData(keyWord)

            } else {
                PreferenceSaver.queryPdfDataList(sortAscending)
            }
        }
    }

    /**
     * Unlike deletePdfDataById, this takes no keyword, so it always reloads the full list in the
     * saved sort order.
     */
    fun deletePdfDataByIds(ids: List<Long>) {
        request(pdfDataSource) {
            PreferenceSaver.deletePdfDataByIds(ids)
            PreferenceSaver.queryPdfDataList(sortAscending)
        }
    }

    suspend fun findPdfDataByPath(path: String): PdfData? {
        return PreferenceSaver
            .findPdfDataByPath(path)
    }
}
