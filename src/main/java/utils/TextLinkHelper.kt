/*
 * Turns on web-address auto-linking for a TextView and makes it pass taps to those links; a null
 * view is ignored.
 */
package utils

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

/**
 * Makes web addresses in a TextView's text, now and when it is set later, into tappable links.
 */
object TextLinkHelper {
    fun makeLinks(textView: TextView?) {
        textView ?: return
        textView.autoLinkMask = Linkify.WEB_URLS
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
