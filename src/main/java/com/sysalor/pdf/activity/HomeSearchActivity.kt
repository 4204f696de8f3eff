/*
 * Implements a screen that searches local PDF files by the keyword typed into a search box. Each
 * text change goes through checkStoragePermission, which on grant calls performSearch;
 * PdfSelectViewModel then publishes its results through pdfFileList, and the observer passes them
 * to setList, which refreshes the adapter and the empty view. Tapping a result opens
 * HomeLocalMoreDialog, whose rename and delete callbacks change the file on disk and then run the
 * same permission check, so the list is searched again. The binding is built lazily, so its first
 * use sets the content view.
 */
package com.sysalor.pdf.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils.dpToPx
import app.core.DensityUtils.dpToPxInt
import app.core.KeyboardUtils.hideSoftInput
import app.core.KeyboardUtils.showSoftInput
import app.pdf.FileStorage
import app.pdf.PermissionHelper
import app.pdf.StoragePermissionDialog
import app.pdf.ui.PdfFileCallback
import app.ui.binding.SearchListBinding
import launcher.FeatureLauncher
import com.sysalor.common.base.BaseActivity
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.adapter.HomePdfLocalDataAdapter
import com.sysalor.pdf.dialog.HomeLocalMoreDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.PdfDataViewModel
import pdf.viewmodel.PdfSelectViewModel
import decoration.DividerDecoration
import task.RenameListener
import toast.ToastHelper
import java.io.File
import java.util.Locale

class HomeSearchActivity : BaseActivity() {

    /**
     * The first access calls setContentView. That first access is the RecyclerView setup in
     * onCreate, which runs after super.onCreate, so binding must not be touched earlier.
     */
    private val binding: SearchListBinding by lazy {
        DataBindingUtil.setContentView<SearchListBinding>(this, R.layout.activity_home_search)
            .apply {
                lifecycleOwner = this@HomeSearchActivity
            }
    }

    private val searchViewModel: PdfSelectViewModel by viewModels()
    private val pdfAdapter = HomePdfLocalDataAdapter()
    /**
     * Built when the activity is constructed. It is only handed to the permission dialog when
     * storage access is denied.
     */
    private val storageHelper = FeatureLauncher(this)
    private val pdfDataViewModel: PdfDataViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeSearchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = resources.getColor(R.color.title_bar_background)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // 初始化   RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = pdfAdapter
        binding.recyclerView.addItemDecoration(createDividerDecoration())

        // Listeners are attached after the RecyclerView is set up and before results are observed.
        setupListeners()

        // 观察搜索结果
        searchViewModel.pdfFileList.observe(this) { pdfFiles ->
            setList(pdfFiles)
        }

        // 延迟显示键盘
        binding.searchEditText.postDelayed({
            // Posted on the edit text's queue, so the keyboard opens after onCreate returns, once
            // the given delay has passed.
            showKeyboard()
        }, 386L)


    }

    /**
     * 执行搜索
     */
    private fun performSearch() {
        val keyword = binding.searchEditText.text.toString()
        // An empty keyword skips the view model and shows an empty list. setList leaves
        // emptyLayout alone when the keyword is empty, so it is hidden here explicitly.
        if (keyword.isEmpty()) {
            setList(arrayListOf())
            binding.emptyLayout.visibility = View.GONE
        } else {
            searchViewModel.loadPdfFiles(this, keyword)
        }
    }

    /**
     * 创建分割线装饰器
     */
    private fun createDividerDecoration(): RecyclerView.ItemDecoration {
        val directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        // The divider is indented on the start side, past the icon column, by 18 + 33 = 51 dp. In
        // LTR this gives left = 51 dp in px and right = 0; RTL swaps the two.
        val left = if (directionality == ViewCompat.LAYOUT_DIRECTION_RTL) {
            0
        } else {
            dpToPxInt(18 + 33)
        }
        val right = if (directionality == ViewCompat.LAYOUT_DIRECTION_RTL) {
            dpToPxInt(18 + 33)
        } else {
            0
        }

        return DividerDecoration.Builder(this)
            .color(resources.getColor(R.color.item_decoration_color))
            .margin(left, right)
            .height(dpToPx(0.5f))
            .build()
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 搜索框文本变化监听
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every keystroke, including the clear button's setText(""), runs a full permission
            // request and a new search. There is no debounce.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 根据文本内容控制清除图标显示
                binding.clearIcon.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
                // 检查存储权限
                checkStoragePermission()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 清除图标点击事件
        binding.clearIcon.setOnClickListener {
            clearSearchText()
        }

        // 返回图标点击事件
        binding.backIcon.setOnClickListener {
            hideKeyboardAndBack()
        }

        // 设置适配器监听器
        pdfAdapter.setListener(object : PdfFileCallback {
            override fun onFileSelected(item: PdfFile) {
                binding.searchEditText.hideSoftInput()
                val dialog = HomeLocalMoreDialog(this@HomeSearchActivity, item)
                dialog.setEditListener(object : RenameListener {
                    override fun renameFile(name: String) {
                        item.data?.let { oldPath ->
                            val file = File(oldPath)
                            // The name is taken without an extension and ".pdf" is always added.
                            // For example, /x/a.pdf renamed to "b" becomes /x/b.pdf in the same
                            // folder.
                            val newPath = file.parent + File.separator + name + ".pdf"
                            // Only files under this app-private directory have a stored PdfData
                            // record that must follow the rename.
                            val internalDir = FileStorage.getInstance().getFilesPdfDir()

                            lifecycleScope.launch(Dispatchers.IO) {
                                // A failed rename shows a toast and ends the coroutine, so nothing
                                // is rescanned or refreshed.
                                if (!file.renameTo(File(newPath))) {
                                    ToastHelper.show(R.string.file_rename_fail)
                                    return@launch
                                }
                                // Registers the new path with the media store so that later
                                // searches can find it.
                                FileStorage.getInstance()
                                    .scanMediaFile(this@HomeSearchActivity, newPath)
                                // file still holds the old path after renameTo, so the record is
                                // looked up by its pre-rename path.
                                if (file.path.startsWith(internalDir)) {
                                    pdfDataViewModel.findPdfDataByPath(file.path)?.let { oldPdfData ->
                                    oldPdfData.pdfName = name
                                    oldPdfData.path = newPath
                                    oldPdfData.pathUri = FileStorage.getInstance()
                                        .getUriForPath(newPath).toString()
                                    pdfDataViewModel.updatePdfData(oldPdfData)
                                    }
                                }

                                // A short pause before the list is searched again.
                                delay(200L)

                                // The refresh touches views and shows dialogs, so it must run on
                                // the main thread.
                                withContext(Dispatchers.Main) {
                                    checkStoragePermission()
                                }
                            }
                        }
                    }

                    override fun onDelete() {
                        item.data?.let { path ->
                            val file = File(path)
                            // The delete result is ignored, and the list is refreshed whether or
                            // not deletion succeeded. This runs on the main thread.
                            if (file.exists()) {
                                file.delete()
                            }
                            checkStoragePermission()
                        }
                    }

                })
                dialog.showPopupWindow()
            }
        })
    }

    /**
     * 清除搜索文本
     */
    private fun clearSearchText() {
        binding.searchEditText.setText("")
    }

    /**
     * 隐藏键盘并返回
     */
    private fun hideKeyboardAndBack() {
        binding.searchEditText.hideSoftInput()
        // Hides the keyboard first, so it does not stay open over the previous screen.
        onBackPressed()
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        binding.searchEditText.showSoftInput()
    }

    /**
     * 检查存储权限
     */
    private fun checkStoragePermission() {
        // On grant, the search runs only if showAllFilesPermissionDialog returns false. When it
        // returns true, the empty layout is shown instead of results. On denial, the empty layout
        // is shown and the permission dialog gets storageHelper.
        PermissionHelper.requestActivityPermission(this, "storage",
            {
                if(!StoragePermissionDialog.showAllFilesPermissionDialog(this)) {
                    performSearch()
                }else{
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }, {
                binding.emptyLayout.visibility = View.VISIBLE
                StoragePermissionDialog.showPermissionDialog(this, storageHelper)
            })
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @SuppressLint("NotifyDataSetChanged")
    private fun setList(list: List<PdfFile>) {
        // The adapter gets its own mutable copy of the list, followed by a full redraw.
        pdfAdapter.setNewInstance(list.toMutableList())
        pdfAdapter.notifyDataSetChanged()
        val keyword = binding.searchEditText.text.toString()
        // The empty view follows the result only for a non-empty keyword. With an empty keyword,
        // performSearch has already hidden it.
        if (keyword.isNotEmpty()) {
            binding.emptyLayout.visibility = if (list.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


}
