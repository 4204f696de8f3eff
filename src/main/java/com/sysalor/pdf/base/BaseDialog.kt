package com.sysalor.pdf.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper.asAnimation
import razerdp.util.animation.ScaleConfig

/**
 * 基础弹框
 */
abstract class BaseDialog(context: Context) : BasePopupWindow(context) {
    val hostContext: Context

    private var intoAnimation: Animation = asAnimation()
        .withAlpha(AlphaConfig.IN)
        .withScale(ScaleConfig.CENTER)
        .toShow()

    private var exitAnimation: Animation = asAnimation()
        .withAlpha(AlphaConfig.OUT)
        .toDismiss()

    private var viewsInitialized = false

    init {
        // Assigned before initViews() so subclasses can use hostContext there.
        hostContext=context
        setContentView(createPopupById(getLayoutId()))
        // initViews() runs on the first show, once the subclass's properties are assigned. The
        // animation fields above are already set, so subclasses may replace them there.
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()

    override fun onCreateShowAnimation(): Animation {
        return intoAnimation
    }

    override fun onCreateDismissAnimation(): Animation {
        return exitAnimation
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
    }

    /**
     * Changes only the current animation objects. Animations set later keep their own duration.
     */
    fun shortenAnimations() {
        intoAnimation.setDuration(10L)
        exitAnimation.setDuration(10L)
    }

    // Shows on the main thread, and only while the host activity is still running.
    override fun showPopupWindow() {
        if (!viewsInitialized) {
            viewsInitialized = true
            initViews()
        }
        // The finishing check runs when the posted message is handled. A non-Activity context
        // never calls super.showPopupWindow().
        Handler(Looper.getMainLooper()).post {
            showIfActivityAlive()
        }
    }

    private fun showIfActivityAlive() {
        val ctx = hostContext
        if (ctx is Activity && !ctx.isFinishing) {
            super.showPopupWindow()
        }
    }

    /** Runs [block] on the main thread after the current message, once the views are bound. */
    fun delayInMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun setIntoAnimation(animation: Animation){
        intoAnimation = animation
    }
    fun setExitAnimation(animation: Animation){
        exitAnimation = animation
    }
}
