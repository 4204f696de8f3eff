/*
 * Exposes the start page's request as read-only LiveData: shuffle info from the purchase API, plus
 * the inherited timestamp and exception holders. fetchShuffleInfo hands shuffleInfo and the API
 * call to the inherited request.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sysalor.datasource.common.bean.GetShuffleInfo
import prefs.PreferenceSaver

/** The start page's server call: the shuffle info, or the time of a failed try without network. */
class StartPageViewModel : BaseViewModel() {
    private val shuffleInfo = MutableLiveData<GetShuffleInfo?>()

    fun noNetLiveData(): LiveData<Long> = timestamp

    fun errorLiveData(): LiveData<Exception> = exception

    fun shuffleInfoLiveData(): LiveData<GetShuffleInfo?> = shuffleInfo

    fun fetchShuffleInfo() = request(shuffleInfo) { PreferenceSaver.purchaseApi.getShuffleInfo() }
}
