/*
 * One music category entry; @SerializedName maps its snake_case JSON keys, and Int fields missing
 * from the JSON stay 0.
 */
package com.sysalor.datasource.tempo.bean

import com.google.gson.annotations.SerializedName

data class MusicType(
    val des: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    val id: Int,
    @SerializedName("ios_icon_url")
    val iosIconUrl: String?,
    @SerializedName("music_count")
    val musicCount: Int,
    val name: String?,
    @SerializedName("ver_code")
    val verCode: Int
)
