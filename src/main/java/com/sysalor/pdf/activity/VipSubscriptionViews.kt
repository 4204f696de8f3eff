/*
 * Defines read-only extension properties that give VipSubscriptionBinding's inherited fields the
 * names GoogleVipActivity reads. Each getter returns the field unchanged and keeps no state, so
 * clSub1 and clEmpty are the same view object. internal limits these names to this module.
 */
package com.sysalor.pdf.activity

import app.ui.binding.VipSubscriptionBinding

// The activity_google_vip views under the names that GoogleVipActivity uses. VipSubscriptionBinding
// holds them in MainActivityBinding's fields, which are matched to the layout's ids by position
// (the back button, iv_back, is its ivSearch).
internal val VipSubscriptionBinding.btnSubscribe get() = viewDivider
/**
 * The field names belong to another screen; the name on the left is the one that says what the
 * view is here.
 */
internal val VipSubscriptionBinding.clCancelTip1 get() = llSortOptions
internal val VipSubscriptionBinding.clCancelTip2 get() = llFilterOptions
internal val VipSubscriptionBinding.ivArrow get() = ivBack
internal val VipSubscriptionBinding.ivPromotionArrow get() = ivMore
internal val VipSubscriptionBinding.ivSub1 get() = ivClear
internal val VipSubscriptionBinding.ivSub2 get() = ivSort
internal val VipSubscriptionBinding.ivSub3 get() = ivFilter
/**
 * The suffixes 1 to 3 group parallel views: ivSubN, clSubN, tvDiscountN, tvOriginalPriceN,
 * tvPriceN, tvTitleN and viewSubBgN form set N.
 */
internal val VipSubscriptionBinding.clNormal get() = clSearchBar
internal val VipSubscriptionBinding.clPromotion get() = clList
internal val VipSubscriptionBinding.clSub1 get() = clEmpty
internal val VipSubscriptionBinding.clSub2 get() = clBottom
internal val VipSubscriptionBinding.clSub3 get() = clHeader
internal val VipSubscriptionBinding.clVip get() = clContent
internal val VipSubscriptionBinding.rvPrivilege get() = rvFiles
/**
 * The pairings follow no pattern, for example tvOriginalPrice1 reads tvDate while tvOriginalPrice3
 * reads tvName, so check the right-hand side before using an alias.
 */
internal val VipSubscriptionBinding.tvCancelTip1 get() = tvTitle
internal val VipSubscriptionBinding.tvCancelTip2 get() = tvSubtitle
internal val VipSubscriptionBinding.tvDescription get() = tvCount
internal val VipSubscriptionBinding.tvDiscount1 get() = tvSelected
internal val VipSubscriptionBinding.tvDiscount2 get() = tvSortLabel
internal val VipSubscriptionBinding.tvDiscount3 get() = tvFilterLabel
internal val VipSubscriptionBinding.tvOriginalPrice1 get() = tvDate
internal val VipSubscriptionBinding.tvOriginalPrice2 get() = tvSize
internal val VipSubscriptionBinding.tvOriginalPrice3 get() = tvName
internal val VipSubscriptionBinding.tvPrice1 get() = tvPath
internal val VipSubscriptionBinding.tvPrice2 get() = tvType
internal val VipSubscriptionBinding.tvPrice3 get() = tvPages
internal val VipSubscriptionBinding.tvPromotionPrice get() = tvStatus
internal val VipSubscriptionBinding.tvPromotionSubscribe get() = tvAction
internal val VipSubscriptionBinding.tvPromotionFree get() = tvHint
internal val VipSubscriptionBinding.btnRestore get() = btnOk
internal val VipSubscriptionBinding.tvTitle1 get() = tvCancel
internal val VipSubscriptionBinding.tvTitle2 get() = tvDone
internal val VipSubscriptionBinding.tvTitle3 get() = tvOpen
internal val VipSubscriptionBinding.tvTip get() = tvShare
/**
 * viewSubBg1 to 3 read the three separators in matching order.
 */
internal val VipSubscriptionBinding.viewSubBg1 get() = viewSeparator1
internal val VipSubscriptionBinding.viewSubBg2 get() = viewSeparator2
internal val VipSubscriptionBinding.viewSubBg3 get() = viewSeparator3
