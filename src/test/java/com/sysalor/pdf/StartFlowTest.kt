/*
 * Robolectric tests of the launch path. The start page hands over to MainActivity on the Home tab,
 * and the bottom bar switches to Tools. Back asks before quitting, and a start with page 1 opens
 * Home's second page.
 */
package com.sysalor.pdf

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.pdf.activity.MainActivity
import com.sysalor.pdf.activity.StartPageActivity
import com.sysalor.pdf.fragment.HomeMainFragment
import home.latestPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @Before
    fun device() {
        // Gives each test a fresh temporary folder as external storage, so files written in one
        // test do not show up in another.
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString())
    }

    @Test
    fun startPageOpensMainActivityOnTheHomeTab() {
        val start = Robolectric.buildActivity(StartPageActivity::class.java).setup()
        // MainActivity may be launched only after a delay, so the loop advances the main looper
        // 100 ms at a time. It sleeps the same real time so other threads can progress, and stops
        // after 50 rounds.
        var next = shadowOf(start.get()).nextStartedActivity
        var waited = 0
        while (next == null && waited < 5000) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waited += 100
            next = shadowOf(start.get()).nextStartedActivity
        }
        // Fails with a null-pointer error if nothing was started within the 5000 ms.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(start.get().isFinishing)

        // Building with the captured intent gives MainActivity the extras the start page sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val fm = main.supportFragmentManager
        assertTrue(fm.findFragmentByTag("home")!!.isVisible)
        // Tools is made only when its tab is first chosen, and switching to it hides Home instead
        // of removing it.
        assertNull(fm.findFragmentByTag("tools"))
        assertTrue(main.findViewById<android.view.View>(R.id.ivHome).isSelected)

        main.findViewById<android.view.View>(R.id.llTool).performClick()
        assertTrue(fm.findFragmentByTag("tools")!!.isVisible)
        assertTrue(fm.findFragmentByTag("home")!!.isHidden)
    }

    @Test
    fun backAsksFirstAndQuitLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        // The first back press opens an exit popup and leaves the activity running; only Quit
        // finishes it.
        val exit = latestPopup()
        assertFalse(main.isFinishing)
        exit.contentView.findViewById<android.view.View>(R.id.btnQuit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun startWithPageOneOpensTheHistoryList() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // start launches through the given context, so the intent is read from the application's
        // shadow and then used to build the activity.
        MainActivity.start(context, 1)
        val intent = shadowOf(context).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("home") as HomeMainFragment
        assertNotNull(home.view)
        assertEquals(1, home.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }
}
