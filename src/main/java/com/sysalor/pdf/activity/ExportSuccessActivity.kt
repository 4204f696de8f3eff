/*
 * Shows the result of an export. It looks up the stored PDF record for the path passed in the
 * intent, shows its thumbnail and name, and attaches the open, WhatsApp, share and print actions
 * to it. The lookup runs on the IO dispatcher, and the views are filled back on Main. On entry the
 * activity also empties the cached image directory and may show a full-screen ad and a native ad.
 * Back leads to MainActivity instead of the default behaviour.
 */
package com.sysalor.pdf.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads2.FullScreenAdController
import app.ads2.NativeAdController
import app.billing.SkuStore
import app.ui.binding.PdfPreviewBinding
import com.bumptech.glide.Glide
import com.sysalor.common.base.BaseActivity
import com.sysalor.datasource.pdf.bean.PdfData
import app.extensions.setSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.AnalyticsLogger
import app.pdf.DocumentPrinter
import app.pdf.FileShareHelper
import app.pdf.FileStorage
import pdf.viewmodel.PdfDataViewModel
import java.io.File

class ExportSuccessActivity : BaseActivity() {

    companion object {
        fun start(context: Context, exportPath: String) {
            val intent = Intent(context, ExportSuccessActivity::class.java).apply {
                // The path is stored under the same key that onCreate reads.
                putExtra("export_path", exportPath)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        // Because this is lazy, the layout is set as the content view the first time binding is
        // read, which in onCreate is the back-button setup.
        DataBindingUtil.setContentView<PdfPreviewBinding>(this, R.layout.activity_success_export).apply {
            setLifecycleOwner(this@ExportSuccessActivity)
        }
    }

    private val viewModel by viewModels<PdfDataViewModel>()
    /**
     * This is null until the lookup finishes, and it stays null if the lookup returns null.
     */
    private var pdfData: PdfData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.editor_status_bar_color)

        val exportPath = intent.getStringExtra("export_path")
        lifecycleScope.launch(Dispatchers.IO) {
            // Without a path, the coroutine ends here, and only the back button gets a listener.
            exportPath ?: return@launch
            pdfData = viewModel.findPdfDataByPath(exportPath)

            // Views may only be touched on the main thread, so the code switches back to Main
            // before updating them.
            withContext(Dispatchers.Main) {
                Glide.with(binding.ivThumb)
                    .load(pdfData?.pdfThumbnailPath)
                    .into(binding.ivThumb)

                binding.tvFileName.text = pdfData?.pdfName
                // Opening and sharing are skipped when the record is missing.
                binding.tvOpen.setSingleClickListener {
                    pdfData?.let { data ->
                        PdfViewerActivity.start(this@ExportSuccessActivity, data.path, Uri.parse(data.pathUri), false)
                        AnalyticsLogger.logSharePage("点击打开按钮")
                    }
                }
                binding.llWhatapp.setSingleClickListener {
                    pdfData?.let { data ->
                        FileShareHelper.shareToPackage(this@ExportSuccessActivity, "com.whatsapp", Uri.parse(data.pathUri))
                        AnalyticsLogger.logSharePage("点击whatapp")
                    }
                }
                binding.llShareMore.setSingleClickListener {
                    pdfData?.let { data ->
                        FileShareHelper.shareFile(this@ExportSuccessActivity, Uri.parse(data.pathUri))
                        AnalyticsLogger.logSharePage("点击更多")
                    }
                }
                binding.llPrint.setSingleClickListener {
                    // Printing uses the file path, while the other actions use the content URI.
                    pdfData?.path?.let { path ->
                        DocumentPrinter.printFile(this@ExportSuccessActivity, path)
                        AnalyticsLogger.logSharePage("点击打印")
                    }
                }
            }
        }
        binding.btnBack.setSingleClickListener { onBackPressed() }
        // Only the direct children of the cache directory are deleted. A missing directory makes
        // listFiles return null, which the safe call skips.
        clearCacheFiles()
        showFullScreenAd()
        NativeAdController.showAd(this)
    }

    /**
     * Super is not called, so the default finish is replaced by logging, resetting the full-screen
     * ad and opening MainActivity.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logSharePage("点击返回")
        FullScreenAdController.restartAd()
        MainActivity.start(this)
    }

    private fun clearCacheFiles() {
        val cacheFiles = File(FileStorage.getInstance().getCacheImageDir()).listFiles()
        cacheFiles?.forEach {
            it.delete()
        }
    }

    private fun showFullScreenAd() {
        // The ad is shown only when one is ready and the user has no Google Play subscription.
        if (FullScreenAdController.isReady() && !SkuStore.isGooglePlaySub()) {
            FullScreenAdController.showAd(this, binding.flAdContainer)
        }
    }
}
