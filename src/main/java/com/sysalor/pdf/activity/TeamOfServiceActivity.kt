/*
 * Shows the terms-of-use page in a WebView under a toolbar with a back button.
 */
package com.sysalor.pdf.activity

import android.os.Bundle
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import com.sysalor.common.base.BaseActivity
import app.core.SystemUiUtils
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import app.server.NetworkChecker
import app.ui.binding.AbstractWebViewBinding
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class TeamOfServiceActivity : BaseActivity() {
    /**
     * The content view is only inflated on first access to binding, which happens in onCreate
     * after the system UI flags are set.
     */
    private val binding: AbstractWebViewBinding by lazy {
        DataBindingUtil.setContentView<AbstractWebViewBinding>(
                this,
                R.layout.activity_team_of_service
        ).apply {
            lifecycleOwner = this@TeamOfServiceActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemUiFlags(true, true)
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)

        binding.ivBack.setSingleClickListener {
            onBackPressed()
        }
        // The choice is made once, in onCreate. With a network the page is always fetched fresh;
        // offline it comes only from the WebView cache, so it appears only if an earlier online
        // visit cached it.
        binding.webView.settings.cacheMode =
                if (NetworkChecker.isNetworkAvailable(this)) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_CACHE_ONLY
        binding.webView.loadUrl("https://docs.example/privacy/PDF_Terms_of_Use.html")
    }
}
