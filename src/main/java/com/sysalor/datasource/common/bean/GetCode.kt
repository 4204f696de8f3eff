/*
 * Holds one parsed response: an action id, a return code and message, and one Int cache code for
 * each content category. Each JSON key matches its property name, except for the one noted below.
 */
package com.sysalor.datasource.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The annotation uses the field: target because Gson reads backing fields, so the
 * promocodeCacheCode key fills promoCodeCacheCode.
 */
data class GetCode(
    val actionId: String,
    val adCacheCode: Int,
    val agreementPolicyCacheCode: Int,
    val discoverCacheCode: Int,
    val materialArCacheCode: Int,
    val materialBackgroundCacheCode: Int,
    val materialCacheCode: Int,
    val materialCollageCacheCode: Int,
    val materialColorManCacheCode: Int,
    val materialFaceCacheCode: Int,
    val materialFaceUnityCacheCode: Int,
    val materialFilterCacheCode: Int,
    val materialFontCacheCode: Int,
    val materialFxCacheCode: Int,
    val materialGraffitiCacheCode: Int,
    val materialMusicCacheCode: Int,
    val materialOperationCacheCode: Int,
    val materialPipCacheCode: Int,
    val materialSkinCacheCode: Int,
    val materialSoundCacheCode: Int,
    val materialSubtitleCacheCode: Int,
    val materialThemeCacheCode: Int,
    val materialTitleTailCacheCode: Int,
    val materialTransCacheCode: Int,
    val materialVcollageCacheCode: Int,
    val newComerCacheCode: Int,
    val startPageAdCacheCode: Int,
    val subscribeConfigCacheCode: Int,
    val waazyCacheCode: Int,
    @field:SerializedName("promocodeCacheCode")
    val promoCodeCacheCode: Int,
    val retCode: Int,
    val retMsg: String,
)
