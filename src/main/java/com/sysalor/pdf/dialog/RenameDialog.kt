/*
 * Shows a centered rename popup for a PdfData, with the same view wiring, clear icon and
 * empty-name and duplicate checks as the file-based rename dialog. Two things differ. The input is
 * prefilled with pdfName as it stands, and the duplicate check always looks in FileStorage's PDF
 * folder. A valid name goes to a RenameListener as the bare text, and the dialog then closes; the
 * renaming itself happens elsewhere.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.base.BaseDialog
import app.core.DensityUtils.dpToPxInt
import java.io.File
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.RenameListener
import toast.ToastHelper
import app.pdf.FileStorage

class RenameDialog(
    context: Context, private var pdfData : PdfData ?
) : BaseDialog(context) {
    private var listener: RenameListener? = null

    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var fileNameInput: EditText? = null
    private var closeButton: ImageView? = null

    override fun getLayoutId(): Int = R.layout.dialog_rename

    override fun initViews() {
        setPopupGravity(Gravity.CENTER)
        cancelButton = findViewById(R.id.cancel)
        confirmButton = findViewById(R.id.confirm)
        fileNameInput = findViewById(R.id.etFileName)
        closeButton = findViewById(R.id.iv_close)

        setBackgroundColor(R.color.black_60_per)
        initListeners()

        setFitSize(true)
        setPopupGravity(Gravity.CENTER)

        setAutoShowKeyboard(fileNameInput, true)

        delayInMainThread {
            initFileName()
        }

        fileNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hides the clear icon while the field is empty; this also fires when initFileName
                // sets the text.
                closeButton?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        closeButton?.setOnClickListener { fileNameInput?.setText("") }
    }

    fun initListeners() {
        cancelButton?.setOnClickListener { dismiss() }
        confirmButton?.setOnClickListener {
            val fileName = fileNameInput?.text.toString()
            // The name "y" gives "<files PDF dir>/y.pdf". Only that folder is checked, whatever
            // pdfData points to.
            val fileNewName = "${FileStorage.getInstance().getFilesPdfDir()}${java.io.File.separator}$fileName.pdf"
            if (fileName.isEmpty()) {
                ToastHelper.setGravity(Gravity.BOTTOM, 0, hostContext.dpToPxInt(60))
                ToastHelper.show(R.string.edit_convert_input_name_tips)
            } else {
                if (File(fileNewName).exists()) {
                    ToastHelper.show(R.string.edit_export_filename_repeat_prompt)
                } else {
                    // Hands over the name without ".pdf", and dismisses only after a name passes
                    // both checks.
                    listener?.renameFile(fileName)
                    dismiss()
                }
            }
        }
    }

    private fun initFileName() {
        // pdfName is used unchanged, with no extension stripped.
        fileNameInput?.setText(pdfData?.pdfName)
        // Moves the cursor to the end of the prefilled name.
        fileNameInput?.setSelection(fileNameInput?.text?.length ?: 0)
    }

    fun setListener(listener: RenameListener?) {
        this.listener = listener
    }
}
