/*
 * Exercises the app's server calls against a local HTTP server that is started once for the class.
 * Its URL reaches ServerClient through a system property, set before the first test and cleared
 * after the last. Each test triggers one kind of call (opening StartPageActivity, verifying a
 * purchase through BillingViewModel, reporting through StatsManager) and polls with waitFor until
 * the effect shows in shared preferences, SkuStore or the server's received list. It then checks
 * the request bodies the server recorded. The tests share one server, so they find requests by
 * path with last { } rather than by position.
 */
package vip

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.SkuStore
import app.core.StatsManager
import app.server.ServerClient
import appserver.StandInServer
import com.google.gson.JsonParser
import com.sysalor.pdf.activity.StartPageActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.viewmodel.BillingViewModel
import java.io.File
import java.time.Duration

/** The app's server calls, answered by the stand-in server on loopback. */
@RunWith(RobolectricTestRunner::class)
class VipServerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Runs the main looper until [done] holds, for at most five seconds. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Up to 100 rounds of a 50 ms sleep and 50 ms of main looper time. The sleep lets the
        // server and network threads answer, and the idle runs the callbacks they post to the main
        // thread.
        repeat(100) {
            if (done()) return true
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The condition is checked once more after the last round, so a result that lands during
        // that round still counts.
        return done()
    }

    private fun receivedPaths() = server.received().map { it.path }

    @Test
    fun shuffleInfoFromTheServerReachesRatingPrefs() {
        Robolectric.buildActivity(StartPageActivity::class.java).setup()
        val prefs = app.getSharedPreferences("rating_prefs", Context.MODE_PRIVATE)
        assertTrue(waitFor { prefs.contains("pdf_features") })

        // Reads the file that the server serves when app.server.data is unset, relative to the
        // working directory, so the expected numbers come from the data file and not from this
        // test.
        val data = JsonParser.parseString(File("stubs/appserver/shuffle_info.json").readText()).asJsonObject
        // The -1 default makes a missing key fail, unless the file itself holds -1.
        assertEquals(data["pdf_open"].asInt, prefs.getInt("pdf_open", -1))
        assertEquals(data["pdf_inter"].asInt, prefs.getInt("pdf_inter", -1))
        assertEquals(data["pdf_features"].asInt, prefs.getInt("pdf_features", -1))
        // last throws if no such request was recorded, and the body read below is the one the
        // server decrypted before recording it.
        val request = server.received().last { it.path.endsWith("/getShuffleInfo.htm") }
        assertEquals(app.packageName, request.body["pkgName"].asString)
    }

    @Test
    fun verifyAnswersNotVipAndClearsTheFlag() {
        // The flag is set first so that only the not-VIP answer can clear it.
        SkuStore.setGooglePlaySub(true)
        BillingViewModel().verify("GPA.1", "pdf.week.0.99", 1L, "token-1", "uuid-1")
        assertTrue(waitFor { !SkuStore.isGooglePlaySub() })
        val request = server.received().last { it.path.endsWith("/verifyPurchaseVip.html") }
        assertEquals("GPA.1", request.body["orderId"].asString)
    }

    @Test
    fun reportsReachTheServer() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StatsManager.init(app, false)
        StatsManager.trackEvent("vip_test_event")
        StatsManager.recordPurchase("GPA.2", "pdf.month.2.99_3", 2L, "token-2", "subs")

        assertTrue(waitFor { receivedPaths().any { it.endsWith("/googlePay/purchaseReport.html") } })
        assertTrue(waitFor { receivedPaths().any { it.endsWith("/clientEvent/eventDataReport.html") } })
        val purchase = server.received().last { it.path.endsWith("/googlePay/purchaseReport.html") }
        assertEquals("GPA.2", purchase.body["orderId"].asString)
        val events = server.received().last { it.path.endsWith("/clientEvent/eventDataReport.html") }
        assertTrue(events.body["eventData"].asString.contains("vip_test_event"))
        // Every request must have gone under the /zone/ or /vsAnalytics/ roots, and the server
        // answers any other path with 404.
        assertFalse(receivedPaths().any { !it.startsWith("/zone/") && !it.startsWith("/vsAnalytics/") })
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            // Set before any test runs, so the app's calls go to this server's loopback port.
            System.setProperty(ServerClient.SERVER_URL_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Cleared so that tests run later in the same JVM don't use a stopped server.
            System.clearProperty(ServerClient.SERVER_URL_PROPERTY)
        }
    }
}
