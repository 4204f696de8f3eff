/*
 * Singleton native ad for the export success screen: init takes id and name from the config entry
 * and starts the inherited load. refreshAd lets callers drop the current ad, and status events go
 * to both trackers under one fixed prefix.
 */
package ads.admob

import adconfig.ExportSuccessAdData
import ads.NativeAdLoader
import app.core.AnalyticsTracker
import app.core.StatsManager

class AdmobExportSuccessNativeAd : NativeAdLoader() {

    override fun getLogTag(): String {
        return "AdmobExportSuccessNativeAd"
    }

    fun init(enumData: ExportSuccessAdData) {
        adId = enumData.adId
        adName = enumData.adName

        startLoad()
    }

    // 销毁当前原生广告并清空引用
    fun refreshAd() {
        // destroyAd runs while nativeAd still refers to the current ad, and only then is the field
        // cleared.
        destroyAd()
        nativeAd = null
    }

    override fun reportStatus(event: String) {
        val name = "扫描成功页原生广告_$event"
        StatsManager.trackEvent(name)
        AnalyticsTracker.instance.logEvent(name)
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobExportSuccessNativeAd()
        }

        fun getInstance() = lazyInstance.value
    }
}
