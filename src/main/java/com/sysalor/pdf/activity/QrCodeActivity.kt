/*
 * Hosts a camera code scanner: a capture manager bound to the layout's barcode view decodes using
 * the launch intent, and each lifecycle callback is forwarded to it so the camera follows the
 * activity. The companion holds a scan type shared by all instances; callers set it before
 * launching, and it picks the title shown.
 */
package com.sysalor.pdf.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import app.ui.binding.ScannerBindingBase
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.widget.qrcode.QrView
import com.journeyapps.barcodescanner.CaptureManager
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class QrCodeActivity : BaseActivity() {

    companion object {
        /**
         * Any value other than qr_code selects the bar code title.
         */
        private var scanType = "qr_code"

        fun setCodeType(type: String) {
            scanType = type
        }

        fun getScanType() = scanType
    }

    private var captureManager: CaptureManager? = null

    private val binding by lazy {
        DataBindingUtil.setContentView<ScannerBindingBase>(this, R.layout.activity_qr_code)
            .apply {
                lifecycleOwner = this@QrCodeActivity
            }
    }

    private fun updateTitle() {
        if (scanType == "qr_code") {
            binding.tvTitle.text = getString(R.string.qr_code_title)
        } else {
            binding.tvTitle.text = getString(R.string.bar_code_title)
        }
    }

    private fun setupStatusBar() {
        window.statusBarColor = resources.getColor(R.color.editor_status_bar_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStatusBar()
        updateTitle()

        binding.ivBack.setOnClickListener { onBackPressed() }

        // Created after the binding has set the content view, since it wraps binding.barcodeView;
        // decode() starts scanning once it is configured from the intent and any saved state.
        captureManager = CaptureManager(this, binding.barcodeView).apply {
            initializeFromIntent(intent, savedInstanceState)
            decode()
        }

        val viewfinderView = findViewById<QrView>(R.id.zxing_viewfinder_view)
        // Alpha 60 of 255 gives a translucent black mask around the viewfinder.
        viewfinderView.setMaskColor(Color.argb(60, 0, 0, 0))

    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }
}
