/*
 * Runs a suspending block in viewModelScope on a background dispatcher and posts its result to a
 * caller-supplied MutableLiveData on the UI dispatcher. If the block fails, the error is logged
 * and turned into a signal the UI can observe. In request, no-network and socket-timeout errors
 * record the current time in timestamp, and other exceptions go to exception. In dbWithData, every
 * non-cancellation exception goes to exception.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.net.SocketTimeoutException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import log.Logger

open class BaseViewModel : ViewModel() {

    // Compared by class name so the server module's exception type is not needed here
    private val noNetworkExceptionName = "app.server.NoNetworkException"

    /**
     * Holds the epoch-millisecond time of the latest no-network or timeout failure seen by
     * request.
     */
    val mutableTimestamp = MutableLiveData<Long>()

    val timestamp: LiveData<Long>
        get() = mutableTimestamp

    val mutableException = MutableLiveData<Exception>()

    val exception: LiveData<Exception>
        get() = mutableException

    fun <T> request(
            result: MutableLiveData<T>,
            ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
            uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
            block: suspend () -> T
    ) = viewModelScope.launch(ioDispatcher) {
        try {
            block().let {
                // LiveData's value setter must run on the main thread, so the result is handed
                // back through a second launch on uiDispatcher.
                viewModelScope.launch(uiDispatcher) {
                    result.value = it
                }
            }
        } catch (e: CancellationException) {
            // A cancelled job is no failure, so it ends without a value or an exception.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(e.message)
            when {
                // Matches only when the runtime class is exactly this name, so a subclass falls
                // through to the else branch.
                e::class.java.name == noNetworkExceptionName -> {
                    viewModelScope.launch(uiDispatcher) {
                        mutableTimestamp.value = System.currentTimeMillis()
                    }
                }

                e is SocketTimeoutException -> {
                    viewModelScope.launch(uiDispatcher) {
                        // 请求超时
                        mutableTimestamp.value = System.currentTimeMillis()
                    }
                }

                else -> viewModelScope.launch(uiDispatcher) {
                    mutableException.value = e
                }
            }
        }
    }

    fun <T> dbWithData(
            result: MutableLiveData<T>,
            ioDispatcher: CoroutineDispatcher = Dispatchers.Default,
            uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
            block: suspend () -> T
    ) = viewModelScope.launch(ioDispatcher) {
        try {
            block().let {
                viewModelScope.launch(uiDispatcher) {
                    result.value = it
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(e.message)
            // No exception type is singled out here, so even a SocketTimeoutException reaches
            // exception.
            viewModelScope.launch(uiDispatcher) {
                mutableException.value = e
            }
        }
    }
}
