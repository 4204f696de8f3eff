/*
 * Both calls go to NativeAdController. show does nothing when AdmobOpenAd tracks no current
 * activity.
 */
package app.ads

import app.ads2.NativeAdController
import com.sysalor.pdf.ads.adImpl.admob.AdmobOpenAd

/**
 * The interstitial after an export: load requests it, show puts it over the screen in front,
 * which AdmobOpenAd tracks. Subscribers and an ad not yet loaded are skipped by the controller.
 */
object AdManager {
    fun load() = NativeAdController.loadAd()

    fun show() {
        AdmobOpenAd.getInstance().currentActivity?.let { NativeAdController.showAd(it) }
    }
}
