/*
 * Switches a TextView between the default bold typeface and the default normal typeface, which
 * replaces any custom font family.
 */
package app.extensions

import android.graphics.Typeface
import android.widget.TextView

fun <T : TextView> T.setBold(isBold: Boolean) {
    typeface = if (isBold) {
        Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
        Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
