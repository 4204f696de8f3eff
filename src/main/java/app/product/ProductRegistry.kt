/*
 * Answers VIP and permanent lookups by product id and hands out a ConcurrentHashMap, so the
 * catalog can be read and changed from several threads.
 */
package app.product

import java.util.concurrent.ConcurrentHashMap

/**
 * The products the billing client knows: which ids are VIP or permanent, and the catalog it
 * queries, keyed by index, each entry being (productId, "subs" or "inapp").
 */
interface ProductRegistry {
    fun isVipProduct(productId: String): Boolean

    fun isPermanentProduct(productId: String): Boolean

    fun getProductMap(): ConcurrentHashMap<String, Pair<String, String>>
}
