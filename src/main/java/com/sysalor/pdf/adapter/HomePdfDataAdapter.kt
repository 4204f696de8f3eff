/*
 * Binds each PdfData record to a home list row and runs a multi-select edit mode that the bind
 * code, click handlers and selection methods share. setEditMode sets the mode, stores the
 * ToggleViewModel and empties selectedIds. toggleSelection and selectAll then change the set, and
 * each reports through that view model whether anything is selected. convert reads the mode and
 * the set on every bind, so a change shows only after a notify call rebinds the rows.
 */
package com.sysalor.pdf.adapter

import android.net.Uri
import android.view.View
import app.extensions.setSingleClickListener
import app.pdf.AnalyticsLogger
import app.pdf.FileShareHelper
import app.pdf.ui.PdfDataCallback
import app.ui.binding.PdfItemBindingBase
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.activity.PdfViewerActivity
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.ToggleViewModel
import date.DateFormatter

/**
 * 首页PDF文件列表的适配器。
 *
 * 该适配器负责将 [PdfData] 对象转换为RecyclerView中的Item，
 * 并处理Item点击、状态显示（如缩略图、名称、时间、分页）以及多选功能。
 *
 * @property listener 一个 [PdfDataCallback] 监听器实例，用于处理来自Item的交互事件，如点击更多。
 */
class HomePdfDataAdapter :
    BaseQuickAdapter<PdfData, BaseDataBindingHolder<PdfItemBindingBase>>(R.layout.item_home_list, ArrayList()) {

    /**
     * Receives the record when the more icon is tapped outside edit mode; while it is null, such
     * taps only log.
     */
    private var listener: PdfDataCallback? = null

    /**
     * Assigned only by setEditMode and told after each selection change whether the set is
     * non-empty; calls are skipped while it is null.
     */
    private var checkListener: ToggleViewModel? = null

    /**
     * 当前是否处于编辑（多选）模式。
     */
    private var isEditMode = false
    
    /**
     * 存储当前选中的PDF项的ID。
     */
    private val selectedIds = HashSet<Long>()

    /**
     * 检查当前是否处于编辑模式。
     * @return 如果是编辑模式则返回 `true`，否则返回 `false`。
     */
    fun isEditMode() = isEditMode

    /**
     * 获取当前被选中项目的ID列表。
     * @return 包含所有已选中PDF文件ID的列表。
     */
    fun getSelectedIds() = selectedIds.toList()

    /**
     * 绑定数据到视图的核心方法。
     *
     * @param holder Item的ViewHolder。
     * @param item 当前Item对应的 [PdfData] 数据模型。
     */
    override fun convert(holder: BaseDataBindingHolder<PdfItemBindingBase>, item: PdfData) {
        val binding = holder.dataBinding ?: return
        // The suffix test is case-sensitive, so "a.TXT" is handled as a PDF.
        val isTxt = item.path.endsWith(".txt")

        // 根据PDF缩略图路径的可用性，加载不同的缩略图
        if (item.pdfThumbnailPath.isNullOrEmpty()) {
            // Without a thumbnail path a bundled icon chosen by file type is loaded; both branches
            // end in the shared into call below.
            val emptyId = if (isTxt) R.drawable.ic_home_txt2 else R.drawable.ic_home_pdf2
            Glide.with(binding.ivThumb).load(emptyId)
        } else {
            Glide.with(binding.ivThumb).load(item.pdfThumbnailPath)
        }.into(binding.ivThumb)
        binding.tvTitle.text = item.pdfName
        binding.tvTime.text = DateFormatter.formatDate(item.createTime)
        // 根据该Item是否被选中来更新勾选框的勾选状态
        binding.ctvDelete.isChecked = selectedIds.contains(item.id)
        // 根据编辑模式显示或隐藏勾选框
        binding.ctvDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the icons' space, so the row's layout does not shift
        // when edit mode starts.
        binding.ivMore.visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE
        binding.ivShare.visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE

        // 当PDF页数为0时，隐藏页数文本和分隔符
        binding.tvPage.visibility = if (item.pdfPageCount == 0) View.INVISIBLE else View.VISIBLE
        // A page count of 0 hides the count and its separator dot but keeps their space; the text
        // is still formatted below.
        binding.point.visibility = if (item.pdfPageCount == 0) View.INVISIBLE else View.VISIBLE
        binding.tvPage.text = String.format(
            context.getString(R.string.page_count),
            item.pdfPageCount,
        )

        // 设置“更多”图标的点击事件
        binding.ivMore.setSingleClickListener {
            if (isEditMode) return@setSingleClickListener
            AnalyticsLogger.logFilePageClick("列表更多")
            listener?.onDataSelected(item)
        }

        binding.ivShare.setSingleClickListener {
            if (isEditMode) return@setSingleClickListener
            AnalyticsLogger.logFilePageClick("列表分享")
            if (isTxt) {
                // The URI is parsed from the stored pathUri string at tap time, and the same
                // suffix test picks the text or PDF share helper.
                FileShareHelper.shareTxt(context, Uri.parse(item.pathUri))
            } else {
                FileShareHelper.sharePdf(context, Uri.parse(item.pathUri))
            }
        }

        // 设置整个Item的点击事件
        binding.itemRoot.setSingleClickListener {
            if (isEditMode) {
                // The position is read at tap time, and only this row is rebound so its checkbox
                // shows the new state.
                toggleSelection(item)
                notifyItemChanged(holder.adapterPosition)
            } else {
                // Outside edit mode the file is opened, text files through the share helper and
                // PDFs in PdfViewerActivity with both path and URI, and the branch yields the
                // analytics label.
                val eventName = if (isTxt) {
                    FileShareHelper.openTxt(context, Uri.parse(item.pathUri))
                    "TXT文件"
                } else {
                    PdfViewerActivity.start(context, item.path, Uri.parse(item.pathUri), false)
                    "PDF文件"
                }
                AnalyticsLogger.logFilePageClick(eventName)
            }
        }
        Logger.d("PdfData:$item")

        // Applies the binding changes right away instead of waiting for the next scheduled pass.
        binding.executePendingBindings()
    }

    /**
     * 设置编辑模式的开或关状态。
     *
     * @param isOn 是否开启编辑模式。
     */
    fun setEditMode(isOn: Boolean,toggleViewModel: ToggleViewModel?) {
        isEditMode = isOn
        checkListener = toggleViewModel
        notifyDataSetChanged() // 通知列表重绘，以显示/隐藏勾选框

        // Runs on every mode change, entering or leaving; the rebind requested above happens on a
        // later layout pass, so rows still draw unchecked, and the report below is always false.
        selectedIds.clear()
        checkListener?.setHasSelection(selectedIds.isNotEmpty())
    }

    /**
     * 设置列表项点击事件的监听器。
     *
     * @param listener 外部传入的 [PdfDataCallback] 监听器。
     */
    fun setListener(listener: PdfDataCallback) {
        this.listener = listener
    }

    /**
     * 全选或取消全选
     */
    fun selectAll() {
        // Selects all when fewer ids are selected than rows exist, otherwise deselects: with 5
        // rows and 3 selected all 5 become selected, and with 5 of 5 the set is emptied.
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
     * 切换指定数据项的选中状态。
     *
     * @param data 需要切换选中状态的 [PdfData] 对象。
     */
    fun toggleSelection(data: PdfData) {
        // Does not notify the adapter; the row click handler calls notifyItemChanged after this.
        if (selectedIds.contains(data.id)) {
            selectedIds.remove(data.id)
        } else {
            selectedIds.add(data.id)
        }

        checkListener?.setHasSelection(selectedIds.isNotEmpty())
    }
}
