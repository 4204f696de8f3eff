/*
 * Singleton rewarded interstitial built on the Google Mobile Ads SDK. requestAd posts a load to
 * the main thread, and the load callback stores the ad, sets the loaded flag and attaches the
 * full-screen and paid-event listeners. Dismissal or a show failure clears both the ad and the
 * flag, so the next requestAd loads again. show grants the reward by saving an unlock flag and
 * reporting a per-feature unlock event. Every event is reported to both trackers under one prefix.
 */
package ads.admob

import adconfig.SplashAdData
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads.BaseAd
import com.sysalor.pdf.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import log.Logger
import prefs.RatingPrefs
import app.core.AnalyticsTracker
import app.core.StatsManager

/**
 * 整合Admob激励插屏广告加载，加载管理类
 */
class AdmobRewardedInterstitialAd private constructor() : BaseAd() {

    /**
     * Log tag for Logger output; it differs from the class name.
     */
    private val tag = "AdmobIncentiveAd"

    /**
     * The ad held between a successful load and its dismissal or show failure; null otherwise.
     */
    private var rewardedAd: RewardedInterstitialAd? = null

    fun init(enumData: SplashAdData) {
        adId = enumData.adId
        adName = enumData.adName

        requestAd()
    }

    /**
     * Readiness follows the loaded flag: onAdLoaded sets it true, and load failure, dismissal and
     * show failure set it false.
     */
    fun isAdReady(): Boolean {
        return loaded
    }

    fun requestAd() {
        // While an ad is held, further requests are skipped and report nothing.
        if (isAdReady()) return

        reportStatus("开始加载")
        Logger.instance.debug(tag, "$adName 加载广告---$adId---开始")
        logStatus("开始")
        // The SDK load is posted to the main looper, so requestAd returns before loading actually
        // starts.
        Handler(Looper.getMainLooper()).post {
            RewardedInterstitialAd.load(
                App.application,
                adId,
                buildAdRequest(),
                createLoadCallback()
            )
        }
    }

    private fun createLoadCallback(): RewardedInterstitialAdLoadCallback {
        return object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd)
                rewardedAd = rewardedInterstitialAd
                loaded = true
                // Callbacks are attached as soon as the ad arrives, so its dismissal, failure and
                // impression events reach createFullScreenCallback.
                rewardedAd?.fullScreenContentCallback = createFullScreenCallback()
                rewardedAd?.onPaidEventListener = getPaidEventListener()
                Logger.instance.debug(tag, "$adName 加载广告---$adId---成功")
                logStatus("成功")
                reportStatus("加载成功")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Logger.instance.debug(tag, "$adName 加载广告---$adId---失败:${loadAdError.message}")
                logStatus("失败")
                // Clearing the flag lets the next requestAd try again.
                loaded = false
                reportStatus("加载失败")
            }
        }
    }

    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Clears the used ad and the loaded flag, so isAdReady turns false and requestAd
                // will load a new ad.
                rewardedAd = null
                loaded = false
                // closeListener comes from BaseAd and is notified only on dismissal, not on show
                // failure.
                closeListener?.onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // A show failure also discards the ad, but closeListener is not called.
                rewardedAd = null
                loaded = false
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // The impression, not onAdShowedFullScreenContent, is what gets reported as a
                // display.
                reportStatus("展示")
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }
        }
    }

    fun show(activity: Activity, type: String) {
        // A no-op without a loaded ad; the lambda runs only when the SDK reports that the user
        // earned the reward.
        rewardedAd?.show(activity) {
            // 用户获得奖励后记录解锁
            RatingPrefs.setRewardUnlocked(true)
            reportUnlock(type)
        }
    }

    private fun reportUnlock(type: String) {
        // Known types map to an event name, for example PDF_MERGE is sent as "激励弹窗广告_PDF合并解锁成功";
        // any other type returns without reporting.
        val name = when (type) {
            PDF_MERGE -> "PDF合并解锁成功"
            IMAGE_TO_PDF -> "图片转PDF解锁成功"
            PDF_TEXT_EXTRACT -> "文字摘取解锁成功"
            else -> return
        }
        reportStatus(name)
    }

    override fun reportStatus(event: String) {
        val name = "激励弹窗广告_$event"
        StatsManager.trackEvent(name)
        AnalyticsTracker.instance.logEvent(name)
    }

    override fun addExtras(bundle: Bundle) {
        // The mediation adapter class name is added only while an ad is held; otherwise the bundle
        // is left unchanged.
        rewardedAd?.let {
            bundle.putString("adNetwork", it.responseInfo.mediationAdapterClassName)
        }
    }

    companion object {
        /**
         * Type keys callers pass to show to choose the unlock event.
         */
        const val PDF_MERGE = "pdf_merge"
        const val IMAGE_TO_PDF = "image_to_pdf"
        const val PDF_TEXT_EXTRACT = "pdf_text_extract"

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobRewardedInterstitialAd()
        }

        fun getInstance() = lazyInstance.value
    }
}
