/*
 * Binds PdfFile rows in a file picker whose behaviour depends on the tool code `type`. Type 1 adds
 * or removes files in the shared selectList and labels each selected row with its 1-based pick
 * order. Types 2 to 5 show the loading dialog and hand the file to pdfViewModel.checkIsEncrypted,
 * with a callback that opens the split screen or calls compress, extractText or extractImages with
 * the path it receives. Any other type opens the viewer directly. The preview icon opens the
 * viewer for every type.
 */
package com.sysalor.pdf.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.format.Formatter
import androidx.core.view.isVisible
import app.ui.binding.ItemFileInfoBaseBinding
import app.ui.binding.LoadingDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.activity.PdfSplitActivity
import com.sysalor.pdf.activity.PdfViewerActivity
import app.core.AnalyticsTracker
import app.extensions.setSingleClickListener
import date.DateFormatter
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.FileStorage
import app.pdf.ToolDialogHelper
import app.pdf.ToolTypeName
import app.viewmodel.PdfViewModel

class PdfSelectAdapter(
    private val type: Int,
    var selectList: ArrayList<PdfFile>,
    private val loadingBinding: LoadingDialogBinding,
    private val dialog: Dialog,
    private val pdfViewModel: PdfViewModel,
    private val showConfirm: () -> Unit,
    private val compress: (path: String, originalSize: Long) -> Unit,
    private val extractText: (path: String) -> Unit,
    private val extractImages: (path: String) -> Unit,
) : BaseQuickAdapter<PdfFile, BaseDataBindingHolder<ItemFileInfoBaseBinding>>(R.layout.item_pdf_select) {
    
    /** 分割进行中标志，防止重复点击 */
    private var isSplitting = false

    /**
     * Sets the dialog illustration for this tool, then shows the dialog only if it is not already
     * up and the host is not finishing. It then passes `action` on to checkIsEncrypted, which
     * supplies the path. The cast means the adapter's context must be an Activity.
     */
    private fun runWithLoading(file: PdfFile, action: (String) -> Unit) {
        ToolDialogHelper.setIllustration(loadingBinding, type)
        if (!dialog.isShowing && !(context as Activity).isFinishing) {
            dialog.show()
        }
        pdfViewModel.checkIsEncrypted(context, file.data, null, action)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemFileInfoBaseBinding>, item: PdfFile) {
        holder.dataBinding?.run {
            text3.text = item.title
            // dateAdded is multiplied by 1000, so it is treated as seconds and formatDate is given
            // milliseconds.
            text5.text = DateFormatter.formatDate(item.dateAdded * 1000)
            text4.text = Formatter.formatFileSize(context, item.size)
            
            if (type == 1) {
                icon3.isVisible = false
                // 多选模式显示选中序号
                
                val index = indexOf(item)
                // The number comes from the position in selectList, not from the adapter position.
                // The third file picked shows "3", and any index from 99 upward shows "99+".
                if (index >= 0) {
                    icon2.isVisible = false
                    text2.isVisible = true
                    
                    text2.text = if (index > 98) {
                        "99+"
                    } else {
                        (index + 1).toString()
                    }
                } else {
                    icon2.isVisible = true
                    text2.isVisible = false
                }
            } else {
                icon3.isVisible = true
                icon2.isVisible = false
                text2.isVisible = false
            }
            
            text1.text = item.data
            // The divider is hidden only on the last row.
            view1.isVisible = holder.layoutPosition != itemCount - 1

            // Listeners are set again on every bind, so they act on the item currently bound to
            // this recycled row.
            icon1.setSingleClickListener {
                previewFile(item)
            }
            container.setSingleClickListener {
                onItemClick(item)
            }
            
            Logger.d("item:${item}")
            
            executePendingBindings()
        }
    }
    
    /**
     * Matches with equals and returns the first match, or -1 when the item is not selected.
     */
    private fun indexOf(item: PdfFile): Int {
        selectList.forEachIndexed { index, pdfFile ->
            if (pdfFile == item) {
                return index
            }
        }
        return -1
    }
    
    private fun previewFile(file: PdfFile) {
        AnalyticsTracker.logEvent("${ToolTypeName.getToolName(type)}_选择页点击预览")
        Logger.d("item.data:${file.data}")
        // A file with null data does nothing.
        file.data?.run {
            val path = this
            PdfViewerActivity.start(
                context,
                path,
                FileStorage.getInstance().getUriForPath(path),
                false
            )
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    private fun onItemClick(item: PdfFile) {
        AnalyticsTracker.logEvent("${ToolTypeName.getToolName(type)}_选择页点击文件")
        when (type) {
            1 -> {
                // The whole list is rebound because removing one file renumbers every later
                // selection. Dropping the first of three picks changes the labels 2 and 3 into 1
                // and 2.
                if (selectList.contains(item)) selectList.remove(item) else selectList.add(item)
                notifyDataSetChanged()
                showConfirm()
            }
            2 -> {
                // Ignores split taps until the callback below has run, or until a locked or missing
                // file has closed the dialog.
                if (isSplitting && dialog.isShowing) return
                isSplitting = true
                runWithLoading(item) { path ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    PdfSplitActivity.start(context, path, FileStorage.getInstance().getUriForPath(path))
                    // The flag is cleared only after the split screen has been launched.
                    isSplitting = false
                }
            }
            3 -> {
                // The listed size is passed along with the path the check returns.
                runWithLoading(item) { path -> compress(path, item.size) }
            }

            4 -> {
                runWithLoading(item) { path -> extractText(path) }
            }

            5 -> {
                runWithLoading(item) { path -> extractImages(path) }
            }
            else -> {
                // Skips the dialog and the encryption check, and ignores a null path.
                item.data?.run {
                    PdfViewerActivity.start(
                        context,
                        this,
                        FileStorage.getInstance().getUriForPath(this),
                        false
                    )
                }
            }
        }
    }
    
}
