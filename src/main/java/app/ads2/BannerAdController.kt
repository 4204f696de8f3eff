/*
 * Drives the AdmobReadBackInterAd singleton with the ADMOB_HIGH BannerAdData config. loadAd does
 * nothing for Google Play subscribers. Otherwise it installs the shared close listener and
 * initialises the ad, and each dismissal resets sceneId to 1 and loads again.
 */
package app.ads2

import ads.admob.AdmobReadBackInterAd
import android.app.Activity
import app.billing.SkuStore
import adconfig.BannerAdData
import adlistener.AdCloseListener
import adswitch.AdSwitch

object BannerAdController {
    private var sceneId = 1
    private var sceneType = 2

    private var adType: BannerAdData = BannerAdData.ADMOB_HIGH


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
        if (SkuStore.instance.isGooglePlaySub().not()) {
            AdmobReadBackInterAd.getInstance().closeListener = getCallback()
            AdmobReadBackInterAd.getInstance().init(adType)
        }
    }

    fun isReady(): Boolean {
        return AdmobReadBackInterAd.getInstance().loaded
    }

    fun showAd(activity: Activity) {
        // All three checks must pass before anything is shown: no subscription, banner ads
        // switched on in AdSwitch, and a loaded ad. If any check fails, the call does nothing.
        if (SkuStore.instance.isGooglePlaySub()
                .not() && AdSwitch.instance.isBannerAdEnabled() && isReady()
        ) {
            AdmobReadBackInterAd.getInstance().show(activity)
        }

    }

}
