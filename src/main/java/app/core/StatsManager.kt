/*
 * Front end for ReportingTracker and for device identification. init stores the application and
 * starts ReportingTracker only when WRITE_EXTERNAL_STORAGE is granted. Once a network is
 * available, initIfNeeded clears the registered device and reports active duration, then does
 * nothing more until resetState clears the flag. Device IDs are resolved in this order:
 * ReportingTracker's stored UUID, then the UUID kept in DeviceUuidStore, then an ID derived from
 * ANDROID_ID or a random UUID, which is cached in memory.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.analytics.ReportingTracker
import java.util.UUID
import log.Logger

object StatsManager {
    /**
     * Set by init. initIfNeeded passes it to the network check, which treats null as no network.
     */
    private var application: Application? = null
    /**
     * In-memory cache for the result of generateDeviceId. An empty string means nothing has been
     * generated yet, so a failed generation is tried again on the next call.
     */
    private var deviceId = ""
    /**
     * Guards initIfNeeded so that clearUser and startSession run once until resetState sets it
     * back to false.
     */
    private var initialized = false

    @JvmStatic
    fun clearUser() {
        ReportingTracker.getInstance().registerDevice(null)
    }

    @JvmStatic
    fun recordPurchase(sn: String?, orderId: String?, purchaseScene: Long, adjustProperty: String?, purchaseType: String) {
        ReportingTracker.getInstance().reportPurchase(sn, orderId, purchaseScene, adjustProperty, purchaseType)
        // Every purchase report is followed by forceFlush. Events sent through trackEvent are not
        // flushed here.
        flush()
    }

    @JvmStatic
    fun flush() {
        ReportingTracker.getInstance().forceFlush()
    }

    @JvmStatic
    fun getDeviceId(context: Context, isDebug: Boolean): String {
        // Stored UUIDs take priority over the generated ID. For example, with an empty store and a
        // usable ANDROID_ID, the first call hashes it and later calls return the cached value.
        val id = getUuid(isDebug)
        if (!TextUtils.isEmpty(id)) {
            return id
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateDeviceId(context)
        }
        return deviceId
    }

    /**
     * Synchronized on the StatsManager object, so concurrent callers cannot interleave the read
     * and the rewrite of the stored UUID.
     */
    @JvmStatic
    @Synchronized
    fun getUuid(isDebug: Boolean): String {
        // ReportingTracker's resolved UUID takes precedence and is returned unchanged.
        val deviceId = storedDeviceId
        if (!deviceId.isNullOrEmpty()) {
            return deviceId
        }
        var uuid = if (isDebug) DeviceUuidStore.registerDeviceUuidDebug else DeviceUuidStore.registerDeviceUuid
        return if (!uuid.isNullOrEmpty()) {
            // Newlines are removed, and the value is written back under the same debug or release
            // key, so later reads get the cleaned value. For example, "ab\ncd" is stored back as
            // "abcd".
            if (uuid.contains("\n")) {
                uuid = uuid.replace("\n", "")
            }
            if (isDebug) {
                DeviceUuidStore.setRegisterDeviceUuidDebug(uuid)
            } else {
                DeviceUuidStore.setRegisterDeviceUuid(uuid)
            }

            uuid
        } else ""
    }

    @JvmStatic
    val storedDeviceId: String?
        get() = ReportingTracker.getInstance().resolveUuid(true)

    @JvmStatic
    fun init(app: Application, isDebuggable: Boolean) {
        application = app
        // Without this permission ReportingTracker is not initialized here; only a log line
        // records the skip.
        val checkSelfPermission = ContextCompat.checkSelfPermission(app, "android.permission.WRITE_EXTERNAL_STORAGE")
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            Logger.d("没有权限,自家统计库没有初始化")
        } else {
            Logger.d("自家统计库初始化")
            ReportingTracker.getInstance().setDebugMode(isDebuggable)
            ReportingTracker.getInstance().init(app, if (isDebuggable) 1 else 2)
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String) {
        ReportingTracker.getInstance().trackEvent(eventName)
    }

    @JvmStatic
    fun startSession() {
        ReportingTracker.getInstance().reportActiveDuration()
    }

    @JvmStatic
    fun resetState() {
        initialized = false
        ReportingTracker.getInstance().onAppStopped()
    }

    fun initIfNeeded() {
        // If init was never called, application is null and the network check returns false.
        // Nothing runs, and initialized stays false for a later attempt.
        if (!initialized && isNetworkAvailable(application)) {
            initialized = true
            clearUser()
            startSession()
        }
    }

    @SuppressLint("HardwareIds")
    fun generateDeviceId(context: Context): String {
        try {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // 如果获取不到 Android ID 或者获取到的是默认值，则生成一个随机的 UUID 作为 Device ID
            if (TextUtils.isEmpty(androidId) || "9774d56d682e549c" == androidId) {
                return UUID.randomUUID().toString()
            }
            // 基于 Android ID 生成一个唯一的 Device ID
            return UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        } catch (e: Exception) {
            // Any exception falls through to return "". getDeviceId treats that as not yet
            // generated.
            e.printStackTrace()
        }
        // 如果获取 Device ID 的过程中发生异常，则返回空字符串
        return ""
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing service counts as no network.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false

        // Android 6.0 (API 23) 之前使用 NetworkInfo
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable
        }
        val network = connectivityManager.activeNetwork
        // From API 23 on, a network with no capabilities returns false. Only cellular, Wi-Fi or
        // Ethernet transports count, so any other transport, such as Bluetooth, returns false.
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}
