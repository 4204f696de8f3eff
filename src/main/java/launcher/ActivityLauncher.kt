/*
 * Wraps one registered StartActivityForResult launcher and a single pending callback: launch
 * stores the callback and starts the intent, and the result hands it the code and data.
 */
package launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

/**
 * Starts a screen for its result and hands the result code and data to the callback. Built while
 * its activity or fragment is constructed, as the Activity Result API requires.
 */
class ActivityLauncher(private val caller: ActivityResultCaller) {

    private var callback: ((Int, Intent?) -> Unit)? = null

    private val resultLauncher = caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val pending = callback
        // Cleared before the call, so a callback that launches again keeps its new callback; a
        // second launch before the first result replaces the first, which then never runs.
        callback = null
        pending?.invoke(result.resultCode, result.data)
    }

    /**
     * requireContext throws if the fragment is not attached; any other caller must itself be a
     * Context.
     */
    val context: Context
        get() = (caller as? Fragment)?.requireContext() ?: caller as Context

    /** The bundle, if any, becomes the intent's extras. */
    fun launch(
        cls: Class<*>,
        bundle: Bundle?,
        options: ActivityOptionsCompat? = null,
        callback: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = Intent(context, cls)
        bundle?.let { intent.putExtras(it) }
        launch(intent, options, callback)
    }

    fun launch(intent: Intent, options: ActivityOptionsCompat? = null, callback: (resultCode: Int, data: Intent?) -> Unit) {
        this.callback = callback
        resultLauncher.launch(intent, options)
    }
}
