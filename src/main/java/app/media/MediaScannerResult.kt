package app.media

import android.net.Uri

/**
 * Result data class for returning results from scanning MediaLibrary
 */
data class MediaScannerResult(val path: String?, val uri: Uri?)
