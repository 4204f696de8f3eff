package app.billing3

import com.android.billingclient.api.Purchase

/**
 * Callbacks for billing events; onStateUpdated reports whether the purchase is a VIP product and
 * whether one is held, together in one call.
 */
interface BillingListener {
    fun onConnectionChanged(isConnected: Boolean)
    fun onSubscriptionChanged(isSubscribed: Boolean)
    fun onBillingReady()
    fun onPurchased(purchase: Purchase)
    fun onPurchaseRestored()
    fun onPurchaseAcknowledged(purchase: Purchase)

    fun onStateUpdated(isVip: Boolean, isPurchased: Boolean)
}
