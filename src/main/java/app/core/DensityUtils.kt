/*
 * Converts dp to pixels by multiplying by the display density and truncating toward zero. The
 * Fragment versions delegate to the hosting activity. For example, 10dp at density 2.75 gives
 * 27.5, stored as 27px.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment

object DensityUtils {
    @JvmStatic
    fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()

    @JvmStatic
    fun Context.dpToPxInt(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    @JvmStatic
    fun Fragment.dpToPx(dp: Float): Int = requireActivity().dpToPx(dp)

    @JvmStatic
    fun Fragment.dpToPxInt(dp: Int): Int = requireActivity().dpToPxInt(dp)
}
