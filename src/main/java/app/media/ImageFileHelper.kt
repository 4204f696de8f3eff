package app.media

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import log.Logger

/**
 * Helper class to work with file paths
 */
object ImageFileHelper {
    /**
     * Check if bitmap is blank - completely empty or full white
     */
    fun isBlankBitmap(bitmap: Bitmap?): Boolean {
        // Empty bitmap
        if (bitmap == null) {
            // A null bitmap counts as blank, so saveBitmapAsPng also returns null for it.
            return true
        }
        // Create a blank (full white) bitmap of the same size
        val blankBmp = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        // The reference bitmap has the same width, height and config, so sameAs differs only on
        // pixels; one non-white pixel makes the bitmap non-blank.
        val canvas = Canvas(blankBmp)
        canvas.drawColor(Color.WHITE)
        return bitmap.sameAs(blankBmp)
    }

    /**
     * Copy file to file descriptor
     */
    @Throws(FileNotFoundException::class)
    fun copyFileToDescriptor(
        file: File,
        descriptor: ParcelFileDescriptor
    ) {
        var bytesRead: Int

        FileInputStream(file).use { fis ->
            FileOutputStream(descriptor.fileDescriptor).use { fos ->
                val buf = ByteArray(4096)
                // read returns -1 only at end of file. For example, a 10000-byte file is copied as
                // 4096 + 4096 + 1808 bytes.
                while (fis.read(buf).also { bytesRead = it } >= 0) {
                    fos.write(buf, 0, bytesRead)
                }
            }
        }
    }

    /**
     * Get first path segment before file separator. e.g.: "11111/222/333" -> "11111" or "11111" -> "11111"
     */
    fun getFirstPathSegment(path: String): String {
        var firstPathSegment = path
        // Only the first separator matters. A path starting with the separator, such as "/abc",
        // yields "".
        val firstFileSeparatorIndex = firstPathSegment.indexOf(File.separator)
        if (firstFileSeparatorIndex != -1) {
            firstPathSegment = firstPathSegment.substring(0, firstFileSeparatorIndex)
        }
        return firstPathSegment
    }

    /**
     * Remove a .pdf or .txt extension from the path and all folders before its name. e.g.: "11111/222/333.txt" -> "333" or "11111.txt" -> "11111"
     */
    fun stripDocumentExtension(path: String): String {
        var removeProjectFolder = path
        val lastFileSeparatorIndex = removeProjectFolder.lastIndexOf(File.separator)
        if (lastFileSeparatorIndex != -1) {
            // The folders are dropped, so "a/b/c.pdf" becomes "c".
            removeProjectFolder = removeProjectFolder.substring(lastFileSeparatorIndex + 1)
        }
        if (removeProjectFolder.endsWith(".pdf")) {
            // indexOf finds the first ".pdf", so "x.pdf.pdf" becomes "x".
            return removeProjectFolder.substring(0, removeProjectFolder.indexOf(".pdf"))
        }
        return if (removeProjectFolder.endsWith(".txt")) {
            removeProjectFolder.substring(0, removeProjectFolder.indexOf(".txt"))
        } else removeProjectFolder
    }

    /**
     * Retrieve URI for the file, use FileProvider on API 23 and higher
     */
    fun getFileUri(
        context: Context,
        file: File
    ): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The authority is the package name plus ".fileProvider". FileProvider throws
            // IllegalArgumentException for files outside its configured roots.
            getFileProviderUri(context, file)
        } else {
            Uri.fromFile(file)
        }

    /**
     * Retrieve URI for the file path, use FileProvider on API 23 and higher
     */
    fun getFileUriForPath(
        context: Context,
        path: String
    ): Uri = getFileUri(context, File(path))

    /**
     * Retrieve and return FileProvider URI for the file on API 23 and newer
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun getFileProviderUri(
        context: Context,
        file: File
    ): Uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

    /**
     * Save bitmap as .png file
     */
    fun saveBitmapAsPng(
        folder: String,
        name: String,
        bitmap: Bitmap?
    ): String? {
        // Null or all-white bitmaps are never written, and the caller gets null instead of a path.
        if (bitmap == null || isBlankBitmap(bitmap)) {
            return null
        }
        val filename = "$name.png"
        val file = File(folder, filename)
        // Deleting first makes a same-named PNG get replaced rather than appended to.
        if (file.exists()) file.delete()
        FileOutputStream(file).use { out ->
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
        return folder + "/" + filename
    }

    /**
     * Create a new image and store it in the MediaStore.
     * On Android 10 (Q) and higher this function creates a "pending" image entry,
     * otherwise a normal one.
     */
    fun saveImageToMediaStore(
        resolver: ContentResolver,
        filePath: String
    ): Uri? {
        // Title and display name drop the folders and any .pdf/.txt extension, e.g.
        // "11111/222/333.txt" becomes "333".
        val filename = stripDocumentExtension(filePath)
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, filename)
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png") // MIMEタイプ
        }

        Logger.d("Build.VERSION.SDK_INT:${Build.VERSION.SDK_INT}")
        Logger.d("MediaStore.Images.Media.EXTERNAL_CONTENT_URI:${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.d("1")
            // Android 10以降：is_pending属性を利用したWriteManagement
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
            // With IS_PENDING set to 1, other apps cannot see the entry until it is cleared. A
            // null insert returns null.
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return null
            // A null descriptor skips the copy; the entry is still published and returned.
            resolver.openFileDescriptor(uri, "w")?.use { descriptor ->
                copyFileToDescriptor(File(filePath), descriptor)
            }
            // Update the metadata (specify "publish" an already shared image)
            contentValues.clear()
            // Clear IS_PENDING only after the copy so the image becomes visible once it is
            // complete.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            Logger.d("uri:${uri}")

            return uri
        } else {
            Logger.d("2")
            // Android 9以前のWriteManagement
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return null

            resolver.openFileDescriptor(uri, "w")?.use { descriptor ->
                copyFileToDescriptor(File(filePath), descriptor)
            }

            Logger.d("uri:${uri}")
            return uri
        }
    }
}
