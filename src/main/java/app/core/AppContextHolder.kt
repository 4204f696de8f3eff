/*
 * Keeps the Application passed to setApplication and reports whether that app was built
 * debuggable. isDebuggable returns false until setApplication has been called.
 */
package app.core

import android.app.Application
import android.content.pm.ApplicationInfo

object AppContextHolder {
    private var application: Application? = null

    fun setApplication(application: Application) {
        this.application = application
    }

    @JvmStatic
    val isDebuggable: Boolean
        get() {
            val info = application?.applicationInfo ?: return false
            return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
}
