/*
 * Shows the stored PDF list in a RecyclerView and reacts to edit-mode, select-all, delete, refresh
 * and sort signals from the shared, activity-scoped ToggleViewModel, each wired to a method by an
 * observer in onViewCreated. loadData asks PdfDataViewModel to reload with the current sort order,
 * and the resulting pdfDataList update reaches setList, which replaces the adapter data and shows
 * or hides the empty view. isPageResumed gates select-all, edit mode and delete, so those signals
 * are ignored while the fragment is not resumed. A receiver registered in onCreate and
 * unregistered in onDestroy calls requestForcedLoad on an "ACTION_HOME" broadcast.
 */
package com.sysalor.pdf.fragment

import app.ads2.AppOpenAdController
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.layoutDirection
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.SkuStore
import app.pdf.ui.PdfDataCallback
import com.sysalor.common.base.BaseFragment
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.adapter.HomePdfDataAdapter
import com.sysalor.pdf.dialog.HomeMoreDialog
import app.ui.binding.FileListAdBinding
import decoration.DividerDecoration
import app.core.DensityUtils.dpToPx
import app.core.DensityUtils.dpToPxInt
import java.io.File
import java.util.Locale
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.PdfDataViewModel
import pdf.viewmodel.ToggleViewModel

class HistoryFragment : BaseFragment() {
    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    /**
     * Set at the end of onResume and cleared in onPause; while false, selectAll, updateEditorMode
     * and deleteData do nothing.
     */
    var isPageResumed = false

    /**
     * The binding of the current view, so a recreated view gets its own; access must come while
     * the view exists, or BindingProvider throws.
     */
    private val binding get() = run(BindingProvider<FileListAdBinding>(this))

    internal val pdfViewModel: PdfDataViewModel by activityViewModels()

    private val adapter = HomePdfDataAdapter()

    /**
     * Passed to loadPdfDataList on every load; updateSort overwrites it from sortAscendingState.
     */
    var sortAscending = true

    internal val editorViewModel: ToggleViewModel by activityViewModels()

    private fun initListener() {
        // A long press switches on edit mode through the shared view model, whose editorModeState
        // observer then calls updateEditorMode; returning true consumes the press.
        adapter.setOnItemLongClickListener { _, _, _ ->
            if (!adapter.isEditMode()) {
                editorViewModel.setEditorMode(true)
            }
            true
        }
        adapter.setListener(object : PdfDataCallback {

            // Opens the per-file menu, whose rename and delete actions PdfMoreClickListener runs
            // against this fragment's view models.
            override fun onDataSelected(item: PdfData) {
                HomeMoreDialog(requireActivity(), item)
                    .apply {
                        setEditListener(PdfMoreClickListener(item, this@HistoryFragment))
                    }
                    .showPopupWindow()
            }

        })
    }

    /**
     * Takes a Boolean so it can be passed as the refreshState observer; it always reloads.
     */
    fun refreshData(refresh: Boolean) {
        loadData()
    }

    /**
     * The argument is ignored, so every emission selects all items, but only while resumed.
     */
    fun selectAll(selectAll: Boolean) {
        if (isPageResumed) {
            adapter.selectAll()
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<PdfData>) {
        // A fresh mutable copy, so changes the adapter makes do not alter the list held by
        // pdfDataList.
        adapter.setNewInstance(list.toMutableList())
        adapter.notifyDataSetChanged()
        binding.apply {
            // Binding is only safe while the view exists, which holds because the observer is tied
            // to viewLifecycleOwner.
            llEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun updateEditorMode(isEditorMode: Boolean) {
        if (isPageResumed) {
            adapter.setEditMode(isEditorMode, editorViewModel)
        }
    }

    fun updateSort(sortAscending: Boolean) {
        // Stored before loading so that the reload uses the new order.
        this.sortAscending = sortAscending
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    /**
     * The results arrive asynchronously through pdfDataList, not as a return value.
     */
    override fun loadData() {
        super.loadData()
        pdfViewModel.loadPdfDataList(sortAscending)
        pdfViewModel.checkData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter("ACTION_HOME")
        // On API 26 and above the receiver is registered with the not-exported flag. Registration
        // is on the activity, so onDestroy must unregister it from that same activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED) else requireActivity().registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        // Without this, the receiver would stay registered on the activity after the fragment is
        // gone.
        requireActivity().unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps the ad container in step when the fragment is shown or hidden, not only on resume.
        updateAdContainer()
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list and refreshes the ad before the page is marked resumed.
        loadData()
        updateAdContainer()
        isPageResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rvFileList.layoutManager = LinearLayoutManager(context)
            rvFileList.adapter = adapter
            rvFileList.addItemDecoration(createItemDecoration())
        }
        adapter.setFooterView(createFooterView())
        initListener()
        pdfViewModel.pdfDataList.observe(viewLifecycleOwner, ::setList)

        editorViewModel.editorModeState.observe(viewLifecycleOwner, ::updateEditorMode)
        editorViewModel.selectAllState.observe(viewLifecycleOwner, ::selectAll)
        editorViewModel.deleteState.observe(viewLifecycleOwner, ::deleteData)
        editorViewModel.refreshState.observe(viewLifecycleOwner, ::refreshData)
        editorViewModel.sortAscendingState.observe(viewLifecycleOwner, ::updateSort)
    }

    private fun updateAdContainer() {
        // Subscribers get an empty container; otherwise an ad is requested only when the container
        // has no children, so repeated resumes do not stack ads.
        if (SkuStore.isGooglePlaySub()) {
            binding.flAdContainer.removeAllViews()
        } else {
            if (binding.flAdContainer.childCount == 0) {
                // 显示广告
                AppOpenAdController.showAd(this.requireActivity(), binding.flAdContainer)
            }
        }
    }

    /**
     * Files are removed from disk first, then their rows by the selected ids; toggling refreshState
     * then reaches refreshData through the observer and reloads the list.
     */
    fun deleteData(deleteFile: Boolean) {
        if (!isPageResumed) return
        // For each selected row, its file is deleted if it exists; a failed delete is not checked,
        // and the row is still removed below.
        adapter.data.forEach { data ->
            if (adapter.getSelectedIds().contains(data.id)) {
                val path = data.path
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        // Rows are removed by id only after the files have been handled.
        pdfViewModel.deletePdfDataByIds(adapter.getSelectedIds())
        editorViewModel.toggleRefresh()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other intent action is ignored.
            if (intent?.action == "ACTION_HOME") {
                requestForcedLoad()
            }
        }
    }

    /**
     * A blank 73dp strip in the background colour, added as the adapter footer to leave space
     * below the last item.
     */
    private fun createFooterView(): View {
        val defaultView = View(context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(73))
        defaultView.setBackgroundResource(R.color.fragment_background)
        defaultView.layoutParams = layoutParams
        return defaultView
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The 51dp inset goes in paddingEnd when the default locale is right-to-left and in
        // paddingStart otherwise, so a left-to-right locale gives margin(51dp, 0) and a
        // right-to-left one gives margin(0, 51dp).
        val isRtl = Locale.getDefault().layoutDirection == View.LAYOUT_DIRECTION_RTL
        var paddingStart = 0
        var paddingEnd = 0
        if (isRtl) {
            paddingEnd = dpToPxInt(51)// 利用paddingEnd来对齐
        } else {
            paddingStart = dpToPxInt(51)// 利用paddingStart来对齐
        }
        return DividerDecoration.Builder(context)
            .color(resources.getColor(R.color.item_decoration_color))
            .margin(paddingStart, paddingEnd)
            .height(dpToPx(0.5f))
            .build()
    }

}
