/*
 * Centered popup asking the user to confirm a file delete. initViews, run on first show, finds the
 * cancel, confirm and content views, passes the content view to TextLinkHelper.makeLinks, then
 * attaches the click handlers.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.sysalor.pdf.base.BaseDialog
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.RenameListener
import utils.TextLinkHelper

class DeleteFileTipsDialog(context: Context) : BaseDialog(context) {

    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var contentView: TextView? = null
    private var listener: RenameListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_delete_tips

    override fun initViews() {
        setBackgroundColor(R.color.black_60_per)
        setPopupGravity(Gravity.CENTER)

        cancelView = findViewById(R.id.cancel)
        confirmView = findViewById(R.id.confirm)
        contentView = findViewById(R.id.tvContent)

        TextLinkHelper.makeLinks(contentView)
        initListeners()
    }

    /**
     * Called before initViews, all three views are still null and the ?. calls skip them, so
     * nothing is attached.
     */
    fun initListeners() {
        cancelView?.setOnClickListener {
            dismiss()
        }
        // onDelete() runs before dismiss(). With no listener set, confirm only dismisses.
        confirmView?.setOnClickListener {
            listener?.onDelete()
            dismiss()
        }
    }

    /**
     * The click reads the field when tapped, so this works before or after show; passing null
     * clears it.
     */
    fun setListener(listener: RenameListener?) {
        this.listener = listener
    }

}
