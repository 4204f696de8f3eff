/*
 * Contract for turning a list of beans into Long ids and for counting them.
 */
package app.server

interface BeanIdMapper<T> {
    fun toIdList(beans: List<T>): List<Long>
    fun countBeans(bean: List<T>): Int
}
