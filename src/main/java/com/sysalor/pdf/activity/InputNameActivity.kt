/*
 * Collects an output file name for the tool picked by the integer "type" extra and hands it back
 * to the calling activity as the result. onCreate reads the type, and refreshUi fills the icon,
 * title and a prefilled name. A text watcher then keeps fileName in step with the field. OK runs
 * submitName, which refuses an empty name or one whose file already exists, then returns the name
 * with RESULT_OK. Cancel closes the screen without setting a result.
 */
package com.sysalor.pdf.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.binding.EditDialogBaseBinding
import com.sysalor.common.base.BaseActivity
import app.core.AnalyticsTracker
import app.core.KeyboardUtils.hideSoftInput
import app.core.KeyboardUtils.showSoftInput
import app.extensions.setSingleClickListener
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper
import app.pdf.FileStorage
import app.pdf.ToolDialogHelper
import app.pdf.ToolTypeName
import java.io.File

class InputNameActivity : BaseActivity() {
    /**
     * The first access calls setContentView, which happens in refreshUi, so that call must come
     * after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<EditDialogBaseBinding>(
            this@InputNameActivity,
            R.layout.activity_input_name
        ).apply { lifecycleOwner = this@InputNameActivity }
    }
    private var fileType = 0
    /**
     * Holds the current field text, which submitName checks; refreshUi sets it directly because
     * the text watcher is not registered yet at that point.
     */
    private var fileName = ""

    @SuppressLint("SetTextI18n")
    private fun refreshUi() {
        binding.topIcon.setImageResource(ToolDialogHelper.getIllustrationRes(fileType))
        binding.titleText.setText(ToolDialogHelper.getToolTitleRes(fileType))

        fileName = ToolDialogHelper.getPdfNamePrefix(fileType)
        binding.editText.setText(fileName)
        // Places the cursor after the prefilled prefix, so typing appends to it.
        binding.editText.setSelection(binding.editText.length())
        binding.closeIcon.isVisible = fileName.isNotEmpty()
    }

    private fun submitName() {
        if (fileName.isEmpty()) {
            ToastHelper.show(R.string.file_rename_tips)
            return
        }
        // A name "a" resolves to <pdf dir>/a.txt for extract text (type 4), <pdf dir>/a.pdf
        // otherwise. An existing file with that name is refused rather than overwritten.
        val dest = FileStorage.getInstance().getFilesPdfDir().toString() +
                File.separator + fileName + if (fileType == 4) ".txt" else ".pdf"
        Logger.d("dest:$dest")
        if (File(dest).exists()) {
            ToastHelper.show(R.string.file_exist)
            return
        }
        // Only the bare name goes back under "name", with no directory or extension added.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("name", fileName)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        // setResult runs before finish (inside onBackPressed), so the caller receives RESULT_OK
        // and the name.
        onBackPressed()
    }

    override fun onBackPressed() {
        binding.editText.hideSoftInput()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or missing "type" both give 0.
        fileType = intent.extras?.getInt("type", 0) ?: 0
        refreshUi()

        binding.cancelButton.setSingleClickListener {
            AnalyticsTracker.logEvent(ToolTypeName.getToolName(fileType) + "_输入文件名弹窗点击取消")
            onBackPressed()
        }
        binding.okButton.setSingleClickListener {
            AnalyticsTracker.logEvent(ToolTypeName.getToolName(fileType) + "_输入文件名弹窗点击确定")
            submitName()
        }
        // Posting with a 100 ms delay, rather than calling directly, runs the focus and keyboard
        // request after onCreate has returned.
        binding.editText.postDelayed({
            binding.editText.requestFocus()
            binding.editText.showSoftInput()
        }, 100)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                fileName = binding.editText.text.toString()
                binding.closeIcon.isVisible = fileName.isNotEmpty()
            }
        })
        // Clearing the text fires afterTextChanged, which empties fileName and hides this icon
        // again.
        binding.closeIcon.setOnClickListener {
            binding.editText.setText("")
        }
        // Makes the window full width and only as tall as its content.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
