/*
 * Controls status and navigation bar visibility and style. hideSystemBars uses
 * WindowInsetsController on API 30 and later; the other paths use the decor view's system UI
 * flags. setSystemUiFlags and setStatusBarStyle assign the flags rather than merging them, so a
 * caller that wants to keep the current flags passes getSystemUiVisibility's value into
 * setStatusBarStyle.
 */
package app.core

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import app.core.ScreenUtils.getStatusBarHeight

object SystemUiUtils {
    @JvmStatic
    fun Activity.getSystemUiVisibility(): Int {
        return window.decorView.systemUiVisibility
    }

    @JvmStatic
    fun Activity.setSystemUiFlags(showStatusBar: Boolean, showNavigationBar: Boolean) {
        // Both branches lay content out behind the bars with sticky immersive behaviour; hiding
        // the status bar only adds FULLSCREEN. For example, (false, false) sets LAYOUT_STABLE,
        // LAYOUT_FULLSCREEN, IMMERSIVE_STICKY, FULLSCREEN and HIDE_NAVIGATION.
        val flags = if (showStatusBar) (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) else (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = if (showNavigationBar) flags else flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @JvmStatic
    fun hideSystemBars(rootView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // windowInsetsController can be null for a view that is neither attached nor inside a
            // decor view, and then nothing is hidden.
            rootView.windowInsetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // Older APIs get a fixed flag set that also dims the bars with LOW_PROFILE. It
            // overwrites any flags already on rootView.
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
    }

    // 设置状态栏样式
    @JvmStatic
    fun Activity.setStatusBarStyle(visibility: Int, isLightBackground: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A dark background adds LAYOUT_STABLE instead of LIGHT_STATUS_BAR, so the light flag
            // is cleared only if the passed visibility does not already carry it. Below API 23
            // nothing changes.
            val flags = if (isLightBackground) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = visibility or flags
        }
    }

    @JvmStatic
    fun addStatusBarPaddingToToolbar(toolbar: Toolbar) {
        // Adds the status bar height to both the toolbar height and its top padding, so the
        // content stays below the bar. For example, a fixed 168 px toolbar with a 72 px status bar
        // becomes 240 px tall with 72 px more top padding. Each call adds the height again.
        val originalHeight = toolbar.layoutParams.height
        val statusBarHeight = toolbar.context.getStatusBarHeight()

        // 设置新的高度与 padding
        toolbar.layoutParams.height = originalHeight + statusBarHeight
        toolbar.setPadding(
            toolbar.paddingLeft,
            toolbar.paddingTop + statusBarHeight,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
    }
}
