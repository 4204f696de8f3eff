/*
 * onDismiss takes no arguments, so a listener cannot tell a closed ad from a missing one.
 */
package adlistener

/**
 * Told when an ad is closed, or when there is none to show, so that whatever waits on it goes on.
 */
interface AdCloseListener {
    fun onDismiss()
}
