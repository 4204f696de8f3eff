/*
 * Shows the subscription paywall, fills its plan cards from billing product details, and starts or
 * restores purchases. onCreate reads the launch extras, wires the views through
 * setupClickListeners, then calls updatePrices. updatePrices runs again whenever the base class
 * reports prices (onSkusPrice) and whenever the view model's verify result changes. It stores
 * per-plan description strings in fields that selectPlan later shows, and ends with
 * refreshCancelTips, which switches between the normal, first-launch promotion and subscribed
 * panels using SkuStore's subscription flag; purchase and restore callbacks change that flag, so
 * the panels follow the latest result.
 */
package com.sysalor.pdf.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import billing.CycleUnit
import billing.Product

import com.sysalor.common.billing.AbstractGPBillingActivity
import com.sysalor.pdf.App
import com.sysalor.pdf.adapter.VipPrivilegeAdapter

import config.UrlConfig

import app.ui.binding.VipSubscriptionBinding

import app.extensions.setSingleClickListener

import launcher.ActivityLauncher

import log.Logger

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

import date.DateFormatter
import prefs.RatingPrefs

import toast.ToastHelper

import app.core.AnalyticsTracker
import app.core.AppContextHolder
import util.PriceUtils
import app.core.StatsManager
import app.core.SystemUiUtils

import pdf.viewmodel.BillingViewModel

import app.billing.BillingManager as GooglePurchaseWrap
import app.billing.SkuStore

class GoogleVipActivity : AbstractGPBillingActivity() {

    /**
     * Set in onCreate when the launch code is 4. It routes updatePrices to the single promotion
     * product and makes refreshCancelTips show the promotion panel.
     */
    private var isFirstTime: Boolean = false

    /**
     * Launch codes 1 to 3 from start's from argument; onCreate compares the incoming code against
     * them to pick the analytics suffix.
     */
    private val sourceImageToPdf: Int = 1
    private val sourceMerge: Int = 2
    private val sourceCompress: Int = 3
    /**
     * Suffix appended to the display, click and success analytics events. It stays empty for
     * unknown codes, and then only the unsuffixed event is logged.
     */
    private var sourceName = ""
    /**
     * Copied from the show_subscription extra in onCreate; it must be set before
     * setupClickListeners and refreshCancelTips read it.
     */
    private var showSubscription = false

    /**
     * Each product id is fetched from SkuStore once per activity instance, on first use, with the
     * given string as the argument. weekSku, secondSku and thirdSku back the three plan cards,
     * guideSku gives the reference price for discounts, retentionSku is offered on back press, and
     * openSku drives the first-launch promotion.
     */
    private val weekSku by lazy { SkuStore.getFirstSku("pdf.week.0.99") }
    private val secondSku by lazy { SkuStore.getSecondSku("pdf.month.2.99_3") }
    private val thirdSku by lazy { SkuStore.getThirdSku("pdf.year.9.99_3") }
    private val guideSku by lazy { SkuStore.getGuideSku("pdf.month.3.99_3") }

    private val retentionSku by lazy { SkuStore.getRetentionSku("pdf.month.2.99_3") }

    private val openSku by lazy { SkuStore.getOpenSku("pdf.month.2.99_3") }


    /**
     * Filled by updatePrices through buildDescription and shown by selectPlan. They stay empty
     * until all four normal-path products have details, so selecting a plan before then shows
     * blank text.
     */
    private var firstDescription = ""
    private var secondDescription = ""
    private var thirdDescription = ""

    /**
     * Created lazily, so the swing range is fixed from ivArrow.left at first access, which
     * normally happens when onWindowFocusChanged first gets focus. The arrow then moves 20 px
     * either side of that x position, 300 ms per leg, reversing forever until cancelled.
     */
    private val arrowAnimator by lazy { createArrowAnimator() }

    private fun createArrowAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            binding.ivArrow,
            "x",
            binding.ivArrow.left.toFloat() - 20f,
            binding.ivArrow.left.toFloat() + 20f
        ).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    /**
     * Same swing as arrowAnimator, applied to the promotion arrow, with the range taken from
     * ivPromotionArrow.left at its first access.
     */
    private val promotionArrowAnimator by lazy { createPromotionArrowAnimator() }

    private fun createPromotionArrowAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            binding.ivPromotionArrow,
            "x",
            binding.ivPromotionArrow.left.toFloat() - 20f,
            binding.ivPromotionArrow.left.toFloat() + 20f
        ).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    /**
     * The first access inflates the layout and makes it the content view, so the first use of
     * binding in onCreate is what puts the screen on display. Every later access reuses the same
     * binding.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<VipSubscriptionBinding>(this, R.layout.activity_google_vip)
            .apply {
                lifecycleOwner = this@GoogleVipActivity
            }
    }

    private val viewModel by viewModels<BillingViewModel>()

    /**
     * Built as a field so it exists from construction; onBackPressed uses it to open the retention
     * screen and receive its result code.
     */
    private val launcher = ActivityLauncher(this)

    companion object {
        /**
         * @param from -1:顶部;0:设置;1:图片转pdf;2:pdf合并;3:压缩;4:首次
         */
        fun start(context: Context, from: Int = -1) {
            // The code is stored under from in a new Bundle. onCreate reads it back, and a missing
            // extras bundle is treated as -1.
            val intent = Intent(context, GoogleVipActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("from", from)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


    /**
     * Called by the base billing activity when product prices are available, and also scheduled
     * from onCreate. The base handling runs first, then the cards are refilled.
     */
    override fun onSkusPrice() {
        super.onSkusPrice()
        updatePrices()
    }

    override fun restorePurchase(
        orderId: String,
        productId: String,
        purchaseTime: Long,
        purchaseToken: String,
        callback: (() -> Unit)?
    ) {
        // Sends the purchase to the view model for verification along with the device id. The
        // callback argument is not invoked here; the verify result reaches updatePrices through
        // the observer set up in onCreate.
        Logger.d("orderId:${orderId},productId:${productId},purchaseTime:${purchaseTime},purchaseToken:${purchaseToken}")
        val deviceId = StatsManager.getDeviceId(this, AppContextHolder.isDebuggable)
        viewModel.verify(orderId, productId, purchaseTime, purchaseToken, deviceId)
    }

    /**
     * Builds the address the cancel tip opens. With an active subscription and a non-empty stored
     * product id, formatUrl's template receives that id and the package name as its format
     * arguments; otherwise the fallback address is used. The result is opened with ACTION_VIEW, so
     * the system picks the handler.
     */
    private fun openSubscriptionPage() {
        val subscriptionUrl = if (SkuStore.isGooglePlaySub()) {
            val substype = SkuStore.getPaySuccessSkuId(this)
            if (substype.isNullOrEmpty()) {
                UrlConfig.fallbackUrl()
            } else {
                val formattedUrl = UrlConfig.formatUrl()
                String.format(
                    formattedUrl,
                    SkuStore.getPaySuccessSkuId(this),
                    App.application.packageName
                )
            }
        } else {
            UrlConfig.fallbackUrl()
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(subscriptionUrl)
        }
        startActivity(intent)
    }


    /**
     * Returns how much cheaper discountPrice is than originalPrice, in whole percent. Either
     * string empty, or an original that parses to 0, gives 0. Example: an original parsed as 4.00
     * and a discount as 2.99 give 74.75, which %.0f formats as 75, so the result is 100 - 75 = 25.
     * A discount above the original gives a negative number.
     */
    private fun calculateDiscountPercent(originalPrice: String, discountPrice: String): Int {
        if (originalPrice.isEmpty() || discountPrice.isEmpty()) {
            return 0
        }
        val originalPriceNum = PriceUtils.parsePrice(originalPrice)
        Logger.d("originalPriceNum:${originalPriceNum}")
        val discountPriceNum = PriceUtils.parsePrice(discountPrice)
        Logger.d("discountPriceNum:${discountPriceNum}")
        if (originalPriceNum == 0F) {
            return 0
        }
        return 100 - String.format("%.0f", (discountPriceNum / originalPriceNum * 100).toDouble())
            .toInt()
    }

    /**
     * Refills the paywall from the cached product details. On first launch only openSku is read.
     * Otherwise all four products must have details; if any is missing, the method returns before
     * touching any card and before refreshCancelTips.
     */
    private fun updatePrices() {
        val purchaseWrap = GooglePurchaseWrap.getInstance(this)
        if (isFirstTime) {
            val skuInfo2 = purchaseWrap.getSkuDetails(openSku)
            skuInfo2?.let {
                Logger.d("open:${openSku}")
                val openType = it.cycleUnit
                Logger.d("openType:${openType}")
                // The trial length is the offer's cycle unit converted to days for its cycle
                // count; a thrown exception leaves it empty. Only the trial line is written in
                // this branch, so a non-trial offer keeps whatever text the layout already holds.
                if (it.offer?.type == "freeTrial") {
                    val openFreeDays = try {
                        it.offer?.cycleUnit?.toDays(it.offer?.cycleCount ?: 0).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    var openDescription = getString(R.string.vip_free)
                    openDescription = openDescription.replace("3", openFreeDays)
                    openDescription = openDescription.replace("三", openFreeDays)
                    binding.tvPromotionFree.text = openDescription
                }
                // The price line's wording follows openType, and anything other than week or month
                // uses the yearly text; the price string is the format argument.
                binding.tvPromotionPrice.text = getString(when (openType) {
                    CycleUnit.WEEK -> R.string.vip_promotion_week
                    CycleUnit.MONTH -> R.string.vip_promotion_month
                    else -> R.string.vip_promotion_year
                }, it.price)
            } ?: run {
                // With no details for openSku the method stops here, so refreshCancelTips is
                // skipped on this call.
                return
            }
        } else {
            val skuInfo1 = purchaseWrap.getSkuDetails(weekSku) ?: return
            Logger.d("first:${weekSku}")
            val skuInfo2 = purchaseWrap.getSkuDetails(secondSku) ?: return
            Logger.d("second:${secondSku}")
            val skuInfo3 = purchaseWrap.getSkuDetails(thirdSku) ?: return
            Logger.d("third:${thirdSku}")
            val skuInfo4 = purchaseWrap.getSkuDetails(guideSku) ?: return
            Logger.d("guide:${guideSku}")

            val firstType = skuInfo1.cycleUnit
            Logger.d("firstType:${firstType}")
            val secondType = skuInfo2.cycleUnit
            Logger.d("secondType:${secondType}")
            val thirdType = skuInfo3.cycleUnit
            Logger.d("thirdType::${thirdType}")
            val guideType = skuInfo4.cycleUnit
            Logger.d("guideType:${guideType}")
            val firstFree = skuInfo1.offer?.type == "freeTrial"
            Logger.d("firstFree:${firstFree}")
            val secondFree = skuInfo2.offer?.type == "freeTrial"
            Logger.d("secondFree:${secondFree}")
            val thirdFree = skuInfo3.offer?.type == "freeTrial"
            Logger.d("thirdFree:${thirdFree}")
            val guideFree = skuInfo4.offer?.type == "freeTrial"
            Logger.d("guideFree:${guideFree}")

            // Index of the card to preselect. It is 0 unless the guide product's cycle unit equals
            // the second or third card's; when both match, the third wins. For example, guide
            // MONTH, second MONTH and third YEAR select 1.
            var selectPosition = 0

            // Each title follows the product's actual cycle unit. The else branch gives weekly for
            // the first card, monthly for the second and yearly for the third.
            binding.tvTitle1.setText(when (firstType) {
                CycleUnit.MONTH -> R.string.vip_monthly
                CycleUnit.YEAR -> R.string.vip_yearly
                else -> R.string.vip_weekly
            })
            binding.tvTitle2.setText(when (secondType) {
                CycleUnit.WEEK -> R.string.vip_weekly
                CycleUnit.YEAR -> R.string.vip_yearly
                else -> R.string.vip_monthly
            })
            binding.tvTitle3.setText(when (thirdType) {
                CycleUnit.WEEK -> R.string.vip_weekly
                CycleUnit.MONTH -> R.string.vip_monthly
                else -> R.string.vip_yearly
            })
            binding.tvPrice1.text = skuInfo1.price

            // Long price strings get a smaller font: "US$12.99" has 8 characters and stays at
            // 17sp, while "US$129.99" has 9 and drops to 14sp.
            binding.tvPrice1.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (binding.tvPrice1.text.length > 8) 14F else 17F
            )

            // The guide product is the reference price. When its cycle unit matches this card's,
            // its price is shown struck through beside the card's price, together with the percent
            // saved; otherwise both views are hidden.
            if (guideType == firstType) {
                binding.tvOriginalPrice1.visibility = View.VISIBLE
                binding.tvOriginalPrice1.text = skuInfo4.price
                binding.tvDiscount1.visibility = View.VISIBLE
                val discountPercent =
                    calculateDiscountPercent(
                        skuInfo4.price,
                        skuInfo1.price
                    )
                binding.tvDiscount1.text = getString(R.string.vip_discount, discountPercent)
            } else {
                binding.tvOriginalPrice1.visibility = View.GONE
                binding.tvDiscount1.visibility = View.GONE
            }

            binding.tvPrice2.text = skuInfo2.price

            binding.tvPrice2.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (binding.tvPrice2.text.length > 8) 14F else 17F
            )

            if (guideType == secondType) {
                binding.tvOriginalPrice2.visibility = View.VISIBLE
                binding.tvOriginalPrice2.text = skuInfo4.price
                binding.tvDiscount2.visibility = View.VISIBLE
                val discountPercent =
                    calculateDiscountPercent(
                        skuInfo4.price,
                        skuInfo2.price
                    )
                binding.tvDiscount2.text = getString(R.string.vip_discount, discountPercent)
                selectPosition = 1
            } else {
                binding.tvOriginalPrice2.visibility = View.GONE
                binding.tvDiscount2.visibility = View.GONE
            }

            binding.tvPrice3.text = skuInfo3.price

            binding.tvPrice3.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (binding.tvPrice3.text.length > 8) 14F else 17F
            )

            if (guideType == thirdType) {
                binding.tvOriginalPrice3.visibility = View.VISIBLE
                binding.tvOriginalPrice3.text = skuInfo4.price
                binding.tvDiscount3.visibility = View.VISIBLE
                val discountPercent =
                    calculateDiscountPercent(
                        skuInfo4.price,
                        skuInfo3.price
                    )
                binding.tvDiscount3.text = getString(R.string.vip_discount, discountPercent)
                selectPosition = 2
            } else {
                binding.tvOriginalPrice3.visibility = View.GONE
                binding.tvDiscount3.visibility = View.GONE
            }

            // Descriptions are built from the price text already placed on the cards. They must be
            // set before selectPlan below reads them.
            firstDescription =
                buildDescription(
                    skuInfo1,
                    firstFree,
                    binding.tvPrice1.text.toString(), firstType
                )
            secondDescription = buildDescription(
                skuInfo2,
                secondFree,
                binding.tvPrice2.text.toString(), secondType
            )
            thirdDescription = buildDescription(
                skuInfo3,
                thirdFree,
                binding.tvPrice3.text.toString(), thirdType
            )

            selectPlan(selectPosition)
        }
        refreshCancelTips()
    }


    /**
     * Returns the trial-and-renewal text for a plan, or an empty string when the plan has no free
     * trial, so non-trial plans show no description. The trial days come from the offer's cycle
     * unit and count and stay empty if that conversion throws. The renewal wording follows the
     * plan's own cycle unit, with the card's price as the format argument.
     */
    private fun buildDescription(
        skuInfo: Product,
        free: Boolean,
        price: String,
        type: CycleUnit
    ): String {
        var description = ""
        if (free) {
            var freeDays = ""
            try {
                freeDays = skuInfo.offer?.cycleUnit?.toDays(skuInfo.offer?.cycleCount ?: 0).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // the resource text carries a default day count ("3" / "三") that is replaced by the trial length
            description = getString(R.string.vip_free)
            description = description.replace("3", freeDays)
            description = description.replace("三", freeDays)
            description += ","
            description += getString(
                when (type) {
                    CycleUnit.WEEK -> R.string.vip_free_week
                    CycleUnit.MONTH -> R.string.vip_free_month
                    else -> R.string.vip_free_year
                }, price
            )
        }
        return description
    }

    /**
     * Offers the retention product when the user leaves the paywall, but only for non-subscribers
     * whose rating prompt is due. The last prompt time is stored before the product lookup, so the
     * interval restarts even when no retention details exist. The retention text gets a trial line
     * only for a free-trial offer, always followed by the price line. An OK result buys the
     * retention product with retain set; any other result closes the paywall.
     */
    override fun onBackPressed() {
        var retain = false
        if (!SkuStore.isGooglePlaySub()) {
            val ratingPrefs = RatingPrefs
            if (ratingPrefs.isRatingDue()) {
                ratingPrefs.setLastPromptTime(DateFormatter.currentTime)
                val skuInfoRetention =
                    GooglePurchaseWrap.getInstance(this@GoogleVipActivity).getSkuDetails(retentionSku)
                Logger.d("retention:${retentionSku}")
                if (skuInfoRetention != null) {
                    retain = true
                    val retentionType = skuInfoRetention.cycleUnit
                    Logger.d("retentionType:${retentionType}")
                    val retentionFree = try {
                        skuInfoRetention.offer?.cycleUnit?.toDays(skuInfoRetention.offer?.cycleCount ?: 0)
                            .toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    Logger.d("retentionFree:${retentionFree}")
                    var description = ""
                    if (skuInfoRetention.offer?.type == "freeTrial") {
                        var freeDays = ""
                        try {
                            freeDays = skuInfoRetention.offer?.cycleUnit
                                ?.toDays(skuInfoRetention.offer?.cycleCount ?: 0).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        description = getString(R.string.vip_free)
                        description = description.replace("3", freeDays)
                        description = description.replace("三", freeDays)
                        description += ","
                    }
                    description += getString(
                        when (retentionType) {
                            CycleUnit.WEEK -> R.string.vip_promotion_week
                            CycleUnit.MONTH -> R.string.vip_promotion_month
                            else -> R.string.vip_promotion_year
                        }, skuInfoRetention.price
                    )
                    launcher.launch(
                        GoogleVipRetentionActivity::class.java,
                        bundleOf("content" to description),
                        null
                    ) { resultCode, _ ->
                        if (resultCode == Activity.RESULT_OK) {
                            startPurchase(retentionSku, true)
                        } else {
                            super.onBackPressed()
                        }
                    }
                }
            }
        }
        // retain is true only once the retention screen has been launched; closing then waits for
        // that screen's result.
        if (!retain) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.let { SystemUiUtils.hideSystemBars(it) }

        val showSubscription = intent.getBooleanExtra("show_subscription", false)
        this@GoogleVipActivity.showSubscription = showSubscription

        val bundle = intent.extras
        // getInt returns 0 for a bundle that lacks the key, which maps to the settings label. Only
        // a null extras bundle gives -1.
        val from = bundle?.getInt("from") ?: -1

        isFirstTime = from == 4

        sourceName = when (from) {
            sourceImageToPdf -> "图片转PDF"
            sourceMerge -> "PDF合并"
            sourceCompress -> "压缩"
            -1 -> "顶部"
            0 -> "设置"
            4 -> "首次"
            else -> ""
        }

        // setupClickListeners reads showSubscription, so it has to run after the field is assigned
        // above.
        setupClickListeners()

        val purchaseWrap = GooglePurchaseWrap.getInstance(this@GoogleVipActivity)
        // When details are not loaded or purchases are reported expired, onSkusPrice is scheduled
        // through runAfterDelay. updatePrices below still runs now and returns early if details
        // are missing.
        if (purchaseWrap.isSkuListEmpty() || purchaseWrap.hasExpiredSubs()) {
            Logger.d(
                "GooglePurchaseWrap.getInstance().isNullSkuInfo() || GooglePurchaseWrap.getInstance().priceHasNull()"
            )
            purchaseWrap.runAfterDelay(this) {
                onSkusPrice()
            }
        }

        updatePrices()

        // Each new verification result redraws the cards and panels, since a verify can change the
        // subscription state.
        viewModel.verify.observe(this@GoogleVipActivity) {
            updatePrices()
        }

        // Every opening logs the display event, plus a source-suffixed copy when the launch code
        // is known.
        AnalyticsTracker.logEvent("订阅展示")
        if (sourceName.isNotEmpty()) {
            AnalyticsTracker.logEvent("订阅展示_$sourceName")
        }
    }

    /**
     * Both animators are cancelled so they stop moving the arrow views once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        arrowAnimator.cancel()
        promotionArrowAnimator.cancel()
    }

    override fun onResume() {
        super.onResume()
        refreshCancelTips()
    }

    /**
     * The arrows move only while the window has focus, so they stop while a dialog or another
     * activity covers it. cancel stops them at their current position, and the next start begins
     * again from the lower end of the range.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            arrowAnimator.start()
            promotionArrowAnimator.start()
        } else {
            arrowAnimator.cancel()
            promotionArrowAnimator.cancel()
        }
    }

    /**
     * The adapter fills its own list through loadPrivileges after it is attached to the list view.
     */
    private fun setupPrivilegeList() {
        val adapter = VipPrivilegeAdapter()
        binding.rvPrivilege.layoutManager = LinearLayoutManager(this)
        binding.rvPrivilege.adapter = adapter
        adapter.loadPrivileges()
    }

    /**
     * Appends the privacy text to the tip with a space and turns that part into a dark-grey link
     * to PrivacyPolicyActivity. The span covers the first occurrence of the privacy text in the
     * combined string. LinkMovementMethod is what lets taps reach the ClickableSpan.
     */
    private fun setupTermsText() {
        val tips = getString(R.string.vip_tip)
        val privacyPolicy = getString(R.string.vip_terms_privacy)

        val fullText = "$tips $privacyPolicy"
        val spannableString = SpannableString(fullText)

        val privacyStart = fullText.indexOf(privacyPolicy)
        val privacyEnd = privacyStart + privacyPolicy.length

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@GoogleVipActivity, PrivacyPolicyActivity::class.java))
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")), privacyStart,
            privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.tvTip.text = spannableString
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupClickListeners() {

        // With showSubscription set, non-subscribers get the first cancel tip and subscribers the
        // second; both open openSubscriptionPage. Assigning paint.flags replaces every paint flag,
        // anti-aliasing included, so it is switched back on right after.
        if (showSubscription) {
            if (!SkuStore.isGooglePlaySub()) {
                binding.clCancelTip1.visibility = View.VISIBLE
                binding.tvCancelTip1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                binding.tvCancelTip1.paint.isAntiAlias = true
                binding.tvCancelTip1.setSingleClickListener {
                    openSubscriptionPage()
                }
            } else {
                binding.clCancelTip2.visibility = View.VISIBLE
                binding.tvCancelTip2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                binding.tvCancelTip2.paint.isAntiAlias = true
                binding.tvCancelTip2.setSingleClickListener {
                    openSubscriptionPage()
                }
            }
        } else {
            binding.clCancelTip1.visibility = View.GONE
            binding.clCancelTip2.visibility = View.GONE
        }

        binding.ivSearch.setSingleClickListener {
            onBackPressed()
        }

        binding.btnRestore.setSingleClickListener {
            restorePurchases()
        }
        // Strike-through for the reference prices. The same flag replacement applies, hence the
        // anti-alias line after each.
        binding.tvOriginalPrice1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginalPrice1.paint.isAntiAlias = true
        binding.tvOriginalPrice2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginalPrice2.paint.isAntiAlias = true
        binding.tvOriginalPrice3.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginalPrice3.paint.isAntiAlias = true


        binding.clSub1.setSingleClickListener {
            selectPlan(0)
        }
        binding.clSub2.setSingleClickListener {
            selectPlan(1)
        }
        binding.clSub3.setSingleClickListener {
            selectPlan(2)
        }

        // The card whose isSelected flag is set decides the product. If neither the first nor the
        // second card is selected, the third product is bought.
        binding.btnSubscribe.setSingleClickListener {
            startPurchase(
                when {
                    binding.clSub1.isSelected -> {
                        weekSku
                    }
                    binding.clSub2.isSelected -> {
                        secondSku
                    }
                    else -> {
                        thirdSku
                    }
                }, false
            )
        }
        binding.tvPromotionSubscribe.setSingleClickListener {
            startPurchase(openSku, false)
        }

        setupTermsText()

        setupPrivilegeList()
    }

    /**
     * Starts a store purchase for sku; an empty id does nothing. retain is true only for the
     * retention offer from onBackPressed, which skips the click events and logs the retention
     * success event instead of the normal ones. Failure shows a toast and opens
     * GoogleVipRetainActivity. Success marks the user subscribed, stores the product id for
     * openSubscriptionPage, sets RESULT_OK with subscribeSuccess for a caller expecting a result,
     * and refreshes the panels without closing the screen.
     */
    private fun startPurchase(sku: String, retain: Boolean) {
        if (sku.isEmpty()) {
            return
        }
        if (!retain) {
            AnalyticsTracker.logEvent("订阅点击")
            if (sourceName.isNotEmpty()) {
                AnalyticsTracker.logEvent("订阅点击_$sourceName")
            }
        }
        GooglePurchaseWrap.getInstance(this@GoogleVipActivity).purchaseSku(
            this@GoogleVipActivity, sku,
            {
                Logger.d("订阅购买失败")
                ToastHelper.show(R.string.vip_fail)
                GoogleVipRetainActivity.start(this@GoogleVipActivity)
            },
            { productId, _, _, _ ->
                if (!retain) {
                    AnalyticsTracker.logEvent("订阅成功")
                    if (sourceName.isNotEmpty()) {
                        AnalyticsTracker.logEvent("订阅成功_$sourceName")
                    }
                } else {
                    AnalyticsTracker.logEvent("订阅挽留页挽留_购买成功")
                }
                Logger.d("订阅成功:${productId}")
                SkuStore.setGooglePlaySub(true)
                SkuStore.setPaySuccessSkuId(productId!!)
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("subscribeSuccess", true)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                ToastHelper.show(R.string.vip_success)
                refreshCancelTips()
            }
        )
    }

    /**
     * Asks the base class for existing purchases. Failure clears the stored subscription flag and
     * product id; success stores them and passes the purchase on to queryHistory. Both paths call
     * updatePrices to redraw the screen.
     */
    private fun restorePurchases() {
        AnalyticsTracker.logEvent("订阅页点击恢复")
        registerPurchaseListener(
            {
                Logger.d("restorePayStatusFail")
                SkuStore.setGooglePlaySub(false)
                SkuStore.setPaySuccessSkuId("")
                ToastHelper.show(R.string.vip_restore_fail)
                updatePrices()
            },
            { productOrderId, productId, purchaseTime, data ->
                Logger.d("restorePayStatusSuccess")
                SkuStore.setGooglePlaySub(true)
                SkuStore.setPaySuccessSkuId(productId)
                updatePrices()
                queryHistory(productOrderId, productId, purchaseTime, data)
            }
        )
    }

    /**
     * Marks one of the three cards as chosen: its isSelected flag, highlighted background and
     * check icon, plus its stored description. Indexes outside 0 to 2 change nothing. btnSubscribe
     * reads the isSelected flags set here to choose the product.
     */
    private fun selectPlan(index: Int) {
        when (index) {
            0 -> {
                binding.clSub1.isSelected = true
                binding.clSub2.isSelected = false
                binding.clSub3.isSelected = false
                binding.viewSubBg1.setBackgroundResource(R.drawable.bg_vip_sub_in_2)
                binding.viewSubBg2.setBackgroundResource(R.drawable.bg_vip_sub_in_1)
                binding.viewSubBg3.setBackgroundResource(R.drawable.bg_vip_sub_in_1)
                binding.ivSub1.visibility = View.VISIBLE
                binding.ivSub2.visibility = View.GONE
                binding.ivSub3.visibility = View.GONE
                binding.tvDescription.text = firstDescription
            }
            1 -> {
                binding.clSub1.isSelected = false
                binding.clSub2.isSelected = true
                binding.clSub3.isSelected = false
                binding.viewSubBg1.setBackgroundResource(R.drawable.bg_vip_sub_in_1)
                binding.viewSubBg2.setBackgroundResource(R.drawable.bg_vip_sub_in_2)
                binding.viewSubBg3.setBackgroundResource(R.drawable.bg_vip_sub_in_1)
                binding.ivSub1.visibility = View.GONE
                binding.ivSub2.visibility = View.VISIBLE
                binding.ivSub3.visibility = View.GONE
                binding.tvDescription.text = secondDescription
            }
            2 -> {
                binding.clSub1.isSelected = false
                binding.clSub2.isSelected = false
                binding.clSub3.isSelected = true
                binding.viewSubBg1.setBackgroundResource(R.drawable.bg_vip_sub_in_1)
                binding.viewSubBg2.setBackgroundResource(R.drawable.bg_vip_sub_in_1)
                binding.viewSubBg3.setBackgroundResource(R.drawable.bg_vip_sub_in_2)
                binding.ivSub1.visibility = View.GONE
                binding.ivSub2.visibility = View.GONE
                binding.ivSub3.visibility = View.VISIBLE
                binding.tvDescription.text = thirdDescription
            }
        }
    }

    /**
     * Runs at the end of a full updatePrices, after a purchase succeeds, and on every resume. With
     * showSubscription set, the second cancel tip is shown and given its listener again.
     * Subscribers see the VIP panel; non-subscribers see the promotion panel on first launch and
     * the normal cards otherwise. clNormal is made INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    private fun refreshCancelTips() {
        if (showSubscription) {
            binding.clCancelTip2.visibility = View.VISIBLE
            binding.tvCancelTip2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.tvCancelTip2.paint.isAntiAlias = true
            binding.tvCancelTip2.setSingleClickListener {
                openSubscriptionPage()
            }
        }
        if (SkuStore.isGooglePlaySub()) {
            binding.clNormal.visibility = View.INVISIBLE
            binding.clPromotion.visibility = View.GONE
            binding.clVip.visibility = View.VISIBLE
        } else {
            if (isFirstTime) {
                binding.clNormal.visibility = View.INVISIBLE
                binding.clPromotion.visibility = View.VISIBLE
            } else {
                binding.clNormal.visibility = View.VISIBLE
                binding.clPromotion.visibility = View.GONE
            }
            binding.clVip.visibility = View.GONE
        }
    }

}
