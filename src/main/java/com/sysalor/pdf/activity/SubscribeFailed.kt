/*
 * Purchase failure callback that logs a debug message and shows the purchase-failed toast.
 */
package com.sysalor.pdf.activity

import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper

internal object SubscribeFailed : () -> Unit {

    override fun invoke() {
        Logger.instance.d("订阅购买失败")
        ToastHelper.instance.show(R.string.vip_fail)
    }
}
