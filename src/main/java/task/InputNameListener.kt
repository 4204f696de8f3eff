/*
 * A single callback the dialog invokes with the confirmed text.
 */
package task

/**
 * Told the name the user confirmed in a name input dialog.
 */
interface InputNameListener {
  fun onConfirm(name: String)
}
