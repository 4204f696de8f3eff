/*
 * Keeps one app-open ad. applyConfig sets the unit id and name and starts a load, and the load
 * callback stores the ad with its load time. onStart tries to show the ad each time the whole
 * process comes to the foreground. Activity callbacks track the activity the ad and its loading
 * dialog appear on. Dismissal or a show failure consumes the ad and notifies closeListener.
 */
package com.sysalor.pdf.ads.adImpl.admob

import app.ads.BaseAd
import app.core.AnalyticsTracker
import app.core.StatsManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.SkuStore
import com.sysalor.pdf.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import adconfig.AdmobOpenAdData
import loading.AdLoadingDialog
import log.Logger
import java.util.Date

class AdmobOpenAd private constructor() :
    BaseAd(),
    DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    private val tag: String = "AdmobOpenAd"

    private var appOpenAd: AppOpenAd? = null
    private var loadTimestamp: Long = 0
    var currentActivity: Activity? = null
        private set
    private var isShowing: Boolean = false

    companion object {
        /**
         * The instance is built lazily under a lock, so getInstance returns one shared instance;
         * building it runs init, which registers the lifecycle observer.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdmobOpenAd() }
        fun getInstance(): AdmobOpenAd {
            return lazyInstance
        }
    }

    init {
        // Because it observes the process lifecycle, onStart fires when the app as a whole comes
        // to the foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun createLoadCallback(): AppOpenAd.AppOpenAdLoadCallback {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(openAd: AppOpenAd) {
                super.onAdLoaded(openAd)
                Logger.debug(tag, "$adName 加载广告---$adId---成功")
                logStatus("成功")
                reportStatus("加载成功")

                appOpenAd = openAd
                // isAvailable measures its four-hour window from this timestamp.
                loadTimestamp = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Logger.debug(tag, "$adName 加载广告---$adId---失败:${loadAdError.message}")
                logStatus("失败")
                reportStatus("加载失败")
            }
        }
    }

    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Clearing the ad and isShowing on both dismissal and failure makes the next
                // onStart decline. A new ad arrives only through another requestAd.
                appOpenAd = null
                isShowing = false
                closeListener?.onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                appOpenAd = null
                isShowing = false
                closeListener?.onDismiss()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                reportStatus("展示成功")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                isShowing = true
            }
        }
    }

    fun applyConfig(enumData: AdmobOpenAdData) {
        adId = enumData.adId
        adName = enumData.adName
        requestAd()
    }

    // A loaded ad is only used within 4 hours of loading
    private fun isAvailable(): Boolean {
        return appOpenAd != null && isWithinHours(4)
    }

    private fun requestAd() {
        // A fresh ad already held is kept rather than reloaded.
        if (isAvailable()) return
        reportStatus("开始加载")
        Logger.debug(tag, "$adName 加载广告---$adId---开始")
        logStatus("开始")
        val adRequest = buildAdRequest()

        // The load always runs on the main thread, whichever thread called applyConfig.
        Handler(Looper.getMainLooper()).post {
            loadAppOpenAd(adRequest)
        }
    }

    private fun loadAppOpenAd(adRequest: AdRequest) {
        AppOpenAd.load(
            App.application,
            adId,
            adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            createLoadCallback()
        )
    }

    fun showIfEligible() {
        // A subscriber, an ad already on screen, or no fresh ad each end here, and closeListener
        // is still notified.
        if (SkuStore.isGooglePlaySub() || isShowing || !isAvailable()) {
            closeListener?.onDismiss()
            return
        }
        // The splash screen handles its own ad
        if (currentActivity?.javaClass?.simpleName == "StartPageActivity") {
            return
        }
        currentActivity?.let {
            AdLoadingDialog.show(it)
        }
        // The loading dialog stays up for 1000 ms. currentActivity is read again after that delay,
        // so the ad goes to whichever activity is current then.
        Handler(Looper.getMainLooper()).postDelayed({
            showAppOpenAd()
        }, 1000L)
    }

    private fun isWithinHours(numHours: Long): Boolean {
        // With numHours 4 the limit is 14,400,000 ms. An ad aged 10,800,000 ms (3 hours) passes,
        // while one aged 18,000,000 ms fails.
        val interval = (Date().time - loadTimestamp) < numHours * 3600000L

        return interval
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        showIfEligible()
    }

    private fun showAppOpenAd() {
        val callback = createFullScreenCallback()
        // The callback is attached just before show, so dismissal and impression events reach this
        // instance. With no current activity nothing is shown, yet the loading dialog is still
        // dismissed.
        appOpenAd?.fullScreenContentCallback = callback
        currentActivity?.let {
            appOpenAd?.show(it)
        }
        AdLoadingDialog.dismiss()
    }

    override fun addExtras(bundle: Bundle) {
        // With no ad held, nothing is added.
        appOpenAd?.let { bundle.putString("adNetwork", it.responseInfo.mediationAdapterClassName) }
    }

    override fun reportStatus(event: String) {
        // The same prefixed event name goes to both trackers.
        StatsManager.trackEvent("开屏广告_$event")
        AnalyticsTracker.logEvent("开屏广告_$event")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, even if a different activity is current.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        // Both resume and start set it, so it follows the latest activity to come forward.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) = Unit

}
