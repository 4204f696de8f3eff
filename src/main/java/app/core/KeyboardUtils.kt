/*
 * Shows and hides the soft keyboard through InputMethodManager.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    // 隐藏键盘
    @JvmStatic
    fun Activity.hideKeyboard() {
        (currentFocus ?: View(this)).hideSoftInput()
    }

    // 隐藏键盘
    @JvmStatic
    fun View.hideSoftInput() {
        // Hiding works by window token. The placeholder View created by hideKeyboard when nothing
        // has focus is not attached to a window, so its token is null.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    // 显示键盘
    @JvmStatic
    fun View.showSoftInput() {
        // Flags 0 requests no special show behaviour. The request is tied to this view, so it
        // normally needs to be focusable and focused.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(this, 0)
    }
}
