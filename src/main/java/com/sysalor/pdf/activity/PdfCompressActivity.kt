/*
 * Lets the user pick one of three compression quality percentages for a PDF, shows the estimated
 * output size for the chosen one, and hands the percentage back to the calling screen as an
 * activity result. onCreate reads the original size, highlights the preselected option and wires
 * the clicks. Each click moves the highlight through selectQuality and updateOptionState, which
 * share selectedIndex. On confirm, options 0 and 1 return at once, while option 2 returns only for
 * a subscriber or after the subscription screen reports success.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.billing.SkuStore
import app.core.AnalyticsTracker
import app.extensions.setBold
import app.extensions.setSingleClickListener
import launcher.ActivityLauncher
import app.ui.binding.ContentDialogBindingBase
import com.sysalor.common.base.BaseActivity
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class PdfCompressActivity : BaseActivity() {

    private var fileSize: Long = 0
    /**
     * Index into qualityOptions; starting at 2 preselects 20%, the one option that needs a
     * subscription on confirm.
     */
    private var selectedIndex = 2
    /**
     * Percentages of the original size; positions 0, 1 and 2 match the three view groups in
     * updateOptionState.
     */
    private val qualityOptions = arrayOf(80, 50, 20)
    /**
     * The first access inflates the layout, which here happens through the updateOptionState call
     * in onCreate.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ContentDialogBindingBase>(this, R.layout.activity_pdf_compress).apply {
         lifecycleOwner = this@PdfCompressActivity
    } }
    private val vipLauncher = ActivityLauncher(this)

    /**
     * The estimate is linear in the percentage: 10,000,000 bytes at 50 gives 5,000,000 bytes
     * before formatting; multiplying before dividing keeps small sizes from truncating to zero.
     */
    private fun estimateSizeText(position: Int): String {
        val pct = qualityOptions[position]
        return Formatter.formatFileSize(this, fileSize * pct / 100)
    }

    /**
     * The caller reads the percentage under "quality" with RESULT_OK, then this screen closes.
     */
    private fun returnSelectedQuality() {
        AnalyticsTracker.logEvent("压缩_弹窗点击确定按钮")
        val newIntent = Intent()
        val bundle = Bundle()
        bundle.putInt("quality", qualityOptions[selectedIndex])
        newIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, newIntent)
        onBackPressed()
    }

    private fun selectQuality(position: Int) {
        // Reselecting the current option would be a no-op anyway, so it returns early.
        if (position == selectedIndex) return

        // 更新旧项状态
        updateOptionState(selectedIndex, false)

        // 更新新项状态
        selectedIndex = position
        updateOptionState(selectedIndex, true)
    }

    /**
     * Position 0 toggles ivClose and tvText1, 1 toggles ivImage1 and tvText2, and 2 toggles
     * ivImage2 and tvText3.
     */
    private fun updateOptionState(position: Int, isSelected: Boolean) {
        when (position) {
            0 -> {
                binding.ivClose.isSelected = isSelected
                binding.tvText1.isSelected = isSelected
                binding.tvText1.setBold(isSelected)
            }

            1 -> {
                binding.ivImage1.isSelected = isSelected
                binding.tvText2.isSelected = isSelected
                binding.tvText2.setBold(isSelected)
            }

            2 -> {
                binding.ivImage2.isSelected = isSelected
                binding.tvText3.isSelected = isSelected
                binding.tvText3.setBold(isSelected)
            }
        }

        // Only the newly selected option writes the estimate, so deselecting the old one leaves
        // the text until the new one overwrites it.
        if (isSelected) binding.tvText4.text = estimateSizeText(position)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing size becomes 0, so every estimate shows zero bytes.
        fileSize = intent.extras?.getLong("size", 0) ?: 0

        // Fills the highlight and the estimate before any click happens.
        updateOptionState(selectedIndex, true)

        binding.ivClose.setOnClickListener {
            selectQuality(0)
        }
        binding.ivImage1.setOnClickListener {
            selectQuality(1)
        }
        binding.ivImage2.setOnClickListener {
            selectQuality(2)
        }

        // Closes without calling setResult, so the caller gets no "quality" extra.
        binding.btnPrimary.setSingleClickListener {
            AnalyticsTracker.logEvent("压缩_弹窗点击取消按钮")
            onBackPressed()
        }
        binding.btnSecondary.setSingleClickListener {
            // Only the 20% option is gated.
            if (selectedIndex != 2) {
                returnSelectedQuality()
                return@setSingleClickListener
            }

            if (SkuStore.isGooglePlaySub()) {// 高级订阅不弹订阅页面
                returnSelectedQuality()
                return@setSingleClickListener
            }

            // A "from" marker is passed to the subscription screen.
            val bundle = Bundle()
            bundle.putInt("from", 3)
            vipLauncher.launch(
                GoogleVipActivity::class.java,
                bundle
            ) { resultCode, result ->
                if (resultCode == Activity.RESULT_OK) {
                    // If either check fails, nothing is returned and this screen stays open.
                    val subscribeSuccess = result?.getBooleanExtra("subscribeSuccess", false) ?: false
                    if (subscribeSuccess) {
                        // The quality is returned 100 ms later on the main thread rather than
                        // inside the callback.
                        Handler(Looper.getMainLooper()).postDelayed({
                            returnSelectedQuality()
                        }, 100)
                    }
                }
            }
        }
        // Full width with wrapped height, so the screen sits like a dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
