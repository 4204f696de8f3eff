/*
 * Shares one native ad for the conversion success page and caps its inner ad area at 186dp tall.
 * inflateInto inflates the layout, hooks the height cap onto bigAdContainer, binds the ad and
 * makes the view the target's only child. release destroys the ad and clears nativeAd, so later
 * inflateInto calls do nothing.
 */
package ads.admob

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import ads.NativeAdLoader
import app.core.AnalyticsTracker
import app.core.DensityUtils
import app.core.StatsManager
import adconfig.ExportSuccessAdData
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

/**
 * 转化成功页原生广告
 */
class ExportSuccessNativeAd : NativeAdLoader() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExportSuccessNativeAd() }
        fun getInstance() = lazyInstance.value
    }

    override fun getLogTag(): String {
        return "AdmobExportSuccessNativeAd"
    }

    fun loadAd(enumData: ExportSuccessAdData) {
        adId = enumData.adId
        adName = enumData.adName
        startLoad()
    }

    fun addLayoutListener(activity: Activity, group: ViewGroup) {
        group.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first callback, so the cap is checked once,
                // after the first measured layout.
                group.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Cap the ad container height at 186dp
                val layoutParams = group.layoutParams
                // For example, where 186dp is 372px, a 500px-tall area is set to 372px and a 300px
                // one keeps its height. The params are reassigned in both cases.
                if (group.height > DensityUtils.run { activity.dpToPxInt(186) }) {
                    layoutParams.height = DensityUtils.run { activity.dpToPxInt(186) }
                }
                group.layoutParams = layoutParams
            }
        })
    }

    fun release() {
        destroyAd()
        nativeAd = null
    }

    fun inflateInto(activity: Activity, viewGroup: ViewGroup) {
        nativeAd?.let {

            val view = LayoutInflater.from(activity).inflate(R.layout.ad_export_success_layout, null)

            // The !! throws if the inflated layout has no bigAdContainer.
            val adContainer = view.findViewById<ViewGroup>(R.id.bigAdContainer)!!
            addLayoutListener(activity, adContainer)

            bindAdView(view)

            viewGroup.removeAllViews()
            viewGroup.addView(view)
        }
    }

    override fun reportStatus(event: String) {
        StatsManager.trackEvent("转化成功页原生广告_$event")
        AnalyticsTracker.logEvent("转化成功页原生广告_$event")
    }
}
