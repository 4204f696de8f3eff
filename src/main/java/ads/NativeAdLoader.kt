/*
 * Loads an AdMob native ad and binds it into a NativeAdView layout. startLoad posts loadAd to the
 * main looper unless an ad is already loaded. The forNativeAd callback then stores the ad and sets
 * loaded, while the listener from getAdListener clears loaded on failure and reports clicks and
 * impressions. bindAdView fills and registers the asset views from nativeAd, and destroyAd
 * releases the ad so a new request can be made.
 */
package ads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.BaseAd
import com.sysalor.pdf.App
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

abstract class NativeAdLoader: BaseAd() {
    /**
     * Set only inside the forNativeAd callback; bindAdView and addExtras skip their ad-specific
     * work while it is null.
     */
    var nativeAd: NativeAd? = null

    /**
     * Tag passed to Logger for every debug line this loader writes.
     */
    abstract fun getLogTag(): String

    /**
     * Returns loaded, which this class sets true only after a successful load, not while a
     * request is pending.
     */
    fun isLoaded(): Boolean = loaded

    fun bindAdView(view: View) {
        // Each lookup uses !!, so a layout missing any of these ids throws NullPointerException
        // before any view is filled.
        val adContainer = view.findViewById<NativeAdView>(R.id.adContainer)!!
        val tvAdTitle = adContainer.findViewById<TextView>(R.id.tv_ad_title)!!
        val tvAdDescription = adContainer.findViewById<TextView>(R.id.tv_ad_description)!!
        val ivAdIcon = adContainer.findViewById<ImageView>(R.id.iv_ad_icon)!!
        val btnInstall = adContainer.findViewById<TextView>(R.id.btn_install)!!
        val adChoicesView = adContainer.findViewById<AdChoicesView>(R.id.ad_choices)!!
        val mediaView = adContainer.findViewById<MediaView>(R.id.iv_big_ad)!!

        mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
        nativeAd?.let {
            tvAdTitle.text = it.headline
            tvAdDescription.text = it.body
            btnInstall.text = it.callToAction
            // The icon asset is optional, and the drawable is set only when it is present, so
            // without one the icon view keeps whatever it already showed.
            if (it.icon != null) {
                ivAdIcon.setImageDrawable(it.icon?.drawable)
            }
        }

        // Registering the asset views lets the SDK tie clicks and impressions to them; this runs
        // even when nativeAd is null, in which case no ad is attached below.
        adContainer.headlineView = tvAdTitle
        adContainer.bodyView = tvAdDescription
        adContainer.iconView = ivAdIcon
        adContainer.callToActionView = btnInstall
        adContainer.adChoicesView = adChoicesView
        adContainer.mediaView = mediaView

        nativeAd?.let { adContainer.setNativeAd(it) }
    }

    fun startLoad() {
        // Skips while loaded is true, so a loaded ad is not requested again until a failure or
        // destroyAd clears the flag.
        if (isLoaded()) return

        reportStatus("开始加载")
        Logger.instance.debug(getLogTag(), "$adName 加载广告---$adId---开始")
        logStatus("开始")

        // Posting always defers loadAd to a later main-thread turn; two startLoad calls made
        // before a load completes both post a request, since loaded is still false.
        Handler(Looper.getMainLooper()).post {
            loadAd()
        }
    }

    /**
     * 主线程加载
     */
    private fun loadAd() {
        // Built with the application context rather than a view or activity.
        val adLoader = AdLoader.Builder(App.application, adId)
            .forNativeAd { ad ->
                Logger.instance.debug(getLogTag(), "$adName 加载广告---$adId---成功")
                reportStatus("加载成功")
                logStatus("成功")
                // nativeAd is stored before loaded is set, so a caller that sees the flag also
                // finds the ad.
                nativeAd = ad
                loaded = true
                // The paid-event listener is attached to the stored ad right after loaded is set.
                nativeAd?.setOnPaidEventListener(getPaidEventListener())

            }.withAdListener(getAdListener())
            .build()
        // Results arrive through the forNativeAd callback on success or the listener's
        // onAdFailedToLoad otherwise.
        adLoader.loadAd(buildAdRequest())
    }

    fun getAdListener(): AdListener {
        return object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                reportStatus("点击")
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)

                Logger.instance.debug(getLogTag(), "$adName 加载广告---$adId---失败:${error.message}")
                logStatus("失败")
                // Clearing the flag lets the next startLoad send a new request.
                loaded = false
                reportStatus("加载失败")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                reportStatus("展示")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()

            }
        }
    }

    /**
     * Puts the mediation adapter class name under "adNetwork"; with no ad the bundle is left
     * unchanged, and a null responseInfo stores null.
     */
    override fun addExtras(bundle: Bundle) {
        nativeAd?.let {
            val responseInfo: ResponseInfo? = it.responseInfo
            bundle.putString("adNetwork", responseInfo?.mediationAdapterClassName)
        }
    }

    /**
     * Clearing loaded after destroy lets startLoad request a fresh ad.
     */
    fun destroyAd() {
        nativeAd?.destroy()
        loaded = false
    }
}
