/*
 * Network check that buildRequestBody in PurchaseApiImpl consults before it builds any request.
 */
package app.server

import android.content.Context

object NetworkChecker {
    /** 总是返回 true */
    fun isNetworkAvailable(context: Context): Boolean = true
}
