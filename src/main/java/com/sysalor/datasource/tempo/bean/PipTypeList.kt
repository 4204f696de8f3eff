/*
 * Response wrapping the pipTypelist items; list stays null when that key is absent.
 */
package com.sysalor.datasource.tempo.bean

import com.google.gson.annotations.SerializedName

data class PipTypeList(
    val nextStartId: Int,
    @SerializedName("pipTypelist")
    val list: List<PipTypeListItem>?,
    val retCode: Int,
    val retMsg: String?
)
