/*
 * Resolves app storage folders and file URIs through one shared instance, which init must set with
 * the Application before getInstance is called; otherwise the !! throws a NullPointerException.
 * Folder getters prefer external app-specific storage, fall back to internal storage, and create
 * an "img" or "pdf" subfolder on demand. It also derives display names from content URIs, builds
 * FileProvider URIs for sharing, and registers saved files with the media store.
 */
package app.pdf

import android.annotation.TargetApi
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import log.Logger
import app.media.MediaScannerResult

class FileStorage private constructor(private val application: Application) {

    companion object {
        /**
         * Set only by init, and a second call to init replaces the earlier instance.
         */
        private var instance: FileStorage? = null

        fun getInstance(): FileStorage {
            return instance!!
        }

        fun init(application: Application) {
            instance = FileStorage(application)
        }
    }

    /**
     * Evaluated once on first use, so if external storage was missing then, the internal cache
     * stays in use for the life of the instance.
     */
    private val cacheDir by lazy { application.externalCacheDir ?: application.cacheDir }
    private val filesDir by lazy { application.getExternalFilesDir("") ?: application.filesDir }

    fun getCacheDir2(): File = cacheDir
    fun getFilesDir2(): File = filesDir
    fun getCacheImageDir(): String {
        val path = "${getCacheDir2().path}${File.separator}img"
        val file = File(path)
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if the folder could
            // not be created.
            file.mkdirs()
        }
        return path
    }

    fun getFilesImageDir(): String {
        val path = "${getFilesDir2().path}${File.separator}img"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    /**
     * Three sources are tried in order: the last segment of the DATA column, DocumentFile.fromSingleUri, then the
     * tail of a FileProvider PDF URI. A trailing ".pdf" is stripped, so "report.pdf" gives
     * "report". If all fail, "" is returned.
     */
    fun getFileNameFromUri(uri: Uri): String {
        val resolver = application.contentResolver
        // queryDataPath is the ContentResolver extension defined below and yields null on any
        // failure.
        val path = resolver.queryDataPath(uri)
        Logger.d("path:$path")
        var fileName = path?.let {
            // For example, "/storage/x/report.pdf" gives "report.pdf", while a path without a
            // separator gives null and moves on to the next source.
            val index = it.lastIndexOf(File.separator)
            if (index != -1) it.substring(index + 1) else null
        }
        Logger.d("fileName:$fileName")
        if (fileName == null) {
            val fileInfo = androidx.documentfile.provider.DocumentFile.fromSingleUri(application, uri)
            fileName = fileInfo?.name
        }
        Logger.d("fileName:$fileName")
        if (fileName == null) {
            val uriStr = uri.toString()
            // 其他应用通过 FileProvider 分享的 PDF，取地址最后一段作为文件名
            val fileRegex = Regex("^content://([\\w\\s/.]+).FileProvider/([\\w\\s/.]+).pdf", RegexOption.IGNORE_CASE)
            if (fileRegex.matches(uriStr)) {
                val index = uriStr.lastIndexOf(File.separator)
                fileName = if (index != -1) uriStr.substring(index + 1) else null
            }
        }
        Logger.d("fileName:$fileName")
        fileName?.let {
            // Only a lowercase ".pdf" suffix is stripped, so "A.PDF" is kept as is, and
            // lastIndexOf turns "a.pdf.pdf" into "a.pdf".
            if (it.endsWith(".pdf")) {
                fileName = it.substring(0, it.lastIndexOf(".pdf"))
            }
        }
        return fileName ?: ""
    }

    fun ContentResolver.queryDataPath(uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        return try {
            cursor = query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(projection[0])
                // getColumnIndex returns -1 when the provider has no DATA column, and that case
                // gives null.
                if (index > -1) cursor.getString(index) else null
            } else {
                null
            }
        } catch (ex: Exception) {
            // Any exception from the provider, such as a SecurityException, is printed and turned
            // into null, while finally still closes the cursor.
            ex.printStackTrace()
            null
        } finally {
            cursor?.close()
        }
    }

    fun getFilesPdfDir(): String {
        val path = "${getFilesDir2().path}${File.separator}pdf"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    fun getUriForFileCompat(file: File): Uri {
        // API 23 and above get a content URI from the FileProvider, and older versions get a plain
        // file URI.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getFileProviderUri(file)
        } else {
            Uri.fromFile(file)
        }
    }

    fun getUriForPath(path: String): Uri {
        val file = File(path)
        return getUriForFileCompat(file)
    }

    @TargetApi(23)
    fun getFileProviderUri(file: File): Uri {
        val context: Context = application
        // The authority must match the provider declared in the manifest, and FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
    }

    fun scanMediaFile(context: Context, path: String) {
        // On Android 10 and above, the path is inserted as a row in the external MediaStore Files
        // table, and a failed insert gives a null URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val persistentUri =
                MediaStore.Files.getContentUri("external").let { contentUri ->
                    ContentValues().let { contentValues ->
                        contentValues.put(MediaStore.MediaColumns.DATA, path)
                        try {
                            context.contentResolver.insert(contentUri, contentValues)
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
            MediaScannerResult(path, persistentUri)
        } else {
            // On older versions, the scanner scans the path as application/pdf and reports its URI
            // later through this callback.
            MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("application/pdf")) { scannedPath, uri ->
                MediaScannerResult(scannedPath, uri)
            }
        }
    }

}
