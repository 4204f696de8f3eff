/*
 * Checks ad loading when no ad ever fills, and what the VIP subscription flag turns off. Analytics
 * event names are read through FirebaseAnalytics, and only events logged after a count taken at
 * the start of each test are compared. clearVip turns the subscription off after every test, so
 * the next test starts without it.
 */
package vip

import ads.admob.ExportInterstitialAd
import ads.admob.HomeNativeAd
import adlistener.AdCloseListener
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ads2.AppOpenAdController
import app.ads2.BannerAdController
import app.ads2.NativeAdController
import app.billing.SkuStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.PdfCompressActivity
import com.sysalor.pdf.ads.adImpl.admob.AdmobOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import java.time.Duration

/** Ads over the no-fill stand-in, and what the VIP flag turns off. */
@RunWith(RobolectricTestRunner::class)
class VipAdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearVip() = SkuStore.setGooglePlaySub(false)

    /**
     * Advances the main looper's clock 500 ms and runs the tasks that fall due, including ad
     * callbacks.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun eventNames() = FirebaseAnalytics.getInstance(app).events.map { it.name }

    @Test
    fun controllersTakeTheNoFillPath() {
        // Events logged before this point are skipped by drop(before).
        val before = eventNames().size
        NativeAdController.loadAd()
        AppOpenAdController.loadAd()
        settle()

        val events = eventNames().drop(before)
        // Event names are compared as the literal strings the app logs.
        assertTrue(events.containsAll(listOf("功能成功插屏广告_开始加载", "功能成功插屏广告_加载失败")))
        assertTrue(events.containsAll(listOf("首页原生广告_开始加载", "首页原生广告_加载失败")))
        // A load that failed leaves nothing loaded in any controller.
        assertFalse(ExportInterstitialAd.getInstance().loaded)
        assertNull(HomeNativeAd.getInstance().nativeAd)
        assertFalse(NativeAdController.isLoaded())
    }

    @Test
    fun vipFlagSkipsAdsAndOpensTheStrongestCompression() {
        SkuStore.setGooglePlaySub(true)
        val before = eventNames().size
        BannerAdController.loadAd()
        var dismissed = false
        // The listener records whether the open ad reports a dismissal.
        AdmobOpenAd.getInstance().closeListener = object : AdCloseListener {
            override fun onDismiss() {
                dismissed = true
            }
        }
        // With VIP on, no open ad is shown, yet the listener's onDismiss is still called.
        AdmobOpenAd.getInstance().showIfEligible()
        settle()
        // VIP on: no event with this prefix may be logged.
        assertFalse(eventNames().drop(before).any { it.startsWith("返回插屏广告_") })
        assertTrue(dismissed)

        val compress = Robolectric.buildActivity(PdfCompressActivity::class.java).setup().get()
        // With VIP on, confirming the default level starts nothing and closes the screen.
        compress.findViewById<View>(R.id.btn_ok).performClick()
        assertNull(shadowOf(compress).nextStartedActivity)
        assertTrue(compress.isFinishing)

        SkuStore.setGooglePlaySub(false)
        BannerAdController.loadAd()
        settle()
        // With VIP off again, the same load logs its start event.
        assertTrue(eventNames().drop(before).contains("返回插屏广告_开始加载"))
        val gated = Robolectric.buildActivity(PdfCompressActivity::class.java).setup().get()
        gated.findViewById<View>(R.id.btn_ok).performClick()
        // Without VIP, the default level starts the VIP screen.
        assertEquals(GoogleVipActivity::class.java.name, shadowOf(gated).nextStartedActivity.component?.className)
    }
}
