/*
 * Keeps one shared native ad for the exit screen. loadAd stores the placement's id and name and
 * then starts loading. inflateInto puts a loaded ad into a container and does nothing while
 * nativeAd is null, so it has to come after a load. reportStatus tags each event with this
 * placement's label for both trackers.
 */
package ads.admob

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.NativeAdLoader
import app.core.AnalyticsTracker
import app.core.StatsManager
import adconfig.ExitAdData
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

/**
 * 退出原生广告
 */
class ExitNativeAd : NativeAdLoader() {

    companion object {
        /**
         * Created on the first getInstance call under a lock, so all callers share one loader.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExitNativeAd() }
        fun getInstance() = lazyInstance.value
    }

    override fun getLogTag(): String {
        return "AdmobExitNativeAd"
    }

    fun loadAd(enumData: ExitAdData) {
        adId = enumData.adId
        adName = enumData.adName
        startLoad()
    }

    fun inflateInto(activity: Activity, viewGroup: ViewGroup) {
        nativeAd?.let {
            val view = LayoutInflater.from(activity).inflate(R.layout.ad_exit_app_layout, null)

            bindAdView(view)

            // Clearing the container first leaves exactly one ad view in it, even after repeated
            // calls.
            viewGroup.removeAllViews()
            viewGroup.addView(view)
        }
    }

    override fun reportStatus(event: String) {
        StatsManager.trackEvent("退出原生广告_$event")
        AnalyticsTracker.logEvent("退出原生广告_$event")
    }
}
