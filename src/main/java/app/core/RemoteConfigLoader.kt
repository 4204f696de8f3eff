/*
 * Fetches and activates Firebase Remote Config, retries a failed setup, and exposes the resulting
 * values through static accessors. load creates a new loader, starts its fetch and stores it as
 * the shared instance. getConfigValue reads from that instance, and loadBillingConfig parses one
 * JSON value into SkuStore. The completion listener is registered with the activity, so it is
 * bound to that activity's lifecycle.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.billing.FirebaseRemoteBillingData
import app.billing.SkuStore
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import log.Logger
import com.google.gson.Gson

class RemoteConfigLoader {
    /**
     * Counts setup exceptions for this loader only. Once it reaches maxRetries (5), fetch returns
     * without doing any work and without calling onComplete.
     */
    private var retryCount = 0
    private val maxRetries = 5

    fun fetch(activity: Activity, defaultsResId: Int, onComplete: ((Boolean) -> Unit)?) {
        if (retryCount >= maxRetries) {
            return
        }
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Cached values younger than 3600 seconds (one hour) are reused rather than fetched
            // from the server again.
            val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
            remoteConfig.setConfigSettingsAsync(settings)
            // A defaultsResId of 0 skips setDefaultsAsync.
            if (defaultsResId != 0) {
                remoteConfig.setDefaultsAsync(defaultsResId)
            }
            // 拉取配置数据
            remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task -> onFetchComplete(onComplete, task) }
            // The field is set as soon as the fetch is started. getConfigValue can therefore read
            // defaults or previously activated values before the new fetch completes.
            this.remoteConfig = remoteConfig
        } catch (e: Exception) {
            e.printStackTrace()
            // Retries after 100 ms on the main thread. Calls made with counts 0 to 4 do work, so
            // at most five attempts run; the call posted after the fifth failure returns
            // immediately.
            retryCount++
            Handler(Looper.getMainLooper()).postDelayed({ retryFetch(this, activity, defaultsResId, onComplete) }, 100L)
        }
    }

    private var remoteConfig: FirebaseRemoteConfig? = null

    companion object {
        /**
         * Holds the loader from the most recent load. Each load replaces it, so getConfigValue
         * reads from the latest loader.
         */
        private var instance: RemoteConfigLoader? = null

        private fun fetchConfig(remoteConfigLoader: RemoteConfigLoader, activity: Activity, defaultsResId: Int, onComplete: ((Boolean) -> Unit)?) {
            remoteConfigLoader.fetch(activity, defaultsResId, onComplete)
        }

        private fun onFetchComplete(onComplete: ((Boolean) -> Unit)?, task: Task<*>) {
            // The callback fires before logging. It receives true when the task finished without
            // error.
            onComplete?.invoke(task.isSuccessful)
            if (task.isSuccessful) {
                Logger.d("获取远程firebase参数成功")
            } else {
                Logger.d("获取远程firebase参数失败")
            }
        }

        private fun retryFetch(remoteConfigLoader: RemoteConfigLoader, activity: Activity, defaultsResId: Int, onComplete: ((Boolean) -> Unit)?) {
            remoteConfigLoader.fetch(activity, defaultsResId, onComplete)
        }

        fun load(activity: Activity, defaultsResId: Int = 0, onComplete: ((Boolean) -> Unit)? = null) {
            val loader = RemoteConfigLoader()
            fetchConfig(loader, activity, defaultsResId, onComplete)
            // instance is assigned after the fetch starts, whether or not setup threw.
            instance = loader
        }

        fun getConfigValue(key: String): String {
            val remoteConfig = instance?.remoteConfig
            // A missing instance or remoteConfig yields "". A key that has no value yields Remote
            // Config's static default, which is also an empty string.
            val value = remoteConfig?.getString(key) ?: ""
            Logger.d("$key=$value")
            return value
        }


        fun loadBillingConfig() {
            val json = getConfigValue("Configure_payment_ID_by_country")
            Logger.d("json:$json")
            // An empty value means there is nothing to apply, so SkuStore keeps its existing
            // values.
            if (json.isEmpty()) {
                return
            }
            // Malformed JSON makes Gson throw JsonSyntaxException out of this method.
            val billingData = Gson().fromJson(json, FirebaseRemoteBillingData::class.java)
            Logger.d("initFirebaseRemoteBillingData:$billingData")
            val skuStore = SkuStore
            skuStore.setFirstSku(billingData.firstSku)
            skuStore.setSecondSku(billingData.secondSku)
            skuStore.setThirdSku(billingData.thirdSku)
            skuStore.setGuideSku(billingData.guideSku)
            skuStore.setRetentionSku(billingData.retentionSku)
            skuStore.setOpenSku(billingData.openSku)
            // permanentSku may be null in the parsed data and is stored as "" in that case. The
            // other fields are passed on as parsed.
            skuStore.setPermanentSku(billingData.permanentSku ?: "")
        }
    }
}
