/*
 * Singleton interstitial for the back action: init sets id and name, then calls the inherited
 * load. show displays whatever interstitialAd holds, and reportStatus sends each event to both
 * trackers with a fixed prefix.
 */
package ads.admob

import adconfig.BannerAdData
import android.app.Activity
import app.ads.InterstitialAdBase
import app.core.AnalyticsTracker
import app.core.StatsManager

/**
 * 整合Admob返回插屏广告加载，加载管理类
 */
class AdmobReadBackInterAd : InterstitialAdBase() {

    override fun getLogTag(): String {
        return "AdmobReadBackInterAd"
    }

    fun init(enumData: BannerAdData) {
        adId = enumData.adId
        adName = enumData.adName

        load()
    }

    fun show(activity: Activity) {
        // If no interstitial is held, nothing is shown and no error is raised.
        interstitialAd?.show(activity)
    }

    override fun reportStatus(event: String) {
        val name = "返回插屏广告_$event"
        StatsManager.trackEvent(name)
        AnalyticsTracker.instance.logEvent(name)
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobReadBackInterAd()
        }

        fun getInstance() = lazyInstance.value
    }
}
