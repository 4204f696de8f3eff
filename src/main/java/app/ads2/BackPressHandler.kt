/*
 * BannerAdController.showAd gets AdmobOpenAd's current activity, and nothing happens when none is
 * tracked.
 */
package app.ads2

import com.sysalor.pdf.ads.adImpl.admob.AdmobOpenAd

/**
 * Leaving a screen with back shows the back interstitial over the screen in front, which
 * AdmobOpenAd tracks, when BannerAdController has one ready.
 */
object BackPressHandler {
    fun handleBackPressed() {
        AdmobOpenAd.getInstance().currentActivity?.let { BannerAdController.showAd(it) }
    }
}
