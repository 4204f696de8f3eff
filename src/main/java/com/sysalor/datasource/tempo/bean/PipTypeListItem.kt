/*
 * One pip type entry with normal and pressed icon URLs and a local type string, mapped from
 * snake_case JSON keys.
 */
package com.sysalor.datasource.tempo.bean

import com.google.gson.annotations.SerializedName

data class PipTypeListItem(
    val des: String?,
    @SerializedName("icon_press_url")
    val iconPressUrl: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    val id: Int,
    @SerializedName("local_type")
    val localType: String?,
    val name: String?,
    @SerializedName("ver_code")
    val verCode: Int
)
