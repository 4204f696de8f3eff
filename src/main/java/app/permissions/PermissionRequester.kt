/*
 * Wraps ActivityResultRegistry's multiple-permission contract in a small request object.
 * requestEach captures the activity and the permissions. subscribe registers a one-off launcher
 * under a random key, launches it, and reports each permission in the order it was given. The
 * activity sits behind a lambda, so a fragment's activity is looked up only when isGranted or
 * requestEach runs.
 */
package app.permissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.UUID

/**
 * One permission's answer: granted, or refused with or without the system's rationale (no
 * rationale after a refusal means "don't ask again").
 */
data class PermissionResult(val name: String, val granted: Boolean, val shouldShowRationale: Boolean)

/**
 * Checks and requests runtime permissions for an activity, or for a fragment's activity.
 */
class PermissionRequester private constructor(private val activity: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity })
    /**
     * requireActivity throws if the fragment is not attached at the time isGranted or requestEach
     * is called.
     */
    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED

    fun requestEach(vararg permissions: String) = Request(activity(), permissions)

    /** Asks for the permissions when subscribed and reports one result per permission. */
    class Request(private val activity: FragmentActivity, private val permissions: Array<out String>) {

        fun subscribe(onNext: (PermissionResult) -> Unit, onError: (Throwable) -> Unit) {
            // With no permissions there is no launcher and no callback at all.
            if (permissions.isEmpty()) return
            try {
                lateinit var launcher: ActivityResultLauncher<Array<String>>
                // A registration made straight through the registry has no lifecycle to clear it,
                // so the callback unregisters it. The random key keeps separate requests apart,
                // and lateinit lets the callback reach its own launcher.
                launcher = activity.activityResultRegistry.register(
                    "permissions_" + UUID.randomUUID(),
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { answers ->
                    launcher.unregister()
                    permissions.forEach {
                        // A permission absent from the answers map counts as refused.
                        val granted = answers[it] == true
                        // The rationale flag is read after the answer, so it reflects the user's
                        // latest choice.
                        onNext(PermissionResult(it, granted, ActivityCompat.shouldShowRequestPermissionRationale(activity, it)))
                    }
                }
                launcher.launch(arrayOf(*permissions))
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
