/*
 * Describes a purchasable item with two ways to build it. createProduct builds it from one-time
 * purchase details. fromBasicPhase builds it from a subscription's regular pricing phase and also
 * attaches the optional introductory Offer. toProduct in BillingMapping chooses which of the two
 * factories to call. The class is mutable and Serializable, with defaults for its cycle and offer
 * fields.
 */
package billing

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

/**
 * 商品
 */
data class Product(
    /**
     * 商品id
     */
    var id: String,
    /**
     * 商品类型，可以是 [BillingClient.SkuType.INAPP] 或 [BillingClient.SkuType.SUBS]
     */
    var type: String,
    /**
     * 优惠令牌，仅在商品类型为[BillingClient.SkuType.SUBS]时适用
     */
    var token: String,
    /**
     * 商品价格，单位为商品当前地区货币
     */
    var price: String,
    /**
     * 商品价格数值，单位为1 XXX的百万分之一
     */
    var priceAmountMicros: Long,
    /**
     * 价格货币代码，比如美元就是USD
     */
    var priceCurrencyCode: String,
    /**
     * 时间周期类型
     */
    var cycleUnit: CycleUnit = CycleUnit.DAY,
    /**
     * 时间周期，商品类型为[BillingClient.SkuType.SUBS]时才生效
     */
    var cycleCount: Int = 1,
    /**
     * 描述
     */
    var describe: String,
    /**
     * 优惠，仅在商品类型为[BillingClient.SkuType.SUBS]时生效，可为Null
     */
    var offer: Offer? = null
) : Serializable {

    companion object ProductFactory {
        /**
         * Leaves cycleUnit at DAY, cycleCount at 1 and offer null, so one-time products carry no
         * billing cycle.
         */
        fun createProduct(
            id: String,
            type: String,
            token: String,
            price: String,
            priceAmountMicros: Long,
            priceCurrencyCode: String,
            describe: String,
        ): Product {
            return Product(
                id = id,
                type = type,
                token = token,
                price = price,
                priceAmountMicros = priceAmountMicros,
                priceCurrencyCode = priceCurrencyCode,
                describe = describe
            )
        }

        /**
         * Price, currency and cycle all come from basicPhase; e.g. a billing period "P1M" yields
         * MONTH with count 1. describe is always empty here, unlike createProduct, which takes it
         * as an argument.
         */
        fun fromBasicPhase(
            id: String,
            type: String,
            token: String,
            basicPhase: ProductDetails.PricingPhase,
            offer: Offer?,
        ): Product {
            return Product(
                id = id,
                type = type,
                token = token,
                price = basicPhase.formattedPrice,
                priceAmountMicros = basicPhase.priceAmountMicros,
                priceCurrencyCode = basicPhase.priceCurrencyCode,
                cycleUnit = cycleUnitOf(basicPhase.billingPeriod.last().toString()),
                cycleCount = periodDays(basicPhase.billingPeriod),
                describe = "",
                offer = offer
            )
        }
    }
}
