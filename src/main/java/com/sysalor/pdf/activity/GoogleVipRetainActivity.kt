/*
 * Shows a retention subscription offer whose title and price text come from billing product
 * details, and lets the user subscribe, restore, or open the privacy policy. Details can arrive
 * late, so the texts refresh on create, after a delayed retry, and on each verify result. Any
 * refresh that finds details closes the screen once SkuStore's subscription flag is set.
 */
package com.sysalor.pdf.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelLazy
import billing.CycleUnit
import com.sysalor.common.billing.AbstractGPBillingActivity
import com.sysalor.pdf.adapter.GoogleVipRetainAdapter
import app.core.AnalyticsTracker
import app.core.AppContextHolder
import app.core.StatsManager
import app.core.SystemUiUtils
import app.ui.binding.RestoreLayoutBinding
import app.extensions.setSingleClickListener
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.billing.BillingManager as GooglePurchaseWrap
import app.billing.SkuStore
import toast.ToastHelper
import pdf.viewmodel.BillingViewModel

class GoogleVipRetainActivity : AbstractGPBillingActivity() {

    private val viewTypeOne = 1
    private val viewTypeTwo = 2
    private val viewTypeThree = 3
    /**
     * The same id drives both the displayed price and the purchase.
     */
    private val productId: String by lazy(DefaultProductId)

    /**
     * The first access sets the content view, so it must come before any view is touched.
     * hideSystemBars in onCreate is that first access.
     */
    private val binding: RestoreLayoutBinding by lazy(VipRetainBindingFactory<RestoreLayoutBinding>(this, R.layout.activity_google_vip_retain))
    /**
     * The view model is scoped to this activity's ViewModelStore with the default factory and
     * extras, so it survives configuration changes.
     */
    private val viewModel by ViewModelLazy(BillingViewModel::class,
            ViewModelStoreProvider(this),
            DefaultViewModelFactoryProvider(this),
            CreationExtrasProvider(null, this))

    /**
     * Moves the arrow's x between left minus 20 and left plus 20, so a left of 100 gives 80 to
     * 120. Each way takes 300 ms, repeating forever in reverse. The left position is read once,
     * when the animator is first accessed.
     */
    private val arrowAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.arrowIcon, "x", binding.arrowIcon.left.toFloat().minus(20), binding.arrowIcon.left.toFloat() + 20).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, GoogleVipRetainActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The base handling runs first, then the offer texts are refilled.
     */
    override fun onSkusPrice() {
        super.onSkusPrice()

        refreshVipInfo()
    }

    private fun refreshVipInfo() {
        // With no details for productId nothing changes, and finishIfPaid is not reached.
        GooglePurchaseWrap.getInstance(this).getSkuDetails(productId)?.run {
            Logger.instance.d("retention:${productId}")
            Logger.instance.d("retentionType:${cycleUnit}")
            // free trail
            if (offer?.type == "freeTrial") {
                // The day count comes from the offer's cycle unit and count. If the conversion
                // throws, an empty string is used instead.
                val freeTrailDays = try {
                    offer?.cycleUnit?.toDays(offer?.cycleCount ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }.toString()
                var vipFree = getString(R.string.vip_free)
                // Every "3" and "三" in the title is replaced by the day count, so for a 7-day
                // trial each becomes "7".
                vipFree = vipFree.replace("3", freeTrailDays, false)
                vipFree = vipFree.replace("三", freeTrailDays, false)
                binding.retainTitleText.text = vipFree
            }
            // Week and month plans get their own strings. Any other cycle unit uses the yearly
            // one, formatted with the price.
            binding.retainContentText.text = getString(
                when (cycleUnit) {
                    CycleUnit.WEEK -> R.string.vip_promotion_week
                    CycleUnit.MONTH -> R.string.vip_promotion_month
                    else -> R.string.vip_promotion_year
                }, price
            )
            finishIfPaid()
        }
    }

    private fun initViews() {
        val textList =
            arrayListOf(
                R.string.vip_retention_convert,
                R.string.vip_retention_crop,
                R.string.vip_retention_read,
                R.string.vip_retention_tools
            )
        binding.recyclerView.adapter = GoogleVipRetainAdapter().apply {
            setList(textList)
        }
        setupTerms()
        binding.backIcon.setSingleClickListener {
            onBackPressed()
        }
        binding.restoreButton.setSingleClickListener {
            restorePurchases()
        }
        binding.continueText.setSingleClickListener {
            subscribe(productId)
        }
    }

    /**
     * The privacy label is appended after the tip with a space, and only the label is made
     * clickable and colored. indexOf finds its first occurrence, so a 10-character tip puts it at
     * index 11.
     */
    private fun setupTerms() {
        val content = getString(R.string.vip_tip)
        val privacy = getString(R.string.vip_terms_privacy)
        val spanStr = "$content $privacy"
        val term2Index = spanStr.indexOf(privacy)
        val spStr = SpannableString(spanStr)
        spStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@GoogleVipRetainActivity, PrivacyPolicyActivity::class.java)
                startActivity(intent)
            }
        }, term2Index, term2Index + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spStr.setSpan(ForegroundColorSpan(Color.parseColor("#19A4FF")), term2Index, term2Index + privacy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tipsText.text = spStr
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan.
        binding.tipsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun subscribe(subscribeSkuId: String) {
        // An empty id makes no purchase request and logs no event.
        if (subscribeSkuId.isEmpty()) {
            return
        }
        AnalyticsTracker.instance.logEvent("订阅新挽留页_点击")
        // On success, the user is marked as subscribed in SkuStore and the order id is recorded. A
        // toast is then shown and the screen closes.
        GooglePurchaseWrap.getInstance(this).purchaseSku(this, subscribeSkuId, SubscribeFailed) { orderId, productId, purchaseTime, purchaseToken ->
            AnalyticsTracker.instance.logEvent("订阅新挽留页_购买成功")
            Logger.instance.d("订阅成功:${orderId}")
            SkuStore.instance.setGooglePlaySub(true)
            SkuStore.setPaySuccessSkuId(orderId!!)
            ToastHelper.instance.show(R.string.vip_success)
            finishIfPaid()
        }
    }

    private fun restorePurchases() {
        AnalyticsTracker.instance.logEvent("订阅页点击恢复")
        // On failure, the subscription flag and stored id are cleared. On success, the flag is
        // set, the product id is stored, the texts refresh, and the purchase goes to queryHistory.
        registerPurchaseListener(fail = {
            Logger.instance.d("restorePayStatusFail")
            SkuStore.instance.setGooglePlaySub(false)
            SkuStore.setPaySuccessSkuId("")
            ToastHelper.instance.show(R.string.vip_restore_fail)

            refreshVipInfo()
        }, success = { orderId: String, productId: String, purchaseTime: Long, purchaseToken: String ->
            Logger.instance.d("restorePayStatusSuccess")
            SkuStore.instance.setGooglePlaySub(true)
            SkuStore.setPaySuccessSkuId(productId)
            refreshVipInfo()

            queryHistory(orderId, productId, purchaseTime, purchaseToken)
        })
    }

    private fun finishIfPaid() {
        if (SkuStore.instance.isGooglePlaySub()) {
            finish()
        }
    }

    /**
     * Sends the purchase and a device id for verification. The verify observer in onCreate
     * refreshes the texts when a result arrives.
     */
    override fun restorePurchase(orderId: String, productId: String, purchaseTime: Long, purchaseToken: String, onFinished: (() -> Unit)?) {
        Logger.instance.d("orderId:$orderId,productId:$productId,purchaseTime:$purchaseTime")
        val isDebuggable = AppContextHolder.isDebuggable
        val androidId = StatsManager.getDeviceId(this, isDebuggable)
        viewModel.verify(orderId, productId, purchaseTime, purchaseToken, androidId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemUiUtils.hideSystemBars(binding.root)

        initViews()

        // When no products are loaded or a subscription has expired, onSkusPrice is rerun after a
        // delay to refill prices.
        if (GooglePurchaseWrap.getInstance(this).isSkuListEmpty() || GooglePurchaseWrap.getInstance(this).hasExpiredSubs()) {
            Logger.instance.d("GooglePurchaseWrap.getInstance().isNullSkuInfo() || GooglePurchaseWrap.getInstance().priceHasNull()")
            GooglePurchaseWrap.getInstance(this).runAfterDelay(this, this::onSkusPrice)
        }

        refreshVipInfo()

        viewModel.verify.observe(this) {
            refreshVipInfo()
        }

        AnalyticsTracker.instance.logEvent("订阅新挽留页_展示")
    }

    override fun onDestroy() {
        super.onDestroy()

        arrowAnimator.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // The arrow animates only while the window is focused. It is also cancelled in
            // onDestroy.
            arrowAnimator.start()
        } else {
            arrowAnimator.cancel()
        }
    }
}
