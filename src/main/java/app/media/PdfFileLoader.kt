/*
 * Queries the media store's external Files table with one fixed projection. readPdfFile turns each
 * row into a PdfFile by reading its columns by position. scanPdfFiles lists every matching row.
 * getMediaFileLength and loadPdfFile find a row by its exact file path, and getPathFromUri
 * supplies that path from a Uri. loadPdfFile returns an open cursor, which toPdfFile then reads
 * and closes.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.sysalor.datasource.pdf.bean.PdfFile
import java.io.File

/**
 * Finds PDFs through the media store and reads its rows as [PdfFile]s.
 */
object PdfFileLoader {
    /**
     * This lets Java callers write PdfFileLoader.getInstance() to reach the same object.
     */
    @JvmStatic
    val instance: PdfFileLoader
        get() = this

    private const val MIME_PDF = "application/pdf"

    /**
     * readPdfFile reads these by index: id, path, title, display name, date added, size.
     * Reordering them breaks every PdfFile it builds.
     */
    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.TITLE,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_ADDED,
        MediaStore.Files.FileColumns.SIZE
    )

    private val filesUri: Uri
        get() = MediaStore.Files.getContentUri("external")

    /**
     * The PDFs whose files still exist and whose name contains [keyword] (any case), ordered by
     * the time they were added, oldest first when [sortAscending].
     */
    fun scanPdfFiles(context: Context, keyword: String, sortAscending: Boolean): List<PdfFile> {
        // With DESC, the most recently added PDF comes first.
        val order = MediaStore.Files.FileColumns.DATE_ADDED + if (sortAscending) " ASC" else " DESC"
        // A row counts as a PDF if its MIME type is application/pdf or its path ends in .pdf, and
        // .PDF passes too because SQLite LIKE ignores ASCII case. A null cursor gives an empty
        // list.
        val cursor = context.contentResolver.query(
            filesUri, projection,
            "${MediaStore.Files.FileColumns.MIME_TYPE} = ? OR ${MediaStore.Files.FileColumns.DATA} LIKE ?",
            arrayOf(MIME_PDF, "%.pdf"), order
        ) ?: return emptyList()
        val files = ArrayList<PdfFile>()
        cursor.use {
            while (it.moveToNext()) {
                val file = readPdfFile(it)
                // Rows with no path, or whose file no longer exists, are skipped, so stale media
                // store entries never reach the list.
                if (file.data == null || !File(file.data).exists()) continue
                // An empty keyword keeps every row. Otherwise the display name must contain it in
                // any case: "inv" keeps "Invoice.pdf", and a null name passes only an empty
                // keyword.
                if (keyword.isEmpty() || file.displayName.orEmpty().contains(keyword, true)) {
                    files.add(file)
                }
            }
        }
        return files
    }

    /** The media store's size for the file at [path], or 0 when the store has no row for it. */
    fun getMediaFileLength(context: Context, path: String): Long {
        val cursor = queryByPath(context, path) ?: return 0
        // The size comes from the first row with the exact path. No row gives 0, the same as an
        // empty file.
        return cursor.use { if (it.moveToFirst()) readPdfFile(it).size else 0 }
    }

    /** The file path behind a file or media store Uri, or null when the Uri does not give one. */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // A file Uri already carries its path, and any other scheme is asked for its DATA column.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            // A null cursor, a missing DATA column, an empty result or a thrown exception such as
            // SecurityException all end in null.
            context.contentResolver.query(uri, arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                if (index >= 0 && it.moveToFirst()) it.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The media store row of the file behind [uri]; read it with [toPdfFile]. */
    fun loadPdfFile(context: Context, uri: Uri): Cursor? {
        // When the Uri gives no path, no query runs and the caller gets null.
        val path = getPathFromUri(context, uri) ?: return null
        return queryByPath(context, path)
    }

    /** The first row of [cursor] as a PdfFile, or null when it has none; closes the cursor. */
    fun toPdfFile(cursor: Cursor?): PdfFile? = cursor?.use {
        // Only the first row is read, even when several rows share the path.
        if (it.moveToFirst()) readPdfFile(it) else null
    }

    /**
     * This is an exact match on DATA with no sort order, and the caller owns the returned cursor.
     */
    private fun queryByPath(context: Context, path: String): Cursor? = context.contentResolver.query(
        filesUri, projection, "${MediaStore.Files.FileColumns.DATA} = ?", arrayOf(path), null
    )

    private fun readPdfFile(cursor: Cursor): PdfFile {
        val data = cursor.getString(1)
        // A missing display name falls back to the path's last segment, so
        // /sdcard/Download/report.pdf gives report.pdf. A missing title falls back to that name
        // without its extension, report.
        val name = cursor.getString(3) ?: data?.let { File(it).name }
        return PdfFile(
            cursor.getLong(0), data,
            cursor.getString(2) ?: name?.substringBeforeLast('.'), name,
            cursor.getLong(4), cursor.getLong(5)
        )
    }
}
