/*
 * Previews one PDF and splits it into several files from page ranges the user types. The source is
 * the intent's data uri, then EXTRA_STREAM, and the "path" extra gives a file path. Only an
 * existing path can be split. The split button first checks the range text and then asks
 * InputNameActivity for a name. After that it shows a loading dialog and calls
 * SplitFileViewModel.split, with createData storing each output file. The view model's error and
 * results LiveData close the dialog. On success the screen broadcasts "ACTION_HOME", opens
 * PdfSplitSuccessActivity with the output uris, and launches RateUsActivity.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.core.AnalyticsTracker
import app.core.KeyboardUtils.hideKeyboard
import app.core.SystemUiUtils
import app.core.SystemUiUtils.getSystemUiVisibility
import app.core.SystemUiUtils.setStatusBarStyle
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import app.media.ImageFileHelper
import app.pdf.FileStorage
import app.pdf.ToolDialogHelper
import app.ui.binding.ActivityPdfSplitBinding
import app.ui.binding.LoadingDialogBinding
import app.viewmodel.SplitFileViewModel
import launcher.ActivityLauncher
import com.sysalor.datasource.pdf.bean.PdfData
import prefs.PreferenceSaver
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper
import input.PageRangeInputFilter
import java.io.File

class PdfSplitActivity : PdfActivity() {
    companion object {
        fun start(context: Context, filePath: String?, uri: Uri?, pageNumber: Int = 0) {
            val intent = Intent(context, PdfSplitActivity::class.java)
            intent.data = uri
            intent.putExtra("path", filePath)
            intent.putExtra("pageNumber", pageNumber)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityPdfSplitBinding>(this, R.layout.activity_pdf_split).apply {
            lifecycleOwner = this@PdfSplitActivity
        }
    }

    private val viewModel by viewModels<SplitFileViewModel>()

    private val launcher = ActivityLauncher(this)
    private var filePath = ""
    private var pdfUri: Uri? = null

    override fun onPageChanged(page: Int, pageCount: Int) {
        super.onPageChanged(page, pageCount)
        // A document with only one page cannot be split, so the button is enabled only when
        // pageCount is at least 2.
        binding.actionButton.isEnabled = pageCount > 1
    }

    override fun onPageError(page: Int, e: Throwable?) {
        super.onPageError(page, e)
        // A page that fails to render turns splitting off, even if an earlier page change had
        // enabled it.
        binding.actionButton.isEnabled = false
    }

    /**
     * This binding is inflated once and used as the split dialog's content; setIllustration
     * changes it before the dialog is shown.
     */
    private val loadingBinding by lazy {
        LoadingDialogBinding.inflate(LayoutInflater.from(this))
    }

    private val splitDialog by lazy {
        ToolDialogHelper.createToolDialog(this, loadingBinding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemUiFlags(true, true)
        setStatusBarStyle(getSystemUiVisibility(), false)
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)

        binding.backIcon.setSingleClickListener {
            AnalyticsTracker.logEvent("\u5206\u5272_\u9884\u89c8\u9875\u70b9\u51fb\u8fd4\u56de\u6309\u94ae")
            onBackPressed()
        }

        binding.pdfView.setBackgroundColor(Color.parseColor("#E6ECEF"))
        // The field starts as "1,1-2", and PageRangeInputFilter limits what the user can type
        // after that.
        binding.editText.setText("1,1-2")
        binding.editText.filters = arrayOf(PageRangeInputFilter())
        binding.actionButton.setSingleClickListener {
            startSplit()
        }

        pdfUri = intent?.data
        Logger.debug("uri:$pdfUri")
        if (pdfUri == null) {
            // Share intents carry the document in EXTRA_STREAM rather than in data, so this is
            // used when data is null.
            pdfUri = intent?.getParcelableExtra(Intent.EXTRA_STREAM)
        }
        filePath = intent?.getStringExtra("path") ?: ""
        // currentPage is set here, before showFile, and falls back to 0 when the extra is missing.
        currentPage = intent?.getIntExtra("pageNumber", 0) ?: 0
        Logger.debug("uri:$pdfUri,pageNumber:$currentPage")
        showFile(null, binding.pdfView, filePath, pdfUri)

        // On failure the toast is shown, and the dialog is closed only if it is still open.
        viewModel.error.observe(this) {
            AnalyticsTracker.logEvent("\u5206\u5272_\u5931\u8d25")
            ToastHelper.show(R.string.pdf_split_fail_tips)
            if (splitDialog.isShowing) {
                splitDialog.dismiss()
            }
        }
        viewModel.results.observe(this) { uris ->
            AnalyticsTracker.logEvent("\u5206\u5272_\u6210\u529f")
            AnalyticsTracker.logEvent("\u5206\u5272_\u6210\u529f\u6587\u4ef6\u6570\u91cf_${uris.size}")
            if (splitDialog.isShowing) {
                splitDialog.dismiss()
            }
            ToastHelper.show(R.string.pdf_split_success_tips)
            // The broadcast is sent before the success screen is started.
            sendBroadcast(Intent("ACTION_HOME"))
            PdfSplitSuccessActivity.start(this, uris)
            RateUsActivity.launch(this, 3)
        }

    }

    private fun startSplit() {
        AnalyticsTracker.logEvent("\u5206\u5272_\u9884\u89c8\u9875\u70b9\u51fb\u5206\u5272\u6309\u94ae")

        // A uri with no existing file path can be previewed but not split; the code goes to the
        // "file not exist" toast.
        if (filePath.isNotEmpty() && File(filePath).exists()) {
            var text = binding.editText.text.toString()
            Logger.debug("text:$text")
            // Full-width commas become ASCII commas, so "1，3-4" is checked as "1,3-4".
            text = text.replace("\uff0c", ",")
            Logger.debug("text:$text")
            // The range is checked against the loaded pageCount before the user is asked for a
            // name, so bad input never opens InputNameActivity.
            val validRange = viewModel.isValidRange(pageCount, text)
            if (!validRange) {
                AnalyticsTracker.logEvent("\u5206\u5272_\u9884\u89c8\u9875\u8f93\u5165\u683c\u5f0f\u9519\u8bef")
                ToastHelper.show(R.string.pdf_split_format_incorrect)
                return
            }
            Logger.debug("text:$text")
            launcher.launch(InputNameActivity::class.java, Bundle().apply {
                // Sends type 2 to the naming screen; setIllustration later receives the same
                // value.
                putInt("type", 2)
            }) { resultCode, intent ->
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val name = intent.extras?.getString("name")
                    // If the name is missing, nothing happens: no dialog is shown and no split
                    // starts.
                    name?.let {
                        ToolDialogHelper.setIllustration(loadingBinding, 2)
                        if (!splitDialog.isShowing) {
                            splitDialog.show()
                        }

                        // createData runs for each output file, storing its record and giving back
                        // the uri used in results.
                        viewModel.split(
                            this, filePath, text,
                            FileStorage.getInstance().getFilesPdfDir(), name, ::createData
                        )
                    }
                }
            }
        } else {
            ToastHelper.show(R.string.file_not_exist)
        }
    }

    // Stores a record for a split output file and returns its content uri.
    private suspend fun createData(path: String, uri: Uri?): Uri {
        // If no uri is given, one is built from the file path through FileStorage.
        val pathUri = uri ?: FileStorage.getInstance().getUriForPath(path)
        Logger.debug("path:$path,uri:$pathUri")
        // The record gets 0L as its first value, the path, the uri string, the file name with its
        // document extension stripped, and the current time in milliseconds.
        val pdfData = PdfData(
            0L, path, pathUri.toString(), 0, "",
            ImageFileHelper.stripDocumentExtension(path), System.currentTimeMillis(), false
        )
        PreferenceSaver.pdfDataDao().insert(pdfData)
        // The uri is parsed back from the stored string, so the caller gets the same uri that was
        // saved in the record.
        return Uri.parse(pdfData.pathUri)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch anywhere on the screen hides the soft keyboard before the event is passed on
        // as usual.
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }
}
