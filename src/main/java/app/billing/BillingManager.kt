/*
 * Holds one billing client behind a lazily created singleton, builds the list of SKU ids it sells,
 * and forwards product lookups, purchase launches and purchase queries to that client.
 * Construction wires the client to PayHook as its purchase listener and ProductCatalog as its
 * product registry, fills skuIds, and only then starts the connection. Methods that reach the
 * client do nothing, or fall back to an empty result, when no client exists.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import app.billing2.GoogleBillingClient

import billing.CycleUnit
import billing.Product

import java.lang.ref.WeakReference

import app.product.BillingResultListener

import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryPurchaseHistoryParams

/**
 * skuIds is the one list ProductCatalog.loadProducts reads to build the catalog handed to
 * the billing client.
 */
class BillingManager(context: Context?) {
    /**
     * Built-in ids come first, then the stored remote ones in a fixed order; ProductCatalog keys
     * entries by position, so a repeated id still gets its own index.
     */
    val skuIds = ArrayList<String>()
    private var billingClient: GoogleBillingClient? = null

    init {
        // With a null context, no billing client is created nor given its listener and
        // registry.
        context?.let {
            billingClient = GoogleBillingClient(it.applicationContext)
            billingClient?.setPurchaseCallback(PayHook.getInstance(it))
            billingClient?.setProductStrategy(ProductCatalog.getInstance(it))
            refreshSkus(it, it.packageName)
            billingClient?.startConnection()
        }
    }

    companion object Provider {
        private var instance: BillingManager? = null

        /**
         * The context only matters on the first call, which creates the instance; later calls
         * return that instance and ignore their argument, so a first call with null leaves a
         * manager without a client until clearInstance runs.
         */
        fun getInstance(context: Context?): BillingManager {
            if (instance == null) {
                synchronized(BillingManager::class.java) {
                    if (instance == null) {
                        instance =
                            BillingManager(
                                context
                            )
                    }
                }
            }
            return instance!!
        }

        /**
         * This drops only the reference. The billing client keeps the listener and registry it was given.
         */
        fun clearInstance() {
            if (instance != null) {
                instance = null
            }
        }
    }

    fun getSkuDetails(skuId: String): Product {
        // Only the substring "permanent" selects "inapp". ProductCatalog.isPermanentProduct also accepts
        // "payment".
        val type = if (skuId.contains("permanent")) "inapp"
        else "subs"
        var product = billingClient?.getProductDetails(skuId, type)
        // With no cached details, or no client, a subscription status check is started and an
        // all-empty placeholder Product is returned, so callers never get null.
        if (product == null) {
            billingClient?.checkSubscriptionStatus()
            product = Product("", "", "", "", 0L, "", CycleUnit.DAY, 1, "", null)
        }
        return product
    }

    fun refreshSkus(context: Context?, packageName: String) {
        if (context != null) {
            // Built-in SKUs for the known app packages, followed by the remotely configured ones
            var arrayList: ArrayList<String> = ArrayList()
            when (packageName) {
                "music.videomaker.editor.tempo.vinkle.beat.vunkle.effect" -> arrayList =
                    arrayListOf(
                        "vunkle.week.2.99",
                        "vunkle.month.6.99_3",
                        "vunkle.year.14.99_3",
                        "vunkle.year.29.99_3",
                        "vunkle.year.14.99_3",
                        "vunkle.year.14.99_3"
                    )
                "pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader" -> arrayList =
                   arrayListOf(
                        "pdf.week.0.99",
                        "pdf.month.2.99_3",
                        "pdf.year.9.99_3",
                        "pdf.month.3.99_3",
                        "pdf.month.2.99_3",
                        "pdf.month.2.99_3"
                    )
                "imagetopdf.pdftoword.ocr.jpgtopdf.imagetopdf.camscanner" -> arrayList =
                    arrayListOf(
                        "cam.scanner.week.1.99",
                        "cam.scanner.month.3.99_3",
                        "cam.scanner.year.19.99_3",
                        "cam.scanner.year.24.99_3",
                        "cam.scanner.year.19.99_3",
                        "cam.scanner.month.3.99_3"
                    )
            }
            // The list is rebuilt from scratch on each call; for an unrecognised package only
            // stored SKUs remain, so with only the first and guide ids stored, skuIds becomes
            // [first, guide].
            skuIds.clear()
            skuIds.addAll(arrayList)
            // SkuStore returns an empty string for an unset key, so an empty value is taken to
            // mean "not configured" and is skipped.
            val club = SkuStore.getFirstSku()
            if (club.isNotEmpty()) {
                skuIds.add(club)
            }
            val ultra: String = SkuStore.getSecondSku()
            if (ultra.isNotEmpty()) {
                skuIds.add(ultra)
            }
            val superSku: String = SkuStore.getThirdSku()
            if (superSku.isNotEmpty()) {
                skuIds.add(superSku)
            }
            val guide: String = SkuStore.getGuideSku()
            if (guide.isNotEmpty()) {
                skuIds.add(guide)
            }
            val disLvingguide: String = SkuStore.getRetentionSku()
            if (disLvingguide.isNotEmpty()) {
                skuIds.add(disLvingguide)
            }
            val openAppguide: String = SkuStore.getOpenSku()
            if (openAppguide.isNotEmpty()) {
                skuIds.add(openAppguide)
            }
        }
    }


    /**
     * The listener fires on the main thread 1000 ms later whether or not the status check has
     * finished.
     */
    public fun runAfterDelay(activity: AppCompatActivity, listener: DelayedCallback) {
        billingClient?.checkSubscriptionStatus()
        Handler(Looper.getMainLooper()).postDelayed({ listener.onDelayed() }, 1000)
    }

    public fun isSkuListEmpty(): Boolean {
        return skuIds.size == 0
    }

    /**
     * Returns true when the list is empty, or when any id has no cached details or a blank price;
     * for [a, b] where b has no cached details, the loop returns true at b, and it returns false
     * only when every id has a non-blank price.
     */
    fun hasExpiredSubs(): Boolean {
        if (skuIds.size == 0) {
            return true
        }
        for (skuId in skuIds) {
            val type = "subs"
            val product = billingClient?.findCachedProductDetails(skuId)
            val isExpired = product?.price.isNullOrBlank()
            if (isExpired) {
                return true
            }
        }
        return false
    }

    /**
     * Forwards the purchase history query unchanged; nothing happens, and the listener is never
     * called, without a client.
     */
    fun queryProductDetails(params: QueryPurchaseHistoryParams,
        listener: PurchaseHistoryResponseListener
    ) {
        billingClient?.queryPurchaseHistory(params, listener)
    }

    /**
     * A null callback returns silently; with no client the purchase list is empty, so onEmpty is
     * called, and otherwise only the first purchase is passed on.
     */
    fun fetchFirstPurchase(callback: FirstPurchaseCallback?) {
        if (callback == null) {
            return
        }
        val purchases  = billingClient?.queryAllPurchases() ?: arrayListOf()
        if (purchases.isEmpty()) {
            callback.onEmpty()
        } else {
            callback.onFound(purchases[0])
        }
    }

    fun purchaseSku(
        activity: AppCompatActivity, skuId: String?,
        fail: () -> Unit,
        success: (String, String,
            Long, String) -> Unit
    ) {
        // The weak reference stops the billing client from keeping the activity alive.
        val reference = WeakReference<Activity>(activity)
        // A null skuId throws here before any purchase starts, and the type is always "subs",
        // unlike getSkuDetails which picks the type from the id.
        billingClient?.launchPurchaseFlow(reference, skuId!!, "subs",object :
            BillingResultListener {
            // 0 reports a completed purchase, 1 or 2 a failed one
            override fun onResult(code: Int, msg: String?, scene: String?) {
                // -2 (paid, being verified) calls neither callback.
                if (code == 0) {
                    // Only the id is passed on; the other success arguments are fixed to empty
                    // strings and zero.
                    success(skuId, "", 0L, "")
                } else if (code > 0) {
                    fail()
                }
            }
        })
    }
}
