/*
 * Sends a Google Play purchase for verification on the IO dispatcher. It then switches to the main
 * thread to publish the result through verify, but only for one status combination, and clears the
 * stored subscription flag and paid SKU id first.
 */
package pdf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.SkuStore
import com.sysalor.datasource.common.bean.Verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PreferenceSaver
import log.Logger
import viewmodel.BaseViewModel

class BillingViewModel: BaseViewModel() {
    private val verifyLiveData = MutableLiveData<Verify>()
    val verify: LiveData<Verify> = verifyLiveData

    fun verify(
        orderId: String,
        productId: String,
        purchaseTime: Long,
        purchaseToken: String,
        uuId: String
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val verifyInfo = PreferenceSaver.purchaseApi.verifyPurchase(orderId, productId, purchaseTime, purchaseToken, uuId, "GOOGLEPLAY")
                // LiveData.value may only be set on the main thread, hence this hop; a null result
                // or any other notificationType/vipStatus pair publishes nothing.
                GlobalScope.launch(Dispatchers.Main) {
                    if (verifyInfo != null) {
                        if (verifyInfo.notificationType == 5 && verifyInfo.vipStatus == 2) {
                            SkuStore.setGooglePlaySub(false)
                            SkuStore.setPaySuccessSkuId("")
                            verifyLiveData.value = verifyInfo
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged, so observers receive no value.
                e.printStackTrace()
                Logger.d(e.message)
            }
        }
    }
}
