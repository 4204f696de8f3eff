/*
 * Binds local PdfFile entries to home list rows and runs the same id-keyed edit-mode selection as
 * the saved-record list. setEditMode stores the ToggleViewModel and clears selectedIds,
 * toggleSelection and selectAll change the set and report whether it is non-empty, and convert
 * reads both on every bind, so changes appear after a notify call. Each share and open builds its
 * URI from the file path through FileStorage, and a file with a null path is neither shared nor
 * opened. The page-count view shows the file size here.
 */
package com.sysalor.pdf.adapter

import android.os.Build
import android.text.format.Formatter
import android.view.View
import app.extensions.setSingleClickListener
import app.pdf.AnalyticsLogger
import app.pdf.FileShareHelper
import app.pdf.FileStorage
import app.pdf.ui.PdfFileCallback
import app.ui.binding.PdfItemBindingBase
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.activity.PdfViewerActivity
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.ToggleViewModel
import date.DateFormatter

/**
 * 显示本地PDF文件列表的首页适配器。
 *
 * 该适配器继承自 [BaseQuickAdapter]，并使用 [PdfFile] 作为数据源。
 * 它负责将单个 [PdfFile] 的信息绑定到列表Item的视图上，
 * 并处理Item的点击以及编辑模式下的多选等交互逻辑。
 *
 * @property listener 一个 [PdfFileCallback] 类型的监听器实例，用于在点击“更多”时进行回调。
 */
class HomePdfLocalDataAdapter :
    BaseQuickAdapter<PdfFile, BaseDataBindingHolder<PdfItemBindingBase>>(R.layout.item_home_list, ArrayList()) {

    /**
     * Receives the file when the more icon is tapped outside edit mode; while it is null, such
     * taps only log.
     */
    private var listener: PdfFileCallback? = null

    /**
     * Assigned only by setEditMode and told after each selection change whether anything is
     * selected; calls are skipped while it is null.
     */
    private var checkListener: ToggleViewModel? = null

    /**
     * 标识当前是否处于编辑（多选）模式。
     */
    private var isEditMode = false
    
    /**
     * 存储当前在编辑模式下被选中项目的ID。
     */
    private val selectedIds = HashSet<Long>()

    /**
     * 检查当前是否处于编辑模式。
     * @return 如果是编辑模式则返回 `true`，否则返回 `false`。
     */
    fun isEditMode() = isEditMode

    /**
     * 获取所有被选中项目的ID列表。
     * @return 包含所有已选ID的 [List]。
     */
    fun getSelectedIds() = selectedIds.toList()

    /**
     * 绑定数据到视图的核心方法。
     *
     * 在此方法中，将 [PdfFile] 的数据填充到Item视图的各个组件中，
     * 包括标题、大小、缩略图，并设置相应的点击监听器。
     *
     * @param holder ViewHolder，用于访问Item的子视图。
     * @param item   要绑定的数据模型 [PdfFile]。
     */
    override fun convert(holder: BaseDataBindingHolder<PdfItemBindingBase>, item: PdfFile) {
        val binding = holder.dataBinding ?: return
        val path = item.data
        // A null path counts as not text, so the PDF icon and PDF handling apply; the suffix test
        // is case-sensitive.
        val isTxt = path?.endsWith(".txt") == true
        // Always a bundled type icon; no thumbnail file is loaded for local entries.
        Glide.with(binding.ivThumb)
            .load(if (isTxt) R.drawable.ic_home_txt2 else R.drawable.ic_home_pdf2)
            .into(binding.ivThumb)
        // On API level S and above the title is the display name with its last extension cut off;
        // below it the title field is shown unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.tvTitle.text = trimExtension(item.displayName)
        } else {
            binding.tvTitle.text = item.title
        }
        // Multiplied by 1000 before formatting, so a dateAdded of 5 is passed as 5000, whereas the
        // other list passes createTime unscaled.
        binding.tvTime.text = DateFormatter.formatDate(item.dateAdded * 1000)
        binding.ctvDelete.isChecked = selectedIds.contains(item.id)
        binding.ctvDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        // INVISIBLE keeps the icons' space, so the row does not shift when edit mode starts.
        binding.ivMore.visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE
        binding.ivShare.visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE

        // The page-count view holds the size as text from Formatter.formatFileSize, scaled into
        // units such as KB or MB for the context.
        binding.tvPage.text = Formatter.formatFileSize(context, item.size)

        binding.ivMore.setSingleClickListener {
            if (isEditMode) return@setSingleClickListener
            AnalyticsLogger.logFilePageClick("列表更多_本地")
            listener?.onFileSelected(item)
        }
        binding.ivShare.setSingleClickListener {
            if (isEditMode) return@setSingleClickListener
            AnalyticsLogger.logFilePageClick("列表分享_本地")
            // A null path shares nothing; otherwise FileStorage turns the path into the URI handed
            // to the helper chosen by file type.
            item.data?.let { p ->
                if (isTxt) {
                    FileShareHelper.shareTxt(
                        context,
                        FileStorage.getInstance().getUriForPath(p)
                    )
                } else {
                    FileShareHelper.sharePdf(
                        context,
                        FileStorage.getInstance().getUriForPath(p)
                    )
                }
            }

        }

        binding.itemRoot.setSingleClickListener {
            if (isEditMode) {
                // Reads the position at tap time and rebinds only this row so its checkbox shows
                // the new state.
                toggleSelection(item)
                // 局部刷新当前项
                notifyItemChanged(holder.adapterPosition)
            } else {
                // Outside edit mode a null path makes the tap do nothing, not even log; otherwise
                // text files go to the share helper and PDFs to PdfViewerActivity with path and
                // URI.
                item.data?.let {
                    val eventName = if (isTxt) {
                        FileShareHelper.openTxt(
                            context,
                            FileStorage.getInstance().getUriForPath(it)
                        )
                        "TXT文件"
                    } else {
                        PdfViewerActivity.start(
                            context,
                            it,
                            FileStorage.getInstance().getUriForPath(it),
                            false,
                        )
                        "PDF文件_本地"
                    }
                    AnalyticsLogger.logFilePageClick(eventName)
                }

            }
        }
        Logger.d("PdfData:$item")

        // Applies the binding changes right away instead of waiting for the next scheduled pass.
        binding.executePendingBindings()
    }

    /**
     * 去掉文件名后缀。
     */
    fun trimExtension(displayName: String?) = displayName?.let {
        // Only the part after the last dot is removed, so "a.v2.pdf" becomes "a.v2". A null name
        // yields "" and a name with no dot stays as it is.
        val index = displayName.lastIndexOf(".")
        if (index < 0) displayName else displayName.substring(0, index)
    } ?: ""

    /**
     * 设置编辑模式。
     *
     * @param isEdit 是否开启编辑模式。
     */
    fun setEditMode(isEdit: Boolean,toggleViewModel: ToggleViewModel?) {
        isEditMode = isEdit
        checkListener = toggleViewModel
        notifyDataSetChanged() // 通知列表重绘，以显示/隐藏勾选框

        // Cleared after the notify call, yet the rebind runs on a later layout pass, so rows still
        // draw unchecked; the report below is therefore always false.
        selectedIds.clear()
        checkListener?.setHasSelection(selectedIds.isNotEmpty())
    }

    /**
     * 设置列表项点击事件的监听器。
     *
     * @param listener 实现 [PdfFileCallback] 接口的监听器。
     */
    fun setListener(listener: PdfFileCallback) {
        this.listener = listener
    }

    /**
     * 全选或取消全选当前列表中的所有项。
     */
    fun selectAll() {
        // With 4 files and 1 selected, all 4 become selected; with all 4 selected, every one is
        // removed.
        val select = selectedIds.size < data.size

        data.forEach {
            val id = it.id
            if (select) {
                selectedIds.add(id)
            } else {
                selectedIds.remove(id)
            }
        }
        checkListener?.setHasSelection(selectedIds.isNotEmpty())

        notifyDataSetChanged() // 通知列表重绘，以刷新勾选状态
    }

    /**
     * 切换指定项目的选中状态。
     *
     * @param file 要切换选中状态的 [PdfFile]。
     */
    fun toggleSelection(file: PdfFile) {
        // Only updates the set and the view model; the caller must notify the adapter to redraw
        // the checkbox.
        if (selectedIds.contains(file.id)) {
            selectedIds.remove(file.id)
        } else {
            selectedIds.add(file.id)
        }
        checkListener?.setHasSelection(selectedIds.isNotEmpty())
    }
}
