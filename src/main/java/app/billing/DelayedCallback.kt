/*
 * Being a fun interface, it lets a Kotlin lambda serve as the callback.
 */
package app.billing

/**
 * Called by BillingManager.runAfterDelay once its delay has passed.
 */
fun interface DelayedCallback {
    fun onDelayed()
}
