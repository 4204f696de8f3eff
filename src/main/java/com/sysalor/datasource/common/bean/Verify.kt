package com.sysalor.datasource.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The five annotated fields are read under the snake_case keys given in their SerializedName
 * annotations; the rest keep their property names.
 */
data class Verify(
    val failStatus: Int,
    val retCode: Int,
    val retMsg: String?,
    val serverDate: String?,
    val serverTime: Long,
    @SerializedName("vip_status")
    val vipStatus: Int,
    @SerializedName("expires_date")
    val expiresDate: String?,
    @SerializedName("notification_type")
    val notificationType: Int,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("product_type")
    val productType: Int
)
