/*
 * Adapts FirstPurchaseCallback to two simpler methods: onFound forwards to onPurchase and onEmpty
 * to onFailure, so implementers write only those two.
 */
package billing

import app.billing.FirstPurchaseCallback
import com.android.billingclient.api.Purchase

/**
 * A restore listener: onPurchase with the purchase found, onFailure when there is none. It is
 * handed to BillingManager.fetchFirstPurchase as its FirstPurchaseCallback.
 */
interface PurchaseCallback : FirstPurchaseCallback {
    fun onPurchase(purchase: Purchase)

    fun onFailure()

    override fun onEmpty() = onFailure()

    override fun onFound(purchase: Purchase) = onPurchase(purchase)
}
