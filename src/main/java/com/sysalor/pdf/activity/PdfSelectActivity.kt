/*
 * Shows a file-picking screen for one PDF tool, chosen by the integer "type" extra, and hosts a
 * PdfSelectFragment that holds the current selection. The search icon opens PdfSearchActivity with
 * that type and the fragment's selected files. When the search screen returns RESULT_OK, its
 * "selectList" is pushed back into the fragment. pageType must be read from the intent before the
 * lazy fragment is first used, because the fragment is built from it.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ads2.SplashAdLoader
import app.core.AnalyticsTracker
import app.core.SystemUiUtils
import app.core.SystemUiUtils.getSystemUiVisibility
import app.core.SystemUiUtils.setStatusBarStyle
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import app.pdf.ToolTypeName
import app.ui.binding.AdToolbarBinding
import launcher.ActivityLauncher
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.fragment.PdfSelectFragment
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class PdfSelectActivity : BaseActivity() {
    companion object {
        /**
         * Passes the tool type in a Bundle under "type", which onCreate reads back into pageType.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PdfSelectActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 until onCreate reads the intent, so anything built from it must wait until after
     * that.
     */
    var pageType = 0

    /**
     * The first access to binding calls setContentView, so the layout is only inflated when
     * onCreate first touches binding.toolbar.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<AdToolbarBinding>(this, R.layout.activity_pdf_select).apply {
            lifecycleOwner = this@PdfSelectActivity
        }
    }

    /**
     * The fragment is created on first access with whatever pageType holds then; the replace call
     * in onCreate is that first access, and it runs after pageType is read.
     */
    private val fragment by lazy {
        PdfSelectFragment.newInstance(pageType)
    }

    private val launcher = ActivityLauncher(this)

    /**
     * A cancelled result, or one without data, leaves the selection as it is. A result with no
     * "selectList" passes an empty list instead.
     */
    private fun handleSelectResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            fragment.refreshSelectedList(data.extras?.getParcelableArrayList("selectList") ?: arrayListOf())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no extras or no "type", the value falls back to 0.
        pageType = intent.extras?.getInt("type", 0) ?: 0

        setSystemUiFlags(true, true)
        setStatusBarStyle(getSystemUiVisibility(), false)
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)

        binding.title.setText(R.string.pdf_select_file)
        binding.ivBack.setSingleClickListener {
            AnalyticsTracker.logEvent("${ToolTypeName.getToolName(pageType)}_\u9009\u62e9\u9875\u70b9\u51fb\u8fd4\u56de")
            onBackPressed()
        }
        binding.ivSearch.setSingleClickListener {
            AnalyticsTracker.logEvent("${ToolTypeName.getToolName(pageType)}_\u9009\u62e9\u9875\u70b9\u51fb\u641c\u7d22")
            launcher.launch(
                PdfSearchActivity::class.java, Bundle().apply {
                    putInt("type", pageType)
                    putParcelableArrayList("selectList", fragment.getSelectedFiles())
                }
            ) { code, intent ->
                handleSelectResult(code, intent)
            }
        }
        // The fragment goes into fl_container, and the activity keeps the same instance so that
        // search results can be sent to it.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()

        SplashAdLoader.showAd(this, binding.adContainer)
    }
}
