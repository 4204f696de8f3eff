/*
 * Shows the outcome of a compression, with the formatted sizes before and after, and lets the user
 * either open the compressed PDF or go back to the main screen. start packs the path, uri and both
 * sizes into the intent, and onCreate unpacks them into fields that the view button later uses.
 * Both the cancel button and the system back key go through the overridden onBackPressed.
 */
package com.sysalor.pdf.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ads2.NativeAdController
import app.ads2.RewardAdController
import app.core.AnalyticsTracker
import app.extensions.setSingleClickListener
import app.ui.binding.DialogCompressSuccessBaseBinding
import com.sysalor.common.base.BaseActivity
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class PdfCompressSuccessActivity : BaseActivity() {

    companion object {
        /**
         * The uri travels as intent data, and the rest as extras under keys that onCreate reads
         * back.
         */
        fun start(context: Context, path: String?, uri: Uri?, originalSize: Long, newSize: Long) {
            val intent = Intent(context, PdfCompressSuccessActivity::class.java)
            intent.data = uri
            intent.putExtra("path", path)
            intent.putExtra("originalSize", originalSize)
            intent.putExtra("newSize", newSize)
            context.startActivity(intent)
        }
    }

    private var resultUri: Uri? = null
    private var filePath: String? = null
    private var originalSize: Long = 0
    private var newSize: Long = 0

    private val binding by lazy { DataBindingUtil.setContentView<DialogCompressSuccessBaseBinding>(this, R.layout.activity_pdf_compress_success).apply {
        lifecycleOwner = this@PdfCompressSuccessActivity
    } }

    /**
     * super is not called, so the default back handling does not run; instead the reward ad
     * restarts, the main screen opens and the rating screen follows 100 ms later.
     */
    override fun onBackPressed() {
        RewardAdController.restartAd()
        MainActivity.start(this)
        Handler(Looper.getMainLooper()).postDelayed({ RateUsActivity.launch(this, 4) },100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras leave the path and uri null and both sizes 0.
        resultUri = intent?.data
        filePath = intent?.getStringExtra("path")
        originalSize = intent?.getLongExtra("originalSize", 0) ?: 0
        newSize = intent?.getLongExtra("newSize", 0) ?: 0

        // Only the before size goes through a format string resource; the after size is shown as
        // the raw formatted value.
        binding.beforeText.text = getString(R.string.pdf_compress_before, Formatter.formatFileSize(this, originalSize))
        binding.afterSizeText.text = Formatter.formatFileSize(this, newSize)
        binding.cancelButton.setSingleClickListener {
            AnalyticsTracker.logEvent("压缩_成功弹窗点击返回")
            onBackPressed()
        }
        binding.okButton.setSingleClickListener {
            AnalyticsTracker.logEvent("压缩_成功弹窗点击查看")
            // The viewer gets both the path and the uri; the rating screen is launched right away
            // here, unlike the delayed launch on back.
            PdfViewerActivity.start(this, filePath, resultUri)
            RateUsActivity.launch(this, 4)
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The native ad is requested only after the layout and listeners are set up.
        NativeAdController.showAd(this)
    }
}
