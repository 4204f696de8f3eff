package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the lists and file names show them, in the device's time zone.
 */
object DateFormatter {

    /** Today's date, "yyyy-MM-dd": changes once a day. */
    val date: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Now, in milliseconds. */
    val currentTime: Long
        get() = System.currentTimeMillis()

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    fun formatDate(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    /** Suffix for default file names, such as "20240131_154500". */
    fun getNameSuffix(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
}
