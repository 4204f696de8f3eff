/*
 * Lists billing period units and converts a count of each unit into days using fixed day lengths.
 */
package billing

/**
 * 时间周期单位
 */
enum class CycleUnit {
    /**
     * 天
     */
    DAY {
        override fun toDays(cycleCount: Int) = cycleCount
    },

    /**
     * 周
     */
    WEEK {
        override fun toDays(cycleCount: Int) = 7 * cycleCount
    },

    /**
     * 月
     */
    MONTH {
        override fun toDays(cycleCount: Int) = 30 * cycleCount
    },

    /**
     * 年
     */
    YEAR {
        override fun toDays(cycleCount: Int) = 365 * cycleCount
    };

    /**
     * e.g. MONTH.toDays(3) gives 90 and YEAR.toDays(2) gives 730.
     */
    abstract fun toDays(cycleCount: Int): Int
}
