/*
 * Wraps one Firebase Analytics instance. init must run before logEvent, because it fills the
 * lateinit field and sets the user ID from StatsManager.getDeviceId using the debuggable flag.
 */
package app.core

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    val instance: AnalyticsTracker get() = this

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun init(application: Application) {
        // 获取 FirebaseAnalytics 实例
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        firebaseAnalytics.setUserId(StatsManager.getDeviceId(application, AppContextHolder.isDebuggable))
    }

    fun logEvent(eventName: String, params: Bundle? = null) {
        firebaseAnalytics.logEvent(eventName, params)
    }
}
