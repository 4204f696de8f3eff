/*
 * Sets up process-wide services once at startup, then frees image memory when memory runs low.
 * onCreate calls them in a fixed order: the context holder, logging and toasts, storage, language,
 * stats and analytics, the server client, preferences, file storage, and last the app-open ad.
 * Later steps read values set up by earlier ones. ServerClient needs the debug flag and
 * StatsManager's device id, and PreferenceSaver needs LanguageManager's current language. Moving a
 * call above the one it depends on hands it an uninitialized service.
 */
package com.sysalor.pdf

import android.app.Application
import android.content.ComponentCallbacks2
import com.bumptech.glide.Glide
import com.sysalor.pdf.ads.adImpl.admob.AdmobOpenAd
import app.ads2.AdmobOpenAdController
import app.core.AnalyticsTracker
import app.core.AppContextHolder
import app.core.DeviceInfo
import app.core.StatsManager
import language.LanguageManager
import log.Logger
import prefs.PreferenceSaver
import app.server.ServerClient
import app.storage.MmkvStore
import app.storage.SimplePreferenceStore
import style.ToastStyle
import toast.ToastHelper
import app.pdf.FileStorage

/**
 * Application 入口，负责初始化全局组件
 */
class App : Application() {

    companion object {
        /**
         * This is assigned in onCreate, and reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()

        // Initialize AppContext first
        AppContextHolder.setApplication(this)
        application = this

        // The debug flag comes from the context holder set just above. The same flag controls
        // logging, stats and the server client.
        val isDebug = AppContextHolder.isDebuggable
        Logger.instance.setDebug(isDebug)
        Logger.instance.setSaveToFile(false)

        ToastHelper.init(this, ToastStyle(this))

        // Init storage
        SimplePreferenceStore.init(this)
        MmkvStore.init(this)

        // Init language
        LanguageManager.init(this)

        StatsManager.init(this, isDebug)
        AnalyticsTracker.init(this)
        ServerClient.configure(
            isDebug,
            DeviceInfo.getUserAgent(this),
            StatsManager.getDeviceId(this, isDebug),
        )
        PreferenceSaver.instance.init(this, LanguageManager.getInstance().currentLanguage)

        FileStorage.init(this)

        // This registers the open-ad object for activity lifecycle events before its ad is loaded.
        this.registerActivityLifecycleCallbacks(AdmobOpenAd.getInstance())
        // Gives the app-open ad its unit and close listener, so it loads and shows on start.
        AdmobOpenAdController.loadAd()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, Glide's whole memory cache is dropped. At every level, Glide then
        // trims according to the level it is given.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }
}
