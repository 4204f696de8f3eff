package com.sysalor.datasource.common.bean

import serialization.RemoteConfigKey

/**
 * The five annotated fields are read under the snake_case keys given in their RemoteConfigKey
 * annotations; the rest keep their property names.
 */
data class Verify(
    val failStatus: Int,
    val retCode: Int,
    val retMsg: String?,
    val serverDate: String?,
    val serverTime: Long,
    @RemoteConfigKey("vip_status")
    val vipStatus: Int,
    @RemoteConfigKey("expires_date")
    val expiresDate: String?,
    @RemoteConfigKey("notification_type")
    val notificationType: Int,
    @RemoteConfigKey("product_id")
    val productId: String?,
    @RemoteConfigKey("product_type")
    val productType: Int
)
