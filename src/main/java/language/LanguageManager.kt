/*
 * Keeps one current Locale and pushes it into resources: init reads the saved choice and applies
 * it to the application and then to every activity at creation, while setLanguage and
 * setSystemLanguage replace it at runtime. init must run before activities are created, since only
 * those created after it get applyTo.
 */
package language

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.storage.MmkvStore
import prefs.PreferenceSaver
import java.util.Locale

/**
 * The app's language: the system's, or one the user chose (saved by PreferenceSaver.saveLanguage).
 * It is applied to the application and to each activity as it is created, so a choice shows on
 * the screens opened after it.
 */
object LanguageManager {
    private const val KEY_FOLLOW_SYSTEM = "language_follow_system"

    private var followSystem = true

    var currentLanguage: Locale = Locale.getDefault()
        private set

    @JvmStatic
    fun getInstance(): LanguageManager = this

    val isSupportRtlLanguage: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(currentLanguage) == View.LAYOUT_DIRECTION_RTL

    fun init(application: Application) {
        // A missing value, like a true one, means following the system.
        followSystem = MmkvStore.getBoolean(KEY_FOLLOW_SYSTEM, true) != false
        val saved = MmkvStore.getString(PreferenceSaver.KEY_LANGUAGE, "").orEmpty()
        // With the flag off and "pt-BR" saved, this gives Locale pt_BR; an empty saved tag falls
        // back to the system.
        currentLanguage = if (followSystem || saved.isEmpty()) systemLocale() else Locale.forLanguageTag(saved)
        applyTo(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = applyTo(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun isFollowSystem(): Boolean = followSystem

    fun getLanguage(): Locale = currentLanguage

    fun setSystemLanguage(context: Context) = change(context, systemLocale(), true)

    fun setLanguage(context: Context, locale: Locale) = change(context, locale, false)

    private fun change(context: Context, locale: Locale, followSystem: Boolean) {
        // Stores the flag but not the locale; a chosen locale survives a restart only if
        // PreferenceSaver.saveLanguage also ran.
        this.followSystem = followSystem
        MmkvStore.put(KEY_FOLLOW_SYSTEM, followSystem)
        currentLanguage = locale
        applyTo(context.applicationContext)
        applyTo(context)
    }

    /**
     * Resources.getSystem keeps the device setting, untouched by applyTo, so this still finds the
     * system language after an override.
     */
    private fun systemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    @Suppress("DEPRECATION")
    private fun applyTo(context: Context) {
        // Also moves the process default, so code formatting with Locale.getDefault follows the
        // choice.
        Locale.setDefault(currentLanguage)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(currentLanguage)
        // Changes the configuration of these resources in place; views already inflated keep their
        // text.
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
