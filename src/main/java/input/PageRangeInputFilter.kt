/*
 * Strips disallowed characters from each typed or pasted insertion before it reaches the field.
 */
package input

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only page numbers and range separators into the split range field: digits, "," (also the
 * full-width "，" that the split screen turns into ",") and "-".
 */
class PageRangeInputFilter : InputFilter {

    /**
     * Only source from start to end is checked. Pasting "1-3a,5" inserts "1-3,5"; typing "7"
     * returns null, leaving it unchanged.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c in '0'..'9' || c == ',' || c == '\uff0c' || c == '-') kept.append(c)
        }
        // null keeps the typed text as it is.
        return if (kept.length == end - start) null else kept
    }
}
