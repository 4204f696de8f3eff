/*
 * This is a singleton reached through the companion's instance, since the constructor is private.
 * Every query is a constant true, so no caller ever skips a placement because of it.
 */
package adswitch

/**
 * Which ad placements may load and show. No setting in this app turns a placement off, so every
 * switch is on; a subscriber's ads are skipped by the controllers themselves.
 */
class AdSwitch private constructor() {
    fun isAppOpenAdEnabled(): Boolean = true

    fun isBannerAdEnabled(): Boolean = true

    fun isNativeAdEnabled(): Boolean = true

    fun isRewardAdEnabled(): Boolean = true

    fun isShowEnabled(): Boolean = true

    companion object {
        val instance = AdSwitch()
    }
}
