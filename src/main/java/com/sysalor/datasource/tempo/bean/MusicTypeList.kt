/*
 * One response holding both the tag list and the type list, plus nextStartId, retCode and retMsg;
 * either list may be null.
 */
package com.sysalor.datasource.tempo.bean

import com.google.gson.annotations.SerializedName

data class MusicTypeList(
    @SerializedName("musicTaglist")
    val tagList: List<MusicTag>?,
    @SerializedName("musicTypelist")
    val typeList: List<MusicType>?,
    val nextStartId: Int,
    val retCode: Int,
    val retMsg: String?
)
