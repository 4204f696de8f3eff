// Stand-in for Google Play Billing (com.android.billingclient.api), a billing service that is not
// served. It answers unpaid: it connects, finds no purchases, no purchase history and no product
// details, and a purchase flow ends with BILLING_UNAVAILABLE and no purchase. Listeners are called
// at once, on the caller's thread. Only the members that the app calls.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds without a listener or an enablePendingPurchases call, whereas Play Billing's
         * build throws IllegalArgumentException when either is missing.
         */
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // The client is ready at once without binding to a service, and
        // onBillingServiceDisconnected is never called, whereas Play Billing may call it when the
        // connection drops.
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(), emptyList())
    }

    fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(), emptyList())
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(result(), emptyList())
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val unpaid = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no payment on this device")
        listener?.onPurchasesUpdated(unpaid, null)
        return unpaid
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(result())
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        listener.onConsumeResponse(result(), params.purchaseToken)
    }

    private fun result() = if (isReady) BillingResult(BillingResponseCode.OK, "")
    else BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<PurchaseHistoryRecord>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}
