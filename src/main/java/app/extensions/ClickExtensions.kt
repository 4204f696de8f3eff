/*
 * Keeps the time of the last handled click in a View tag, so setSingleClickListener throttles
 * repeat taps separately for each view.
 */
package app.extensions

import android.util.Log
import android.view.View
import viewtags.ViewTagKeys

fun <T : View> T.getLastClickTime(): Long {
    // A missing tag or a tag that is not a Long counts as 0, so the first click passes.
    return (getTag(ViewTagKeys.lastClickTimeKey) as? Long)
        ?: 0L
}

fun <T : View> T.setLastClickTime(value: Long) {
    setTag(ViewTagKeys.lastClickTimeKey, value)
}

// Ignores clicks that come within [delay] milliseconds of the last handled click
fun <T : View> T.setSingleClickListener(delay: Long = 800L, block: ((T) -> Unit)?) {
    setOnClickListener { v ->
        val currentTime = System.currentTimeMillis()
        Log.e("ClickExtensions", "currentTimeMillis:${currentTime}")
        // The comparison is strictly greater: with delay 800 and a handled click at 1000, taps at
        // 1500 and 1800 are dropped and a tap at 1801 fires. Dropped taps do not move the stored
        // time.
        if (currentTime - getLastClickTime() > delay) {
            Log.e("ClickExtensions", "lastClickTime:${getLastClickTime()}")
            setLastClickTime(currentTime)
            block?.invoke(this)
        }
    }
}
