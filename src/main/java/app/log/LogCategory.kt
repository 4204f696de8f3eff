/*
 * A compile-time constant is inlined wherever it is used as the leading category.
 */
package app.log

/** Categories that lead a log line. */
object LogCategory {
    const val LC_STORE_DATA = "store_data"
}
