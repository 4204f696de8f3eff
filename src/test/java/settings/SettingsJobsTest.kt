/*
 * Checks the settings tab and the screens it leads to: language choice, the rating prompt, the
 * feedback mail, and the terms and privacy pages. Each test builds activities with setup(), clicks
 * views, lets queued main-thread work run and reads the intents a screen starts from its shadow
 * instead of opening them. Before each test the storage state the Home tab needs is set up; after
 * each, the language goes back to following the system, so that a language chosen in one test does
 * not reach the others. Rating state is read and written through RatingPrefs and subscription
 * state through SkuStore.
 */
package settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.SkuStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysalor.pdf.activity.FeedbackActivity
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.LanguageActivity
import com.sysalor.pdf.activity.MainActivity
import com.sysalor.pdf.activity.PrivacyPolicyActivity
import com.sysalor.pdf.activity.RateUsActivity
import com.sysalor.pdf.activity.StartPageActivity
import com.sysalor.pdf.activity.TeamOfServiceActivity
import date.DateFormatter
import language.LanguageManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import prefs.RatingPrefs
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // The Home tab that MainActivity opens first asks Environment.isExternalStorageManager, which
        // reads the first storage volume and looks the app up by its uid.
        ShadowEnvironment.addExternalDir("sdcard")
        // Maps the app's uid to its package so that lookup finds it.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    }

    @After
    fun followSystemAgain() = LanguageManager.getInstance().setSystemLanguage(app)

    private fun row(list: RecyclerView, position: Int): View {
        // Only rows that have been laid out have view holders, so the list scrolls and lets layout
        // run first; the !! fails if the row is still missing.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : Activity> start(activity: T): T {
        // Lets work posted during creation run before the test reads the screen.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Each call pops one intent: a second call gives the next one started, and null once none are
     * left.
     */
    private fun startedBy(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun settingsRowsOpenTheirScreensLogEventsAndShowVersion() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llSettings).performClick()
        ShadowLooper.idleMainLooper()
        // The tab's view is made anew for the same fragment; its rows and entries still work.
        val settings = main.supportFragmentManager.findFragmentByTag("settings")!!
        // Detaching and reattaching the same fragment rebuilds its view, so the lookups below
        // reach the new view.
        main.supportFragmentManager.beginTransaction().detach(settings).commitNow()
        main.supportFragmentManager.beginTransaction().attach(settings).commitNow()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // With no subscription set, the remove-ads icon is shown and opens the subscription
        // screen.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_no_ads).visibility)
        main.findViewById<View>(R.id.iv_no_ads).performClick()
        assertEquals(GoogleVipActivity::class.java.name, startedBy(main)!!.component!!.className)
        // Rows 0 to 5 open these screens in this order; row 6 is the version row checked below.
        val targets = listOf(
            LanguageActivity::class.java, GoogleVipActivity::class.java, TeamOfServiceActivity::class.java,
            PrivacyPolicyActivity::class.java, RateUsActivity::class.java, FeedbackActivity::class.java
        )
        targets.forEachIndexed { i, cls ->
            row(list, i).findViewById<View>(R.id.iv_bg).performClick()
            val intent = startedBy(main)!!
            assertEquals(cls.name, intent.component!!.className)
            // Only the subscription row sends show_subscription set to true.
            if (cls == GoogleVipActivity::class.java) assertTrue(intent.getBooleanExtra("show_subscription", false))
        }
        val events = FirebaseAnalytics.getInstance(app).events.map { it.name }
        // The language, subscription and feedback rows each log one of these three event names.
        assertTrue(events.containsAll(listOf("设置页点击语言", "订阅管理", "设置页点击反馈")))
        val version = row(list, 6)
        // The version row is shown but disabled, and its text is the app's version name put into
        // the setting_version_name string.
        assertFalse(version.findViewById<View>(R.id.iv_bg).isEnabled)
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(
            app.getString(R.string.setting_version_name, versionName),
            version.findViewById<TextView>(R.id.tv_version).text.toString()
        )
    }

    @Test
    fun removeAdsEntriesHideForVipUser() {
        // Set before MainActivity is built so the tab sees a subscriber on creation and hides both
        // remove-ads entries.
        SkuStore.setGooglePlaySub(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llSettings).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_no_ads).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_top).visibility)
    }

    @Test
    fun chosenLanguageIsSavedAndReachesTheNextScreens() {
        val languages = start(Robolectric.buildActivity(LanguageActivity::class.java).setup().get())
        val list = languages.findViewById<RecyclerView>(R.id.recycler_view)
        val names = app.resources.getStringArray(R.array.languages)
        // One row per entry of the languages array.
        assertEquals(names.size, list.adapter!!.itemCount)
        assertEquals(names[6], row(list, 6).findViewById<TextView>(R.id.tv_name).text.toString())
        // Row 0 is the follow-system entry, marked as current before any choice is made.
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.iv_icon).visibility)

        // Picking row 6 saves Locale.GERMANY and restarts at StartPageActivity with the task
        // cleared.
        row(list, 6).performClick()
        val restart = startedBy(languages)!!
        assertEquals(StartPageActivity::class.java.name, restart.component!!.className)
        // Masking the flags shows CLEAR_TASK is set whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(Locale.GERMANY, LanguageManager.getInstance().getLanguage())
        assertFalse(LanguageManager.getInstance().isFollowSystem())

        // A screen opened after the restart resolves its texts in the chosen language.
        val next = start(Robolectric.buildActivity(LanguageActivity::class.java).setup().get())
        // A screen built after the choice uses German resources, as the platform's cancel string
        // shows.
        assertEquals(Locale.GERMANY, next.resources.configuration.locales[0])
        assertEquals("Abbrechen", next.getString(android.R.string.cancel))
        val nextList = next.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.VISIBLE, row(nextList, 6).findViewById<View>(R.id.iv_icon).visibility)
        // The mark has moved from row 0 to the chosen row 6.
        assertEquals(View.GONE, row(nextList, 0).findViewById<View>(R.id.iv_icon).visibility)

        row(nextList, 0).performClick()
        // Picking row 0 again returns to following the system.
        assertTrue(LanguageManager.getInstance().isFollowSystem())
    }

    private fun rateUs(intent: Intent) =
        start(Robolectric.buildActivity(RateUsActivity::class.java, intent).setup().get())

    @Test
    fun highRatingOpensTheStoreAndMarksRated() {
        // With no extras, the first prompt is shown; OK finishes it and starts the star screen
        // with isCancel false.
        val first = rateUs(Intent(app, RateUsActivity::class.java))
        first.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(first.isFinishing)
        val secondIntent = startedBy(first)!!
        assertFalse(secondIntent.getBooleanExtra("isCancel", true))

        val second = rateUs(secondIntent)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.iv_star_5).visibility)
        // Five stars then OK opens the store's details page for this package and marks the app as
        // rated.
        second.findViewById<View>(R.id.iv_star_5).performClick()
        second.findViewById<View>(R.id.btn_ok).performClick()
        val store = startedBy(second)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), store.data)
        assertTrue(RatingPrefs.isRated())
        // Once rated, launchIfEligible never shows the prompt again.
        assertFalse(RateUsActivity.launchIfEligible(second, 0))
    }

    @Test
    fun lowRatingGoesNowhereAndCancelLeadsToFeedback() {
        // isSecond opens the star screen directly; three stars then OK starts nothing, finishes,
        // and leaves the app unrated.
        val stars = rateUs(Intent(app, RateUsActivity::class.java).putExtra("isSecond", true))
        stars.findViewById<View>(R.id.iv_star_3).performClick()
        stars.findViewById<View>(R.id.btn_ok).performClick()
        assertNull(startedBy(stars))
        assertTrue(stars.isFinishing)
        assertFalse(RatingPrefs.isRated())

        val first = rateUs(Intent(app, RateUsActivity::class.java))
        // Cancel on the first prompt starts another prompt showing the cancel text, whose OK leads
        // to feedback.
        first.findViewById<View>(R.id.btn_cancel).performClick()
        val sorry = rateUs(startedBy(first)!!)
        assertEquals(app.getString(R.string.rate_us_cancel_content), sorry.findViewById<TextView>(R.id.tv_content).text)
        sorry.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(FeedbackActivity::class.java.name, startedBy(sorry)!!.component!!.className)
    }

    @Test
    fun launchIfEligibleShowsOncePerDayThenEveryOtherCall() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A date long past makes the next call the first one of a new day.
        RatingPrefs.setDate("2000-01-01")
        assertTrue(RateUsActivity.launchIfEligible(host, 1))
        // The first showing stores today's date.
        assertEquals(DateFormatter.date, RatingPrefs.getDate())
        // After that, calls alternate between not showing and showing.
        assertFalse(RateUsActivity.launchIfEligible(host, 1))
        assertTrue(RateUsActivity.launchIfEligible(host, 1))
        // Drops the intent of the first showing, so the next pop is the third call's.
        startedBy(host)
        val shown = startedBy(host)!!
        assertEquals(RateUsActivity::class.java.name, shown.component!!.className)
        // The caller's from value is passed on as an extra.
        assertEquals(1, shown.getIntExtra("from", -1))
    }

    @Test
    fun feedbackSendsTextWithDeviceDetailsAndSkipsEmptyText() {
        val empty = start(Robolectric.buildActivity(FeedbackActivity::class.java).setup().get())
        // Text of spaces only counts as empty: the screen finishes and no mail is started.
        empty.findViewById<EditText>(R.id.edit_text).setText("   ")
        empty.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(empty.isFinishing)
        assertNull(startedBy(empty))

        val feedback = start(Robolectric.buildActivity(FeedbackActivity::class.java).setup().get())
        feedback.findViewById<EditText>(R.id.edit_text).setText("Pages go blank")
        feedback.findViewById<View>(R.id.btn_ok).performClick()
        // Non-empty text is sent as a mailto SENDTO intent wrapped in a chooser.
        val chooser = startedBy(feedback)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body starts with the user's text and then adds device details and the report tail
        // string.
        assertTrue(text.startsWith("Pages go blank"))
        assertTrue(text.contains("Device Model:") && text.contains(app.getString(R.string.feedback_email_report_tail)))
    }

    @Test
    fun termsAndPrivacyLoadTheirPages() {
        // Each screen loads its fixed page into web_view while being created; the shadow records
        // the last URL loaded.
        val terms = start(Robolectric.buildActivity(TeamOfServiceActivity::class.java).setup().get())
        assertEquals(
            "https://docs.example/privacy/PDF_Terms_of_Use.html",
            shadowOf(terms.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
        val privacy = start(Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get())
        assertEquals(
            "https://cdn.example/privacy/PDF_Privacy_Policy.html",
            shadowOf(privacy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
    }
}
