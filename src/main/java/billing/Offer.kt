/*
 * Holds one introductory pricing phase of a subscription, built from a Play Billing PricingPhase
 * and carried inside Product as its optional offer.
 */
package billing

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

data class Offer(
    var type: String,
    var price: String,
    var priceAmountMicros: Long,
    var priceCurrencyCode: String,
    var cycleUnit: CycleUnit,
    var cycleCount: Int,
    var describe: String,
) : Serializable {

    companion object OfferFactory {
        /**
         * type is "freeTrial" only for a zero price, cycleUnit comes from the period's last
         * letter, cycleCount comes from parsing the period, and describe is always empty.
         */
        fun fromPricingPhase(offerPhase: ProductDetails.PricingPhase): Offer {
            return Offer(
                type = offerLabelOf(offerPhase.priceAmountMicros),
                price = offerPhase.formattedPrice,
                cycleUnit = cycleUnitOf(offerPhase.billingPeriod.last().toString()),
                cycleCount = periodDays(offerPhase.billingPeriod),
                priceAmountMicros = offerPhase.priceAmountMicros,
                priceCurrencyCode = offerPhase.priceCurrencyCode,
                describe = ""
            )
        }
    }
}
