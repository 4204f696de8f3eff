/*
 * Holds one shared home-screen interstitial, created on the first getInstance call. loadAd sets
 * adId and adName before calling load. showInterstitial shows interstitialAd when one is held and
 * otherwise does nothing. reportStatus prefixes each event with the home label for both trackers.
 */
package ads.admob

import android.app.Activity
import app.ads.InterstitialAdBase
import app.core.AnalyticsTracker
import app.core.StatsManager
import adconfig.HomeInterstitialAdData

/**
 * 首页插屏广告
 */
class HomeInterstitialAd : InterstitialAdBase() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeInterstitialAd() }
        fun getInstance() = lazyInstance.value
    }

    override fun getLogTag(): String {
        return "AdmobHomeInterAd"
    }

    fun loadAd(enumData: HomeInterstitialAdData) {
        adId = enumData.adId
        adName = enumData.adName
        load()
    }

    fun showInterstitial(activity: Activity) {
        interstitialAd?.show(activity)
    }

    override fun reportStatus(event: String) {
        StatsManager.trackEvent("首页插屏广告_$event")
        AnalyticsTracker.logEvent("首页插屏广告_$event")
    }
}
