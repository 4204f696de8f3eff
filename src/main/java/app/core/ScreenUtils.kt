/*
 * Reads screen width and height from the resources' display metrics. Reads the status bar height
 * from the platform "status_bar_height" dimension, returning 0 when that resource id is not found.
 */
package app.core

import android.content.Context

object ScreenUtils {
    // 扩展属性用于获取屏幕高度
    @JvmStatic
    val Context.screenHeight: Int
        get() = resources.displayMetrics.heightPixels

    // 扩展属性用于获取屏幕宽度
    @JvmStatic
    val Context.screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    // 函数用于获取状态栏高度
    @JvmStatic
    fun Context.getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId != 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
