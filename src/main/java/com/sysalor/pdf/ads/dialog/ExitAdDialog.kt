/*
 * Centered exit popup that hosts an interstitial ad in its ad container. initViews, run by
 * BaseDialog on first show, wires the quit button, then posts the ad display so it runs after the
 * current main-thread message.
 */
package com.sysalor.pdf.ads.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import app.ads2.InterstitialAdController
import com.sysalor.pdf.base.BaseDialog
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.Cancelable

class ExitAdDialog(context: Context) : BaseDialog(context) {
    private var listener: Cancelable? = null

    override fun initViews() {
        setPopupGravity(Gravity.CENTER)

        // With no listener set, quit only destroys the ad.
        findViewById<Button>(R.id.btnQuit).setOnClickListener {
            listener?.start()
            InterstitialAdController.destroyAd()
        }

        delayInMainThread {
            // The cast requires the dialog to be built with an Activity; any other context throws
            // here.
            val activity = hostContext as Activity
            val adContianer = findViewById<ViewGroup>(R.id.adContianer)
            InterstitialAdController.showAd(activity, adContianer)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_exit_ad
    }

    fun setListener(listener: Cancelable) {
        this.listener = listener
    }
}
