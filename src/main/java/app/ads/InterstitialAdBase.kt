/*
 * Loads and tracks one interstitial ad for a subclass that supplies the unit id, log tag and
 * status reporting. load posts an SDK request to the main thread, and the load callback stores the
 * ad, sets loaded, and attaches BaseAd's paid-event listener and a full-screen callback. That
 * callback reports clicks and impressions. On dismissal or a failed show it drops the ad so a
 * later load can run, and it calls the close listener only on dismissal.
 */
package app.ads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import log.Logger
import com.sysalor.pdf.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Each instance holds at most one ad. loaded is set by a successful load and cleared by a load
 * failure, a failed show or a dismissal.
 */
abstract class InterstitialAdBase : BaseAd() {

    var interstitialAd: InterstitialAd? = null

    abstract fun getLogTag(): String

    val isAlreadyLoaded: Boolean
        get() = loaded

    fun load() {
        // loaded becomes true only in onAdLoaded, so a call made while a request is still pending
        // is not stopped here.
        if (isAlreadyLoaded) return
        reportStatus("开始加载")
        Logger.instance.debug(getLogTag(), "$adName 加载广告---$adId---开始")
        logStatus("开始")
        val adRequest: AdRequest = buildAdRequest()
        // The SDK load call runs on the main looper, so load can be called from any thread; the
        // request is built beforehand on the caller's thread.
        Handler(Looper.getMainLooper()).post {
            InterstitialAd.load(
                App.application,
                adId,
                adRequest,
                createLoadCallback()
            )
        }
    }

    fun createLoadCallback(): InterstitialAdLoadCallback {
        return object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                Logger.instance.debug(getLogTag(), "$adName 加载广告---$adId---成功")
                reportStatus("加载成功")
                logStatus("成功")
                interstitialAd = ad
                loaded = true
                // Both listeners are attached right after the ad is stored and before any show, so
                // revenue and close events from it reach this object.
                interstitialAd?.let { interstitialAd ->
                    interstitialAd.onPaidEventListener = getPaidEventListener()
                }
                interstitialAd?.fullScreenContentCallback = createFullScreenCallback()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                loaded = false
                Logger.instance.debug(getLogTag(), "$adName 加载广告---$adId---失败:${loadAdError.message}")
                logStatus("失败")
                reportStatus("加载失败")
            }
        }
    }

    fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                interstitialAd = null
                loaded = false
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Clearing the used ad and loaded lets the next load call fetch a fresh ad.
                interstitialAd = null
                loaded = false
                // The listener runs after loaded is cleared, so a load call made from onDismiss is
                // not skipped by the early return.
                closeListener?.let { it.onDismiss() }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                reportStatus("点击")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                reportStatus("展示")
            }
        }
    }

    override fun addExtras(bundle: Bundle) {
        // Adds the mediation adapter name only while an ad is held; after dismissal or a failed
        // show nothing is added here.
        interstitialAd?.let { interstitialAd ->
            bundle.putString(
                "adNetwork",
                interstitialAd.responseInfo.mediationAdapterClassName
            )
        }
    }
}
