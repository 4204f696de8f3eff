/*
 * Gson model that maps remote config keys onto six SKU id strings, which default to empty, and an
 * optional permanent SKU id, which defaults to null.
 */
package app.billing

import com.google.gson.annotations.SerializedName

data class FirebaseRemoteBillingData(
    @SerializedName("first_payment_item")
    var firstSku: String = "",
    @SerializedName("second_payment_item")
    var secondSku: String = "",
    @SerializedName("third_payment_item")
    var thirdSku: String = "",
    @SerializedName("Guide_VIP")
    var guideSku: String = "",
    @SerializedName("detainmant_guide_app_pay_id")
    var retentionSku: String = "",
    @SerializedName("first_open_guide_app_pay_id")
    var openSku: String = "",
    @SerializedName("first_lifetime_guide_app_pay_id")
    var permanentSku: String? = null
)
