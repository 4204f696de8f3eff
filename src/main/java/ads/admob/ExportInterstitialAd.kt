/*
 * Holds one shared interstitial for the export-success placement. loadAd sets the id and name and
 * then calls load. showInterstitial shows whatever interstitialAd holds. reportStatus sends each
 * event, prefixed with this placement's label, to both trackers.
 */
package ads.admob

import android.app.Activity
import app.ads.InterstitialAdBase
import app.core.AnalyticsTracker
import app.core.StatsManager
import adconfig.ExportInterstitialAdData

/**
 * 功能成功插屏广告
 */
class ExportInterstitialAd : InterstitialAdBase() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExportInterstitialAd() }
        fun getInstance() = lazyInstance.value
    }

    override fun getLogTag(): String {
        return "AdmobExportAd"
    }

    fun loadAd(enumData: ExportInterstitialAdData) {
        adId = enumData.adId
        adName = enumData.adName
        load()
    }

    fun showInterstitial(activity: Activity) {
        // Does nothing while no interstitial is held.
        interstitialAd?.show(activity)
    }

    override fun reportStatus(event: String) {
        StatsManager.trackEvent("功能成功插屏广告_$event")
        AnalyticsTracker.logEvent("功能成功插屏广告_$event")
    }
}
