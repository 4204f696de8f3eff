/*
 * Shows the privacy policy page in a full-screen WebView under a toolbar with a back icon,
 * choosing the WebView cache mode from the network state before the page load starts.
 */
package com.sysalor.pdf.activity

import android.os.Bundle
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import app.core.SystemUiUtils
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import app.server.NetworkChecker
import app.ui.binding.WebViewBaseBinding
import com.sysalor.common.base.BaseActivity
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class PrivacyPolicyActivity : BaseActivity() {

    /**
     * Inflated on first access, which also sets it as the activity content, so its first use in
     * onCreate must come after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<WebViewBaseBinding>(
            this,
            R.layout.activity_privacy_policy
        ).apply {
            lifecycleOwner = this@PrivacyPolicyActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemUiFlags(true, true)
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)
        binding.iconView.setSingleClickListener {
            onBackPressed()
        }

        // Online: always fetch a fresh page; offline: show only the cached copy
        val mode =
            if (NetworkChecker.isNetworkAvailable(this)) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_CACHE_ONLY
        // Set before loadUrl so that the chosen mode governs this first request.
        binding.webView.settings.cacheMode = mode

        binding.webView.loadUrl("https://cdn.example/privacy/PDF_Privacy_Policy.html")
    }
}
