/*
 * Drives the AdmobRewardedInterstitialAd singleton. setAdType chooses the SplashAdData for the
 * next loadAd, which installs the shared close listener and initialises the ad. Each dismissal
 * resets sceneId to 1, reverts to ADMOB_DEF and loads again. showAd passes the caller's type
 * string through only for non-subscribers with a ready ad.
 */
package app.ads2

import ads.admob.AdmobRewardedInterstitialAd
import android.app.Activity
import app.billing.SkuStore
import adconfig.SplashAdData
import adlistener.AdCloseListener

object SplashAdController {
    private var sceneId = 1
    private var sceneType = 6

    private var adType: SplashAdData = SplashAdData.ADMOB_DEF


    private val callback by lazy {
        object : AdCloseListener {
            override fun onDismiss() {
                // Reset to the default ad type and reload once the ad has been closed
                setSceneId(1)
                // Reverting here means a type chosen with setAdType lasts for one show cycle
                // before the default returns.
                setAdType(SplashAdData.ADMOB_DEF)
                loadAd()
            }
        }
    }

    fun setAdType(adType: SplashAdData) {
        SplashAdController.adType = adType
    }

    fun setSceneId(sceneId: Int) {
        SplashAdController.sceneId = sceneId
    }

    fun getCallback(): AdCloseListener {
        return callback
    }

    fun loadAd() {
        AdmobRewardedInterstitialAd.getInstance().closeListener = getCallback()
        AdmobRewardedInterstitialAd.getInstance().init(adType)
    }

    fun isReady(): Boolean {
        return AdmobRewardedInterstitialAd.getInstance().isAdReady()
    }

    fun showAd(activity: Activity, type: String) {
        if (SkuStore.instance.isGooglePlaySub().not() && isReady()) {
            AdmobRewardedInterstitialAd.getInstance().show(activity, type)
        }
    }


}
