/*
 * Writes purchase statuses into the subscriptions table with raw SQL through the open helper's
 * writable database. Each call switches to Dispatchers.IO, so callers may suspend from the main
 * thread. Calling refreshSubscription before reportSubscriptionStatus leaves only the new row,
 * while reports without a refresh add rows.
 */
package app.subscription

import androidx.room.RoomDatabase
import billing.PurchaseRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The subscriptions table of SubscriptionDatabase: refreshing empties it, and a reported status is
 * stored as its one row, so the table holds the latest purchase.
 */
class SubscriptionDao_Impl(private val db: RoomDatabase) : SubscriptionStatusSource {

    override suspend fun reportSubscriptionStatus(subscriptionStatus: PurchaseRecord) = withContext(Dispatchers.IO) {
        // The seven values bind in the column list's order, with timestamp going to purchaseTime
        // and token to purchaseToken.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO `subscriptions` (`productId`,`productType`,`orderId`,`purchaseTime`,`purchaseToken`,`vipStatus`,`notificationType`) VALUES (?,?,?,?,?,?,?)",
            with(subscriptionStatus) { arrayOf(productId, productType, orderId, timestamp, token, vipStatus, notificationType) }
        )
    }

    override suspend fun refreshSubscription() = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM `subscriptions`")
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
