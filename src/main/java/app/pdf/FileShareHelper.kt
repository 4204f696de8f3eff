/*
 * Builds ACTION_SEND or ACTION_VIEW intents for a Uri and sends them all through start. start adds
 * FLAG_ACTIVITY_NEW_TASK for a non-Activity context, and logs rather than throws when no app can
 * take the intent. share wraps the intent in a chooser unless a package is named, and then it goes
 * straight to that app.
 */
package app.pdf

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import log.Logger

/**
 * Hands a PDF or text file to other apps: the system share sheet, one given app, or a viewer for
 * text. The Uri is granted for reading.
 */
object FileShareHelper {
    private const val MIME_PDF = "application/pdf"
    private const val MIME_TXT = "text/plain"

    fun sharePdf(context: Context, uri: Uri) = share(context, uri, MIME_PDF, null)

    fun shareTxt(context: Context, uri: Uri) = share(context, uri, MIME_TXT, null)

    fun shareFile(activity: Activity, uri: Uri?) {
        // A null Uri is ignored silently, and any other Uri is shared as a PDF.
        if (uri != null) sharePdf(activity, uri)
    }

    fun shareToPackage(activity: Activity, packageName: String, uri: Uri) = share(activity, uri, MIME_PDF, packageName)

    fun openTxt(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, MIME_TXT)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(context, intent)
    }

    private fun share(context: Context, uri: Uri, mimeType: String, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (packageName != null) {
            intent.setPackage(packageName)
            start(context, intent)
        } else {
            // The chooser is built from the prepared send intent, so its extra and read grant go
            // to whichever app the user picks.
            start(context, Intent.createChooser(intent, null))
        }
    }

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-Activity context without a new task throws, so the flag
        // is added whenever context is not an Activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.d("no app for ${intent.action}: ${e.message}")
        }
    }
}
