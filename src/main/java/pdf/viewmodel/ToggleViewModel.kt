package pdf.viewmodel

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class ToggleViewModel : BaseViewModel() {
    /**
     * Toggles do nothing while the value is null; select-all, delete and refresh start at true,
     * while editor mode, selection and sort order stay null until set.
     */
    val editorModeState = MutableLiveData<Boolean>()
    val hasSelectionState = MutableLiveData<Boolean>()
    val selectAllState = MutableLiveData<Boolean>(true)
    val deleteState = MutableLiveData<Boolean>(true)
    val sortAscendingState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>(true)

    fun setEditorMode(state: Boolean) {
        editorModeState.value = state
    }

    fun setHasSelection(state: Boolean) {
        hasSelectionState.value = state
    }

    fun toggleSelectAll() {
        selectAllState.value?.let { selectAllState.value = !it }
    }

    fun toggleDelete() {
        deleteState.value?.let { deleteState.value = !it }
    }

    fun setSortAscending(state: Boolean) {
        sortAscendingState.value = state
    }

    fun toggleRefresh() {
        refreshState.value?.let { refreshState.value = !it }
    }
}
