/*
 * Base for billing activities built on BillingManager. queryHistory builds a query for the subs
 * type. When the callback returns a non-empty list, it hands the purchase fields it was given to
 * the subclass's restorePurchase; a null or empty list calls fail instead.
 * registerPurchaseListener wraps success and fail in a PurchaseListener and passes it to
 * fetchFirstPurchase. onRestoreBuyState and onSkusPrice only log unless a subclass overrides them.
 */
package com.sysalor.common.billing

import app.billing.BillingManager

import com.sysalor.common.base.BaseActivity

import log.Logger

import com.android.billingclient.api.QueryPurchaseHistoryParams

abstract class AbstractGPBillingActivity : BaseActivity() {

    open fun onRestoreBuyState() {
        Logger.d("restoreBuyStateCallBack")
    }

    open fun onSkusPrice() {
        Logger.d("getSkusPriceCallBack")
    }

    fun queryHistory(
        orderId: String,
        productId: String,
        purchaseTime: Long,
        purchaseToken: String,
        fail: (() -> Unit)? = null
    ) {
        val billingManager = BillingManager.getInstance(this)
        // Queries the purchase history of the "subs" product type.
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build()
        billingManager.queryProductDetails(params) { result, productDetailsList ->
            run {
                when {
                    // The list's contents are not read: a non-empty result only gates the call,
                    // and restorePurchase receives the caller's own arguments.
                    productDetailsList != null && productDetailsList.isNotEmpty() -> {
                        if (productDetailsList.size >= 1) {
                            restorePurchase(
                                orderId,
                                productId,
                                purchaseTime,
                                purchaseToken,
                                fail
                            )
                        } else {
                            fail?.invoke()
                        }
                    }
                    else -> fail?.invoke()
                }
            }
        }
    }

    /**
     * Receives fail so the subclass can report its own failure through the same callback.
     */
    abstract fun restorePurchase(
        orderId: String,
        productId: String,
        purchaseTime: Long,
        purchaseToken: String,
        fail: (() -> Unit)?
    )

    /**
     * Looks up a purchase and reports it through success, or calls fail
     */
    fun registerPurchaseListener(fail: () -> Unit, success: (orderId: String, productId: String, purchaseTime: Long, purchaseToken: String) -> Unit) {
        BillingManager.getInstance(this).fetchFirstPurchase(PurchaseListener(success, fail))
    }
}
