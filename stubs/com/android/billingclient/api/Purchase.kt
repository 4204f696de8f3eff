// Stand-in for Google Play Billing's purchase records (com.android.billingclient.api): a purchase
// and a history record read their fields from the purchase JSON that Play returns. The unpaid
// stand-in client hands out none of them.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    @Transient
    private val json = JSONObject(originalJson)

    val orderId: String get() = json.optString("orderId")
    val products: List<String> get() = productIds(json)
    val skus: ArrayList<String> get() = ArrayList(products)
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val purchaseToken: String get() = json.optString("purchaseToken")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)

    // The JSON holds 0 for a completed purchase.
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", -1) == 0) PurchaseState.PURCHASED else PurchaseState.PENDING
}

/**
 * Keeps only the JSON and signature; Play Billing's history record also reads products, time and
 * token from that JSON.
 */
class PurchaseHistoryRecord(val originalJson: String, val signature: String)

private fun productIds(json: JSONObject): List<String> {
    val ids = json.optJSONArray("productIds") ?: return listOfNotNull(json.optString("productId").ifEmpty { null })
    return (0 until ids.length()).map { ids.getString(it) }
}
