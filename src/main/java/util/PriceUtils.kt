/*
 * Keeps digits and separators, decides whether the last separator is a decimal mark by counting
 * the digits after it, and rebuilds a plain number for toFloatOrNull.
 */
package util

/**
 * Reads the amount of a store's formatted price: "$2.99" gives 2.99, "2,99 €" 2.99 and
 * "₹1,234.00" 1234.0. The last "." or "," followed by one or two digits is the decimal mark;
 * other separators group thousands. Text without digits gives 0.
 */
object PriceUtils {
    fun parsePrice(price: String): Float {
        val text = price.filter { it.isDigit() || it == '.' || it == ',' }.trim('.', ',')
        val mark = text.indexOfLast { it == '.' || it == ',' }
        // "1,234" has three digits after the comma, so it reads as 1234.
        val decimal = mark >= 0 && text.length - mark - 1 in 1..2
        val whole = (if (decimal) text.substring(0, mark) else text).filter { it.isDigit() }
        val fraction = if (decimal) text.substring(mark + 1) else "0"
        return "${whole.ifEmpty { "0" }}.$fraction".toFloatOrNull() ?: 0F
    }
}
