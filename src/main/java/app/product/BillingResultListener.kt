/*
 * The listener is called once per flow, and either message or data may be null.
 */
package app.product

/**
 * Result of a purchase flow: 0 completed, -2 paid and being verified, 1 or 2 failed.
 */
fun interface BillingResultListener {
    fun onResult(code: Int, message: String?, data: String?)
}
