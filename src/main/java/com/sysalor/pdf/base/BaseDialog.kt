package com.sysalor.pdf.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper.asAnimation
import wi.a_2
import wi.f_2

/**
 * 基础弹框
 */
abstract class BaseDialog(context: Context) : BasePopupWindow(context) {
    val hostContext: Context

    private var intoAnimation: Animation = asAnimation()
        .b(a_2.q)
        .c(f_2.x)
        .toShow()

    private var exitAnimation: Animation = asAnimation()
        .b(a_2.r)
        .toDismiss()

    init {
        // Assigned before initViews() so subclasses can use hostContext there.
        hostContext=context
        d0(k(getLayoutId()))
        // Runs inside the base constructor, before subclass properties are assigned. The animation
        // fields above are already set, so subclasses may replace them here.
        initViews()
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()

    override fun I(): Animation {
        return intoAnimation
    }

    override fun E(): Animation {
        return exitAnimation
    }

    override fun V(contentView: View) {
        super.V(contentView)
    }

    /**
     * Changes only the current animation objects. Animations set later keep their own duration.
     */
    fun shortenAnimations() {
        intoAnimation.setDuration(10L)
        exitAnimation.setDuration(10L)
    }

    // Shows on the main thread, and only while the host activity is still running.
    override fun p0() {
        // The finishing check runs when the posted message is handled. A non-Activity context
        // never calls super.p0().
        Handler(Looper.getMainLooper()).post {
            dismissIfActivityAlive()
        }
    }

    private fun dismissIfActivityAlive() {
        val ctx = hostContext
        if (ctx is Activity && !ctx.isFinishing) {
            super.p0()
        }
    }

    fun setIntoAnimation(animation: Animation){
        intoAnimation = animation
    }
    fun setExitAnimation(animation: Animation){
        exitAnimation = animation
    }
}
