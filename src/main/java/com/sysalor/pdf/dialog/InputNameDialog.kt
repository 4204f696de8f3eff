/*
 * Shows a centred popup for entering a name, with the keyboard opened on the text field. A clear
 * icon is visible only while the field holds text. OK rejects empty input with a bottom toast and
 * otherwise passes the text to the listener. Cancel only dismisses.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.sysalor.pdf.base.BaseDialog
import app.core.DensityUtils.dpToPxInt
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.InputNameListener
import toast.ToastHelper

class InputNameDialog(context: Context) : BaseDialog(context) {
    private var listener: InputNameListener? = null
    override fun initViews() {
        setPopupGravity(Gravity.CENTER)
        setBackgroundColor(R.color.black_60_per)
        setAutoShowKeyboard(true)
        setKeyboardGravity(Gravity.CENTER)
        val etInput = findViewById<EditText>(R.id.edit_text)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val btnCancel = findViewById<Button>(R.id.btn_cancel)
        val btnOk = findViewById<Button>(R.id.btn_ok)

        setAutoShowKeyboard(etInput, true)
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // The icon changes only when the text changes, so its state before the first edit
            // comes from the layout.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                ivClose.visibility =
                    if (charSequence == null || charSequence.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        ivClose.setOnClickListener { clearEditText(etInput, it) }
        btnCancel.setOnClickListener { onCancelClick(it) }
        btnOk.setOnClickListener { onOkClick(etInput, it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_conver_to_pdf_input_name
    }

    private fun clearEditText(etInput: EditText, it: View) {
        // Setting empty text fires onTextChanged, which hides the clear icon again.
        etInput.setText("")
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    private fun onOkClick(etInput: EditText, it: View) {
        // Only empty text is rejected, so input made only of spaces passes.
        if (etInput.text.toString().isEmpty()) {
            // The toast is placed bottom-centre and raised 50 dp, converted to pixels for this
            // context.
            ToastHelper.setGravity(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                hostContext.dpToPxInt(50)
            )
            ToastHelper.show(hostContext.getString(R.string.edit_convert_input_name_tips))
            return
        }
        // The popup stays open after confirming, and with no listener set the click does nothing.
        listener?.onConfirm(etInput.text.toString())
    }

    fun setListener(listener: InputNameListener) {
        this.listener = listener
    }
}
