package app.billing

import p8.c_2

/**
 * The defaults leave each SKU empty when its remote key is absent. permanentSku alone stays null
 * instead.
 */
data class FirebaseRemoteBillingData(
    @c_2("first_payment_item")
    var firstSku: String = "",
    @c_2("second_payment_item")
    var secondSku: String = "",
    @c_2("third_payment_item")
    var thirdSku: String = "",
    @c_2("Guide_VIP")
    var guideSku: String = "",
    @c_2("detainmant_guide_app_pay_id")
    var retentionSku: String = "",
    @c_2("first_open_guide_app_pay_id")
    var openSku: String = "",
    @c_2("first_lifetime_guide_app_pay_id")
    var permanentSku: String? = null
)
