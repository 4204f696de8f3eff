/*
 * Checks whether apps are installed and opens them or their store listing. openCamScanner launches
 * a fixed package when it is installed. If the package is missing or fails to launch, it opens the
 * store listing, which openInPlayStore shows in the Play Store app when present and through a
 * market: link otherwise.
 */
package app.pdf

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

object PackageUtils {

    fun isPackageInstalled(context: Context, packname: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packname, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package throws NameNotFoundException, which is caught here so the method
            // returns false.
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun isPlayStoreInstalled(packageManager: PackageManager) = try {
        packageManager.getPackageInfo("com.android.vending", PackageManager.GET_CONFIGURATIONS) != null
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        false
    }

    fun openInPlayStore(context: Context, packname: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val packageManager = context.packageManager
            val uriString = if (isPlayStoreInstalled(packageManager)) {
                // With the Play Store present, the intent targets its activity directly and uses
                // the https details page.
                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                "https://play.google.com/store/apps/details?id=$packname"
            } else {
                "market://details?id=$packname"
            }
            intent.data = Uri.parse(uriString)
            // Any failure to start the intent, such as no app handling market: links, is swallowed
            // without notice.
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun openCamScanner(context: Context) {
        if (!isPackageInstalled(context, "imagetopdf.pdftoword.ocr.jpgtopdf.imagetopdf.camscanner")) {
            openInPlayStore(context, "imagetopdf.pdftoword.ocr.jpgtopdf.imagetopdf.camscanner")
            return
        }
        val packageManager = context.packageManager
        try {
            // If starting the launch intent throws, for example because the package has no
            // launcher entry, the user is sent to the store listing instead.
            context.startActivity(packageManager.getLaunchIntentForPackage("imagetopdf.pdftoword.ocr.jpgtopdf.imagetopdf.camscanner"))
        } catch (e: Exception) {
            openInPlayStore(context, "imagetopdf.pdftoword.ocr.jpgtopdf.imagetopdf.camscanner")
        }
    }
}
