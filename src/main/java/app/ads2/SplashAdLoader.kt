/*
 * Drives the AdmobExitNativeAd singleton with the ADMOB_HIGH config. loadAd installs the shared
 * close listener and initialises the ad with no switch or subscription check, and each dismissal
 * resets sceneId to 1 and reloads. showAd skips subscribers but does not check whether an ad is
 * loaded.
 */
package app.ads2

import ads.admob.AdmobExitNativeAd
import android.app.Activity
import android.view.ViewGroup
import app.billing.SkuStore
import adconfig.SplashLoaderAdData
import adlistener.AdCloseListener

object SplashAdLoader {
    private var sceneId = 1
    private var sceneType = 2

    private var adType: SplashLoaderAdData = SplashLoaderAdData.ADMOB_HIGH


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
        AdmobExitNativeAd.getInstance().closeListener = getCallback()
        AdmobExitNativeAd.getInstance().init(adType)
    }

    fun showAd(activity: Activity, viewGroup: ViewGroup) {
        if (SkuStore.instance.isGooglePlaySub().not()) {
            AdmobExitNativeAd.getInstance().showNativeAd(activity, viewGroup)
        }
    }

}
