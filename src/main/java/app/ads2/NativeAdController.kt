/*
 * Drives the ExportInterstitialAd singleton with the ADMOB_HIGH config. AdSwitch's native flag
 * gates loading, while subscription status and a loaded ad gate showing. The two gates are
 * independent, so an ad can still load for a subscriber. Each dismissal resets sceneId to 1 and
 * reloads.
 */
package app.ads2

import ads.admob.ExportInterstitialAd
import android.app.Activity
import app.billing.SkuStore
import adconfig.ExportInterstitialAdData
import adlistener.AdCloseListener
import adswitch.AdSwitch

object NativeAdController {
    private var sceneId = 1
    private var sceneType = 2

    private var adType: ExportInterstitialAdData = ExportInterstitialAdData.ADMOB_HIGH


    private val callback by lazy {
        object : AdCloseListener {
            override fun onDismiss() {
                // Reload once the ad has been closed
                setSceneId(1)
                loadAd()
            }
        }
    }

    fun setSceneId(sceneId: Int) {
        this.sceneId = sceneId
    }

    fun getCallback(): AdCloseListener {
        return callback
    }

    fun loadAd() {
            // When the switch is off, neither the close listener nor a request is set, so no
            // dismissal-driven reload chain starts.
            if (AdSwitch.instance.isNativeAdEnabled()) {
                ExportInterstitialAd.getInstance().closeListener = getCallback()
                ExportInterstitialAd.getInstance().loadAd(adType)
            }
    }

    fun isLoaded(): Boolean {
        return ExportInterstitialAd.getInstance().loaded
    }

    fun showAd(activity: Activity) {
        if (SkuStore.instance.isGooglePlaySub().not() && isLoaded())
        {
            ExportInterstitialAd.getInstance().showInterstitial(activity)
        }
    }


}
