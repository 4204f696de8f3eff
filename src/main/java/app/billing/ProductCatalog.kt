/*
 * Builds a map from list position to (SKU id, product type) once from BillingManager.skuIds, and
 * answers the billing client's questions about VIP and permanent ids by substring match. Both
 * loadProducts and getProductMap fill the map only while it is empty, so ids added to skuIds
 * afterwards are not picked up.
 */
package app.billing

import android.content.Context

import java.util.concurrent.ConcurrentHashMap

import app.product.ProductRegistry

class ProductCatalog : ProductRegistry {

    companion object Provider {
        @Volatile
        private var instance: ProductCatalog? = null
        private var appContext: Context? = null

        /**
         * Each call replaces the stored context, which loadProducts passes to
         * BillingManager.getInstance; it only takes effect if that call creates the manager.
         */
        fun getInstance(context: Context?): ProductCatalog {
            ProductCatalog.appContext = context
            return ProductCatalog.instance ?: synchronized(this) {
                ProductCatalog.instance ?: ProductCatalog().also { ProductCatalog.instance = it }
            }
        }
    }

    /**
     * Keys are list indexes as strings: skuIds [a.week, b.permanent] becomes {"0": (a.week, subs),
     * "1": (b.permanent, inapp)}.
     */
    private val productMap = ConcurrentHashMap<String, Pair<String, String>>()

    /**
     * Any id containing "svip" anywhere counts, for example "year.svip.9".
     */
    override fun isVipProduct(productId: String): Boolean = productId.contains("svip")

    override fun isPermanentProduct(productId: String): Boolean =
        productId.contains("permanent") || productId.contains("payment")

    fun loadProducts(): ConcurrentHashMap<String, Pair<String, String>> {
        // An empty skuIds leaves the map empty, so the next call tries to build it again.
        if (productMap.isEmpty()) {
            BillingManager.Provider.getInstance(appContext).skuIds.forEachIndexed { index, s ->
                val pair = when {
                    isPermanentProduct(s) -> Pair(s, "inapp")
                    else -> Pair(s, "subs")
                }
                productMap[index.toString()] = pair
            }
        }
        return productMap
    }

    override fun getProductMap(): ConcurrentHashMap<String, Pair<String, String>> =
        if (productMap.isEmpty()) loadProducts() else productMap
}
