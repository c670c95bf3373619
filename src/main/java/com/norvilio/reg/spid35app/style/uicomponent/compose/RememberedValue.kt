package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.MutableState

/**
 * Reads and writes of the remembered states the dropdown's click actions update.
 */
internal object RememberedValue {
    fun setBooleanState2(state: MutableState<Boolean>, newState: Boolean) {
        state.value = newState
    }

    fun setTextState(state: MutableState<String>, text: String) {
        state.value = text
    }

    fun getTextState(state: MutableState<String>): String = state.value
}
