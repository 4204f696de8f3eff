/*
 * Singleton native ad for the tool selection page: init copies the ad id and name from the config
 * entry and hands loading to the inherited startLoad. showNativeAd later binds the held ad into a
 * fresh layout and puts it in the caller's container. Every status event is sent to both
 * StatsManager and AnalyticsTracker under one fixed prefix.
 */
package ads.admob

import adconfig.SplashLoaderAdData
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.NativeAdLoader
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.core.AnalyticsTracker
import app.core.StatsManager

/**
 * 整合Admob工具选择页原生广告加载，加载管理类
 */
class AdmobExitNativeAd : NativeAdLoader() {

    override fun getLogTag(): String {
        return "AdmobExitNativeAd"
    }

    /**
     * Fields are set before startLoad, so the inherited loading uses this entry's id and name.
     */
    fun init(enumData: SplashLoaderAdData) {
        adId = enumData.adId
        adName = enumData.adName

        startLoad()
    }

    /**
     * 展示原生广告
     *
     * @param activity 用于加载布局
     * @param container 广告容器
     */
    fun showNativeAd(activity: Activity, container: ViewGroup) {
        // With no ad held, the call does nothing and the container keeps whatever it showed
        // before.
        if (nativeAd != null) {
            // Inflated with a null parent, so the layout's root layout params are not applied
            // until addView gives it the container's defaults.
            val adView = LayoutInflater.from(activity)
                .inflate(R.layout.ad_list_top_layout, null)

            bindAdView(adView)

            container.apply {
                // Clearing first means repeated calls leave exactly one ad view in the container.
                removeAllViews()
                addView(adView)
            }
        }
    }

    override fun reportStatus(event: String) {
        val name = "工具选择页原生广告_$event"
        StatsManager.trackEvent(name)
        AnalyticsTracker.instance.logEvent(name)
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance share one object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobExitNativeAd()
        }

        fun getInstance() = lazyInstance.value
    }
}
