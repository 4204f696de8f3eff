/*
 * Shows a centered two-button popup with a title and a message. initViews binds the views, lets
 * TextLinkHelper process the message view, fills the texts later through delayInMainThread and
 * wires the buttons. Confirm calls start and cancel calls cancel on an optional Cancelable, and
 * both buttons then dismiss. The button labels come from the constructor only when they are
 * non-empty.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.sysalor.pdf.base.BaseDialog
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.Cancelable
import utils.TextLinkHelper

class OperationTipsDialog(
    context: Context,
    private var title: String,
    private var content: String,
    private var cancelText: String = "",
    private var confirmText: String = ""
) : BaseDialog(context) {

    private var listener: Cancelable? = null

    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_delete_tips

    override fun initViews() {
        setBackgroundColor(R.color.black_60_per)
        setPopupGravity(Gravity.CENTER)
        cancelButton = findViewById(R.id.cancel)
        confirmButton = findViewById(R.id.confirm)
        titleView = findViewById(R.id.tvTitle)
        contentView = findViewById(R.id.tvContent)
        // Runs before updateViews sets the message text, since that text is only filled in later
        // by delayInMainThread.
        TextLinkHelper.makeLinks(contentView)

        delayInMainThread {
            updateViews()
        }

        initListeners()
    }

    private fun updateViews() {
        titleView?.text = title
        contentView?.text = content
        // An empty label, which is the default, keeps whatever text the layout gives the button.
        if (cancelText.isNotEmpty()) {
            cancelButton?.text = cancelText
        }
        if (confirmText.isNotEmpty()) {
            confirmButton?.text = confirmText
        }
    }

    fun initListeners() {
        cancelButton?.setOnClickListener {
            // The listener is told before dismiss. With no listener set, both buttons just close
            // the popup.
            listener?.cancel()
            dismiss()
        }
        confirmButton?.setOnClickListener {
            listener?.start()
            dismiss()
        }
    }

    fun setListener(listener: Cancelable) {
        this.listener = listener
    }
}
