package app.media

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object MediaScanner {
/**
 * Register a PDF or image file to the system media library
 */
suspend fun scanMediaFile(
    context: Context,
    path: String,
    mimeType: String = "application/pdf"
): MediaScannerResult {
    // On Android 10 and higher the file is registered through MediaStore instead of the media scanner
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A row is inserted only when the length is zero or negative; otherwise the result carries
        // a null uri.
        val length = PdfFileLoader.getMediaFileLength(context, path)
        var uri: Uri? = null
        if (length <= 0) {
            // Insert a new MediaStore entry for the file
            val contentUri = MediaStore.Files.getContentUri("external")
            val values = ContentValues().apply {
                // DATA holds the file path for the new row.
                put(MediaStore.MediaColumns.DATA, path)
            }
            uri = context.contentResolver.insert(contentUri, values)
        }
        return MediaScannerResult(path = path, uri = uri)
    } else {
        // Below Android 10 the media scanner handles the file with the given MIME type.
        return scanMediaFiles(context, arrayOf(path), arrayOf(mimeType))
    }
}

/**
 * Scan files with the system media scanner and return the scan result
 */
suspend fun scanMediaFiles(
    context: Context,
    paths: Array<String>,
    mimeTypes: Array<String>
): MediaScannerResult {
    // The callback fires once per path and a continuation resumes only once, so this expects a
    // single path.
    return suspendCoroutine { cont ->
        MediaScannerConnection.scanFile(context, paths, mimeTypes) { path, uri ->
            cont.resume(MediaScannerResult(path = path, uri = uri))
        }
    }
}
}
