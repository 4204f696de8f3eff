/*
 * Drives the HomeInterstitialAd singleton with the ADMOB_HIGH config. loadAd runs only while
 * AdSwitch enables reward ads, and it installs the shared close listener so that each dismissal
 * resets sceneId to 1 and reloads. showAd displays the interstitial only to non-subscribers, only
 * when an ad has loaded, and only while AdSwitch's show flag is on.
 */
package app.ads2

import ads.admob.HomeInterstitialAd
import android.app.Activity
import app.billing.SkuStore
import adconfig.HomeInterstitialAdData
import adlistener.AdCloseListener
import adswitch.AdSwitch

object RewardVideoAdController {

    private var sceneId = 1
    private var sceneType = 2

    private var adType: HomeInterstitialAdData = HomeInterstitialAdData.ADMOB_HIGH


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
        if (AdSwitch.instance.isRewardAdEnabled()) {
            HomeInterstitialAd.getInstance().closeListener = getCallback()
            HomeInterstitialAd.getInstance().loadAd(adType)
        }
    }

    fun isReady(): Boolean {
        return HomeInterstitialAd.getInstance().loaded
    }

    fun showAd(activity: Activity) {
        // The checks short-circuit from left to right, so AdSwitch is not consulted for
        // subscribers or when nothing has loaded.
        if (SkuStore.instance.isGooglePlaySub().not() && isReady() && AdSwitch.instance.isShowEnabled()) {
            HomeInterstitialAd.getInstance().showInterstitial(activity)
        }
    }

}
