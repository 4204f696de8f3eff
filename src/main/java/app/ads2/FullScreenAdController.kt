/*
 * Drives the ExportSuccessNativeAd singleton with the ADMOB_HIGH config and applies no
 * subscription or switch check on load or show. loadAd installs the shared close listener and
 * requests an ad, and each dismissal reloads. restartAd releases the current ad, resets sceneId to
 * 1 and loads a fresh ad.
 */
package app.ads2

import ads.admob.ExportSuccessNativeAd
import android.app.Activity
import android.view.ViewGroup
import adconfig.ExportSuccessAdData
import adlistener.AdCloseListener

object FullScreenAdController {
    private var sceneId = 1
    private var sceneType = 2

    private var adType: ExportSuccessAdData = ExportSuccessAdData.ADMOB_HIGH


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
            ExportSuccessNativeAd.getInstance().closeListener = getCallback()
            ExportSuccessNativeAd.getInstance().loadAd(adType)
    }

    fun showAd(activity: Activity, viewGroup: ViewGroup) {
        // Nothing here checks isReady or subscription status, so the caller decides whether
        // inflating is appropriate.
        ExportSuccessNativeAd.getInstance().inflateInto(activity, viewGroup)
    }

    fun isReady(): Boolean {
        return ExportSuccessNativeAd.getInstance().loaded
    }

    fun restartAd() {
        sceneId = 1

        ExportSuccessNativeAd.getInstance().release()
        loadAd()
    }


}
