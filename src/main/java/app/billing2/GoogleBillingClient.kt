/*
 * Wraps the Play Billing client for one app context: it connects, loads owned purchases and
 * product details into two in-memory lists, launches purchase flows, and settles each completed
 * purchase by acknowledging or consuming it. Connection runs from startConnection to
 * onBillingSetupFinished, which clears both lists and starts queryPurchases and
 * restoreProductCache; checkSubscriptionStatus repeats that refresh or reconnects. A purchase
 * started by launchPurchaseFlow comes back through onPurchasesUpdated, then handlePurchase settles
 * it and stores a PurchaseRecord on the IO dispatcher. State changes go to purchaseCallback, and
 * outcomes go to purchaseListener, which every launch replaces. Some public queries block their
 * caller while polling asynchronous callbacks, up to a time limit.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.billing3.BillingListener
import log.Logger as LogUtils
import app.product.BillingResultListener
import app.product.ProductRegistry
import billing.Product
import billing.PurchaseRecord
import billing.toProduct
import com.android.billingclient.api.*
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase
import com.google.gson.Gson
import googlepay.local.LocalDataSource
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The instance is both the connection listener passed to startConnection and the purchases
 * listener given to the builder, so every billing flow result arrives in onPurchasesUpdated.
 */
class GoogleBillingClient(private val context: Context) :
    BillingClientStateListener,
    PurchasesUpdatedListener {

    /**
     * Receives state notifications such as onSubscriptionChanged and onStateUpdated; every call is
     * null-safe, so with no hook set those events are dropped.
     */
    private var purchaseCallback: BillingListener? = null
    private val scope = MainScope()
    /**
     * Set true only when both purchase queries of one refresh have answered OK; startConnection
     * and checkSubscriptionStatus reset it before a refresh. It is volatile because billing
     * callbacks and IO coroutines both write it.
     */
    @Volatile
    private var subscriptionActive = false
    /**
     * Decides which product ids are VIP or permanent and supplies the id/type map for
     * restoreProductCache; while it is null, every product counts as neither, and no details are
     * cached.
     */
    private var productStrategy: ProductRegistry? = null
    /**
     * Owned purchases: subscriptions and permanent in-app items from queryPurchases, plus new
     * purchases from onPurchasesUpdated. Its first entry alone drives the VIP state reported after
     * a refresh. It is synchronized because callbacks and coroutines share it.
     */
    private val purchases: MutableList<Purchase> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Entries are (productType, details). launchPurchaseFlow matches both type and id, while
     * findCachedProductDetails and getProductDetails match the id only.
     */
    private val productDetailsCache: MutableList<Pair<String, ProductDetails>> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Listener of the latest launchPurchaseFlow; acknowledge and consume results from later
     * refreshes also go to whichever listener was set last.
     */
    private var purchaseListener: BillingResultListener? = null
    /**
     * Details of the product last passed to launchPurchaseFlow; onPurchasesUpdated reads its type
     * to choose acknowledge or consume, and handlePurchase reads it for the stored type rank.
     */
    var activeProductDetails: ProductDetails? = null
        private set
    /**
     * Built on the application context so no Activity is held. Pending purchases may be delivered,
     * so every path here filters for the PURCHASED state.
     */
    private val billingClient = BillingClient
        .newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    companion object

    /**
     * 包装事件
     */
    fun setPurchaseCallback(hook: BillingListener) {
        purchaseCallback = hook
    }

    /**
     * 产品策略
     */
    fun setProductStrategy(strategy: ProductRegistry) {
        this.productStrategy = strategy
    }

    /**
     * 查询历史购买
     */
    fun queryPurchaseHistory(
        queryPurchaseHistoryParams: QueryPurchaseHistoryParams,
        listener: PurchaseHistoryResponseListener
    ) {
        // Forwards the request unchanged; nothing from the history is added to purchases or
        // reported to the hooks.
        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, listener)
    }

    /**
     * 查询已完成(消耗|确认)的购买
     */
    private fun queryPurchases() {
        // Counts OK answers shared by the two queries below. Whichever answers first clears
        // purchases, and whichever answers second sets subscriptionActive and reports the combined
        // state. If either query fails, count never reaches 2 and this refresh reports no combined
        // state.
        var count = 0
        // Subscription query: each PURCHASED subscription is kept and passed to
        // acknowledgePurchase, which does nothing for one already acknowledged.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { result, purchaseList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                count++
                if (count == 1) {
                    purchases.clear()
                }
                purchaseList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }.forEach {
                    purchases.add(it)
                    acknowledgePurchase(it)
                    LogUtils.log("billing", "已购买-订阅 :${Gson().toJson(it)}")
                }
                // Example: SUBS answers first, count is 1, this is false and nothing is reported.
                // When INAPP then answers, count is 2 and the INAPP branch reports. The roles swap
                // if INAPP answers first.
                subscriptionActive = count == 2
                if (subscriptionActive) {
                    // Only purchases[0] decides the VIP flag; with an empty list, all three hooks
                    // report false.
                    val purchase: Purchase? = if (purchases.isEmpty()) {
                        null
                    } else {
                        purchases[0]
                    }
                    if (purchase == null) {
                        purchaseCallback?.onSubscriptionChanged(false)
                        purchaseCallback?.onStateUpdated(isVip = false, isPurchased = false)
                        purchaseCallback?.onConnectionChanged(false)
                    } else {
                        // VIP is judged from the first product id of the purchase only; with no
                        // strategy set, it is false.
                        val isVip =
                            (productStrategy?.isVipProduct(purchase.products[0]) ?: false)
                        purchaseCallback?.onSubscriptionChanged(true)
                        purchaseCallback?.onStateUpdated(isVip = isVip, isPurchased = true)
                        purchaseCallback?.onConnectionChanged(true)
                    }
                }
            }
        }
        // In-app query: permanent items are kept as owned and reported at once; every other
        // PURCHASED item is consumed and not kept.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { result, purchaseList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                count++
                if (count == 1) {
                    purchases.clear()
                }
                purchaseList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }.forEach {
                    val isPermanentProduct =
                        (productStrategy?.isPermanentProduct(it.products[0]) ?: false)
                    if (isPermanentProduct) {
                        // Reported for each permanent item before the combined report below, so
                        // the hook can receive true more than once in one refresh.
                        purchaseCallback?.onSubscriptionChanged(true)
                        purchaseCallback?.onConnectionChanged(true)
                        purchases.add(it)
                    } else {
                        consumePurchase(it)
                    }
                    LogUtils.log("billing", "已购买-内购 :${Gson().toJson(it)}")
                }
                subscriptionActive = count == 2
                if (subscriptionActive) {
                    val purchase: Purchase? = if (purchases.isEmpty()) {
                        null
                    } else {
                        purchases[0]
                    }
                    if (purchase == null) {
                        purchaseCallback?.onSubscriptionChanged(false)
                        purchaseCallback?.onStateUpdated(isVip = false, isPurchased = false)
                        purchaseCallback?.onConnectionChanged(false)
                    } else {
                        val isVip =
                            (productStrategy?.isVipProduct(purchase.products[0]) ?: false)
                        purchaseCallback?.onSubscriptionChanged(true)
                        purchaseCallback?.onStateUpdated(isVip = isVip, isPurchased = true)
                        purchaseCallback?.onConnectionChanged(true)
                    }
                }
            }
        }
    }

    /**
     * 查询产品详情集合
     */
    fun queryProductDetailsList(productPairList: List<Pair<String, String>>): List<ProductDetails> {
        // Each pair is (productId, productType); the type string goes straight to setProductType,
        // for example "subs" or "inapp".
        val productList = arrayListOf<QueryProductDetailsParams.Product>()
        productPairList.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.first)
                    .setProductType(it.second)
                    .build()
            )
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        val list = arrayListOf<ProductDetails>()
        // Initial value that the callback overwrites; the loop below polls until that happens.
        var responseCode = -999
        // The callback fills list on the billing thread while this thread polls; it adds the
        // details it receives without checking the response code.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { result, details ->
            responseCode = result.responseCode
            list.addAll(details)
        }
        // 同步等待查询结果, 最多 2 秒
        val time = System.currentTimeMillis()
        // Blocks the calling thread in 5 ms sleeps for at most 2000 ms; on timeout, the returned
        // list holds only what has arrived, often nothing.
        while (responseCode == -999 && (System.currentTimeMillis() - time) < 2000L) {
            SystemClock.sleep(5)
        }
        LogUtils.log("billing", "productDetails:${Gson().toJson(list)}")
        return list
    }

    /**
     * 发起购买
     */
    fun launchPurchaseFlow(
        activity: WeakReference<Activity>,
        productId: String,
        type: String,
        purchaseListener: BillingResultListener
    ) {
        // Fires before any lookup, so the hook hears it even when the product is then not found.
        purchaseCallback?.onBillingReady()
        // Replaces any earlier listener, so results of an earlier unfinished flow now reach this
        // one.
        this.purchaseListener = purchaseListener
        // A cache hit needs both type and id to match; otherwise queryProductDetails blocks up to
        // 2 s. If both give nothing, the listener gets code 1 and the method returns.
        val productDetails = productDetailsCache.firstOrNull {
            it.first == type && it.second.productId == productId
        }?.second ?: queryProductDetails(productId, type)
            ?: return purchaseListener.onResult(1, "", "failure: product not found")
        // Stored before the flow starts so that onPurchasesUpdated and handlePurchase know this
        // product's type.
        activeProductDetails = productDetails
        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>? =
            if (productDetails.productType == BillingClient.ProductType.SUBS) {
                // A subscription needs an offer token. The first offer is used, and with no offers
                // the method returns without calling the listener.
                val offerDetails =
                    productDetails.subscriptionOfferDetails?.firstOrNull() ?: return
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails.offerToken)
                        .build()
                )
            } else {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            }
        productDetailsParamsList ?: return
        purchaseCallback?.onPurchaseRestored()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // If the Activity has already been collected, no flow starts and the listener is not
        // called.
        activity.get()?.let {
            billingClient.launchBillingFlow(it, billingFlowParams)
        }
    }

    /**
     * 开始连接
     * BillingClient 是一个实时通信的服务
     * 在调用任何billing方法之前 需要startConnection方法连接
     * 连接过后需要确认订单,消费订单
     */
    fun startConnection() {
        // Connects only when the client is not ready, so repeated calls while connected do
        // nothing; the outcome arrives in onBillingSetupFinished.
        if (!billingClient.isReady) {
            // Cleared so the state counts as inactive until the refresh after setup has had both
            // purchase queries answer.
            subscriptionActive = false
            billingClient.startConnection(this)
        }
    }

    /**
     * 响应连接
     * BillingClient 连接后需要查询产品信息 保存到内存
     * 主动查询已购列表 避免漏单问题
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Setup results other than OK are dropped: no refresh, no retry and no listener call.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Both lists are cleared first, so readers see no purchases or cached products until
            // the async queries refill them; this coroutine only starts those queries.
            scope.launch(Dispatchers.IO) {
                purchases.clear()
                productDetailsCache.clear()
                queryPurchases()
                restoreProductCache()
            }
        }
    }

    /**
     * Nothing happens on disconnect; a later startConnection or checkSubscriptionStatus reconnects
     * because isReady is then false.
     */
    override fun onBillingServiceDisconnected() {

    }

    /**
     * 支付回调
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        Log.e("billing", "响应code :${billingResult.responseCode} \n" +
                "response msg : ${billingResult.debugMessage}")
        // Checked before the response code, so a cancel or error that arrives with no purchases is
        // reported as code 1 with this text, not with the specific messages below.
        if (list.isNullOrEmpty()) {
            purchaseListener?.onResult(
                code = 1,
                message = billingResult.debugMessage,
                data = "failure: MutableList<Purchase> is null"
            )
            return
        }
        // Codes used: 2 for unsupported or disconnected, -2 when payment went through and settling
        // begins, 1 for a cancel or any other failure; code 0 comes later from acknowledge or
        // consume.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                purchaseListener?.onResult(
                    code = 2,
                    message = billingResult.debugMessage,
                    data = "failure: feature not supported or service disconnected"
                )
            }
            BillingClient.BillingResponseCode.OK -> {
                // Pending purchases are dropped here; if none is PURCHASED, the listener gets code
                // 1.
                val purchasedList = list.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (purchasedList.isEmpty()) {
                    purchaseListener?.onResult(
                        code = 1,
                        message = billingResult.debugMessage,
                        data = "failure: purchase is not completed"
                    )
                    return
                }
                // Appended rather than replaced, so refresh data and new purchases stay together
                // until the next refresh clears the list.
                purchases.addAll(purchasedList)
                // Only the first completed purchase is reported and settled; any others in the
                // batch stay in purchases but are not acknowledged or consumed here.
                val purchase = purchasedList[0]
                purchaseCallback?.onPurchased(purchase)
                purchaseListener?.onResult(
                    code = -2,
                    message = "pay success and verifying",
                    data = "verify : start verify purchase"
                )
                // The type comes from the last launched product, not from the purchase; a null
                // type stores the record without acknowledging or consuming.
                handlePurchase(purchase, activeProductDetails?.productType)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                purchaseListener?.onResult(
                    code = 1,
                    message = billingResult.debugMessage,
                    data = "failure: user canceled"
                )
            }
            else -> {
                purchaseListener?.onResult(
                    code = 1,
                    message = billingResult.debugMessage,
                    data = "failure: unknow error"
                )
            }
        }
    }

    /**
     * 获取产品的详情
     */
    private fun queryProductDetails(productId: String, type: String): ProductDetails? {
        // Same blocking pattern as queryProductDetailsList, but for one product; it returns the
        // first result, or null on failure, an empty result or a timeout.
        val productDetailsList = arrayListOf<ProductDetails>()
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(type)
                        .build()
                )
            ).build()
        var responseCode = -999
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                result, productDetailsList1 ->
            responseCode = result.responseCode
            productDetailsList.addAll(productDetailsList1)
        }
        // 同步等待查询结果, 最多 2 秒
        val time = System.currentTimeMillis()
        // Up to 2000 ms of 5 ms sleeps on the caller's thread; launchPurchaseFlow calls this on a
        // cache miss, so that call blocks as well.
        while (responseCode == -999 && (System.currentTimeMillis() - time) < 2000L) {
            SystemClock.sleep(5)
        }
        return productDetailsList.firstOrNull()
    }

    /**
     * 确认交易
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Repeats the callers' check, so a pending purchase is never acknowledged.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        // An already acknowledged purchase triggers no callbacks here, so a refresh of an owned
        // subscription reports only through the combined report in queryPurchases.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                // On OK, the hook is told the product is owned, with VIP taken from the first
                // product id, and the current purchaseListener gets code 0 with the purchase JSON.
                // Other results are only logged.
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    val isVip = (productStrategy?.isVipProduct(purchase.products[0]) ?: false)
                    purchaseCallback?.onSubscriptionChanged(true)
                    purchaseCallback?.onConnectionChanged(true)
                    purchaseCallback?.onStateUpdated(isVip = isVip, isPurchased = true)
                    purchaseListener?.onResult(
                        0,
                        it.debugMessage,
                        purchase.originalJson
                    )
                }
                LogUtils.log("billing", "确认交易信息 : responseCode =  ${it.responseCode}" +
                        "message : ${it.debugMessage}")
            }
        }
    }

    /**
     * 消耗交易
     * 永久商品改为确认交易
     */
    private fun consumePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        // Permanent items are acknowledged instead of consumed, so they stay owned; every other
        // in-app item is consumed and can be bought again.
        val isPermanentProduct =
            (productStrategy?.isPermanentProduct(purchase.products[0]) ?: false)
        if (isPermanentProduct) {
            acknowledgePurchase(purchase)
            return
        }
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // On OK, this calls onPurchaseAcknowledged and sends code 0 but not onStateUpdated, so
        // consuming an item never changes the VIP state.
        billingClient.consumeAsync(consumeParams) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseCallback?.onPurchaseAcknowledged(purchase)
                purchaseListener?.onResult(
                    0,
                    result.debugMessage,
                    purchase.originalJson
                )
            }
            LogUtils.log("billing", "消耗内购商品 : responseCode =  ${result.responseCode}" +
                    "message : ${result.debugMessage}")
        }
    }

    private fun getSubscriptionDatabase(): SubscriptionDatabase {
        return SubscriptionDatabase.getDatabase(context.applicationContext)
    }

    /**
     * Settling and storing run independently: the record is written whether or not the acknowledge
     * or consume later succeeds.
     */
    private fun handlePurchase(purchase: Purchase, productType: String?) {
        if (productType == BillingClient.ProductType.SUBS) {
            acknowledgePurchase(purchase)
        } else if (productType == BillingClient.ProductType.INAPP) {
            consumePurchase(purchase)
        }
        // The write runs on IO and reads activeProductDetails only when the coroutine runs, not
        // when the purchase arrived.
        scope.launch(Dispatchers.IO) {
            // 存储已购信息
            getLocalRepository().insertSubscription(PurchaseRecord().apply {
                orderId = purchase.orderId
                // Only the first product id of the purchase is stored.
                productId = purchase.products[0]
                timestamp = purchase.purchaseTime
                token = purchase.purchaseToken
                this.productType = getProductTypeRank(activeProductDetails)
            })
        }
    }

    /**
     * getInstance is called on every use, wrapping the status source of the subscription database.
     */
    private fun getLocalRepository(): LocalDataSource {
        return LocalDataSource.getInstance(getSubscriptionDatabase().subscriptionStatusSource())
    }

    /**
     * 查询缓存的产品详情
     */
    fun findCachedProductDetails(productId: String): Product? {
        // Matches by id alone across both types and never queries, so it returns null until
        // restoreProductCache has filled the cache.
        return productDetailsCache.firstOrNull {
            it.second.productId == productId
        }?.second?.toProduct()
    }

    /**
     * 获取产品详情
     */
    fun getProductDetails(productId: String, productType: String): Product? {
        // On a cache miss, this falls back to a blocking query of up to 2 s; the result is not
        // cached, so each later miss queries again.
        val productDetails = (productDetailsCache.firstOrNull {
            it.second.productId == productId
        }?.second ?: queryProductDetailsList(listOf(productId to productType)).firstOrNull())
            ?: return null
        return productDetails.toProduct()
    }

    /**
     * 缓存产品详情
     */
    private fun restoreProductCache() {
        // Shared by both callbacks below: the first OK answer clears the cache before adding, and
        // the second only adds, so two successful answers leave one fresh set.
        var successCount = 0
        val subacribeProduct = ConcurrentHashMap<String, String>()
        val productInApp = ConcurrentHashMap<String, String>()
        // Map values are (productId, productType) pairs and the keys are ignored; keying by id
        // drops duplicates, so each id is queried once.
        productStrategy?.getProductMap()?.forEach {
            val productId = it.value.first
            val productType = it.value.second
            // Only the exact string "subs" counts as a subscription; any other type string, in any
            // case, goes to the in-app query.
            if (productType == "subs") {
                subacribeProduct[productId] = productType
            } else {
                productInApp[productId] = productType
            }
        }
        val subacribeProductList = arrayListOf<QueryProductDetailsParams.Product>()
        subacribeProduct.forEach {
            subacribeProductList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.key)
                    .setProductType(it.value)
                    .build()
            )
        }
        // An empty group sends no query, so the shared counter may only ever reach 1.
        if (subacribeProductList.isNotEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(subacribeProductList)
                .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                    result, productDetailsList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    successCount++
                    if (successCount == 1) {
                        productDetailsCache.clear()
                    }
                    productDetailsList.forEach {
                        // Stored as (productType, details) so launchPurchaseFlow can match on both
                        // type and id.
                        productDetailsCache.add(Pair(it.productType, it))
                        LogUtils.log(
                            "billing",
                            "商品 Subs id:${it.productId}\n" +
                                    ":${Gson().toJson(it.subscriptionOfferDetails?.get(0)?.pricingPhases)}"
                        )
                    }
                }
            }
        }
        val productInAppList = arrayListOf<QueryProductDetailsParams.Product>()
        productInApp.forEach {
            productInAppList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.key)
                    .setProductType(it.value)
                    .build()
            )
        }
        if (productInAppList.isNotEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productInAppList)
                .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                    result, productDetailsList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    successCount++
                    if (successCount == 1) {
                        productDetailsCache.clear()
                    }
                    productDetailsList.forEach {
                        productDetailsCache.add(Pair(it.productType, it))
                        LogUtils.log("billing", "商品 InApp id:${it.productId}\n: " +
                                Gson().toJson(it.oneTimePurchaseOfferDetails.toString()))
                    }
                }
            }
        }
    }

    /**
     * 查询所有的购买
     */
    fun queryAllPurchases(): ArrayList<Purchase> {
        val list = arrayListOf<Purchase>()
        // Each callback increments this whatever its result, so the wait below ends once both
        // queries have answered, errors included.
        var count = 0
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { result, purchaseList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchaseList.isNotEmpty()) {
                    list.addAll(purchaseList.filter {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    })
                }
            }
            count++
        }
        // As a side effect, non-permanent in-app purchases are consumed here and left out of the
        // returned list.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { result, purchaseList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }.forEach {
                    val isPermanentProduct =
                        (productStrategy?.isPermanentProduct(it.products[0]) ?: false)
                    if (isPermanentProduct) {
                        list.add(it)
                    } else {
                        consumePurchase(it)
                    }
                }
            }
            count++
        }
        // 等待两次查询回调, 最多 3 秒
        val time = System.currentTimeMillis()
        // Blocks for at most 3000 ms in 10 ms sleeps; on timeout, the list holds only what has
        // arrived so far.
        while (count < 2 && (System.currentTimeMillis() - time) < 3000L) {
            SystemClock.sleep(10)
        }
        // Unlike queryPurchases, this leaves purchases untouched, notifies no hook and does not
        // acknowledge subscriptions.
        return list
    }

    /**
     * Example: "INAPP" lowercases to "inapp" and gives 1; "subs", null details or any other type
     * give 2.
     */
    private fun getProductTypeRank(productDetails: ProductDetails?): Int {
        val type = productDetails?.productType?.lowercase()
        return when (type) {
            "inapp" -> 1
            "subs" -> 2
            else -> 2
        }
    }

    /**
     * 订阅状态检查
     */
    fun checkSubscriptionStatus() {
        // When not connected, this only starts a connection; the refresh then runs in
        // onBillingSetupFinished, so this call itself reports nothing.
        if (!billingClient.isReady) {
            startConnection()
            return
        }
        // Unlike setup, this does not clear the lists first; queryPurchases and
        // restoreProductCache clear them when their first OK answer arrives.
        scope.launch(Dispatchers.IO) {
            subscriptionActive = false
            queryPurchases()
            restoreProductCache()
        }
    }

}
