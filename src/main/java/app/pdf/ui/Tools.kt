/*
 * Holds one tool entry: icon and text resource ids, an optional Class and a name.
 */
package app.pdf.ui

data class Tools(val iconResId: Int, val textResId: Int, val cls: Class<*>?, val name: String)
