/*
 * Each method answers one of the dialog's two actions.
 */
package task

/**
 * Told what the user chose in a file's rename or delete dialog: the new name (without extension)
 * or the delete confirmation.
 */
interface RenameListener {
  fun renameFile(name: String)
  fun onDelete()
}
