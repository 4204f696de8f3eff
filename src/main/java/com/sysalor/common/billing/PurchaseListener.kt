/*
 * Adapts a PurchaseCallback to two lambdas. onPurchase unpacks the order ID, first SKU, time and
 * token into success, and onFailure calls fail.
 */
package com.sysalor.common.billing

import billing.PurchaseCallback

import com.android.billingclient.api.Purchase

class PurchaseListener(
    private val success: (orderId: String, productId: String, purchaseTime: Long, purchaseToken: String) -> Unit,
    private val fail: () -> Unit
) : PurchaseCallback {
    override fun onPurchase(purchase: Purchase) {
        val orderId = purchase.orderId
        // Only the first SKU is passed on, so a purchase covering several SKUs reports just that
        // one.
        val productId = purchase.skus[0]
        val purchaseTime = purchase.purchaseTime
        val purchaseToken = purchase.purchaseToken
        success(orderId, productId, purchaseTime, purchaseToken)
    }

    override fun onFailure() {
        fail()
    }

}
