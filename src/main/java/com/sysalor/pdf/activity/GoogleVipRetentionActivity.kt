/*
 * Shows a retention screen filled from the "content" extra and a string resource, logs a show
 * event, and returns RESULT_OK to the caller only when continue is tapped.
 */
package com.sysalor.pdf.activity

import app.core.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sysalor.common.base.BaseActivity
import app.ui.binding.TrialPromoBinding
import app.extensions.setSingleClickListener
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class GoogleVipRetentionActivity :
    BaseActivity() {
    /**
     * Lazy, so the layout becomes the content view on first access in onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<TrialPromoBinding>(this, R.layout.activity_google_vip_retention)
            .apply { lifecycleOwner = this@GoogleVipRetentionActivity }
    }
    private var contentText = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra keeps the empty default.
        contentText = intent?.extras?.getString("content") ?: contentText
        binding.backIcon.setSingleClickListener { onBackPressed() }
        binding.freeTrialText.text = Html.fromHtml(getString(R.string.vip_retention))
        binding.descText.text = contentText

        binding.continueText.setSingleClickListener {
            AnalyticsTracker.logEvent("订阅挽留页_点击")
            val intent = Intent()
            // Set before closing so the caller gets RESULT_OK; the back icon closes without a
            // result.
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
        with(window) {
            // Full width, height following the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        AnalyticsTracker.logEvent("订阅挽留页_展示")
    }
}
