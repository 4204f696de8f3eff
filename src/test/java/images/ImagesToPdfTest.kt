/*
 * Drives the image-to-PDF screens on a fixed 360x640dp xhdpi screen with native graphics, and
 * checks what they write: the editor's PDF export, the export-success screen, sorting, single and
 * batch cropping, and the two scan screens. Each test builds its input JPEGs with image(), starts
 * an activity from an intent that carries CropImageData lists, taps views, and advances the main
 * looper through waitUntil or idle, because loading and exporting finish on background work.
 * Exported PDFs are read back with pageImages so that colour and orientation can be checked pixel
 * by pixel. Activities that a screen starts are never opened; the tests pop their intents from the
 * shadow queues and build them by hand where needed.
 */
package images

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.pdf.FileStorage
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import com.sysalor.pdf.activity.EditorActivity
import com.sysalor.pdf.activity.ExportSuccessActivity
import com.sysalor.pdf.activity.PdfViewerActivity
import com.sysalor.pdf.activity.PreCropActivity
import com.sysalor.pdf.activity.QrCodeActivity
import com.sysalor.pdf.activity.ScanCodeResultActivity
import com.sysalor.pdf.activity.SingleImageCropActivity
import com.sysalor.pdf.activity.SortingImageActivity
import com.sysalor.pdf.adapter.SortingAdapter
import com.sysalor.pdf.bean.CropImageData
import com.sysalor.smartcropper.view.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ImagesToPdfTest {
    /**
     * Fetched once per test instance; used for intents, file locations and string lookups.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun exportsOnePagePerImageInOrderWithFilterAndRotation() {
        // Three solid-colour 200x100 JPEGs, so the centre pixel of each exported page shows which
        // source image it came from.
        val images = listOf(Color.RED, Color.GREEN, Color.BLUE).map { image(it) }
        val editor = startEditor(images)
        val pager = editor.findViewById<ViewPager2>(R.id.picViewPager)
        val filters = editor.findViewById<RecyclerView>(R.id.filterRecyclerView)
        // Filter items are laid out asynchronously, so position 2 has no view holder until the
        // looper has run.
        waitUntil("filters") { filters.findViewHolderForAdapterPosition(2) != null }
        // Grayscale on page 1, then a quarter turn on page 2.
        filters.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Moving to the next page makes the rotation below act on page index 1, not on the page
        // that was just filtered.
        editor.findViewById<View>(R.id.nextPic).performClick()
        assertEquals(1, pager.currentItem)
        // The rotate tap must reach a page whose image has been shown.
        waitUntil("page 2") { pageImage(pager, 1)?.drawable != null }
        editor.findViewById<View>(R.id.llRotat).performClick()

        // The name "three" must come back as three.pdf in the files PDF directory.
        exportAs(editor, "three")
        // Returns only after the export has started ExportSuccessActivity, so by then the PDF is
        // on disk; its intent is reused to build that screen.
        val success = waitForStarted(editor, ExportSuccessActivity::class.java)
        val pdf = File(FileStorage.getInstance().getFilesPdfDir(), "three.pdf")
        val pages = pageImages(pdf)
        // The destructuring on the next line needs exactly three pages, one per source image and
        // in the same order.
        assertEquals(3, pages.size)
        val (gray, green, blue) = pages.map { it.getPixel(it.width / 2, it.height / 2) }
        // Grey means red and green within 12 of each other; red below 120 rules out the untouched
        // red source, which would read about 255 red and 0 green.
        assertTrue(Math.abs(Color.red(gray) - Color.green(gray)) < 12 && Color.red(gray) < 120)
        assertTrue(Color.green(green) > 200 && Color.red(green) < 60)
        assertTrue(Color.blue(blue) > 200 && Color.red(blue) < 60)
        // The source is 200x100 (landscape), so page 2 is taller than wide only if the quarter
        // turn was applied; page 3 keeps the landscape shape.
        assertTrue(pages[1].height > pages[1].width)
        assertTrue(pages[2].width > pages[2].height)

        // The success screen finds the new pdf_data row by its path and opens the file.
        val screen = Robolectric.buildActivity(ExportSuccessActivity::class.java, success).setup().get()
        // The file name is filled in only after the background lookup of the record finishes,
        // hence the wait.
        waitUntil("pdf_data row") { screen.findViewById<TextView>(R.id.tvFileName).text == "three" }
        screen.findViewById<View>(R.id.tvOpen).performClick()
        // The open tap's intent is popped from the screen's shadow rather than launched.
        assertEquals(PdfViewerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun rotateBeforeThePageImageIsShownTurnsItOnceLoaded() {
        val editor = startEditor(listOf(image(Color.RED)))
        // Position 0 is the only page; the !! fails the test if the pager has not bound it yet.
        val page = pageImage(editor.findViewById(R.id.picViewPager), 0)!!
        // As while the page's image is still loading.
        page.setImageDrawable(null)
        // The rotation is requested while the page has no drawable, so it has to be kept and
        // applied when the image next arrives.
        editor.findViewById<View>(R.id.llRotat).performClick()
        // A filter reloads the page from its file.
        val filters = editor.findViewById<RecyclerView>(R.id.filterRecyclerView)
        waitUntil("filters") { filters.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is used here only because a filter tap reloads the page; the assertion checks
        // the shape, not the colours.
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("page reloaded") { page.drawable != null }
        // A 200x100 source becomes taller than wide only if the pending quarter turn was applied
        // on reload.
        assertTrue(page.drawable.intrinsicHeight > page.drawable.intrinsicWidth)
    }

    @Test
    fun successScreenWithoutARecordOpensAndSharesNothing() {
        // The path names a file with no matching record, so the screen's lookup finds nothing.
        val intent = Intent(app, ExportSuccessActivity::class.java).putExtra("export_path", File(app.filesDir, "none.pdf").path)
        val screen = Robolectric.buildActivity(ExportSuccessActivity::class.java, intent).setup().get()
        val open = screen.findViewById<View>(R.id.tvOpen)
        // The open button gets its click listener only once the lookup has finished, so its
        // presence marks the end of the background work.
        waitUntil("lookup done") { open.hasOnClickListeners() }
        listOf(open, screen.findViewById(R.id.llWhatapp), screen.findViewById<View>(R.id.llShareMore)).forEach { it.performClick() }
        // None of the three taps may start anything when no record exists.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun exportRefusesANameAlreadyTaken() {
        // A file with that name only needs to exist; four bytes of content are enough for the
        // clash.
        File(FileStorage.getInstance().getFilesPdfDir(), "taken.pdf").writeText("%PDF")
        val editor = startEditor(listOf(image(Color.RED)))
        val popup = exportAs(editor, "taken")
        // The duplicate name is refused with a toast while the name popup stays open.
        assertEquals(app.getString(R.string.edit_export_filename_repeat_prompt), ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShowing)
        // Lets any delayed work run before the check that no activity was started.
        idle()
        assertEquals(null, shadowOf(editor).nextStartedActivity)
    }

    @Test
    fun sortDeletesTheSelectionThenSelectsAllOfTheRestAndReturnsTheNewOrder() {
        // Six items whose original and crop paths are the same letter, so the order can be read
        // back as plain letters.
        val list = ArrayList(listOf("a", "b", "c", "d", "e", "f").map { CropImageData(it, it) })
        val intent = Intent(app, SortingImageActivity::class.java).putExtra("_data", list)
        val sorting = Robolectric.buildActivity(SortingImageActivity::class.java, intent).setup().get()
        val grid = sorting.findViewById<RecyclerView>(R.id.recyclerView)
        val manage = sorting.findViewById<View>(R.id.manageButton)
        val delete = sorting.findViewById<View>(R.id.deleteButton)
        fun tap(position: Int) {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
        }
        // Manage and delete ignore a second tap within 800 ms (setSingleClickListener).
        fun press(button: View) {
            Thread.sleep(810)
            button.performClick()
            idle()
        }
        // Reads the adapter's current list, so each call reflects the deletes and moves made so
        // far.
        fun paths() = (grid.adapter as SortingAdapter).data.map { it.cropImagePath }
        // The first manage press lets the three taps below select items; deleting a, b and c
        // leaves d, e and f.
        press(manage)
        tap(0); tap(1); tap(2)
        press(delete)
        assertEquals(listOf("d", "e", "f"), paths())

        // Select all now selects the three left; a second tap clears them again.
        press(manage)
        // Every visible row of the three that remain shows a checked mark after the select-all
        // press.
        assertTrue((0 until 3).all { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckedTextView>(R.id.check).isChecked })
        press(manage)
        // With the selection cleared, tapping position 1 selects only "e", so deleting leaves d
        // and f.
        tap(1)
        press(delete)
        assertEquals(listOf("d", "f"), paths())

        // Back is pressed and the looper idled before reordering; the activity must still be able
        // to return a result afterwards.
        sorting.onBackPressed(); idle()
        (grid.adapter as SortingAdapter).moveItem(0, 1)
        sorting.findViewById<View>(R.id.confirmText).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(sorting).resultCode)
        @Suppress("UNCHECKED_CAST")
        val result = shadowOf(sorting).resultIntent.getSerializableExtra("_resultData") as ArrayList<CropImageData>
        // The result list follows the adapter's final order, not the order the screen was started
        // with.
        assertEquals(listOf("f", "d"), result.map { it.cropImagePath })
    }

    @Test
    fun singleCropCutsTheImageToTheCornerPointsAndReturnsIt() {
        // Left half red, right half blue, so a crop of the right half must come out blue.
        val path = image(Color.RED, Color.BLUE)
        val intent = Intent(app, SingleImageCropActivity::class.java).putExtra("_data", CropImageData(path, path))
        val crop = Robolectric.buildActivity(SingleImageCropActivity::class.java, intent).setup().get()
        val view = crop.findViewById<CropImageView>(R.id.cropImage)
        // cropPoints stays null until the image has been loaded into the view.
        waitUntil("image") { view.cropPoints != null }
        // Corner 2 is the bottom-right one, which gives the full width and height in the view's
        // image coordinates; corners are ordered top-left, top-right, bottom-right, bottom-left.
        val w = view.cropPoints[2].x
        val h = view.cropPoints[2].y
        // The right half, which is blue.
        view.cropPoints = arrayOf(Point(w / 2, 0), Point(w, 0), Point(w, h), Point(w / 2, h))
        crop.findViewById<View>(R.id.tvComfirm).performClick()
        waitUntil("result") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val data = shadowOf(crop).resultIntent.getSerializableExtra("_resultData") as CropImageData
        // The crop is written to a new file; the source image is left in place.
        assertNotEquals(path, data.cropImagePath)
        val out = File(data.cropImagePath).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The right half of a 200x100 image is about 100x100, so width and height may differ by at
        // most 2 pixels of rounding.
        assertTrue(Math.abs(out.width - out.height) <= 2)
        val centre = out.getPixel(out.width / 2, out.height / 2)
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60)
    }

    @Test
    fun batchCropSavesEachPageAndOpensTheEditor() {
        // Two single-colour images, one page each in the crop pager.
        val paths = arrayListOf(image(Color.RED), image(Color.GREEN))
        val intent = Intent(app, PreCropActivity::class.java).putExtra("crop_pic", paths)
        val preCrop = Robolectric.buildActivity(PreCropActivity::class.java, intent).setup().get()
        val pager = preCrop.findViewById<ViewPager2>(R.id.picViewPager)
        // Only page 1 has to be loaded; tapping next must still crop and save both pages.
        waitUntil("page 1") { cropView(pager, 0)?.cropPoints != null }
        preCrop.findViewById<View>(R.id.tvNext).performClick()
        val editor = waitForStarted(preCrop, EditorActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val data = editor.getSerializableExtra("_data") as ArrayList<CropImageData>
        // Original paths come back unchanged and in the same order.
        assertEquals(paths, data.map { it.originalImagePath })
        // Each page gets a new crop file, which must exist on disk.
        assertNotEquals(paths[0], data[0].cropImagePath)
        assertTrue(File(data[0].cropImagePath).exists())
        assertTrue(preCrop.isFinishing)
    }

    @Test
    fun scanResultIsShownAndCopied() {
        // Launching from the application context puts the intent on the application's shadow
        // queue, where it is read on the next line.
        ScanCodeResultActivity.launch(app, "https://example.org/qr")
        val intent = shadowOf(app).nextStartedActivity
        val result = Robolectric.buildActivity(ScanCodeResultActivity::class.java, intent).setup().get()
        assertEquals("https://example.org/qr", result.findViewById<TextView>(R.id.scannerContent).text.toString())
        result.findViewById<View>(R.id.ivCopy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.org/qr", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun barCodeScreenReturnsTheDecodedText() {
        // The device plays the scanner's beep.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo() }
        // The code type is set before the activity is built, because the title asserted below
        // comes from it.
        QrCodeActivity.setCodeType("bar_code")
        // ScanOptions builds the same intent the scan contract would, so parseResult below can
        // read the reply.
        val intent = ScanOptions().setCaptureActivity(QrCodeActivity::class.java).createScanIntent(app)
        val scan = Robolectric.buildActivity(QrCodeActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.bar_code_title), scan.findViewById<TextView>(R.id.title).text.toString())
        // The camera's decoder hands a result to the callback that CaptureManager.decode() set.
        val barcodeView = scan.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).barcodeView
        // The callback field is private in BarcodeView, so it is opened through reflection and
        // called directly instead of through a camera.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (callback.get(barcodeView) as BarcodeCallback)
            .barcodeResult(BarcodeResult(Result("4006381333931", null, null, BarcodeFormat.EAN_13), null))
        // Finishing means the screen has set its result from the decoded text.
        waitUntil("result") { scan.isFinishing }
        // parseResult turns the result code and intent into what a ScanContract caller would
        // receive.
        val result = ScanContract().parseResult(shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("4006381333931", result.contents)
    }

    private fun startEditor(paths: List<String>): EditorActivity {
        // Each path serves as both the original and the crop path of its page.
        val data = ArrayList(paths.map { CropImageData(it, it) })
        val intent = Intent(app, EditorActivity::class.java).putExtra("_data", data)
        val editor = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        val pager = editor.findViewById<ViewPager2>(R.id.picViewPager)
        // Callers can act on the editor only once the first page's image has been drawn.
        waitUntil("page 1") { pageImage(pager, 0)?.drawable != null }
        return editor
    }

    /** Opens the name dialog, types the name and confirms; returns the dialog's window. */
    private fun exportAs(editor: Activity, name: String): android.widget.PopupWindow {
        // The export tap shows the name popup; idle lets it appear before it is looked up.
        editor.findViewById<View>(R.id.tvExport).performClick()
        idle()
        // The most recent popup window shown anywhere in the app is taken to be the name dialog.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.edit_text).setText(name)
        popup.contentView.findViewById<View>(R.id.btn_ok).performClick()
        return popup
    }

    /**
     * ViewPager2's first child is its internal RecyclerView; an unbound position gives null, which
     * callers poll on.
     */
    private fun pageImage(pager: ViewPager2, position: Int): ImageView? =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(position)
            ?.itemView?.findViewById(R.id.gpuImage)

    /**
     * Same lookup as pageImage, for the crop view that PreCropActivity pages use.
     */
    private fun cropView(pager: ViewPager2, position: Int): CropImageView? =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(position)
            ?.itemView?.findViewById(R.id.cropImage)

    /** The JPEG drawn on each page, in page order. */
    private fun pageImages(pdf: File): List<Bitmap> {
        // Pages are numbered from 1 in the reader.
        val reader = PdfReader(pdf.absolutePath)
        return (1..reader.numberOfPages).map { page ->
            val xObjects = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
            // The first XObject of each page is taken to be its only image.
            val stream = PdfReader.getPdfObject(xObjects.get(xObjects.keys.first())) as PRStream
            // Raw bytes are the stream's undecoded content, which for a JPEG-encoded image are the
            // JPEG file bytes that BitmapFactory can decode.
            val bytes = PdfReader.getStreamBytesRaw(stream)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.also { reader.close() }
    }

    private fun waitForStarted(activity: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil(cls.simpleName) {
            // Drains the started-intent queue until it is empty or an intent for the class turns
            // up; intents for other classes popped along the way are dropped.
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }?.let { found = it }
            found != null
        }
        // waitUntil fails before this line when nothing matching was started, so found is set
        // here.
        return found!!
    }

    /** A 200x100 JPEG in the app's cache: the left half in one colour, the right in another. */
    private fun image(left: Int, right: Int = left): String {
        // 200x100 means every source image starts out in landscape.
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(left)
            // The clip limits the second fill to x 100 to 200; when left equals right the whole
            // image is one colour.
            clipRect(100, 0, 200, 100)
            drawColor(right)
        }
        val file = File.createTempFile("img", ".jpg", app.cacheDir)
        // JPEG at quality 95 shifts colours slightly, which is why the pixel checks use margins
        // rather than exact values.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.absolutePath
    }

    /**
     * Runs main-looper tasks due within the next 300 ms of looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Checks the condition up to 300 times, each round sleeping 20 ms of real time for background
     * threads and advancing the looper 50 ms, about 6 s real and 15 s looper time in all, then
     * fails naming what it waited for.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        fail("timed out waiting for $what")
    }
}
