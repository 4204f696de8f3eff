/*
 * Funnels five entry points into write, which filters by priority, joins the parts, prints to
 * logcat and optionally appends to files/app.log.
 */
package log

import android.util.Log
import com.sysalor.pdf.App

/**
 * App log. Messages go to logcat under one tag: debug, info and log only when debug is on,
 * errors always. Parts of a message (a tag or category first, then values) are joined by spaces.
 */
object Logger {
    private const val TAG = "PdfReader"

    @JvmStatic
    val instance: Logger
        get() = this

    private var debug = false
    private var saveToFile = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun isDebug(): Boolean = debug

    /** Whether lines are also written to the app's log file, under its files folder. */
    fun setSaveToFile(save: Boolean) {
        saveToFile = save
    }

    fun d(vararg msg: Any?) = write(Log.DEBUG, msg)

    fun debug(vararg msg: Any?) = write(Log.DEBUG, msg)

    fun log(vararg msg: Any?) = write(Log.DEBUG, msg)

    fun info(vararg msg: Any?) = write(Log.INFO, msg)

    fun error(vararg msg: Any?) = write(Log.ERROR, msg)

    private fun write(priority: Int, msg: Array<out Any?>) {
        // INFO and DEBUG sit below ERROR, so with debug off only error gets through, to logcat and
        // file alike.
        if (priority < Log.ERROR && !debug) return
        // Nulls print as "null": error("load", 3, null) logs "load 3 null".
        val line = msg.joinToString(" ")
        Log.println(priority, TAG, line)
        // The lock keeps lines from concurrent threads whole; runCatching drops any write failure.
        if (saveToFile) synchronized(this) {
            runCatching { java.io.File(App.application.filesDir, "app.log").appendText(line + "\n") }
        }
    }
}
