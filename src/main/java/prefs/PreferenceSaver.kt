package prefs

import android.app.Application
import android.content.Context
import app.server.PurchaseApiImpl
import app.storage.MmkvStore
import java.util.Locale

/**
 * The app's data access point: the server's purchase API, which sends the chosen language with
 * each request, and that language, kept for the next launch.
 */
object PreferenceSaver {
    const val KEY_LANGUAGE = "language"

    @JvmStatic
    val instance: PreferenceSaver
        get() = this

    lateinit var context: Context
        private set

    lateinit var purchaseApi: PurchaseApiImpl
        private set

    fun init(context: Context, language: Locale) {
        this.context = context.applicationContext
        purchaseApi = PurchaseApiImpl(context.applicationContext as Application, language.language)
    }

    fun saveLanguage(locale: Locale) {
        purchaseApi.lang = locale.language
        MmkvStore.put(KEY_LANGUAGE, locale.toLanguageTag())
    }
}
