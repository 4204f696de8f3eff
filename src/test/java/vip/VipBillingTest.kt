/*
 * Drives GoogleVipActivity under Robolectric with a billing client that answers every purchase as
 * unavailable and finds nothing to restore. Each test opens the page, clicks a control or presses
 * back, and runs the main looper through settle(). It then checks the latest toast, the next
 * started activity, SkuStore's VIP flag and the analytics events logged after the action. The back
 * test relies on its order: the first back stores the rating prompt time, and that is what makes
 * the second back close the page.
 */
package vip

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.billing.SkuStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.GoogleVipRetainActivity
import com.sysalor.pdf.activity.GoogleVipRetentionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import prefs.RatingPrefs
import java.time.Duration

/** The VIP page over the unpaid billing stand-in: buying fails, restoring finds nothing, back retains. */
@RunWith(RobolectricTestRunner::class)
class VipBillingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openVipPage(): GoogleVipActivity {
        val intent = Intent(app, GoogleVipActivity::class.java).putExtra("from", -1)
        // setup() takes the activity to resumed, and settle() then lets the work the page starts
        // on opening finish before a test acts on it.
        return Robolectric.buildActivity(GoogleVipActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Runs five rounds, each a 40 ms real sleep followed by 300 ms of main looper time. The sleep
     * gives other threads time to post back, and the idle runs what they posted and any delayed
     * messages due in that window.
     */
    private fun settle() {
        repeat(5) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    private fun eventNames() = FirebaseAnalytics.getInstance(app).events.map { it.name }

    @Test
    fun purchaseAnsweredUnpaidTakesTheFailurePath() {
        val page = openVipPage()
        // The events from opening the page are counted here so that drop(before) below keeps only
        // those logged by the click.
        val before = eventNames().size
        page.findViewById<View>(R.id.btn_continue).performClick()
        settle()

        assertEquals(app.getString(R.string.vip_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(GoogleVipRetainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertFalse(SkuStore.isGooglePlaySub())
        val events = eventNames().drop(before)
        assertTrue(events.contains("订阅点击"))
        assertFalse(events.contains("订阅成功"))
    }

    @Test
    fun restoreWithNoPurchaseClearsTheVipFlag() {
        val page = openVipPage()
        // The flag is set after the page opens so that only the restore can clear it.
        SkuStore.setGooglePlaySub(true)
        page.findViewById<View>(R.id.tv_restore).performClick()
        settle()

        assertEquals(app.getString(R.string.vip_restore_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(SkuStore.isGooglePlaySub())
    }

    @Test
    fun backOffersRetentionOnlyWhenARatingPromptIsDue() {
        val page = openVipPage()
        page.onBackPressed()
        settle()
        assertEquals(GoogleVipRetentionActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        assertFalse(page.isFinishing)

        // The prompt time was just stored, so the next back leaves the page.
        assertFalse(RatingPrefs.isRatingDue())
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
