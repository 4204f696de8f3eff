package activityresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.suspendCancellableCoroutine
import launcher.ActivityLauncher
import kotlin.coroutines.resume

/**
 * Starts the intent through the launcher and suspends until its result comes back.
 */
suspend fun ActivityLauncher.launchForResult(intent: Intent): ActivityResult =
    suspendCancellableCoroutine { continuation ->
        launch(intent) { resultCode, data -> continuation.resume(ActivityResult(resultCode, data)) }
    }

/**
 * An explicit intent for the class, with the bundle, if any, as its extras.
 */
fun Context.createIntent(cls: Class<*>, extras: Bundle?): Intent =
    Intent(this, cls).apply { extras?.let { putExtras(it) } }
