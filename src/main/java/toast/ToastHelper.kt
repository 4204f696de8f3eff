/*
 * init must run first, storing the application and a shared ToastStyle; every show then builds a
 * short toast from them, and setGravity edits that same style object.
 */
package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import style.ToastStyle

/** Short toasts on the main thread, placed by the [ToastStyle] given at init. */
object ToastHelper {
    @JvmStatic
    val instance: ToastHelper
        get() = this

    private lateinit var application: Application
    private lateinit var style: ToastStyle
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(application: Application, style: ToastStyle) {
        this.application = application
        this.style = style
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        style.gravity = gravity
        style.xOffset = xOffset
        style.yOffset = yOffset
    }

    /**
     * The string is looked up in the application's resources, so it follows the language
     * LanguageManager applied there.
     */
    fun show(@StringRes resId: Int) = show(application.getString(resId))

    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val action = Runnable {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).apply {
                setGravity(style.gravity, style.xOffset, style.yOffset)
            }.show()
        }
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
