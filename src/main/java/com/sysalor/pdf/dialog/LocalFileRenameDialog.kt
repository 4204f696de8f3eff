/*
 * Shows a centered popup for renaming a PdfFile that is on disk. The input is prefilled with the
 * current name, and the typed name is checked before it goes to a RenameListener. initViews binds
 * the views, wires the buttons, fills the text later through delayInMainThread, and shows or hides
 * the clear icon as the text changes. On confirm, the code builds the target path in the same
 * folder as pdfFile.data with ".pdf" appended, and it rejects an empty name or one whose file
 * already exists. The dialog does not rename anything itself; that is left to the listener.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.base.BaseDialog
import app.core.DensityUtils.dpToPxInt
import java.io.File
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.RenameListener
import toast.ToastHelper

class LocalFileRenameDialog(
    context: Context, private var pdfFile : PdfFile ?
) : BaseDialog(context) {
    /**
     * Stays null until setListener is called, so without it a valid confirm only closes the
     * dialog.
     */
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
            // On API 31 and above the prefill is displayName minus its last extension. Below that
            // it is title, or "" when pdfFile or title is null.
            val fileName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stripExtension(pdfFile?.displayName)
            } else {
                pdfFile?.title?:""
            }
            fileNameInput?.setText(fileName)
            // Puts the cursor after the prefilled text, so typing continues the name instead of
            // replacing it.
            fileNameInput?.setSelection(fileNameInput?.text?.length ?: 0)
        }

        fileNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This also runs for the prefill's setText, so the clear icon shows as soon as a
                // name is filled in and hides whenever the field is empty.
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
            // The new file sits beside the current one: data "/a/b/x.pdf" with the name "y" gives
            // "/a/b/y.pdf".
            val fileNewName = File(pdfFile?.data?:"").parent + java.io.File.separator + fileName + ".pdf"
            if (fileName.isEmpty()) {
                // Only the empty-name tip moves the toast to the bottom, 60dp up. The
                // duplicate-name toast below sets no gravity of its own.
                ToastHelper.setGravity(Gravity.BOTTOM, 0, hostContext.dpToPxInt(60))
                ToastHelper.show(R.string.edit_convert_input_name_tips)
            } else {
                if (File(fileNewName).exists()) {
                    ToastHelper.show(R.string.edit_export_filename_repeat_prompt)
                } else {
                    // The listener gets the bare name without ".pdf", and the dialog closes only
                    // on this path.
                    listener?.renameFile(fileName)
                    dismiss()
                }
            }
        }
    }

    fun setListener(listener: RenameListener?) {
        this.listener = listener
    }

    // Keeps the part of the display name before the last dot
    fun stripExtension(displayName: String?): String {
        // Null gives "" and a name with no dot is returned unchanged. "report.v2.pdf" gives
        // "report.v2".
        if (displayName == null) return ""
        val pos = displayName.lastIndexOf(".")
        if (pos < 0) return displayName
        return displayName.substring(0, pos)
    }
}
