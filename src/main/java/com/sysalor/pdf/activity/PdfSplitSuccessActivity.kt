/*
 * Lists the PDF files produced by a split, lets the user rename any of them and refreshes the
 * renamed row. Paths arrive in the "filePaths" extra written by start. initData looks each path up
 * as PdfData off the main thread and fills the adapter. A rename tap records clickedPosition and
 * opens PdfRenameActivity. An OK result carrying "newFilePath" goes to RenameViewModel.rename,
 * whose renameResultLiveData drives update and whose error LiveData shows a toast.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads2.NativeAdController
import app.ui.binding.ListToolbarBinding
import app.core.AnalyticsTracker
import app.core.SystemUiUtils
import app.core.SystemUiUtils.getSystemUiVisibility
import app.core.SystemUiUtils.setStatusBarStyle
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import app.media.ImageFileHelper
import com.sysalor.common.base.BaseActivity
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.adapter.PdfSplitSuccessAdapter
import app.pdf.FileStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import launcher.ActivityLauncher
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import prefs.PreferenceSaver
import pdf.viewmodel.PdfDataViewModel
import pdf.viewmodel.RenameViewModel
import toast.ToastHelper

class PdfSplitSuccessActivity : BaseActivity() {

    companion object {
        /**
         * The "filePaths" key must match the one read in onCreate, or the screen opens with an
         * empty list.
         */
        fun start(context: Context, filePaths: java.util.ArrayList<String>) {
            val intent = Intent(context, PdfSplitSuccessActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("filePaths", filePaths)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Being lazy, the first use of binding is what calls setContentView. In onCreate that happens
     * at the toolbar padding call, after the system UI flags are set.
     */
    private val binding: ListToolbarBinding by lazy {
        DataBindingUtil.setContentView<ListToolbarBinding>(this, R.layout.activity_pdf_split_success).apply {
            lifecycleOwner = this@PdfSplitSuccessActivity
        }
    }

    private val fileViewModel: RenameViewModel by viewModels()
    private var filePaths: ArrayList<String> = arrayListOf()
    private val pdfDataViewModel: PdfDataViewModel by viewModels()

    /**
     * The adapter reports the tapped row's position, which rename uses as an index into
     * adapter.data.
     */
    private val adapter by lazy { PdfSplitSuccessAdapter { rename(it) } }
    private val navigator = ActivityLauncher(this)

    /**
     * -1 means no row has been picked yet. update refuses to replace a row while it is still -1.
     */
    private var clickedPosition = -1

    /**
     * super is not called, so the default back handling never runs here.
     */
    override fun onBackPressed() {
        // Back always leads to the main screen
        MainActivity.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields an empty list rather than a crash, and the screen then shows no
        // rows.
        filePaths = intent.extras?.getStringArrayList("filePaths") ?: arrayListOf()

        setSystemUiFlags(
            true,
            true
        )
        setStatusBarStyle(
            getSystemUiVisibility(),
            true
        )
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)

        binding.backIcon.setSingleClickListener {
            AnalyticsTracker.logEvent("分割_成功弹窗点击返回")
            onBackPressed()
        }

        initData()

        fileViewModel.error.observe(this) {
            showError(it)
        }
        fileViewModel.renameResultLiveData.observe(this) {
            update(it)
        }

        NativeAdController.showAd(this)
    }

    /**
     * Builds the record for a renamed file. It keeps the old id and hasPwd, resets the page count
     * to 0 and the thumbnail path to empty, and takes the name from the path with its extension
     * stripped. With no uri it asks FileStorage for one.
     */
    private fun createData(pdfData: PdfData, path: String, uri: Uri?): PdfData {
        val pathUri = uri ?: FileStorage.getInstance().getUriForPath(path)
        Logger.instance.d("path:$path,uri:$pathUri")

        val documentName = (
            ImageFileHelper
            .stripDocumentExtension(path)
        )

        return PdfData(
            id = pdfData.id,
            path = path,
            pathUri = pathUri.toString(),
            pdfPageCount = 0,
            pdfThumbnailPath = "",
            pdfName = documentName,
            createTime = System.currentTimeMillis(),
            hasPwd = pdfData.hasPwd
        )
    }

    /**
     * Paths with no stored record are skipped, so the list can be shorter than filePaths.
     * Positions therefore refer to adapter.data, not filePaths.
     */
    private fun initData() {
        filePaths.apply {
            lifecycleScope.launch {
                val list = arrayListOf<PdfData>()
                // The lookups run on the IO dispatcher. The list is only handed to the adapter
                // after withContext returns on the main thread.
                withContext(Dispatchers.IO) {
                    this@apply.forEach { path ->
                        pdfDataViewModel.findPdfDataByPath(path)?.let { list.add(it) }
                    }
                }

                binding.recyclerView.apply {
                    adapter = this@PdfSplitSuccessActivity.adapter.apply {
                        setNewInstance(list)
                    }
                }
            }
        }
    }

    private fun rename(position: Int) {
        AnalyticsTracker.logEvent("分割_成功页点击重命名")
        clickedPosition = position
        val bundle = Bundle()
        bundle.putString("path", adapter.data[position].path)
        // The callback receives the position captured at launch time, together with the result
        // code and data.
        navigator.launch(PdfRenameActivity::class.java, bundle) { resultCode, data ->
            onRenameResult(position, resultCode, data)
        }
    }

    private fun onRenameResult(position: Int, resultCode: Int?, intent: Intent?) {
        // Any result other than RESULT_OK, or a missing intent, extras or newFilePath, leaves the
        // list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (null != intent) {
                intent.extras?.apply {
                    val newFilePath = getString("newFilePath")

                    if (null != newFilePath) {
                        Logger.instance.d("newFilePath:$newFilePath")
                        // Passes the row's current path and the chosen new path. The lambda lets
                        // the view model build the new record through createData.
                        fileViewModel.rename(
                            this@PdfSplitSuccessActivity,
                            adapter.data[position].path,
                            newFilePath,
                            PreferenceSaver.instance
                        ) { pdfData, newPath, uri ->
                            createData(pdfData, newPath, uri)
                        }
                    }
                }
            }
        }
    }

    // Reloads the renamed file and replaces the item that was clicked
    private fun update(pdfFile: String) {
        lifecycleScope.launch {
            // The renamed file is looked up by the path the view model reported, on the IO
            // dispatcher.
            val pdfData = withContext(Dispatchers.IO) { pdfDataViewModel.findPdfDataByPath(pdfFile) }
            Logger.instance.d("pdfFile:$pdfFile")
            // The row replaced is clickedPosition, not the position passed to onRenameResult. The
            // bounds check guards against a position that no longer exists.
            if (null != pdfData &&
                clickedPosition != -1 &&
                clickedPosition < adapter.data.size
            ) {
                Logger.instance.d("position:$clickedPosition")
                adapter.data[clickedPosition] = pdfData
                adapter.notifyItemChanged(clickedPosition)
            } else {
                // Shown when the renamed file has no stored record or no valid row was recorded.
                ToastHelper.instance.show(R.string.file_rename_fail)
            }
        }
    }

    private fun showError(e: Exception) {
        // The toast shows the exception's message, which may be null.
        ToastHelper.instance.show(e.message)
    }
}
