/*
 * Holds the ToolsPopupNativeAd singleton with the ADMOB_HIGH config. loadAd installs the shared
 * close listener and requests an ad only while DEBUG is true. restartAd releases the current ad,
 * resets sceneId and calls loadAd under the same gate.
 */
package app.ads2

import ads.admob.ToolsPopupNativeAd
import adconfig.ToolsPopupAdData
import adlistener.AdCloseListener

object RewardAdController {
    //Debug tool
    val DEBUG = false
    private var sceneId = 1
    private var sceneType = 2

    private var adType: ToolsPopupAdData = ToolsPopupAdData.ADMOB_HIGH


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
        //Debug tool
        if (DEBUG) {
            ToolsPopupNativeAd.getInstance().closeListener = getCallback()
            ToolsPopupNativeAd.getInstance().loadAd(adType)
        }

    }

    fun restartAd() {
        sceneId = 1

        // The release happens whatever DEBUG is set to; only the reload depends on it.
        ToolsPopupNativeAd.getInstance().release()
        loadAd()
    }


}
