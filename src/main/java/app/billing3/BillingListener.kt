package app.billing3

import com.android.billingclient.api.Purchase

/**
 * Callbacks for billing events; onStateUpdated reports connection and subscription state together
 * in one call.
 */
interface BillingListener {
    fun onConnectionChanged(isConnected: Boolean)
    fun onSubscriptionChanged(isSubscribed: Boolean)
    fun onBillingReady()
    fun onPurchased(purchase: Purchase)
    fun onPurchaseRestored()
    fun onPurchaseAcknowledged(purchase: Purchase)

    fun onStateUpdated(connected: Boolean, subscribed: Boolean)
}
