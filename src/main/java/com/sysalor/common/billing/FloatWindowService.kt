/*
 * On each start, builds a Play Store subscriptions URL from an optional SKU extra, removes
 * notification 35 and opens the URL in a new task.
 */
package com.sysalor.common.billing

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder

/**
 * Cancels the subscription notification and opens the Play Store subscription page
 */
class FloatWindowService   : Service() {
    private val subscriptionsUrl = "https://play.google.com/store/account/subscriptions"
    private val subscriptionUrlFormat =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
    private val notificationId = 35

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val sku = intent?.getStringExtra("SKU")
        val url: String
        // An absent or empty SKU extra falls back to the general subscriptions list. For example,
        // SKU "pro" yields ...?sku=pro&package= followed by this app's package name.
        url = if (sku.isNullOrEmpty()) {
            subscriptionsUrl
        } else {
            String.format(subscriptionUrlFormat, sku, packageName)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
        val gotoStoreIntent = Intent(Intent.ACTION_VIEW)
        gotoStoreIntent.data = Uri.parse(url)
        // This flag is needed because the activity is started from a Service, which has no task of
        // its own.
        gotoStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(gotoStoreIntent)
        // If the process is killed, the system restarts the service with the same intent, so the
        // store page opens again.
        return START_REDELIVER_INTENT
    }
}
