/*
 * Drives the ExitNativeAd singleton with the ADMOB_HIGH ExitAdData config and applies no
 * subscription or switch check. loadAd installs the shared close listener and requests an ad, and
 * each dismissal resets sceneId to 1 and reloads. showAd inflates into the given ViewGroup, and
 * destroyAd hands teardown to ExitNativeAd.
 */
package app.ads2

import ads.admob.ExitNativeAd
import android.app.Activity
import android.view.ViewGroup
import adconfig.ExitAdData
import adlistener.AdCloseListener

object InterstitialAdController {
    private var sceneId = 1
    private var sceneType = 2

    private var adType: ExitAdData = ExitAdData.ADMOB_HIGH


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
        ExitNativeAd.getInstance().closeListener = getCallback()

        ExitNativeAd.getInstance().loadAd(adType)

    }

    fun isReady(): Boolean{
        return ExitNativeAd.getInstance().loaded
    }

    fun destroyAd()
    {
        // This does not request a new ad; loadAd must be called again to refill.
        ExitNativeAd.getInstance().destroyAd()
    }

    fun showAd(activity: Activity, viewGroup: ViewGroup) {
        ExitNativeAd.getInstance().inflateInto(activity, viewGroup)
    }


}
