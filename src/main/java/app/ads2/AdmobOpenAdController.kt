/*
 * Drives the AdmobOpenAd singleton and does so only while AdSwitch allows app open ads. loadAd
 * installs one shared close listener and applies the current AdmobOpenAdData. setAdType picks the
 * config for the next loadAd. Each dismissal sets sceneId back to 1, reverts to ADMOB_DEF and
 * loads again.
 */
package app.ads2

import adconfig.AdmobOpenAdData
import com.sysalor.pdf.ads.adImpl.admob.AdmobOpenAd
import adlistener.AdCloseListener
import adswitch.AdSwitch

object AdmobOpenAdController {
    private var sceneId = 1
    private var sceneType = 6

    private var adType: AdmobOpenAdData = AdmobOpenAdData.ADMOB_DEF


    private val callback by lazy {
        object : AdCloseListener {
            override fun onDismiss() {
                // Reset to the default ad type and reload once the ad has been closed
                setSceneId(1)
                setAdType(AdmobOpenAdData.ADMOB_DEF)
                loadAd()
            }
        }
    }

    fun setAdType(adType: AdmobOpenAdData) {
        AdmobOpenAdController.adType = adType
    }

    fun setSceneId(sceneId: Int) {
        AdmobOpenAdController.sceneId = sceneId
    }

    fun getCallback(): AdCloseListener {
        return callback
    }

    fun loadAd() {
        if (AdSwitch.instance.isAppOpenAdEnabled()) {
            AdmobOpenAd.getInstance().closeListener = getCallback()
            AdmobOpenAd.getInstance().applyConfig(adType)
        }
    }
}
