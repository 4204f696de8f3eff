/*
 * This is a single-method fun interface, so a lambda can serve as the listener.
 */
package app.context

import android.content.Context

/** Told by ContextHolder when a Context is attached. */
fun interface ContextListener {
    fun onContextAttached(context: Context)
}
