/*
 * Shares one native ad for the tools page popup, with loading, event reporting and release but no
 * method that inflates it. release destroys the ad and then sets nativeAd to null.
 */
package ads.admob

import ads.NativeAdLoader
import app.core.AnalyticsTracker
import app.core.StatsManager
import adconfig.ToolsPopupAdData

/**
 * 工具页弹窗原生广告
 */
class ToolsPopupNativeAd : NativeAdLoader() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ToolsPopupNativeAd() }
        fun getInstance() = lazyInstance.value
    }

    override fun getLogTag(): String {
        return "AdmobExportSuccessNativeAd"
    }

    fun loadAd(enumData: ToolsPopupAdData) {
        adId = enumData.adId
        adName = enumData.adName
        startLoad()
    }

    override fun reportStatus(event: String) {
        StatsManager.trackEvent("工具页弹窗原生广告_$event")
        AnalyticsTracker.logEvent("工具页弹窗原生广告_$event")
    }

    fun release() {
        destroyAd()
        nativeAd = null
    }
}
