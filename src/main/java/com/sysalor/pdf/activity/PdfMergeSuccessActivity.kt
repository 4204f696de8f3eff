/*
 * Shows a full-width, dialog-style screen after a PDF merge, carrying the output path and content
 * Uri that start puts on the Intent. onCreate reads both back and wires two buttons. Back logs an
 * event, restarts the reward ad, opens MainActivity and, 100 ms later, RateUsActivity. View logs
 * an event, opens PdfViewerActivity with the same path and Uri, then launches RateUsActivity.
 */
package com.sysalor.pdf.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ads2.NativeAdController
import app.ads2.RewardAdController
import app.core.AnalyticsTracker
import app.extensions.setSingleClickListener
import app.ui.binding.ActivityPdfMergeSuccessBinding
import com.sysalor.common.base.BaseActivity
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class PdfMergeSuccessActivity:BaseActivity() {

    private var filePath:String? = null
    private var dataUri: Uri? = null

    companion object {
        /**
         * The Uri travels as the Intent data and the path as the "path" extra. onCreate reads them
         * the same way, so the key and slot must change together on both sides. Either value may
         * be null.
         */
        fun start(context: Context, path:String?, dataUri: Uri?) {
            val intent = Intent(context, PdfMergeSuccessActivity::class.java)
            intent.data = dataUri
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityPdfMergeSuccessBinding>(
            this,
            R.layout.activity_pdf_merge_success
        ).apply {
            lifecycleOwner = this@PdfMergeSuccessActivity
        }
    }

    /**
     * Replaces default back handling: this method does not call super or finish.
     */
    override fun onBackPressed() {
        RewardAdController.restartAd()
        MainActivity.start(this)

        // Posting with a 100 ms delay on the main looper runs RateUsActivity.launch after
        // MainActivity.start has already been issued.
        Handler(Looper.getMainLooper()).postDelayed({
            openRateUs(this)
        },100)
    }

    private fun openRateUs(activity: PdfMergeSuccessActivity) {
        RateUsActivity.launch(activity, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are passed unchanged to PdfViewerActivity, nulls included.
        dataUri = intent?.data
        filePath = intent?.getStringExtra("path")

        binding.btnBack.setSingleClickListener {
            AnalyticsTracker.logEvent("合并_成功弹窗点击返回")
            onBackPressed()
        }

        binding.btnView.setSingleClickListener {
            AnalyticsTracker.logEvent("合并_成功弹窗点击查看")
            PdfViewerActivity.start(this, filePath, dataUri)
            // Uses the same RateUsActivity argument as the back path.
            RateUsActivity.launch(this, 2)
        }

        // 设置弹窗宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        NativeAdController.showAd(this)
    }
}
