/*
 * Holds one process-wide wrapper around a SubscriptionStatusSource and passes each subscription
 * record to it, refreshing first and then reporting.
 */
package googlepay.local

import app.subscription.SubscriptionStatusSource
import billing.PurchaseRecord

class LocalDataSource private constructor(private val subscriptionStatusDao: SubscriptionStatusSource) {

    companion object {
        @Volatile
        private var instance: LocalDataSource? = null

        fun getInstance(subscriptionStatusDao: SubscriptionStatusSource): LocalDataSource {
            // The volatile field is checked again inside the lock so that racing callers build
            // only one instance, and later calls ignore their argument.
            return instance ?: synchronized(this) {
                instance ?: LocalDataSource(subscriptionStatusDao).also { instance = it }
            }
        }
    }

    suspend fun insertSubscription(subscription: PurchaseRecord) {
        subscriptionStatusDao.refreshSubscription()
        subscriptionStatusDao.reportSubscriptionStatus(subscription)
    }
}
