/*
 * Holds the one visible spinner dialog so that any screen can close it later through dismiss.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * The spinner shown over the current screen while an app-open ad is about to appear. One at a
 * time: show replaces the previous one.
 */
object AdLoadingDialog {
    private var dialog: Dialog? = null

    fun show(activity: Activity) {
        dismiss()
        if (activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            // Back and outside taps cannot close it; only dismiss or a replacing show does.
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
