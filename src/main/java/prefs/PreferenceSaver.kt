/*
 * Process-wide holder set up once by init: it keeps the application context and the purchase API,
 * builds the Room database on first use, and forwards each history and favourite call to its DAO.
 * Calling anything before init throws, since both lateinit properties are still unset.
 */
package prefs

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.dao.PdfDataDao
import app.server.PurchaseApiImpl
import app.storage.MmkvStore
import com.sysalor.datasource.pdf.AppDatabase
import com.sysalor.datasource.pdf.bean.Favorite
import com.sysalor.datasource.pdf.bean.PdfData
import java.util.Locale

/**
 * The app's data access point: the server's purchase API, which sends the chosen language with
 * each request, that language, kept for the next launch, and the database of history rows
 * (pdf_data) and favourites (tab_favorite).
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
        // The application context keeps the database from holding on to an activity.
        this.context = context.applicationContext
        purchaseApi = PurchaseApiImpl(context.applicationContext as Application, language.language)
    }

    fun saveLanguage(locale: Locale) {
        // The API gets only the language code while the store keeps the full tag: Locale zh-TW
        // sends "zh" and saves "zh-TW", which LanguageManager restores.
        purchaseApi.lang = locale.language
        MmkvStore.put(KEY_LANGUAGE, locale.toLanguageTag())
    }

    /** Opened on first use; Room asserts that its queries run off the main thread. */
    private val database: AppDatabase by lazy {
        // Kotlin's lazy is synchronized by default, so concurrent first calls build one database.
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()
    }

    fun pdfDataDao(): PdfDataDao = database.pdfDataDao()

    fun queryPdfDataList(sortAscending: Boolean): List<PdfData> = pdfDataDao().queryAll(sortAscending)

    fun searchPdfData(keyword: String): List<PdfData> = pdfDataDao().search(keyword)

    fun findPdfDataByPath(path: String): PdfData? = pdfDataDao().findByPath(path)

    fun insertPdfData(pdfData: PdfData): Long = pdfDataDao().insert(pdfData)

    fun updatePdfData(pdfData: PdfData) = pdfDataDao().update(pdfData)

    fun deletePdfDataById(id: Long) = pdfDataDao().deleteById(id)

    fun deletePdfDataByIds(ids: List<Long>) = pdfDataDao().deleteByIds(ids)

    fun getFavorites(sortAscending: Boolean): List<Favorite> = database.favoriteDao().getFavorites(sortAscending)

    fun getFavoriteByPath(path: String): Favorite? = database.favoriteDao().getFavoriteByPath(path)

    fun insertFavorites(favorite: Favorite) = database.favoriteDao().insert(favorite)

    fun deleteFavoriteByPath(path: String) = database.favoriteDao().deleteByPath(path)

    /**
     * A const, so its place below the lazy block does not matter.
     */
    private const val DATABASE_NAME = "pdf_data.db"
}
