// Stand-in for Google Play Billing's product details (com.android.billingclient.api): plain
// holders of the fields that the app reads. The unpaid stand-in client finds no products.
package com.android.billingclient.api

/**
 * Fields come straight from this constructor; Play Billing parses them from Play's JSON.
 */
class ProductDetails(
    val productId: String,
    val productType: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String
    )

    class OneTimePurchaseOfferDetails(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String
    )
}
