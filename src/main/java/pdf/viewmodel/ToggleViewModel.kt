package pdf.viewmodel

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class ToggleViewModel : BaseViewModel() {
    /**
     * Toggles do nothing while the value is null; C, D and F start at true, while A, B and E stay
     * null until set.
     */
    val switchAState = MutableLiveData<Boolean>()
    val switchBState = MutableLiveData<Boolean>()
    val switchCState = MutableLiveData<Boolean>(true)
    val switchDState = MutableLiveData<Boolean>(true)
    val switchEState = MutableLiveData<Boolean>()
    val switchFState = MutableLiveData<Boolean>(true)

    fun setSwitchAState(state: Boolean) {
        switchAState.value = state
    }

    fun setSwitchBState(state: Boolean) {
        switchBState.value = state
    }

    fun toggleSwitchC() {
        switchCState.value?.let { switchCState.value = !it }
    }

    fun toggleSwitchD() {
        switchDState.value?.let { switchDState.value = !it }
    }

    fun setSwitchEState(state: Boolean) {
        switchEState.value = state
    }

    fun toggleSwitchF() {
        switchFState.value?.let { switchFState.value = !it }
    }
}
