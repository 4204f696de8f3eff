/*
 * Robolectric tests of the Home tab's three lists, run against a fake media store and the app's
 * own database. setUp registers TestMediaStore, grants storage permissions and makes a Download
 * folder. localPdf writes real PDFs and indexes them with chosen ages, while historyRecord and
 * insertFavorites fill the database. Helpers drive the UI: page waits for a pager fragment's view,
 * more opens a row's popup, and waitUntil spins the looper until background loads land. Tests
 * check files on disk and database rows as well as what the lists show.
 */
package home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pdf.FileStorage
import com.google.android.material.tabs.TabLayout
import com.sysalor.datasource.pdf.bean.Favorite
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.HomeSearchActivity
import com.sysalor.pdf.activity.MainActivity
import com.sysalor.pdf.activity.PdfViewerActivity
import com.sysalor.pdf.adapter.HomePdfDataAdapter
import com.sysalor.pdf.fragment.FavoriteFragment
import com.sysalor.pdf.fragment.HistoryFragment
import com.sysalor.pdf.fragment.HomeMainFragment
import com.sysalor.pdf.fragment.LocalFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.FavoriteViewModel
import prefs.PreferenceSaver
import java.io.File

/** The Home tab as MainActivity hosts it: Local, History and Favourites lists, editor mode, search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var docs: File

    @Before
    fun setUp() {
        // The media authority is the one MediaStore Uris use, so every MediaStore query the app
        // makes in these tests reaches TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        // Granted on the application's shadow before any activity starts, so the permission checks
        // the lists make pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Environment.isExternalStorageManager reads the first shared storage volume.
        ShadowEnvironment.addExternalDir("emulated")
        // All local test PDFs are written here, and the lists find them through their media store
        // rows by path.
        docs = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        // FileProvider keeps the roots it resolved in a static map, and each test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The media row's date_added is set secondsAgo back, and that decides list order: with
     * older.pdf 100 s old and newer.pdf fresh, the Local list shows older first.
     */
    private fun localPdf(name: String, secondsAgo: Long = 0) =
        writePdf(File(docs, name)).also { addToMediaStore(app, it, secondsAgo) }

    /** Room refuses the main thread, which is the test's. */
    private fun <T> db(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * setup drives the activity to resumed, so its fragments exist once this returns, though their
     * lists may still be loading.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.home() = supportFragmentManager.findFragmentByTag("home") as HomeMainFragment

    /**
     * ViewPager2 adds pages to the child fragment manager later, not at once, so this polls until
     * a fragment of type T has a view; the reified type also names it in the timeout message.
     */
    private inline fun <reified T : Fragment> MainActivity.page(): T {
        var page: T? = null
        waitUntil(T::class.java.simpleName) {
            page = home().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    /**
     * Tab 0 is Local, 1 is History and 2 is Favourites, as the tests below use them.
     */
    private fun MainActivity.selectTab(index: Int) = findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()

    private fun Fragment.list(id: Int = R.id.rvFileList): RecyclerView = requireView().findViewById(id)

    /**
     * Rows without the title view, such as a footer, are skipped by mapNotNull, so titles lists
     * only file rows in screen order.
     */
    private fun RecyclerView.titles(id: Int = R.id.tvPdfTitle) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    private fun RecyclerView.row(title: String, id: Int = R.id.tvPdfTitle) =
        rows().first { it.findViewById<TextView>(id)?.text?.toString() == title }

    /** Taps a row's More icon; its clicks are ignored for 800 ms after the last one (real time). */
    private fun RecyclerView.more(title: String): PopupWindow {
        // 850 ms is more than the 800 ms window, so this tap always counts even right after a
        // previous one.
        Thread.sleep(850)
        // Remembering the current popup lets latestPopup wait for the new one instead of returning
        // a window from an earlier step.
        val before = shadowOf(app).latestPopupWindow
        row(title).findViewById<View>(R.id.tvMore).performClick()
        return latestPopup(before)
    }

    /**
     * Returns the same popup so taps chain, e.g. more(title).click(R.id.llRename), with
     * latestPopup then fetching the dialog it opens.
     */
    private fun PopupWindow.click(id: Int): PopupWindow {
        contentView.findViewById<View>(id).performClick()
        return this
    }

    /**
     * Robolectric hands out each started intent once, so consecutive calls see consecutive starts.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /** Destroys the fragment's view and makes a new one, the fragment staying. */
    private fun Fragment.recreateView() {
        // commitNow runs each step at once: detach destroys the view, then attach builds a new one
        // while the fragment instance and what it holds stay.
        parentFragmentManager.beginTransaction().detach(this).commitNow()
        parentFragmentManager.beginTransaction().attach(this).commitNow()
    }

    /**
     * db runs the insert off the main thread; the record's name is the file name without
     * extension, which History shows as the title, and its Uri comes from FileStorage for that
     * path.
     */
    private fun historyRecord(file: File, pages: Int = 1) = db {
        PreferenceSaver.insertPdfData(
            PdfData(0, file.path, FileStorage.getInstance().getUriForPath(file.path).toString(), pages, "", file.nameWithoutExtension, 1000L, false)
        )
    }

    @Test
    fun localListsDevicePdfsOpensAndShares() {
        localPdf("older.pdf", secondsAgo = 100)
        val newer = localPdf("newer.pdf")
        // A text file in the store must not appear: the list keeps only PDFs, so two titles are
        // expected, not three.
        File(docs, "notes.txt").also { it.writeText("not a pdf") }.also { addToMediaStore(app, it) }
        val list = launch().page<LocalFragment>().list()
        // Titles drop the .pdf extension, and the older file is listed first.
        waitUntil("local list") { list.titles() == listOf("older", "newer") }

        list.row("newer").performClick()
        val viewer = nextStarted()
        assertEquals(PdfViewerActivity::class.java.name, viewer.component?.className)
        // The viewer receives the file's absolute path in the path extra.
        assertEquals(newer.path, viewer.getStringExtra("path"))

        list.row("older").findViewById<View>(R.id.tvShare).performClick()
        // Sharing starts a chooser whose EXTRA_INTENT carries the actual send intent, typed
        // application/pdf.
        val send = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
    }

    @Test
    fun localMoreRenamesButRefusesTakenNameThenDeletes() {
        // The dot inside the name checks that only the last extension is removed: the title and
        // the rename field both read q1.report.
        val report = localPdf("q1.report.pdf")
        localPdf("other.pdf", secondsAgo = 50)
        val list = launch().page<LocalFragment>().list()
        waitUntil("local list") { list.titles() == listOf("other", "q1.report") }

        val rename = latestPopup(list.more("q1.report").click(R.id.llRename))
        val name = rename.contentView.findViewById<EditText>(R.id.etFileName)
        waitUntil("name filled in") { name.text.toString() == "q1.report" }
        // other.pdf already exists, so confirming shows the repeat-name toast and leaves the file
        // where it was.
        name.setText("other")
        rename.click(R.id.confirm)
        assertEquals(app.getString(R.string.edit_export_filename_repeat_prompt), ShadowToast.getTextOfLatestToast())
        assertTrue(report.exists())

        name.setText("final")
        rename.click(R.id.confirm)
        // The renamed row keeps its place after other, and the old file is gone from disk rather
        // than copied.
        waitUntil("renamed row") { list.titles() == listOf("other", "final") }
        assertFalse(report.exists())

        // Delete asks first; confirming removes the row and deletes final.pdf from disk.
        latestPopup(list.more("final").click(R.id.llDelete)).click(R.id.confirm)
        waitUntil("deleted row") { list.titles() == listOf("other") }
        assertFalse(File(docs, "final.pdf").exists())
    }

    @Test
    fun favouriteFromLocalShowsRedDotOnceAndTogglesBack() {
        val pdf = localPdf("keep.pdf")
        val activity = launch()
        val list = activity.page<LocalFragment>().list()
        waitUntil("local list") { list.titles() == listOf("keep") }
        // The red dot sits in the custom view of tab 2, Favourites, and is hidden before anything
        // is favourited.
        val dot = activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.customView!!.findViewById<View>(R.id.view_red_pointer)
        assertFalse(dot.isShown)

        list.more("keep").click(R.id.layout_collect)
        // The favourite is written in the background, so the test polls the database, then the
        // dot, and only then reads the toast.
        waitUntil("favourite stored") { db { PreferenceSaver.getFavoriteByPath(pdf.path) } != null }
        waitUntil("red dot") { dot.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.favorite_add_success), ShadowToast.getTextOfLatestToast())

        // A newly opened More popup reflects the stored state: its collect label switches to the
        // remove text, and tapping it again deletes the favourite.
        val more = list.more("keep")
        waitUntil("collect state") {
            more.contentView.findViewById<TextView>(R.id.tv__collect).text == app.getString(R.string.pdf_collect_remove)
        }
        more.click(R.id.layout_collect)
        waitUntil("favourite removed") { db { PreferenceSaver.getFavoriteByPath(pdf.path) } == null }

        // Opening the Favourites tab clears the dot.
        activity.selectTab(2)
        waitUntil("red dot cleared") { dot.visibility != View.VISIBLE }
    }

    @Test
    fun historyDropsMissingFilesShowsPagesRenamesAndDeletes() {
        // History records point into the app's own PDF folder; gone.pdf is recorded but never
        // written.
        val dir = File(FileStorage.getInstance().getFilesPdfDir())
        val kept = writePdf(File(dir, "kept.pdf"))
        val gone = File(dir, "gone.pdf")
        historyRecord(kept, 3)
        historyRecord(gone, 2)
        val activity = launch()
        activity.selectTab(1)
        val list = activity.page<HistoryFragment>().list()
        // Loading the list drops the record whose file is missing, from the screen and from the
        // database, as the next assertions check.
        waitUntil("history list") { list.titles() == listOf("kept") }
        // The page count comes from the record, 3 here, not from the file, which writePdf gave one
        // page.
        assertEquals(app.getString(R.string.page_count, 3), list.row("kept").findViewById<TextView>(R.id.tvPdfPage).text.toString())
        assertNull(db { PreferenceSaver.findPdfDataByPath(gone.path) })

        // A name with a slash points into a folder that does not exist: the rename fails and the
        // record keeps its file.
        val refused = latestPopup(list.more("kept").click(R.id.llRename))
        refused.contentView.findViewById<EditText>(R.id.etFileName).setText("q1/q2")
        refused.click(R.id.confirm)
        assertEquals(app.getString(R.string.file_rename_fail), ShadowToast.getTextOfLatestToast())
        waitUntil("history list") { list.titles() == listOf("kept") }
        assertEquals("kept", db { PreferenceSaver.findPdfDataByPath(kept.path) }?.pdfName)

        val rename = latestPopup(list.more("kept").click(R.id.llRename))
        waitUntil("name filled in") { rename.contentView.findViewById<EditText>(R.id.etFileName).text.toString() == "kept" }
        rename.contentView.findViewById<EditText>(R.id.etFileName).setText("renamed")
        rename.click(R.id.confirm)
        // A history rename moves the file within the same folder and rewrites the record's path
        // and name.
        val renamed = File(dir, "renamed.pdf")
        waitUntil("renamed row") { list.titles() == listOf("renamed") }
        assertTrue(renamed.exists())
        assertEquals("renamed", db { PreferenceSaver.findPdfDataByPath(renamed.path) }?.pdfName)

        latestPopup(list.more("renamed").click(R.id.llDelete)).click(R.id.confirm)
        waitUntil("deleted row") { list.titles().isEmpty() }
        assertFalse(renamed.exists())
        // Delete takes both the file and its record, so the history query comes back empty.
        assertTrue(db { PreferenceSaver.queryPdfDataList(true) }.isEmpty())
    }

    @Test
    fun closedMoreDialogsStopObservingAndEachFavouriteBroadcastsOnce() {
        val pdf = localPdf("keep.pdf")
        val kept = writePdf(File(docs, "kept.pdf"))
        historyRecord(kept)
        val activity = launch()
        // The activity-scoped FavoriteViewModel's favorite LiveData shows whether a closed More
        // popup still listens.
        val favourites = ViewModelProvider(activity)[FavoriteViewModel::class.java]
        // Counts every first-favourite broadcast since the app started, so the expected count
        // grows: 1 after the Local favourite, 2 after the History one.
        fun broadcasts() = shadowOf(app).broadcastIntents.count { it.action == "ACTION_FIRST_FAVORITE" }
        fun favouriteAfterClosingTwice(list: RecyclerView, title: String, file: File, count: Int) {
            // Each popup opened and dismissed without a choice must leave no observer on favorite
            // before the next one opens.
            repeat(2) {
                list.more(title).dismiss()
                waitUntil("closed dialog stops observing") { !favourites.favorite.hasObservers() }
            }
            list.more(title).click(R.id.layout_collect)
            // Waits for both the database row and the broadcast, then asserts the exact count, so
            // a second broadcast for the same favourite fails the test.
            waitUntil("favourite stored") { db { PreferenceSaver.getFavoriteByPath(file.path) } != null && broadcasts() >= count }
            waitUntil("closed dialog stops observing") { !favourites.favorite.hasObservers() }
            assertEquals(count, broadcasts())
        }

        val local = activity.page<LocalFragment>().list()
        waitUntil("local list") { local.titles() == listOf("keep") }
        favouriteAfterClosingTwice(local, "keep", pdf, 1)
        activity.selectTab(1)
        val history = activity.page<HistoryFragment>().list()
        waitUntil("history list") { history.titles() == listOf("kept") }
        favouriteAfterClosingTwice(history, "kept", kept, 2)
        // Stored favourites and the history list's media scan can outlast the test; removed files
        // stay out of later lists.
        listOf(pdf, kept).forEach { it.delete() }
    }

    @Test
    fun pagesShowTheirListsAgainInARecreatedView() {
        val kept = localPdf("kept.pdf")
        historyRecord(kept)
        // The same file is local, in history and a favourite, so each of the three lists should
        // show kept.
        db { PreferenceSaver.insertFavorites(Favorite(kept.path, "kept", 1000L, 2000L)) }
        val activity = launch()
        // Each page gets a fresh view after its first one and must fill the new list again from
        // its data.
        activity.page<LocalFragment>().also { it.recreateView() }.list().let { list ->
            waitUntil("local list") { list.titles() == listOf("kept") }
        }
        activity.selectTab(1)
        val history = activity.page<HistoryFragment>()
        history.recreateView()
        waitUntil("history list") { history.list().titles() == listOf("kept") }
        // A second recreation checks the History footer: its layout holds one child, not one per
        // created view.
        history.recreateView()
        assertEquals(1, (history.list().adapter as HomePdfDataAdapter).footerLayout!!.childCount)
        activity.selectTab(2)
        activity.page<FavoriteFragment>().also { it.recreateView() }.list(R.id.recycler_view).let { list ->
            waitUntil("favourites") { list.titles(R.id.tv_name) == listOf("kept") }
        }
        kept.delete()
    }

    @Test
    fun favouritesListOpensSharesAndUnfavourites() {
        val pdf = localPdf("liked.pdf")
        db {
            PreferenceSaver.insertFavorites(Favorite(pdf.path, "liked", 1000L, 2000L))
            // The favourite whose file does not exist is left out of the list, so only liked
            // shows.
            PreferenceSaver.insertFavorites(Favorite(File(docs, "missing.pdf").path, "missing", 1000L, 3000L))
        }
        val activity = launch()
        activity.selectTab(2)
        val list = activity.page<FavoriteFragment>().list(R.id.recycler_view)
        waitUntil("favourites") { list.titles(R.id.tv_name) == listOf("liked") }

        list.row("liked", R.id.tv_name).performClick()
        // Tapping a favourite opens the viewer with its path, as in the Local list.
        assertEquals(pdf.path, nextStarted().getStringExtra("path"))
        list.row("liked", R.id.tv_name).findViewById<View>(R.id.iv_share).performClick()
        assertEquals(Intent.ACTION_SEND, nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        list.row("liked", R.id.tv_name).findViewById<View>(R.id.iv_favorite).performClick()
        waitUntil("unfavourited") { list.titles(R.id.tv_name).isEmpty() }
        assertNull(db { PreferenceSaver.getFavoriteByPath(pdf.path) })
        // Unfavouriting removes the database row only; the file stays on disk.
        assertTrue(pdf.exists())
    }

    @Test
    fun editorModeSelectsAllAndDeletesTheSelection() {
        // Ages of 30, 20 and 10 seconds give the order a, b, c.
        val files = listOf(localPdf("a.pdf", 30), localPdf("b.pdf", 20), localPdf("c.pdf", 10))
        val activity = launch()
        val list = activity.page<LocalFragment>().list()
        waitUntil("local list") { list.titles() == listOf("a", "b", "c") }

        // A long press enters editor mode: the delete bar appears and rows other than the pressed
        // one show their check box too.
        list.row("b").performLongClick()
        waitUntil("editor mode") { activity.findViewById<View>(R.id.rlDeleteManager).isShown }
        assertTrue(list.row("a").findViewById<View>(R.id.ctvDelete).isShown)
        // flEditorContainer selects every row, after which the checkable tvDelete turns checked.
        activity.findViewById<View>(R.id.flEditorContainer).performClick()
        waitUntil("delete enabled") { activity.findViewById<TextView>(R.id.tvDelete).let { it is android.widget.Checkable && it.isChecked } }

        // Deleting the selection removes all three files and leaves editor mode.
        activity.findViewById<View>(R.id.flDeleteContainer).performClick()
        waitUntil("emptied list") { list.titles().isEmpty() }
        files.forEach { assertFalse(it.exists()) }
        assertFalse(activity.findViewById<View>(R.id.rlDeleteManager).isShown)
    }

    @Test
    fun sortFollowsTheSortButton() {
        // first is 10 seconds older than second.
        localPdf("first.pdf", 20)
        localPdf("second.pdf", 10)
        val activity = launch()
        val list = activity.page<LocalFragment>().list()
        waitUntil("local list") { list.titles().size == 2 }
        val button = activity.findViewById<android.widget.CheckedTextView>(R.id.sortShowBtn)
        repeat(2) {
            activity.findViewById<View>(R.id.Sort).performClick()
            // The expected order is read from the button after the tap, so the check holds
            // whichever state the sort starts in: checked means the older file first.
            val expected = if (button.isChecked) listOf("first", "second") else listOf("second", "first")
            waitUntil("sorted list") { list.titles() == expected }
            // The same pause more() uses, so the next Sort tap comes more than 800 ms after this
            // one.
            Thread.sleep(850)
        }
    }

    @Test
    fun removeAdsOpensVipScreen() {
        launch().findViewById<View>(R.id.ivRemoveAds).performClick()
        assertEquals(GoogleVipActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun homeSearchFindsWhileTypingRenamesDeletesAndHasBackAndClear() {
        val alpha = localPdf("alpha report.pdf")
        localPdf("beta.pdf")
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        val input = search.findViewById<EditText>(R.id.et_search)
        val list = search.findViewById<RecyclerView>(R.id.rvFileList)

        // Matching ignores case: ALP finds alpha report, and beta is not listed.
        input.setText("ALP")
        waitUntil("results") { list.titles() == listOf("alpha report") }
        // The close icon empties the field, and the results follow.
        search.findViewById<View>(R.id.iv_search_close).performClick()
        assertEquals("", input.text.toString())
        waitUntil("cleared results") { list.titles().isEmpty() }

        input.setText("beta")
        waitUntil("results") { list.titles() == listOf("beta") }
        val rename = latestPopup(list.more("beta").click(R.id.llRename))
        rename.contentView.findViewById<EditText>(R.id.etFileName).setText("gamma")
        rename.click(R.id.confirm)
        // After the rename gamma.pdf exists and no longer matches beta, so the results empty out.
        waitUntil("renamed away from the search") { File(docs, "gamma.pdf").exists() && list.titles().isEmpty() }

        input.setText("alpha")
        waitUntil("results") { list.titles() == listOf("alpha report") }
        latestPopup(list.more("alpha report").click(R.id.llDelete)).click(R.id.confirm)
        waitUntil("deleted") { list.titles().isEmpty() }
        assertFalse(alpha.exists())

        // Back closes the search screen.
        search.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(search.isFinishing)
    }
}
