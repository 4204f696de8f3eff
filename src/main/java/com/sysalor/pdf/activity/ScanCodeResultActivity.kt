/*
 * Displays the text decoded from a scanned code, passed in the data_string extra by launch, and
 * lets the user copy it to the clipboard, logging each copy. It also shows a native ad on open and
 * lets the back-press handler run before the default back behaviour closes the screen.
 */
package com.sysalor.pdf.activity

import app.ads2.BackPressHandler
import app.ads2.NativeAdController
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityScannerBaseBinding
import com.sysalor.common.base.BaseActivity
import app.pdf.AnalyticsLogger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper

class ScanCodeResultActivity : BaseActivity() {

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityScannerBaseBinding>(
            this,
            R.layout.activity_scanner_code_result
        ).apply {
            lifecycleOwner = this@ScanCodeResultActivity
        }
    }

    companion object {

        fun launch(context: Context, value: String) {

            val intent = Intent(context, ScanCodeResultActivity::class.java)
            intent.putExtra("data_string", value)

            context.startActivity(intent)

        }
    }

    override fun onBackPressed() {
        // Called ahead of super, so it runs before the default back handling.
        BackPressHandler.handleBackPressed()
        super.onBackPressed()
    }

    private fun copyToClipboard() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text currently shown, which is the value passed in at launch.
        val clip = ClipData.newPlainText("simple text", binding.contentView.text.toString())
        clipboard.setPrimaryClip(clip)

        ToastHelper.show(getString(R.string.copy_success))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.CF7F7F7)

        // Gives dark status-bar icons over the light colour set above; this assignment replaces
        // any other system UI flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val value = intent.getStringExtra("data_string")

        binding.contentView.text = value

        binding.backButton.setOnClickListener { onBackPressed() }

        binding.copyIcon.setOnClickListener {
            copyToClipboard()
            AnalyticsLogger.logScanEvent("成功页点击复制")
        }
        NativeAdController.showAd(this)
    }
}
