/*
 * Shows a centred loading popup over a dimmed background that ignores outside touches and the back
 * key, so it closes only when code dismisses it.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.view.Gravity
import com.sysalor.pdf.base.BaseDialog
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class LoadingDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun initViews() {
        setPopupGravity(Gravity.CENTER)
        setBackgroundColor(R.color.black_60_per)
        setOutSideDismiss(false).setBackPressEnable(false)
        setAlignBackground(true)
        setOutSideTouchable(false)
    }

}
