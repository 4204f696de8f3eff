/*
 * Support for the Home tests. TestMediaStore keeps an in-memory SQLite table that addToMediaStore
 * fills and the app queries, and writePdf makes real PDF files on disk. waitUntil, rows and
 * latestPopup let a test wait on the main looper, lay out a RecyclerView's rows and find the popup
 * shown last. All waiting polls with real sleeps, so background threads get time to finish.
 */
package home

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The device's media store for the tests and the start: one "files" table under the "media"
 * authority, filled the way MediaProvider fills it (name, type and size derived from the path).
 * The images collection lists image files only, an item's Uri its own row, which it opens.
 */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so its rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        // _data is UNIQUE, which lets insert's CONFLICT_REPLACE swap the row for a path already
        // stored.
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, title TEXT, " +
                "_display_name TEXT, date_added INTEGER, _size INTEGER, mime_type TEXT)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The caller's selection is wrapped in parentheses so added terms bind to all of it: "a OR
        // b" with the images filter becomes "(a OR b) AND mime_type LIKE ?".
        val where = listOfNotNull(selection?.let { "($it)" }).toMutableList()
        // Arguments are appended in the same order as the placeholders added below.
        val values = args.orEmpty().toMutableList()
        if ("images" in uri.pathSegments) { where += "mime_type LIKE ?"; values += "image/%" }
        // A numeric last segment picks one row, e.g. .../7 adds _id = 7, while a collection Uri
        // ends in a word and gets no _id filter.
        uri.lastPathSegment?.toLongOrNull()?.let { where += "_id = ?"; values += "$it" }
        // With no terms the selection is null, so every row in the table matches.
        return db.query("files", projection, where.joinToString(" AND ").ifEmpty { null }, values.toTypedArray(), null, null, sort)
    }

    /**
     * Always opens the row's file read-only, whatever mode asks for, and returns null when no row
     * matches.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = query(uri, arrayOf("_data"), null, null, null).use {
        if (it.moveToFirst()) ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY) else null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Works on a copy so the caller's ContentValues are left unchanged.
        val row = ContentValues(values)
        val file = File(row.getAsString("_data"))
        if (!row.containsKey("_display_name")) row.put("_display_name", file.name)
        if (!row.containsKey("title")) row.put("title", file.nameWithoutExtension)
        if (!row.containsKey("mime_type")) row.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))
        if (!row.containsKey("_size")) row.put("_size", file.length())
        // Seconds, not milliseconds, matching the date_added that addToMediaStore writes.
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000)
        // A path already in the store gets its row refreshed, as a media scan does.
        return ContentUris.withAppendedId(uri, db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE))
    }

    /**
     * Delete and update ignore the Uri and act on the whole table under the given selection,
     * without the images or _id filters that query adds.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = db.delete("files", selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
        db.update("files", values, selection, args)

    override fun getType(uri: Uri): String? = null
}

/** Writes a PDF of [pages] pages with OpenPDF. */
fun writePdf(file: File, pages: Int = 1): File {
    file.parentFile?.mkdirs()
    val document = Document()
    PdfWriter.getInstance(document, FileOutputStream(file))
    document.open()
    repeat(pages) {
        // A new page is started before every page but the first, so pages = 3 gives three pages
        // reading page 1 to page 3.
        if (it > 0) document.newPage()
        document.add(Paragraph("page ${it + 1}"))
    }
    document.close()
    return file
}

/** Lets the main looper and the view models' background work run until [condition] holds. */
fun waitUntil(what: String = "condition", timeoutMs: Long = 30000, condition: () -> Boolean) {
    // Each round advances the main looper's clock by 50 ms, then sleeps 20 ms of real time so
    // worker threads can post their results.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The condition is tested before the deadline, so one that turns true in the last round
        // still passes; a miss throws IllegalStateException naming what.
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The rows a RecyclerView shows, laid out at the given size. */
fun RecyclerView.rows(): List<View> {
    // A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView create rows even when
    // it is off screen; only rows that fit within 4000 pixels are made.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Puts a file into the test media store, added [secondsAgo] seconds ago. */
fun addToMediaStore(context: android.content.Context, file: File, secondsAgo: Long = 0): Uri? =
    context.contentResolver.insert(
        android.provider.MediaStore.Files.getContentUri("external"),
        ContentValues().apply {
            put("_data", file.path)
            // date_added is given here, so insert keeps it instead of the current time: secondsAgo
            // = 100 stores now minus 100 seconds.
            put("date_added", System.currentTimeMillis() / 1000 - secondsAgo)
        }
    )

/** The popup window shown last (BasePopup dialogs show in one), once it is showing. */
fun latestPopup(after: android.widget.PopupWindow? = null): android.widget.PopupWindow {
    var popup: android.widget.PopupWindow? = null
    waitUntil("a popup") {
        popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        // The identity check against after skips the window from before the tap, and isShowing
        // waits until the new one is actually shown.
        popup != null && popup !== after && popup!!.isShowing
    }
    return popup!!
}
