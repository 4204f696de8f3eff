/*
 * onEmpty takes nothing, while onFound receives the Play Billing Purchase it found.
 */
package app.billing

import com.android.billingclient.api.Purchase

/**
 * Answer of BillingManager.fetchFirstPurchase: no purchase at all, or the first one found.
 */
interface FirstPurchaseCallback {
    fun onEmpty()

    fun onFound(purchase: Purchase)
}
