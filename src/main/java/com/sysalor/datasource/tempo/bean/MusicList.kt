/*
 * Gson target for a material music list response; @SerializedName maps the snake_case JSON keys,
 * and a missing key leaves nullable fields null.
 */
package com.sysalor.datasource.tempo.bean

import com.google.gson.annotations.SerializedName

data class MusicList(
    @SerializedName("interface_url")
    val interfaceUrl: String?,
    @SerializedName("materiallist")
    val list: List<MaterialMusic>?,
    val nextStartId: Int,
    @SerializedName("resource_url")
    val resourceUrl: String?,
    val retCode: Int,
    val retMsg: String?
)
