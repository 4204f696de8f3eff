/*
 * An immutable value row: cls may be null, and isShowLine defaults to false.
 */
package app.pdf.ui

data class Settings(val iconResId: Int, val textResId: Int, val cls: Class<*>?, val name: String, val isShowLine: Boolean = false)
