package config

/**
 * Play Store pages for managing subscriptions, the same two that FloatWindowService opens.
 */
object UrlConfig {
    /** The subscriptions page of the account. */
    fun fallbackUrl(): String = "https://play.google.com/store/account/subscriptions"

    /** The page of one subscription: format it with the SKU id, then the package name. */
    fun formatUrl(): String = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
}
