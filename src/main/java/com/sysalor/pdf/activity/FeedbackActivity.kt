/*
 * Collects feedback text and hands it to an email app. OK sends the typed text through
 * sendFeedback, which appends a device report and closes the screen. Cancel or blank text just
 * closes it.
 */
package com.sysalor.pdf.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.sysalor.common.base.BaseActivity
import app.core.DeviceInfo
import app.core.DeviceInfo.appVersion
import app.ui.binding.DialogTextInputBinding
import app.extensions.setSingleClickListener
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class FeedbackActivity : BaseActivity() {

    /**
     * Creating the binding also sets the content view, and onCreate's first click-listener line is
     * what triggers it.
     */
    private val binding: DialogTextInputBinding by lazy(FeedbackBindingFactory<DialogTextInputBinding>(this, R.layout.activity_feedback))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnCancel.setSingleClickListener {
            onBackPressed()
        }
        binding.btnOk.setSingleClickListener {
            val content = binding.editText.text.toString()
            sendFeedback(content)
        }

        // The window spans the full width but is only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun sendFeedback(content: String) {
        // 文本为空，则直接退出
        if (content.trim().isEmpty()) {
            onBackPressed()
            return
        }
        val report = DeviceInfo.buildReport(this, getString(R.string.feedback_email_report_tail))
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
        // The subject is the formatted title with the app name, then a space and the app version.
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.feedback_to_app), getString(com.sysalor.datasource.R.string.app_name)) + " " + appVersion)
        intent.putExtra(Intent.EXTRA_TEXT, content + "\n\n\n" + report)
        val chooser = Intent.createChooser(intent, resources.getString(R.string.feedback_action_title))
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(chooser)
        // The screen closes right after the chooser is launched, without waiting for a result.
        onBackPressed()
    }
}
