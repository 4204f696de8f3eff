/*
 * Every accessor goes through one private preferences file, fetched each time from Android's
 * per-name cache; writes use apply, so a value reads back at once while the disk write happens
 * later.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.sysalor.pdf.App

/**
 * Small flags and counters kept across launches: the rating prompt's state, the first favourite's
 * red dot, the sorting tips, the reader's paging direction, a reward unlock and the switches that
 * the server's shuffle info sends.
 */
object RatingPrefs {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private const val RATING_DUE_INTERVAL = 24 * 60 * 60 * 1000L

    @JvmStatic
    val instance: RatingPrefs
        get() = this

    private val prefs: SharedPreferences
        get() = App.application.getSharedPreferences("rating_prefs", Context.MODE_PRIVATE)

    fun isRated(): Boolean = prefs.getBoolean("rated", false)
    fun setRated(rated: Boolean) = prefs.edit().putBoolean("rated", rated).apply()

    fun getDate(): String = prefs.getString("date", "") ?: ""
    fun setDate(date: String) = prefs.edit().putString("date", date).apply()

    fun getHadLaunchAppTimes(): Int = prefs.getInt("had_launch_app_times", 0)
    fun setHadLaunchAppTimes(times: Int) = prefs.edit().putInt("had_launch_app_times", times).apply()

    /** A prompt is due when none was shown in the last day. */
    fun isRatingDue(): Boolean =
        System.currentTimeMillis() - prefs.getLong("last_prompt_time", 0L) >= RATING_DUE_INTERVAL
    /**
     * Callers store the prompt time here; until one is stored the last time is 0, so the first
     * check is always due. Shown at T, a prompt is due again from T plus 24 h; a clock set back
     * below T keeps it not due.
     */
    fun setLastPromptTime(time: Long) = prefs.edit().putLong("last_prompt_time", time).apply()

    /**
     * Reads true until something stores false.
     */
    fun isFirstFavorite(): Boolean = prefs.getBoolean("first_favorite", true)
    fun setFirstFavorite(first: Boolean) = prefs.edit().putBoolean("first_favorite", first).apply()

    /** True only the first time: the tips are then marked as shown. */
    fun shouldShowSortingTips(): Boolean {
        // Reading and marking happen in one call, so a caller that asks but does not show the tips
        // still loses them.
        if (prefs.getBoolean("sorting_tips_shown", false)) return false
        prefs.edit().putBoolean("sorting_tips_shown", true).apply()
        return true
    }

    var swipeHorizontal: Boolean
        get() = prefs.getBoolean("swipe_horizontal", false)
        set(value) = prefs.edit().putBoolean("swipe_horizontal", value).apply()

    fun setRewardUnlocked(unlocked: Boolean) = prefs.edit().putBoolean("reward_unlocked", unlocked).apply()

    fun setPdfOpen(value: Int) = prefs.edit().putInt("pdf_open", value).apply()
    fun setPdfInter(value: Int) = prefs.edit().putInt("pdf_inter", value).apply()
    fun setPdfFeatures(value: Int) = prefs.edit().putInt("pdf_features", value).apply()
}
