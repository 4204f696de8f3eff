/*
 * Shows a centred popup that starts a six-second countdown when it opens. When the countdown ends,
 * the popup shows an ad for type and closes. The user can instead watch the ad, open the VIP
 * screen with a source code mapped from type, or close the popup. Each choice logs an event and
 * then dismisses, and the dismiss listener cancels the timer.
 */
package com.sysalor.pdf.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.base.BaseDialog
import app.core.AnalyticsTracker
import app.core.StatsManager
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import razerdp.basepopup.BasePopupWindow
import app.ads2.SplashAdController
import toast.ToastHelper

class IncentiveDialog(activity: Activity, val type: String) :
    BaseDialog(activity),
    View.OnClickListener {

    var activity: Activity = activity
        private set

    private var countDownTimer: CountDownTimer? = null
    private var closeButton: ImageView? = null
    private var watchVideoLayout: RelativeLayout? = null
    private var becomeVipLayout: RelativeLayout? = null
    private var watchVideoText: TextView? = null

    private fun startCountDown() {
        // The timer runs 6000 ms and ticks every 1000 ms. Integer division turns a tick with 4,999
        // ms left into "4s".
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                // This repeats the watch-video action when the user has made no choice before the
                // time runs out.
                SplashAdController.showAd(activity, type)
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                val leftTime = millisUntilFinished / 1000
                watchVideoText?.text =
                    context.resources.getString(R.string.ad_watch_video) + "(" + leftTime + "s)"
            }
        }
        countDownTimer?.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ad_incentive
    }

    override fun initViews() {
        setPopupGravity(Gravity.CENTER)
        closeButton = findViewById(R.id.ivClose)
        watchVideoLayout = findViewById(R.id.rlWatchVideo)
        becomeVipLayout = findViewById(R.id.rlBecomeVip)
        watchVideoText = findViewById(R.id.tvWatchVideo)
        watchVideoLayout?.setOnClickListener(this)
        becomeVipLayout?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)

        // Cancelling here stops a pending onFinish from showing a second ad after a click or a
        // close has already dismissed the popup.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                countDownTimer?.cancel()
            }
        })

        // This label stays until the first tick replaces it.
        watchVideoText?.text = context.resources.getString(R.string.ad_watch_video) + "(5s)"

        startCountDown()
        trackEvent("激励弹窗展示")
        ToastHelper.show(R.string.run_out)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlWatchVideo -> {
                trackEvent("激励弹窗_点击广告")
                SplashAdController.showAd(activity, type)
            }

            R.id.rlBecomeVip -> {
                trackEvent("激励弹窗_点击订阅")
                GoogleVipActivity.start(activity, toVipSourceCode(type))
            }

            R.id.ivClose -> {
                trackEvent("激励弹窗_点击关闭")
            }

            else -> return
        }
        // Every handled click ends here, which also cancels the timer through the dismiss
        // listener.
        dismiss()
    }

    /**
     * The type maps to a fixed source code, for example "pdf_merge" gives 2. Any unlisted type
     * gives -1.
     */
    private fun toVipSourceCode(type: String): Int {
        return when (type) {
            "image_to_pdf" -> 1
            "pdf_merge" -> 2
            "pdf_text_extract" -> 3
            else -> -1
        }
    }

    private fun trackEvent(eventName: String) {
        // Each event name is also passed to StatsManager.trackEvent before it is logged.
        StatsManager.trackEvent(eventName)
        AnalyticsTracker.logEvent(eventName)
    }
}
