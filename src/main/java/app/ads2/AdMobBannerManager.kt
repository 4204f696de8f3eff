/*
 * Builds an adaptive AdMob banner inside a container the caller supplies and reports its lifecycle
 * to StatsManager and AnalyticsTracker. loadBanner clears the container, creates an AdView sized
 * to the screen width, attaches it, wires a revenue listener and a BannerAdListener, then sends
 * one request. Load, impression, failure and click callbacks each go through logEvent. Each paid
 * event becomes an Ad_Impression_Revenue event that carries the mediation adapter name.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.core.AnalyticsTracker
import app.core.StatsManager
import adconfig.AdUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import log.Logger

object AdMobBannerManager {

    /**
     * The event name is the fixed prefix, an underscore, then subName. The same string is also
     * passed to StatsManager.trackEvent.
     */
    private fun logEvent(subName: String) {
        StatsManager.trackEvent("选择页横幅广告_$subName")
        AnalyticsTracker.instance.logEvent("选择页横幅广告_$subName")
    }

    /**
     * Reads the display width in pixels and divides it by density to get dp; for example, 1080 px
     * at density 2.75 gives 392.7, which is truncated to 392. If there is no WindowManager or
     * display, the metrics stay zero, 0f/0f is NaN, and NaN.toInt() gives a width of 0.
     */
    private fun createAdSize(context: Context): AdSize {
        var adWidthPixels = 0f
        var density = 0f
        val outMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = windowManager?.defaultDisplay
        if (display != null) {
            display.getMetrics(outMetrics)
        }
        adWidthPixels = outMetrics.widthPixels.toFloat()
        density = outMetrics.density
        val adViewSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            (adWidthPixels / density).toInt()
        )
        return adViewSize
    }

    fun loadBanner(container: ViewGroup) {
        // Clearing first means a repeated call leaves just one banner in the container instead of
        // stacking views.
        container.removeAllViews()
        val context = container.context
        val view = createAdView(context)
        container.addView(view)
        // The listeners are attached before loadAd so that callbacks from this request reach them.
        setupAdListeners(view)
        view.loadAd(AdRequest.Builder().build())
        logEvent("开始加载")
    }

    private fun createAdView(context: Context): AdView {
        val view = AdView(context)
        view.adUnitId = AdUnit.ADMOB_HIGH.getAdUnitId()
        view.adSize = createAdSize(context)

        return view
    }

    private fun trackAdRevenue(
        value: AdValue,
        callback: (Bundle.() -> Unit)
    ) {
        val eventData = Bundle()
        // Converts micros to currency units, so 2500000 micros becomes 2.5; the currency is always
        // the fixed string USD.
        eventData.putDouble(
            "value",
            value.valueMicros.toDouble() / 1000000.0
        )
        eventData.putString("currency", "USD")
        eventData.putString("precisionType", value.precisionType.toString())
        // The caller's extras are written into the Bundle before logging, so they go out in the
        // same event.
        callback(eventData)
        AnalyticsTracker.instance.logEvent("Ad_Impression_Revenue", eventData)
    }

    private fun setupAdListeners(view: AdView) {
        view.onPaidEventListener =
            createPaidEventListener {
                // Add ad network info
                val adNetwork = view.responseInfo?.mediationAdapterClassName
                // adNetwork is read when the paid event fires, so it names the adapter of the
                // response that earned the revenue; it is null when responseInfo is null.
                putString("adNetwork", adNetwork)
            }
        view.adListener = BannerAdListener()
    }

    private fun createPaidEventListener(callback: (Bundle.() -> Unit)): OnPaidEventListener =
        OnPaidEventListener { trackAdRevenue(it, callback) }

    /**
     * Routes SDK callbacks into logEvent; the failure and success callbacks also write to Logger,
     * and the open and close callbacks do nothing.
     */
    class BannerAdListener : AdListener() {
        override fun onAdImpression() {
            super.onAdImpression()
            AdMobBannerManager.logEvent("展示")
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdMobBannerManager.logEvent("加载失败")
            Logger.instance.log("AdMobBanner", "加载失败")
        }

        override fun onAdLoaded() {
            AdMobBannerManager.logEvent("加载成功")
            Logger.instance.log("AdMobBanner", "加载成功")
        }

        override fun onAdClosed() {
        }

        override fun onAdOpened() {
        }

        override fun onAdClicked() {
            AdMobBannerManager.logEvent("点击")
        }
    }
}
