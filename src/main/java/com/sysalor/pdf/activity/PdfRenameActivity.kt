/*
 * Renames the PDF named by the "path" extra in a dialog-style screen. onCreate rejects an empty
 * path, then fills the field with the name from ImageFileHelper.stripDocumentExtension, puts the
 * cursor at the end and opens the keyboard after 100 ms. A text watcher keeps newName and the
 * clear icon in sync. OK runs renameFile, which returns the new path as "newFilePath" with
 * RESULT_OK. Every exit goes through onBackPressed, which hides the keyboard and finishes.
 */
package com.sysalor.pdf.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core.KeyboardUtils.hideSoftInput
import app.core.KeyboardUtils.showSoftInput
import app.extensions.setSingleClickListener
import app.media.ImageFileHelper
import app.ui.binding.DialogInputBinding
import com.sysalor.common.base.BaseActivity
import log.Logger
import java.io.File
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper

class PdfRenameActivity:BaseActivity() {
    private var filePath:String = ""
    /**
     * Written only by the text watcher. Because the watcher is added before setText fills in the
     * old name, newName starts as that name rather than "".
     */
    private var newName = ""

    private val binding by lazy {
        DataBindingUtil.setContentView<DialogInputBinding>(this, R.layout.activity_pdf_rename).apply {
            lifecycleOwner = this@PdfRenameActivity
        }
    }

    override fun onBackPressed() {
        binding.editText.hideSoftInput()
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle and a missing key both give "".
        filePath = intent.extras?.getString("path", "") ?: ""
        if (filePath.isEmpty()) {
            ToastHelper.show(R.string.file_not_exist)
            onBackPressed()
            return
        }
        binding.btnCancel.setSingleClickListener {
            onBackPressed()
        }
        binding.btnOk.setSingleClickListener {
            renameFile()
        }

        // Runs through the view's queue 100 ms later, after onCreate has returned and the initial
        // text has been set.
        binding.editText.postDelayed({
            binding.editText.requestFocus()
            binding.editText.let {
                it.showSoftInput()
            }
        }, 100)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                newName = binding.editText.text.toString()
                binding.ivClose.visibility = if (newName.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Clearing fires the watcher, so newName becomes "", the icon hides, and OK then only
        // shows the rename tip.
        binding.ivClose.setOnClickListener {
            binding.editText.setText("")
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val pdfFileName = ImageFileHelper.stripDocumentExtension(filePath)
        binding.editText.setText(pdfFileName)
        binding.editText.setSelection(binding.editText.length())
    }

    /**
     * newName is used as typed, without trimming; only the empty case is rejected here.
     */
    private fun renameFile() {
        if (newName.isEmpty()) {
            ToastHelper.show(R.string.file_rename_tips)
            return
        }
        // E.g. newName "report" gives "<folder of the file>/report.pdf".
        val dest = File(filePath).parent + File.separator + "$newName.pdf"
        Logger.d("dest:$dest")
        val file = File(dest)
        // Stops on any existing target. For example, /docs/report.pdf left as "report" gives a
        // dest equal to the source path, which exists, so the file_exist toast is shown.
        if (file.exists()) {
            ToastHelper.show(R.string.file_exist)
            return
        }
        try {
            // renameTo reports failure by returning false, which shows the same toast as a thrown
            // exception.
            val renamed = File(filePath).renameTo(file)
            if (renamed) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("newFilePath", dest)
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                // The result is set before onBackPressed finishes, so the caller receives
                // "newFilePath".
                onBackPressed()
            } else {
                ToastHelper.show(R.string.file_rename_fail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.show(R.string.file_rename_fail)
        }
    }
}
