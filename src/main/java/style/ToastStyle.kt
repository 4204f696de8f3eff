/*
 * Mutable placement shared with ToastHelper, which reads it for every toast.
 */
package style

import android.content.Context
import android.view.Gravity

/** Where the app's toasts show: centred low on the screen, above the bottom bar. */
class ToastStyle(context: Context) {
    var gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    var xOffset: Int = 0
    /**
     * 80 dp in pixels, truncated: density 2.625 gives 210.
     */
    var yOffset: Int = (context.resources.displayMetrics.density * 80).toInt()
}
