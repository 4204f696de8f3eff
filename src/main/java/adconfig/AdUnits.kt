/*
 * Each placement gets a two-entry enum of adId and adName, declared ADMOB_HIGH first. values() and
 * ordinal therefore reach the high unit before the default one. AdUnit alone has no label and
 * keeps its id private.
 */
package adconfig

// Ad units of each placement: a high-price unit tried first and a default one. The AdMob unit ids
// are not in this code; each id here is a placeholder that names its placement, which the ad
// stand-in accepts as any id.

/** Units of HomeNativeAd. */
enum class HomeNativeAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("home_native_high", "首页原生广告_高价"),
    ADMOB_DEF("home_native_default", "首页原生广告_默认")
}

/** Units of HomeInterstitialAd. */
enum class HomeInterstitialAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("home_interstitial_high", "首页插屏广告_高价"),
    ADMOB_DEF("home_interstitial_default", "首页插屏广告_默认")
}

/** Units of AdmobReadBackInterAd. */
enum class BannerAdData(val adId: String, val adName: String) {
    /**
     * BannerAdData holds back-interstitial units, not banner units; the banner ids are in AdUnit.
     */
    ADMOB_HIGH("read_back_interstitial_high", "返回插屏广告_高价"),
    ADMOB_DEF("read_back_interstitial_default", "返回插屏广告_默认")
}

/** Units of AdmobRewardedInterstitialAd. */
enum class SplashAdData(val adId: String, val adName: String) {
    /**
     * SplashAdData and SplashLoaderAdData likewise hold the rewarded interstitial and tools-select
     * native units. Pick an enum by its doc line, not by its name.
     */
    ADMOB_HIGH("rewarded_interstitial_high", "激励弹窗广告_高价"),
    ADMOB_DEF("rewarded_interstitial_default", "激励弹窗广告_默认")
}

/** Units of AdmobExitNativeAd. */
enum class SplashLoaderAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("tools_select_native_high", "工具选择页原生广告_高价"),
    ADMOB_DEF("tools_select_native_default", "工具选择页原生广告_默认")
}

/** Units of ExportSuccessNativeAd. */
enum class ExportSuccessAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("export_success_native_high", "转化成功页原生广告_高价"),
    ADMOB_DEF("export_success_native_default", "转化成功页原生广告_默认")
}

/** Units of ToolsPopupNativeAd. */
enum class ToolsPopupAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("tools_popup_native_high", "工具页弹窗原生广告_高价"),
    ADMOB_DEF("tools_popup_native_default", "工具页弹窗原生广告_默认")
}

/** Units of ExportInterstitialAd. */
enum class ExportInterstitialAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("export_interstitial_high", "导出插屏广告_高价"),
    ADMOB_DEF("export_interstitial_default", "导出插屏广告_默认")
}

/** Units of ExitNativeAd. */
enum class ExitAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("exit_native_high", "退出原生广告_高价"),
    ADMOB_DEF("exit_native_default", "退出原生广告_默认")
}

/** Units of AdmobOpenAd. */
enum class AdmobOpenAdData(val adId: String, val adName: String) {
    ADMOB_HIGH("app_open_high", "开屏广告_高价"),
    ADMOB_DEF("app_open_default", "开屏广告_默认")
}

/** The banner unit of AdMobBannerManager. */
enum class AdUnit(private val adUnitId: String) {
    ADMOB_HIGH("select_banner_high"),
    ADMOB_DEF("select_banner_default");

    /**
     * The field is private, so this getter is the only way to read the id.
     */
    fun getAdUnitId(): String = adUnitId
}
