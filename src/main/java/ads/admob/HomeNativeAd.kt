/*
 * Shares one native ad for the home screen. loadAd sets the placement's id and name and then
 * starts loading. inflateInto builds the list-top view, binds the ad to it and makes it the
 * container's only child. reportStatus tags events with the home label.
 */
package ads.admob

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.NativeAdLoader
import app.core.AnalyticsTracker
import app.core.StatsManager
import adconfig.HomeNativeAdData
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

/**
 * 首页原生广告
 */
class HomeNativeAd : NativeAdLoader() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeNativeAd() }
        fun getInstance() = lazyInstance.value
    }

    override fun getLogTag(): String {
        return "AdmobExitNativeAd"
    }

    fun loadAd(enumData: HomeNativeAdData) {
        adId = enumData.adId
        adName = enumData.adName
        startLoad()
    }

    fun inflateInto(activity: Activity, viewGroup: ViewGroup) {
        nativeAd?.let {
            // The view is inflated without a parent and is added to viewGroup only after it is
            // bound.
            val view = LayoutInflater.from(activity).inflate(R.layout.ad_list_top_layout, null)
            bindAdView(view)

            viewGroup.removeAllViews()
            viewGroup.addView(view)
        }
    }

    override fun reportStatus(event: String) {
        StatsManager.trackEvent("首页原生广告_$event")
        AnalyticsTracker.logEvent("首页原生广告_$event")
    }
}
