package app.subscription

import billing.PurchaseRecord

/**
 * Source of the user's subscription status
 */
interface SubscriptionStatusSource {
    /**
     * Report the user's subscription status
     */
    suspend fun reportSubscriptionStatus(subscriptionStatus: PurchaseRecord)

    /**
     * Request a subscription refresh
     */
    suspend fun refreshSubscription()
}
