/*
 * Common base for ad wrappers: it keeps the unit id, display name, load flag and close listener,
 * builds a plain AdRequest with no extras, and turns each paid event into one
 * Ad_Impression_Revenue analytics event. Subclasses fill in addExtras, which adds their own fields
 * to that event's bundle, and reportStatus.
 */
package app.ads

import android.os.Bundle
import adlistener.AdCloseListener
import app.core.AnalyticsTracker
import app.core.AppContextHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import toast.ToastHelper

abstract class BaseAd {
    var adId = ""
    var adName = ""
    var loaded = false
    var closeListener: AdCloseListener? = null

    fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    abstract fun addExtras(bundle: Bundle)

    fun logStatus(status: String) {
        if (AppContextHolder.isDebuggable) {
            ToastHelper.instance.show(adName + " 加载广告---" + adId + "---" + status)
        }
    }

    abstract fun reportStatus(status: String)

    fun getPaidEventListener(): OnPaidEventListener {
        return OnPaidEventListener { adValue -> trackRevenue(adValue) }
    }

    fun trackRevenue(adValue: AdValue) {
        val params: Bundle = Bundle()
        // Micros are millionths of a unit, so 2,500,000 micros is logged as 2.5.
        params.putDouble("value", adValue.getValueMicros() / 1000000.0)
        params.putString("currency", "USD")
        params.putString("precisionType", adValue.getPrecisionType().toString())
        addExtras(params)
        AnalyticsTracker.instance.logEvent("Ad_Impression_Revenue", params)
    }
}
