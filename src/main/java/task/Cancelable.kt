/*
 * Declares a task that is begun with start and stopped with cancel.
 */
package task

interface Cancelable {
  fun start()
  fun cancel()
}
