/*
 * Holds one server response of shuffle settings, read by Gson from JSON: a result code and
 * message, switches for ad, country, guide, trial, PDF and OCR behaviour, subscription entries as
 * nullable strings for new-user and ordinary plans, and a switch plus a count for each vunkle ad
 * placement. Each @SerializedName maps a JSON key with different casing or underscores onto a
 * camelCase property, while fields without it, such as interface_url and subscribe_config_status,
 * must match their JSON key exactly.
 */
package com.sysalor.datasource.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a constructor val with no default, so there is no no-argument constructor and
 * Gson sets fields directly. An absent Int key therefore reads as 0 and an absent String key as
 * null, and a 0 from the server cannot be told apart from a missing key. As a data class, two
 * responses with equal fields compare equal.
 */
data class GetShuffleInfo(
    val cacheCode:                  String?,//缓存配置
    @SerializedName("charglock_ad_status")
    val adStatus:                   Int,
    @SerializedName("charglock_country_status")
    val countryStatus:              Int,
    val guideType:                  Int,   //是否展示新引导页
    val interface_url:              String?,
    val interval_time:              Int,
    @SerializedName("isShowtrial")
    val isShowTrial:                Int,    //是否展示gp自带试用
    @SerializedName("materialpro_status")
    val materialProStatus:          Int,
    @SerializedName("newuserPromotionForever")
    val newUserPromotionForever:     String?,//新人
    @SerializedName("newuserPromotionMonth")
    val newUserPromotionMonth:       String?,//新人月
    @SerializedName("newuserPromotionYear")
    val newUserPromotionYear:       String?,//新人年
    val ordinaryForever:            String?,//永久订阅
    val ordinaryMonth:              String?,//月订阅
    val ordinaryWeek:               String?,//周订阅
    val ordinaryYear:               String?,//年订阅
    val retCode:                    Int,
    val retMsg:                     String?,
    val subscribe_config_status:    Int,

    @SerializedName("vunkle_export")
    val vunkleExport:               Int,    //导出是否开启vunkle广告
    @SerializedName("vunkle_incentive")
    val vunkleIncentive:            Int,    //激励广告是否开启vunkle广告
    @SerializedName("vunkle_inter")
    val vunkleInter:                Int,    //插页广告是否开启vunkle广告
    @SerializedName("vunkle_open")
    val vunkleOpen:                 Int,    //开屏广告是否开启vunkle广告
    @SerializedName("vunkle_return")
    val vunkleReturn:               Int,    //返回广告是否开启vunkle广告
    @SerializedName("vunkle_template")
    val vunkleTemplate:             Int,    //banner广告是否开启vunkle广告
    @SerializedName("vunkle_export_number")
    val vunkleExportNumber:         Int,    //导出广告使用多少次vunkle广告
    @SerializedName("vunkle_incentive_number")
    val vunkleIncentiveNumber:      Int,    //激励广告使用多少次vunkle广告
    @SerializedName("vunkle_inter_number")
    val vunkleInterNumber:          Int,    //插页广告使用多少次vunkle广告
    @SerializedName("vunkle_open_number")
    val vunkleOpenNumber:           Int,    //开屏广告使用多少次vunkle广告
    @SerializedName("vunkle_template_number")
    val vunkleTemplateNumber:       Int,    //banner广告使用多少次vunkle广告
    @SerializedName("vunkle_return_number")
    val vunkleReturnNumber:         Int,   //返回广告使用多少次vunkle广告

    @SerializedName("pdf_open")
    val pdfOpen:                    Int,
    @SerializedName("pdf_inter")
    val pdfInter:                   Int,
    @SerializedName("pdf_features")
    val pdfFeatures:                Int,
    @SerializedName("ocr_open")
    val ocrOpen:                    Int     //是否开启ocr功能

)
