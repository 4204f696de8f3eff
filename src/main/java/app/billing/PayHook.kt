/*
 * Receives billing events as a process-wide singleton. A subscription change is written to
 * SkuStore, and each completed purchase is logged and reported to StatsManager on a background
 * coroutine, with its product type looked up in ProductCatalog. The remaining callbacks do
 * nothing.
 */
package app.billing

import android.content.Context

import app.billing3.BillingListener
import app.core.StatsManager

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import log.Logger

class PayHook : BillingListener {
    companion object Provider {
        @Volatile
        private var instance: PayHook? = null
        private var appContext: Context? = null

        fun getInstance(context: Context): PayHook {
            // Each call replaces appContext, and onPurchased later uses it to reach the
            // catalog.
            PayHook.appContext = context
            return PayHook.instance ?: synchronized(this) {
                PayHook.instance ?: PayHook().also { PayHook.instance = it }
            }
        }
    }

    override fun onBillingReady() {
    }

    override fun onStateUpdated(firstFlag: Boolean, secondFlag: Boolean) {
    }

    override fun onSubscriptionChanged(value: Boolean) {
        SkuStore.setGooglePlaySub(value)
    }

    override fun onPurchased(purchase: Purchase) {
        GlobalScope.launch {
            Logger.instance.log("成功订单上报：purchase:" + purchase)
            // Only the first product id of the purchase is reported, and a purchase with an empty
            // product list would throw inside the coroutine.
            val value1 = purchase.products[0]
            // Map values are (SKU id, type) pairs, so the match is made on the id; an id missing
            // from the catalog is reported as "subs", while one stored as (x.permanent, inapp) is
            // reported as "inapp".
            val productMap = ProductCatalog.getInstance(appContext).getProductMap()
            val pairPurchaseResult1: Pair<String, String>? =
                productMap.values.firstOrNull { it.first == value1 }

            StatsManager.recordPurchase(
                purchase.orderId,
                purchase.products[0],
                purchase.purchaseTime,
                purchase.purchaseToken,
                (pairPurchaseResult1?.second ?: "subs")
            )
        }
    }

    override fun onPurchaseRestored() {
    }

    override fun onPurchaseAcknowledged(purchase: Purchase) {
    }

    override fun onConnectionChanged(value: Boolean) {

    }
}
