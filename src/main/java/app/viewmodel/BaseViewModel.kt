/*
 * Lets view models run suspend work on an IO dispatcher and publish its outcome as LiveData: a
 * value goes to the caller's result, and any other exception goes to the shared error, each set
 * from a coroutine on the UI dispatcher.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger

open class BaseViewModel : ViewModel() {
    private val errorData: MutableLiveData<Exception> = MutableLiveData<Exception>()
    val error: LiveData<Exception> = errorData

    fun <T> runAsync(
        result : MutableLiveData<T>,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        uiDispatcher :  CoroutineDispatcher = Dispatchers.Main,
        block: suspend () -> T?): Job {
        return viewModelScope.launch(ioDispatcher) {
            try {
                val data = block()
                // Short pause before the result is delivered on the UI dispatcher
                delay(500)
                // This is launched in viewModelScope rather than inside this coroutine, so the
                // returned Job completes without waiting for this assignment.
                viewModelScope.launch(uiDispatcher) {
                    result.value = data
                }
            } catch (e: CancellationException) {
                // A cancelled job is no failure, so it ends without a value or an error.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.instance.d(e.message)
                viewModelScope.launch(uiDispatcher) {
                    // On failure, result keeps its previous value, and observers see only error.
                    errorData.value = e
                }
            }
        }
    }
}
