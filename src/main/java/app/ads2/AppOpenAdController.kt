/*
 * Wraps the HomeNativeAd singleton with a fixed ADMOB_HIGH config. loadAd installs the shared
 * close listener and requests an ad, and each dismissal resets sceneId to 1 and loads again.
 * showAd inflates the loaded ad into the given ViewGroup.
 */
package app.ads2

import ads.admob.HomeNativeAd
import android.app.Activity
import android.view.ViewGroup
import app.billing.SkuStore
import adconfig.HomeNativeAdData
import adlistener.AdCloseListener

object AppOpenAdController {
    private var sceneId = 1
    private var sceneType = 2

    private var adType: HomeNativeAdData = HomeNativeAdData.ADMOB_HIGH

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
        HomeNativeAd.getInstance().closeListener = getCallback()
        HomeNativeAd.getInstance().loadAd(adType)
    }

    fun showAd(activity: Activity, viewGroup: ViewGroup) {
        // The call does nothing for Google Play subscribers or when no ad has loaded, so callers
        // do not need to check isReady first.
        if (SkuStore.instance.isGooglePlaySub().not() && isReady())
        {
            HomeNativeAd.getInstance().inflateInto(activity, viewGroup)
        }
    }

    fun isReady(): Boolean
    {
        return HomeNativeAd.getInstance().loaded
    }

}
