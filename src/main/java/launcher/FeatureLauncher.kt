/*
 * Builds a details-settings intent for this package and starts it from the caller's context.
 */
package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment

/**
 * Opens this app's page in the system settings, where the user can grant a permission that was
 * refused (the permission dialog's confirm button).
 */
class FeatureLauncher(private val caller: ActivityResultCaller) {

    fun launch() {
        // A fragment must be attached, since requireContext throws otherwise; other callers must
        // be a Context.
        val context = (caller as? Fragment)?.requireContext() ?: caller as Context
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }
}
