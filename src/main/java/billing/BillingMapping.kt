/*
 * Maps Play Billing ProductDetails into this package's Product and Offer values. toProduct picks
 * either the subscription branch or the one-time branch. For subscriptions, Product.fromBasicPhase
 * and Offer.fromPricingPhase call back into the internal wrappers here. Those wrappers turn each
 * phase's billing period into a cycle unit, taken from its final letter, and a cycle count, taken
 * from parseDays, and they label an offer by its price. The wrappers only forward to private
 * helpers, and nothing here keeps state apart from logging.
 */
package billing

import android.util.Log
import com.android.billingclient.api.ProductDetails

/**
 * 解析阶梯价格所用时间周期
 * @param period 时间周期，参考Period Format
 * @return 解析得到的时间周期数，单位为周期中最小的时间单位
 */
internal fun periodDays(period: String): Int {
    return parseDays(period)
}

/**
 * 解析阶梯价格的时间周期类型
 * @param cycleUnit 时间周期单位字母，如D/W/M/Y
 */
internal fun cycleUnitOf(cycleUnit: String): CycleUnit {
    return parseCycleUnit(cycleUnit)
}

/**
 * 获取阶梯价标签
 * @param priceMicros 商品优惠的价格，单位为1 XXX的百万分之一
 * @return 商品阶梯价格当前的标签类型
 */
internal fun offerLabelOf(priceMicros: Long): String {
    return offerLabel(priceMicros)
}

/**
 * 解析时间周期得到周期数，解析失败时为1
 * @param priceTime 时间周期
 * @return 周期数
 */
private fun parseDays(priceTime: String): Int {
    // Starts at 1, so a period that fails to parse, or whose parts are all zero, yields 1.
    var result = 1
    try {
        //去掉P
        val afterPTime = priceTime.split("P")[1]

        //拿到年
        val yIndex = afterPTime.indexOfFirst { it == 'Y' }
        // A missing unit is prefixed as a zero count, so each split below always gives a number
        // before the letter and the rest after it; e.g. "P1M" becomes "0Y1M", which gives year 0
        // and rest "1M".
        val afterYTime = if (yIndex == -1)
            "0Y$afterPTime"
        else
            afterPTime
        val yParts = afterYTime.split("Y")
        Log.e("dev y", yParts.toString())
        // parseInt throws on any non-numeric part, and the catch below then keeps the default 1.
        val year = Integer.parseInt(yParts[0])
        Log.e("dev year", year.toString())

        //拿到月
        val mIndex = yParts[1].indexOfFirst { it == 'M' }
        val afterMTime = if (mIndex == -1)
            "0M${yParts[1]}"
        else
            yParts[1]
        val mParts = afterMTime.split("M")
        Log.e("dev m", mParts.toString())
        val month = Integer.parseInt(mParts[0])
        Log.e("dev month", month.toString())

        //拿到周
        val wIndex = mParts[1].indexOfFirst { it == 'W' }
        val afterWTime = if (wIndex == -1)
            "0W${mParts[1]}"
        else
            mParts[1]
        val wParts = afterWTime.split("W")
        Log.e("dev w", wParts.toString())
        val week = Integer.parseInt(wParts[0])
        Log.e("dev week", week.toString())

        //拿到天
        val dIndex = wParts[1].indexOfFirst { it == 'D' }
        val afterDTime = if (dIndex == -1)
            "0D${wParts[1]}"
        else
            wParts[1]
        val dParts = afterDTime.split("D")
        Log.e("dev d", dParts.toString())
        val day = Integer.parseInt(dParts[0])
        Log.e("dev day", day.toString())

        // The count is expressed in the smallest nonzero unit, with larger units converted at 7
        // days a week, 30 a month, 365 a year, 4 weeks a month, 52 weeks a year and 12 months a
        // year; e.g. "P1Y2W" gives week 2 and year 1, so 2 + 52 = 54, while "P1M" gives 1.
        when {
            day != 0 -> {
                result = day + week * 7 + month * 30 + year * 365
            }

            week != 0 -> {
                result = week + month * 4 + year * 52
            }

            month != 0 -> {
                result = month + year * 12
            }

            year != 0 -> {
                result = year
            }
        }
    } catch (e: Throwable) {
        // A failure is only logged; result keeps its initial 1.
        Log.e("dev error", e.message.toString())
    }
    return result
}

/**
 * 解析时间单位
 * @param cycleUnit 时间单位
 * @return 解析得到的时间类型
 */
private fun parseCycleUnit(cycleUnit: String): CycleUnit {
    // Matches exactly one letter; any other input, including lower case, maps to YEAR.
    return when (cycleUnit) {
        "D" -> CycleUnit.DAY
        "W" -> CycleUnit.WEEK
        "M" -> CycleUnit.MONTH
        else -> CycleUnit.YEAR
    }
}

/**
 * 获取阶梯价对应的标签
 * @param priceMicros 阶梯价对应的价格值
 * @return 阶梯价对应的标签
 */
private fun offerLabel(priceMicros: Long): String {
    // Only an exact zero price counts as a free trial.
    return when (priceMicros) {
        0L -> "freeTrial"
        else -> "offer"
    }
}

fun ProductDetails.toProduct(): Product? {
    // Branches on the product type string; anything other than "subs" is handled as a one-time
    // purchase.
    val details = when (productType) {
        "subs" -> {
            // Only the first subscription offer is mapped; a null offer list makes the whole
            // result null.
            val subDetails = subscriptionOfferDetails?.get(0) ?: return null
            val phases = subDetails.pricingPhases.pricingPhaseList
            // The last pricing phase is taken as the regular price and the first as the
            // introductory one; with a single phase both are the same phase, so no offer is
            // attached.
            val basicPhase = phases.lastOrNull() ?: return null
            val trailPhase = phases.firstOrNull() ?: return null
            Product.fromBasicPhase(
                id = productId,
                type = productType,
                token = subDetails.offerToken,
                basicPhase = basicPhase,
                offer = if (phases.size != 1) {
                    Offer.fromPricingPhase(trailPhase)
                } else {
                    null
                }
            )
        }

        else -> {
            // One-time products have no offer token, so token is empty, and the cycle and offer
            // fields keep Product's defaults.
            val inAppDetails = oneTimePurchaseOfferDetails ?: return null
            Product.createProduct(
                id = productId,
                type = productType,
                token = "",
                price = inAppDetails.formattedPrice,
                priceAmountMicros = inAppDetails.priceAmountMicros,
                priceCurrencyCode = inAppDetails.priceCurrencyCode,
                describe = description
            )
        }
    }
    return details
}
