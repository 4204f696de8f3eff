/*
 * Shows the device's local PDF files in a list and reacts to list actions published through an
 * activity-scoped ToggleViewModel. loadData asks for storage permission; on grant it either loads
 * files through PdfSelectViewModel, whose pdfFileList LiveData then feeds setList, or leaves the
 * empty/permission layout visible. Edit mode, select all and delete act only while the page is
 * resumed, so only the resumed instance responds to the shared state. Rename and delete from the
 * per-item dialog change the file on disk and then flip the shared refresh state, which reloads
 * through loadData once permission has been recorded.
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
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.core.text.TextUtilsCompat
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.SkuStore
import app.pdf.ui.PdfFileCallback
import com.sysalor.common.base.BaseFragment
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.adapter.HomePdfLocalDataAdapter
import com.sysalor.pdf.dialog.HomeLocalMoreDialog
import app.core.DensityUtils.dpToPx
import app.core.DensityUtils.dpToPxInt
import app.ui.binding.AbstractListBinding
import decoration.DividerDecoration
import app.extensions.setSingleClickListener
import app.pdf.FileStorage
import app.pdf.PermissionHelper
import app.pdf.StoragePermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.FeatureLauncher
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.RenameListener
import pdf.viewmodel.PdfDataViewModel
import pdf.viewmodel.PdfSelectViewModel
import pdf.viewmodel.ToggleViewModel
import toast.ToastHelper
import java.io.File
import java.util.Locale

/**
 * Local PDF file list.
 */
class LocalFragment : BaseFragment() {
    companion object {
        fun newInstance(): LocalFragment {
            return LocalFragment()
        }
    }

    /**
     * Binds to the view inflated from getLayoutId, so access must come after onCreateView;
     * earlier access throws. Each access gets the current view's binding, so a recreated view has
     * its own.
     */
    private val binding: AbstractListBinding get() = run {
        val view = view ?: throw IllegalStateException("Fragment $this does not have a view")
        val dataBinding = DataBindingUtil.bind<AbstractListBinding>(view)
            ?: throw IllegalStateException("DataBindingUtil.bind fail")
        dataBinding.lifecycleOwner = this
        dataBinding
    }
    /**
     * Set to true only by loadLocalData, saved under the key "hasPremission" and read back in
     * onViewCreated; refreshData, updateSort and deleteData reload only when it is true.
     */
    private var hasPermission = false
    private val localViewModel: PdfSelectViewModel by viewModels()
    private val pdfDataViewModel: PdfDataViewModel by activityViewModels()
    private val sharedViewModel: ToggleViewModel by activityViewModels()
    private val adapter = HomePdfLocalDataAdapter()
    private val permissionRequester = FeatureLauncher(this)
    /**
     * Passed to loadPdfFiles on every load and overwritten from sortAscendingState before
     * updateSort reloads.
     */
    var sortAscending: Boolean = true

    /**
     * True between onResume and onPause; edit mode, select all and delete events are ignored while
     * false.
     */
    private var isPageResumed = false

    /**
     * From Android 11 the system's all-files access decides; below that the stored flag decides,
     * which is false until a load has run here or a saved state restored it.
     */
    private fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            hasPermission
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local
    }

    override fun loadData() {
        super.loadData()
        // The refused callback does nothing, so the list stays as it was. When
        // showAllFilesPermissionDialog returns true, no load happens and only linearLayout is
        // shown; when it returns false, files load at once.
        PermissionHelper.requestFragmentPermissionWithCallbacks(
            this,
            "storage",
            granted = {
                if (StoragePermissionDialog.showAllFilesPermissionDialog(requireContext())) {
                    binding.linearLayout.visibility = View.VISIBLE
                } else {
                    loadLocalData() // 直接加载数据
                }
            },
            refused = {},
            refusedForever = {
                binding.linearLayout.visibility = View.VISIBLE
                StoragePermissionDialog.showPermissionDialog(
                    requireContext(),
                    permissionRequester
                )
            }
        )
    }

    /**
     * Registered for the fragment's whole life, not just its view, so a broadcast can arrive while
     * the view is absent.
     */
    private val homeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_HOME") {
                requestForcedLoad()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter("ACTION_HOME")
        // Registered on the activity here and unregistered on the same activity in onDestroy; both
        // calls must stay paired or the receiver leaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requireActivity().registerReceiver(homeReceiver, filter, Context.RECEIVER_NOT_EXPORTED) else requireActivity().registerReceiver(homeReceiver, filter)
    }

    override fun onDestroy() {
        requireActivity().unregisterReceiver(homeReceiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hasPremission", hasPermission)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored here rather than in onCreate, with false when there is no saved state.
        hasPermission = savedInstanceState?.getBoolean("hasPremission") ?: false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(createItemDecoration())
        adapter.setFooterView(createFooterView())

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again for a recreated view.
        localViewModel.pdfFileList.observe(viewLifecycleOwner, this::setList)
        sharedViewModel.editorModeState.observe(viewLifecycleOwner, this::updateEditorMode)
        sharedViewModel.selectAllState.observe(viewLifecycleOwner, this::selectAll)
        sharedViewModel.deleteState.observe(viewLifecycleOwner, this::deleteData)
        sharedViewModel.refreshState.observe(viewLifecycleOwner, this::refreshData)
        sharedViewModel.sortAscendingState.observe(viewLifecycleOwner, this::updateSort)
        initListener()
    }


    private fun initListener() {
        binding.emptyText.setSingleClickListener {
            loadData()
        }
        // The first long press switches every list sharing sharedViewModel into edit mode;
        // returning true consumes the press so no normal click follows.
        adapter.setOnItemLongClickListener { _, _, _ ->
            if (adapter.isEditMode().not()) {
                sharedViewModel.setEditorMode(true)
            }
            true
        }

        adapter.setListener(object : PdfFileCallback {
            override fun onFileSelected(item: PdfFile) {
                val dialog = HomeLocalMoreDialog(requireActivity(), item)
                dialog.setEditListener(object : RenameListener {
                    override fun renameFile(name: String) {
                        val oldPath = item.data
                        if (oldPath != null) {
                            val file = File(oldPath)
                            // Keeps the parent folder and appends ".pdf", so name must come
                            // without extension: "/x/a.pdf" renamed to "b" gives "/x/b.pdf".
                            val path = file.parent + File.separator + name + ".pdf"
                            val newFile = File(path)
                            val fileManager = FileStorage.getInstance()
                            val filesPdfDir = fileManager.getFilesPdfDir()
                            lifecycleScope.launch(Dispatchers.IO) {
                                //修改原始文件名称
                                if (!file.renameTo(newFile)) {
                                    ToastHelper.show(R.string.file_rename_fail)
                                    return@launch
                                }
                                FileStorage.getInstance()
                                    .scanMediaFile(requireContext(), path)

                                val oldFilePath = file.path
                                // A substring check: only files whose old path contains the app's
                                // PDF folder have a PdfData record, whose name, path and URI are
                                // rewritten to match the new file.
                                if (oldFilePath.contains(filesPdfDir)) {
                                    // 根据文件路径找到pdfData数据并更新
                                    pdfDataViewModel.findPdfDataByPath(oldFilePath)?.let { pdfData ->
                                    pdfData.pdfName = name
                                    pdfData.path = path
                                    pdfData.pathUri =
                                        FileStorage.getInstance().getUriForPath(path).toString()
                                    pdfDataViewModel.updatePdfData(pdfData)
                                    }
                                }
                                // After a 200 ms pause, control returns to the main thread before
                                // flipping the shared refresh toggle.
                                delay(200)
                                withContext(Dispatchers.Main) {
                                    sharedViewModel.toggleRefresh() // 切换开关状态
                                }

                            }

                        }
                    }

                    // The refresh toggle is flipped even when the file was already gone or delete
                    // returned false.
                    override fun onDelete() {
                        val filePath = item.data
                        if (filePath != null) {
                            val file = File(filePath)
                            if (file.exists()) {
                                file.delete()
                            }
                            sharedViewModel.toggleRefresh() // 切换开关状态
                        }
                    }
                })
                dialog.showPopupWindow()
            }
        })

    }

    /**
     * Marking permission here lets later refresh, sort and delete events reload without another
     * check; the empty string is passed through as the second argument.
     */
    private fun loadLocalData() {
        Logger.debug("LocalData", "开始加载")
        hasPermission = true
        localViewModel.loadPdfFiles(requireContext(), "", sortAscending)
    }

    /**
     * Reloads on every resume while permission holds, so changes made outside the app appear on
     * return.
     */
    override fun onResume() {
        super.onResume()
        if (hasStoragePermission()) {
            loadLocalData() // 调用加载数据的方法
        } else {
            binding.linearLayout.visibility = View.VISIBLE
        }
        loadAd()
        isPageResumed = true
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
    }

    /**
     * The value is ignored: any emission, true or false, triggers loadData, which runs the
     * permission request again before loading.
     */
    private fun refreshData(refresh: Boolean) {
        if (hasPermission) {
            //刷新数据
            loadData()
        }
    }

    /**
     * The boolean is ignored; each emission calls adapter.selectAll while resumed.
     */
    private fun selectAll(selectAll: Boolean) {
        if (isPageResumed) {
            adapter.selectAll()
        }
    }

    // The adapter's data setter is internal to the adapter library.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @SuppressLint("NotifyDataSetChanged")
    private fun setList(newList: List<PdfFile>) {
        Logger.debug("LocalData", "加载结束 ${newList.size}")
        // The adapter gets its own mutable copy of the list; the empty layout is hidden for any
        // non-empty list and shown for an empty one.
        adapter.setNewInstance(newList.toMutableList())
        adapter.notifyDataSetChanged()
        binding.linearLayout.isGone = newList.isNotEmpty()
    }

    private fun updateEditorMode(isEditorMode: Boolean) {
        if (isPageResumed) {
            adapter.setEditMode(isEditorMode, sharedViewModel)
        }

    }

    private fun updateSort(ascending: Boolean) {
        sortAscending = ascending
        if (hasPermission) {
            //刷新数据
            loadData()
        }
    }


    /**
     * Dividers are 0.5 dp high with a 51 dp inset on the leading side only: left for left-to-right
     * locales, right for right-to-left ones.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        var leaveEdgeStartPx = 0
        var leaveEdgeEndPx = 0
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            //RTL
            leaveEdgeEndPx = dpToPxInt(51)
        } else {
            leaveEdgeStartPx = dpToPxInt(51)
        }

        val itemDecoration = DividerDecoration.Builder(context)
            .color(resources.getColor(R.color.item_decoration_color))
            .margin(leaveEdgeStartPx, leaveEdgeEndPx)
            .height(dpToPx(0.5f))
            .build()
        return itemDecoration
    }

    /**
     * A blank 73 dp footer spanning the full width leaves room below the last item.
     */
    private fun createFooterView(): View {
        val view = View(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPxInt(73)
        )
        view.setBackgroundResource(R.color.fragment_background)
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Subscribers get the container emptied; otherwise an ad is requested only while the container
     * has no children, so repeated resumes do not stack ads.
     */
    private fun loadAd() {
        if (SkuStore.isGooglePlaySub()) {
            binding.containerLayout.removeAllViews()
            return
        }
        if (binding.containerLayout.childCount == 0) {
            AppOpenAdController.showAd(
                requireActivity(),
                binding.containerLayout
            )
        }
    }

    /**
     * Removes from disk each listed file whose id is among the adapter's selected ids and that has
     * a path; the boolean is ignored, and the list is reloaded only if permission was recorded.
     */
    private fun deleteData(deleteFile: Boolean) {
        if (!isPageResumed) return // Check isPageResumed before proceeding
        for (file in adapter.data) {
            val filePath = file.data
            if (filePath != null && adapter.getSelectedIds().contains(file.id)) {
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        if (hasPermission) {
            //刷新数据
            loadData()
        }
    }
}
