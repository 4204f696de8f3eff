/*
 * Suspend contract for purchase verification and shuffle info, returning parsed Verify and
 * GetShuffleInfo results; the implementation chooses the transport and encoding.
 */
package app.server

import com.sysalor.datasource.common.bean.GetShuffleInfo
import com.sysalor.datasource.common.bean.Verify

interface PurchaseApi {
    suspend fun verifyPurchase(
        orderId: String,
        productId: String,
        purchaseTime: Long,
        purchaseToken: String,
        uuId: String,
        channelName: String,
    ): Verify

    suspend fun getShuffleInfo(): GetShuffleInfo
}
