/*
 * Exercises the PDF tools end to end under Robolectric: real PDFs are written with the lowagie
 * library into the app's files folder, screens are driven by clicking views and feeding back
 * activity results, and the written files are read back to check pages and text. Work the tools do
 * on background threads is waited for with await, which idles the main looper and polls until a
 * value appears. MediaFiles answers media-store queries with whatever files a test puts in its
 * static list, so the picker shows exactly those. Static state shared between tests, the
 * FileProvider root cache and MediaFiles.files, is cleared before it is used.
 */
package tools

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.pdf.PermissionHelper
import app.pdf.FileStorage
import app.viewmodel.CompressPdfViewModel
import app.viewmodel.ExtractImagesViewModel
import app.viewmodel.ExtractTextViewModel
import app.viewmodel.SplitFileViewModel
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfWriter
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.InputNameActivity
import com.sysalor.pdf.activity.MainActivity
import com.sysalor.pdf.activity.PdfCompressActivity
import com.sysalor.pdf.activity.PdfExtractImagesActivity
import com.sysalor.pdf.activity.PdfMergeSuccessActivity
import com.sysalor.pdf.activity.PdfRenameActivity
import com.sysalor.pdf.activity.PdfSearchActivity
import com.sysalor.pdf.activity.PdfSelectActivity
import com.sysalor.pdf.activity.PdfSplitActivity
import com.sysalor.pdf.activity.PdfSplitSuccessActivity
import com.sysalor.pdf.fragment.PdfSelectFragment
import com.lowagie.text.pdf.PdfWriter.ALLOW_PRINTING
import com.lowagie.text.pdf.PdfWriter.STANDARD_ENCRYPTION_128
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import input.PageRangeInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

/** The media store's file table, listing [files] whatever the query asks. */
class MediaFiles : ContentProvider() {
    /**
     * Returning true marks the provider as started, so Robolectric can register it.
     */
    override fun onCreate() = true
    /**
     * Selection, arguments and sort order are ignored: every query returns every file, in list
     * order, with the list index as _ID.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply {
            // For files [locked.pdf, plain.pdf], locked.pdf becomes row 0 and plain.pdf row 1,
            // which is why a test taps row 0 to reach the locked file.
            files.forEachIndexed { i, f ->
                val row = mapOf(
                    MediaStore.Files.FileColumns._ID to i.toLong(), MediaStore.Files.FileColumns.DATA to f.path,
                    MediaStore.Files.FileColumns.TITLE to f.nameWithoutExtension, MediaStore.Files.FileColumns.DISPLAY_NAME to f.name,
                    MediaStore.Files.FileColumns.DATE_ADDED to f.lastModified() / 1000, MediaStore.Files.FileColumns.SIZE to f.length()
                )
                // Cells follow the order of the projection; a column missing from the map gets
                // null. DATE_ADDED is lastModified in milliseconds divided by 1000, giving
                // seconds.
                addRow(projection!!.map { row[it] })
            }
        }
    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Static, so one list is shared by every provider instance and every test; a test must
         * clear it before adding its own files.
         */
        val files = mutableListOf<File>()
    }
}

/**
 * Native graphics mode gives real pixels, so Bitmap compression in imagePdf and the width check
 * after image extraction decode actual images.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfToolsTest {
    /**
     * Read through a getter on each use, so it always returns the application of the test that is
     * running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Each access asks FileStorage again; tests compare output paths against this folder.
     */
    private val outDir get() = FileStorage.getInstance().getFilesPdfDir()

    /** FileProvider keeps the roots of the first test's folders in a static cache; each test has its own. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Writes the file into the app's files folder and hands the open document to add; close()
     * finishes writing the file.
     */
    private fun pdf(name: String, password: String? = null, add: (Document) -> Unit): File {
        val file = File(app.filesDir, name)
        val document = Document()
        val writer = PdfWriter.getInstance(document, FileOutputStream(file))
        // With a password, the same bytes serve as user and owner password, under 128-bit standard
        // encryption with printing allowed; this is set before document.open().
        password?.let { writer.setEncryption(it.toByteArray(), it.toByteArray(), ALLOW_PRINTING, STANDARD_ENCRYPTION_128) }
        document.open()
        add(document)
        document.close()
        return file
    }

    /** One page per text. */
    private fun textPdf(name: String, vararg pages: String) = pdf(name) { document ->
        pages.forEachIndexed { i, text ->
            if (i > 0) document.newPage()
            // A new page is started before every text except the first, so ("a1", "a2") gives a
            // two-page file.
            document.add(Paragraph(text))
        }
    }

    /** One noisy 300x300 JPEG per page, stored at full quality, and no text. */
    private fun imagePdf(name: String, count: Int) = pdf(name) { document ->
        repeat(count) { i ->
            val random = Random(i)
            // Each pixel is random with the alpha byte forced to 0xff, so it is opaque; seeding
            // with the page index gives the same image on every run. Noise keeps the full-quality
            // JPEG large, so compression has something to shrink.
            val bitmap = Bitmap.createBitmap(IntArray(300 * 300) { random.nextInt() or (0xff shl 24) }, 300, 300, Bitmap.Config.ARGB_8888)
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
            if (i > 0) document.newPage()
            // Image.getInstance embeds the JPEG bytes as the page's only content.
            document.add(Image.getInstance(jpeg))
        }
    }

    /**
     * Pages are numbered from 1; each page's text is trimmed, so a page written as "a1" reads back
     * as "a1". The reader is closed only after all pages are read.
     */
    private fun pageTexts(file: File): List<String> {
        val reader = PdfReader(file.path)
        return (1..reader.numberOfPages).map { PdfTextExtractor(reader).getTextFromPage(it).trim() }.also { reader.close() }
    }

    /**
     * Builds the record that pickers pass in "selectList", with the same seconds-based time that
     * MediaFiles rows use.
     */
    private fun pdfFile(file: File) = PdfFile(0, file.path, file.name, file.name, file.lastModified() / 1000, file.length())

    /** Runs the main looper until [value] gives non-null; the tools work on IO threads. */
    private fun <T> await(value: () -> T?): T {
        // Up to 300 rounds of a 50 ms sleep, about 15 seconds plus idle time, before giving up.
        repeat(300) {
            // Idling runs main-thread tasks posted from background threads, such as LiveData
            // updates, before value is read.
            shadowOf(Looper.getMainLooper()).idle()
            // A null from value means "not yet"; the first non-null value ends the wait and is
            // returned.
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** The next screen the activity started of the given class, skipping others (such as the rating prompt). */
    private fun started(activity: Activity, cls: Class<*>): Intent? {
        // Intents of other classes are taken off the queue and dropped. Null means the queue is
        // empty, so await calls this again later.
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.component?.className == cls.name) return intent
        }
    }

    /**
     * Opens the tools tab of the main screen and checks that a tool row starts the picker with its
     * tool type.
     */
    @Test
    fun toolsTabOpensTheFilePickerWithTheToolType() {
        // Storage and all-files access are granted, so no permission dialog comes first.
        ShadowEnvironment.addExternalDir("sdcard")
        // Maps the app's uid to its own package, so permission and app-op checks for that uid
        // resolve to this app.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // All-files access is allowed through the app-op, not through a runtime permission.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // setup() takes the activity through create, start and resume before any click.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llTool).performClick()
        // The tab's view is made anew for the same fragment; its lists are filled again.
        val tab = main.supportFragmentManager.findFragmentByTag("tools")!!
        main.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        main.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        val tools = main.findViewById<RecyclerView>(R.id.recycler_view_1)
        // Rows 1 to 5: merge, split, compress, extract text, extract images.
        await { tools.findViewHolderForAdapterPosition(3) }.itemView.performClick()
        val picker = await { started(main, PdfSelectActivity::class.java) }
        // The default of 0 makes a missing "type" extra fail the check.
        assertEquals(3, picker.getIntExtra("type", 0))
    }

    @Test
    fun writeStorageBelowApi30AsksForTheWritePermission() {
        // SDK_INT is set to Q (API 29) so the helper follows its pre-API-30 path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            var answer = ""
            // The two callbacks record which outcome the helper reports.
            PermissionHelper.requestActivityPermission(activity, "write_storage", { answer = "granted" }, { answer = "refused" })
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request?.requestedPermissions?.toList())
            // The grant is delivered back through the activity, just as the system would return
            // it.
            activity.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            assertEquals("granted", answer)
        } finally {
            // Restored in finally, so later tests see the real API level even if an assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", RuntimeEnvironment.getApiLevel())
        }
    }

    @Test
    fun mergeJoinsFilesPickedInSearchInOrder() {
        val a = textPdf("a.pdf", "a1", "a2")
        val b = textPdf("b.pdf", "b1")
        // Type 1 is the value this test passes to the picker for merging.
        val intent = Intent(app, PdfSelectActivity::class.java).putExtra("type", 1)
        val activity = Robolectric.buildActivity(PdfSelectActivity::class.java, intent).setup().get()
        val confirm = activity.findViewById<View>(R.id.btn_confirm)
        // With nothing selected, confirm stays disabled.
        assertFalse(confirm.isEnabled)

        activity.findViewById<View>(R.id.iv_search).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PdfSearchActivity::class.java.name, search.intent.component?.className)
        // The search screen's result is delivered with a then b, and that order sets the page
        // order of the merged file.
        shadowOf(activity).receiveResult(
            search.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("selectList", arrayListOf(pdfFile(a), pdfFile(b)))
        )
        // Receiving a non-empty selection enables confirm.
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        val input = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InputNameActivity::class.java.name, input.intent.component?.className)
        // The name is given without an extension; the output path below shows ".pdf" added in the
        // output folder.
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("name", "merged"))

        val success = await { started(activity, PdfMergeSuccessActivity::class.java) }
        assertEquals(File(outDir, "merged.pdf").path, success.getStringExtra("path"))
        // Expected order: a's two pages, then b's single page.
        assertEquals(listOf("a1", "a2", "b1"), pageTexts(File(outDir, "merged.pdf")))
    }

    @Test
    fun searchRecreatedKeepsOnePickerAndReturnsItsSelection() {
        val a = textPdf("a.pdf", "a1")
        val intent = Intent(app, PdfSearchActivity::class.java).putExtra("type", 1)
            .putParcelableArrayListExtra("selectList", arrayListOf(pdfFile(a)))
        val controller = Robolectric.buildActivity(PdfSearchActivity::class.java, intent).setup()
        // recreate() destroys the activity and builds it again, restoring its fragments.
        controller.recreate()
        val search = controller.get()
        // After restore there must be exactly one picker fragment, not the restored one plus a new
        // one.
        assertEquals(1, search.supportFragmentManager.fragments.filterIsInstance<PdfSelectFragment>().size)
        // Back returns the current selection as the result, here the single file passed in.
        search.onBackPressed()
        val picked = shadowOf(search).resultIntent.getParcelableArrayListExtra<PdfFile>("selectList")!!
        assertEquals(listOf(a.path), picked.map { it.data })
    }

    @Test
    fun extractTextFromPickedFileRefusesLockedOne() {
        val locked = pdf("locked.pdf", "secret") { it.add(Paragraph("hidden")) }
        val plain = textPdf("plain.pdf", "hello")
        // Clearing first drops files that earlier tests left in the static list.
        MediaFiles.files.clear()
        MediaFiles.files += listOf(locked, plain)
        // Registered at the media store's authority, so the picker's queries reach MediaFiles.
        Robolectric.buildContentProvider(MediaFiles::class.java).create(MediaStore.AUTHORITY)
        val intent = Intent(app, PdfSelectActivity::class.java).putExtra("type", 4)
        val activity = Robolectric.buildActivity(PdfSelectActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the list has bound row i before returning its view.
        fun row(i: Int) = await { list.findViewHolderForAdapterPosition(i) }.itemView

        row(0).performClick()
        // Tapping the locked file shows the locked toast and starts no screen.
        assertEquals(app.getString(R.string.file_locked), await { ShadowToast.getTextOfLatestToast() })
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        row(1).performClick()
        // The naming screen receives type 4 from the picker.
        val input = await { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(4, input.intent.getIntExtra("type", 0))
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("name", "words"))
        // Waits for a showing dialog that has btn_ok, which appears once extraction has finished.
        await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.btn_ok) != null && it.isShowing } }
        // Each page's text is followed by a newline, so one page "hello" gives "hello\n".
        assertEquals("hello\n", File(outDir, "words.txt").readText())
    }

    @Test
    fun splitWritesOneFilePerRange() {
        val file = textPdf("s.pdf", "p1", "p2", "p3", "p4")
        val intent = Intent(app, PdfSplitActivity::class.java).putExtra("path", file.path)
        val activity = Robolectric.buildActivity(PdfSplitActivity::class.java, intent).setup().get()
        // The page count loads asynchronously; ranges are typed only once it is known.
        await { activity.pageCount.takeIf { it > 0 } }
        // Two ranges: page 1, and pages 2 to 3.
        activity.findViewById<EditText>(R.id.edit_text).setText("1,2-3")
        activity.findViewById<View>(R.id.btn_split).performClick()
        val input = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InputNameActivity::class.java.name, input.intent.component?.className)
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("name", "part"))

        val success = await { started(activity, PdfSplitSuccessActivity::class.java) }
        val paths = success.getStringArrayListExtra("filePaths")!!
        // Each part is named with the given name, an underscore and the range text: "part" with
        // "1" and "2-3" gives part_1.pdf and part_2-3.pdf.
        assertEquals(listOf("part_1.pdf", "part_2-3.pdf"), paths.map { File(it).name })
        assertEquals(listOf(listOf("p1"), listOf("p2", "p3")), paths.map { pageTexts(File(it)) })
        // Splitting also sends a broadcast with the action "ACTION_HOME".
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "ACTION_HOME" })

        // The result screen lists the parts from their records and renames one in place.
        val results = Robolectric.buildActivity(PdfSplitSuccessActivity::class.java, success).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.recycler_view)
        await { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.iv_rename).performClick()
        val renameRequest = shadowOf(results).nextStartedActivityForResult
        // The rename screen is built from the request intent, so it edits the first part.
        val rename = Robolectric.buildActivity(PdfRenameActivity::class.java, renameRequest.intent).setup().get()
        rename.findViewById<EditText>(R.id.edit_text).setText("first")
        rename.findViewById<View>(R.id.btn_ok).performClick()
        // The new path keeps the output folder and adds ".pdf" to the typed name.
        assertEquals(File(outDir, "first.pdf").path, shadowOf(rename).resultIntent.getStringExtra("newFilePath"))
        assertTrue(File(outDir, "first.pdf").exists())
        // The rename result is fed back to the list screen, which must update row 0 to "first".
        shadowOf(results).receiveResult(renameRequest.intent, Activity.RESULT_OK, shadowOf(rename).resultIntent)
        await {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text?.takeIf { it == "first" }
        }
    }

    @Test
    fun pageRangeRules() {
        val viewModel = SplitFileViewModel()
        assertTrue(viewModel.isValidRange(6, "1,3-5"))
        // A trailing comma is accepted.
        assertTrue(viewModel.isValidRange(6, "2-6,"))
        // Empty, page 0, past the end, backwards, the whole document, doubled separators, letters.
        listOf("", "0", "7", "4-2", "1-6", "1--2", "1,,2", "a").forEach {
            // The range text is passed as the message, so a failure names the rejected input.
            assertFalse(it, viewModel.isValidRange(6, it))
        }
        val field = EditText(app).apply { filters = arrayOf(PageRangeInputFilter()) }
        field.setText("1a,2-3\uff0c4 ")
        assertEquals("1,2-3\uff0c4", field.text.toString())
    }

    @Test
    fun strongestCompressionNeedsVip() {
        // Each call builds a fresh compress screen with a size extra of 1000.
        fun open() = Robolectric.buildActivity(
            PdfCompressActivity::class.java, Intent(app, PdfCompressActivity::class.java).putExtra("size", 1000L)
        ).setup().get()
        // The strongest level is chosen at start; without a subscription it opens the VIP screen.
        val strongest = open()
        strongest.findViewById<View>(R.id.btn_ok).performClick()
        // Without a subscription, confirming the strongest level starts the VIP screen.
        assertEquals(GoogleVipActivity::class.java.name, shadowOf(strongest).nextStartedActivityForResult.intent.component?.className)
        // The compress screen stays open while the VIP screen is shown.
        assertFalse(strongest.isFinishing)

        val middle = open()
        // Choosing the middle level needs no subscription.
        middle.findViewById<View>(R.id.iv_2).performClick()
        middle.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(middle.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(middle).resultCode)
        // The middle level returns quality 50 to the caller.
        assertEquals(50, shadowOf(middle).resultIntent.getIntExtra("quality", 0))
    }

    @Test
    fun compressReencodesImagesSmaller() {
        val input = imagePdf("big.pdf", 2)
        val output = File(outDir, "small.pdf")
        val viewModel = CompressPdfViewModel()
        // Quality 20; the callback returns its second argument unchanged.
        viewModel.compress(app, input.path, output.path, 20) { _, uri -> uri }
        // result gets the output path once the background work ends.
        assertEquals(output.path, await { viewModel.result.value })
        // The output must be less than half the input's size; the message shows both sizes.
        assertTrue("${output.length()} vs ${input.length()}", output.length() * 2 < input.length())
        // Re-encoding keeps both pages.
        assertEquals(2, PdfReader(output.path).run { numberOfPages.also { close() } })
    }

    @Test
    fun textExtractionRefusesTheNameOfAnEarlierTextFile() {
        // A text file with the chosen name already exists in the output folder.
        File(outDir, "notes.txt").writeText("earlier")
        val intent = Intent(app, InputNameActivity::class.java).putExtra("type", 4)
        val input = Robolectric.buildActivity(InputNameActivity::class.java, intent).setup().get()
        input.findViewById<EditText>(R.id.edit_text).setText("notes")
        input.findViewById<View>(R.id.btn_ok).performClick()
        // With type 4, the name is checked against existing .txt files, so "notes" is refused and
        // the screen stays open.
        assertEquals(app.getString(R.string.file_exist), ShadowToast.getTextOfLatestToast())
        assertFalse(input.isFinishing)
    }

    @Test
    fun extractTextWritesEveryPageAndEmptyDocumentWritesNothing() {
        val text = File(outDir, "text.txt")
        val viewModel = ExtractTextViewModel()
        viewModel.startExtractText(app, textPdf("t.pdf", "first", "second").path, text.path) { _, uri -> uri }
        // Progress ends at the number of pages read, 2 here.
        assertEquals(2, await { viewModel.progress.value })
        // Every page's text is written with a newline after it.
        assertEquals("first\nsecond\n", text.readText())

        val none = File(outDir, "none.txt")
        val empty = ExtractTextViewModel()
        // A page holding only an image has no text to extract.
        empty.startExtractText(app, imagePdf("i.pdf", 1).path, none.path) { _, uri -> uri }
        // Progress still reaches the page count, 1.
        assertEquals(1, await { empty.progress.value })
        // With no text, no output file is created.
        assertFalse(none.exists())
    }

    @Test
    fun extractImagesThenPageAndDelete() {
        val viewModel = ExtractImagesViewModel()
        // Images go to the cache image folder under the prefix "img".
        viewModel.extractImages(imagePdf("img.pdf", 3).path, FileStorage.getInstance().getCacheImageDir(), "img")
        val images = await { viewModel.images.value }
        // Files are named prefix, underscore, a number counting from 1, and ".png".
        assertEquals(listOf("img_1.png", "img_2.png", "img_3.png"), images.map { File(it).name })
        // Each PNG decodes to the source image's width of 300.
        images.forEach { File(it).readBytes().let { png -> assertEquals(300, BitmapFactory.decodeByteArray(png, 0, png.size).width) } }

        val activity = Robolectric.buildActivity(
            PdfExtractImagesActivity::class.java,
            Intent(app, PdfExtractImagesActivity::class.java).putStringArrayListExtra("paths", images)
        ).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_title)
        // The title shows the current position over the count.
        assertEquals("1 / 3", title.text.toString())
        val first = File(images[0])
        activity.findViewById<View>(R.id.iv_delete).performClick()
        // Deleting the current image removes its file and the count drops from 3 to 2.
        assertEquals("1 / 2", title.text.toString())
        assertFalse(first.exists())

        activity.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(app.getString(R.string.pdf_extract_save_success), await { ShadowToast.getTextOfLatestToast() })
        // After saving, none of the listed cache files remain, including the one deleted before.
        assertTrue(images.none { File(it).exists() })
    }
}
