/*
 * Sets up a simulated device's shared storage, media store and granted permissions, then follows
 * the app from screen to screen. Each step builds the activity for the current intent, runs the
 * clock until it starts another activity or the wait runs out, and only then saves that screen as
 * a PNG and a list of its visible texts. The chain stops after MAX_SCREENS screens or at the first
 * screen that starts nothing. The output directory is emptied when the class is created, so each
 * run leaves only its own screens.
 */
package start

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import home.TestMediaStore
import home.addToMediaStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * Does a device's part for the start command: the Application comes from the manifest, the
 * launcher activity (or the one named) is started, and the clock runs until the app settles on
 * its next screen. Each screen reached leaves target/start/<n>-<Activity>.png and .txt (its
 * visible texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRun {
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }

    @Test
    fun start() {
        // A device has shared storage, which the Local list asks about, and a media store that
        // lists every file in it.
        val sdcard = File("target/start-sdcard").apply { mkdirs() }
        // This directory becomes the shared storage the app sees; files already in it carry over
        // between runs.
        ShadowEnvironment.addExternalDir(sdcard.absolutePath)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registering TestMediaStore under the MediaStore authority makes media queries resolve to
        // it.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        sdcard.walk().filter { it.isFile }.forEach { addToMediaStore(app, it) }
        // Its user has said yes to what the app asks: all-files access and the storage permissions.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_MEDIA_IMAGES)
        val name = System.getProperty("start.activity").orEmpty()
        // Without start.activity the launcher intent is used, and start.extras is ignored.
        var intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent().setClassName(app, name).also { addExtras(it, System.getProperty("start.extras").orEmpty()) }
        }
        var shown = 0
        while (shown < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            shown++
            // The screen is recorded once it has settled: its background work has had the time
            // that waiting for the next screen gives it.
            val next = waitForNext(activity)
            record(shown, activity)
            // A screen that starts nothing ends the chain.
            intent = next ?: break
        }
        println("Screens: $shown, in ${out.absolutePath}")
    }

    /** Runs the main looper and lets background work finish, until the next activity starts. */
    private fun waitForNext(activity: Activity): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        repeat(WAIT_STEPS) {
            // Starts made through the application context land on the application's queue, so it
            // is checked before the activity's own.
            val next = app.nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            // Intents without a component are popped and skipped; at 60 steps of 100 ms each
            // screen gets about 6 s before counting as the last.
            if (next?.component != null) return next
            settle()
        }
        return null
    }

    private fun settle() {
        // The real sleep gives background threads time, and the looper is then advanced by the
        // same 100 ms.
        Thread.sleep(STEP_MS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
    }

    private fun record(n: Int, activity: Activity) {
        val root = activity.window.decorView
        val base = File(out, "$n-${activity.javaClass.simpleName}")
        // A window that was never laid out has zero size; it gets no PNG but still gets its text
        // file.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        File("$base.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("Screen $n: ${activity.javaClass.name}\n  " + texts.joinToString("\n  "))
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    private fun addExtras(intent: Intent, extras: String) {
        // Entries without '=' are ignored, and limit 2 keeps any later '=' inside the value; for
        // example "n:int=1" puts the Int 1 under "n", and "l:list=a;b" puts ["a", "b"] under "l".
        extras.split(',').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                // A value that is not a number throws here and stops the run.
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                // Only "true", in any letter case, gives true; any other value gives false.
                key.endsWith(":bool") -> intent.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                key.endsWith(":list") -> intent.putStringArrayListExtra(key.removeSuffix(":list"), ArrayList(value.split(';')))
                else -> intent.putExtra(key, value)
            }
        }
    }

    companion object {
        private const val MAX_SCREENS = 5
        private const val WAIT_STEPS = 60
        private const val STEP_MS = 100L
    }
}
