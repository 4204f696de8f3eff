/*
 * Persists SKU ids, the subscription flag and the last paid SKU id in MmkvStore under fixed keys.
 * BillingManager.refreshSkus reads the six SKU getters when it builds its list, and PayHook writes
 * the subscription flag.
 */
package app.billing

import android.content.Context
import android.util.Log

import app.storage.MmkvStore

object SkuStore {
    val instance: SkuStore get() = this

    private const val K_FIRST = "first_sku"
    private const val K_SECOND = "second_sku"
    private const val K_THIRD = "third_sku"
    private const val K_GUIDE = "guide_sku"
    private const val K_RETENTION = "retention_sku"
    private const val K_OPEN = "open_sku"
    private const val K_PERMANENT = "permanentSku"
    private const val K_GPLAY_FLAG = "google_play_sub"
    private const val K_CURRENT_PAY_SUCCESS_SKUID = "current_pay_success_sku_id"

    /**
     * The elvis fallback covers a null from MmkvStore, so with the default argument an unset key
     * yields "", which refreshSkus then skips.
     */
    fun getFirstSku(defValue: String = ""): String = MmkvStore.getString(K_FIRST, defValue) ?: defValue
    fun setFirstSku(firstSku: String) { MmkvStore.put(K_FIRST, firstSku) }

    fun getSecondSku(defValue: String = ""): String = MmkvStore.getString(K_SECOND, defValue) ?: defValue
    fun setSecondSku(secondSku: String) { MmkvStore.put(K_SECOND, secondSku) }

    fun getThirdSku(defValue: String = ""): String = MmkvStore.getString(K_THIRD, defValue) ?: defValue
    fun setThirdSku(thirdSku: String) { MmkvStore.put(K_THIRD, thirdSku) }

    fun getGuideSku(defValue: String = ""): String = MmkvStore.getString(K_GUIDE, defValue) ?: defValue
    fun setGuideSku(guideSku: String) { MmkvStore.put(K_GUIDE, guideSku) }

    fun getRetentionSku(defValue: String = ""): String = MmkvStore.getString(K_RETENTION, defValue) ?: defValue
    fun setRetentionSku(retentionSku: String) { MmkvStore.put(K_RETENTION, retentionSku) }

    fun getOpenSku(defValue: String = ""): String = MmkvStore.getString(K_OPEN, defValue) ?: defValue
    fun setOpenSku(openSku: String) { MmkvStore.put(K_OPEN, openSku) }

    fun setPermanentSku(permanentSku: String) { MmkvStore.put(K_PERMANENT, permanentSku) }

    /**
     * Comparing with true turns a null result from MmkvStore into false.
     */
    fun isGooglePlaySub(): Boolean = MmkvStore.getBoolean(K_GPLAY_FLAG, false) == true
    fun setGooglePlaySub(b: Boolean) { MmkvStore.put(K_GPLAY_FLAG, b) }

    @JvmStatic
    fun getPaySuccessSkuId(context: Context): String? {
        val string = MmkvStore.getString(K_CURRENT_PAY_SUCCESS_SKUID, "")
        Log.e("test","test--skuId-result:$string")
        return string
    }

    @JvmStatic
    fun setPaySuccessSkuId(value:String) {
        MmkvStore.put(K_CURRENT_PAY_SUCCESS_SKUID, value)
    }
}
