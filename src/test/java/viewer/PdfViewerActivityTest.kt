/*
 * Tests the PDF viewer screen under Robolectric: each test writes a small PDF into a temporary
 * folder, opens it through PdfViewerActivity.start or a hand-built intent, and waits with settle
 * until loading ends. RecordingPrintManager replaces PrintManager.print, so print jobs collect in
 * a static list that reset clears before each test. Menu actions are reached through menuRow,
 * which opens the menu dialog and returns one of its rows. Checks then read the activity's load
 * status and pages, its PDFView, toasts and started activities.
 */
package viewer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.sysalor.pdf.activity.MainActivity
import com.sysalor.pdf.activity.PdfViewerActivity
import com.sysalor.pdfviewer.PDFView
import home.TestMediaStore
import home.addToMediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Records the jobs handed to the print manager, which has no print service under Robolectric. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * Records the job name and adapter and returns null, because no print job is created.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += name to adapter
        return null
    }

    companion object {
        /**
         * Static list shared across tests; reset clears it before each test.
         */
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class])
class PdfViewerActivityTest {
    /**
     * TemporaryFolder makes a new folder for each test and deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = RecordingPrintManager.jobs.clear()

    private fun pdf(name: String, pages: Int = 3, password: String? = null): File {
        val file = File(tmp.root, name)
        val document = Document()
        val writer = PdfWriter.getInstance(document, FileOutputStream(file))
        password?.let {
            // The given password opens the file, "owner" is the owner password, and printing is
            // allowed.
            writer.setEncryption(it.toByteArray(), "owner".toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
        }
        document.open()
        repeat(pages) {
            if (it > 0) document.newPage()
            // Page n holds the text "page n", counting from 1.
            document.add(Paragraph("page ${it + 1}"))
        }
        document.close()
        return file
    }

    /** Runs the main looper and the clock until [done], while the view model works off the main thread. */
    private fun settle(steps: Int = 10, done: () -> Boolean = { false }) {
        // Each step moves the clock 100 ms and runs the tasks that fall due. done is checked after
        // every step, so the loop may return early; otherwise it returns after the last step
        // without failing.
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * start() launches the viewer from the application; the intent it built is taken from the
     * app's started-activity queue, so show runs exactly that intent.
     */
    private fun open(path: String?, uri: Uri? = null, backHome: Boolean = true): PdfViewerActivity {
        PdfViewerActivity.start(app, path, uri, backHome)
        return show(shadowOf(app).nextStartedActivity)
    }

    private fun show(intent: Intent): PdfViewerActivity {
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        // Waits up to 60 steps for the status to leave -1 and the loading dialog to close. A
        // missing file stays at -1, so that case runs all 60 steps and then goes on.
        settle(60) { activity.loadStatus != -1 && !activity.loadingDialog.isShowing }
        return activity
    }

    private fun PdfViewerActivity.pdfView() = findViewById<PDFView>(R.id.pdf_view)

    /** Opens the menu; the wait lets the app's 800 ms double-tap guard pass the next tap of a view. */
    private fun PdfViewerActivity.menuRow(id: Int): View {
        // 850 ms is longer than the 800 ms guard, so the tap on iv_more is not ignored as a double
        // tap.
        Thread.sleep(850)
        findViewById<View>(R.id.iv_more).performClick()
        settle()
        // The latest dialog is the menu just opened, and the row is looked up in it.
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun opensReadableFileFromPathAndSharedUri() {
        val file = pdf("report.pdf")
        val viewer = open(file.path)
        // Status 2 is a readable file; the later tests show 1 for a locked file and -1 for a
        // missing one.
        assertEquals(2, viewer.loadStatus)
        // The title is the file name without ".pdf".
        assertEquals("report", viewer.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(3, viewer.pageCount)
        assertFalse(viewer.loadingDialog.isShowing)

        // A file shared with ACTION_SEND arrives as EXTRA_STREAM, not as the intent's data.
        val shared = show(Intent(Intent.ACTION_SEND).setClass(app, PdfViewerActivity::class.java)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf("shared.pdf", pages = 2))))
        assertEquals(2, shared.loadStatus)
        assertEquals(2, shared.pageCount)
    }

    @Test
    fun opensAPdfThatAnotherAppHandsOverByContentUri() {
        // Registered at the media store's authority, so the content URI below resolves there.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        val uri = addToMediaStore(app, pdf("from mail.pdf", pages = 2))
        val viewer = show(Intent(Intent.ACTION_VIEW, uri).setClass(app, PdfViewerActivity::class.java))
        // No toast means the content URI opened without an error.
        assertNull(toast())
        assertEquals("from mail", viewer.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(2, viewer.pageCount)
    }

    @Test
    fun lockedFileShowsLockedToastAndMissingFileItsError() {
        // Opening needs the user password, so the viewer reports the file as locked, with status 1
        // and no pages.
        val locked = open(pdf("locked.pdf", password = "secret").path)
        assertEquals(1, locked.loadStatus)
        assertEquals(app.getString(R.string.file_locked), toast())
        assertEquals(0, locked.pageCount)
        assertFalse(locked.loadingDialog.isShowing)

        // The file is never created, so the viewer shows the not-exist toast and the status stays
        // -1.
        val missing = open(File(tmp.root, "gone.pdf").path)
        assertEquals(-1, missing.loadStatus)
        assertEquals(app.getString(R.string.file_not_exist), toast())
    }

    @Test
    fun goToPageJumpsToTheNumberAndRejectsOneOutOfRange() {
        val viewer = open(pdf("pages.pdf", pages = 5).path)
        viewer.menuRow(R.id.layout_page).performClick()
        settle()
        val page = ShadowDialog.getLatestDialog()
        page.findViewById<EditText>(R.id.edit_text).setText("4")
        page.findViewById<View>(R.id.btn_ok).performClick()
        // Page numbers typed by the user count from 1, page indexes from 0: "4" moves the view to
        // index 3.
        assertEquals(3, viewer.pdfView().currentPage)
        assertEquals(3, viewer.currentPage)
        assertFalse(page.isShowing)

        viewer.menuRow(R.id.layout_page).performClick()
        settle()
        page.findViewById<EditText>(R.id.edit_text).setText("6")
        // "6" is past the last of 5 pages, so it is refused with a toast and the page stays at
        // index 3.
        page.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(app.getString(R.string.pdf_viewer_page_error), toast())
        assertEquals(3, viewer.pdfView().currentPage)
        // A refused number leaves the dialog open for another try.
        assertTrue(page.isShowing)
    }

    @Test
    fun menuTogglesNightModePagingAndFavourite() {
        val viewer = open(pdf("menu.pdf").path)
        viewer.menuRow(R.id.layout_mode).performClick()
        assertTrue(viewer.pdfView().isNightMode)
        viewer.menuRow(R.id.layout_orientation).performClick()
        settle()
        // Switching orientation turns vertical swiping off and reloads the document.
        assertFalse(viewer.pdfView().isSwipeVertical)
        assertTrue("night mode comes back after the reload", viewer.pdfView().isNightMode)

        viewer.menuRow(R.id.layout_collect).performClick()
        // Favourites are saved off the main thread, so the test waits for the toast.
        settle(60) { toast() == app.getString(R.string.favorite_add_success) }
        assertEquals(app.getString(R.string.favorite_add_success), toast())
        // A second tap on the same row removes the favourite.
        viewer.menuRow(R.id.layout_collect).performClick()
        settle(60) { toast() == app.getString(R.string.favorite_remove_success) }
        assertEquals(app.getString(R.string.favorite_remove_success), toast())
    }

    @Test
    fun printHandsTheFileToThePrintManager() {
        val file = pdf("print.pdf")
        val viewer = open(file.path)
        viewer.menuRow(R.id.layout_print).performClick()
        // The menu row hands exactly one job to the print manager.
        val (name, adapter) = RecordingPrintManager.jobs.single()
        assertEquals("OcrScanner - print", name)

        val out = File(tmp.root, "spooled.pdf")
        var written: Array<out PageRange>? = null
        // The adapter closes the descriptor itself once the copy is written.
        val destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        // Asked for all pages, the adapter writes the document and reports ALL_PAGES back through
        // the callback.
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(),
            object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) {
                    written = pages
                }
            })
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), written)
        // The spooled copy must match the original byte for byte.
        assertArrayEquals(file.readBytes(), out.readBytes())
    }

    @Test
    fun backGoesToHistoryPageOnlyWhenAsked() {
        // With backHome false, back only finishes the viewer and starts nothing.
        val fromList = open(pdf("back.pdf").path, backHome = false)
        fromList.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(fromList.isFinishing)
        assertNull(shadowOf(fromList).nextStartedActivity)

        val fromTool = open(pdf("home.pdf").path, backHome = true)
        fromTool.findViewById<View>(R.id.iv_back).performClick()
        val next = shadowOf(fromTool).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // With backHome true, back opens the main screen with a "page" extra of 1.
        assertEquals(1, next.getIntExtra("page", 0))
        assertTrue(fromTool.isFinishing)
    }
}
