package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

/**
 * Observador de cambios de valor Int.
 * Actualiza el estado de texto con el nuevo valor.
 */
internal class IntegerChangeObserver(
    private val text: MutableState<String>
) : Observer<Int> {

    /**
     * Every emitted Int replaces the text state as its decimal string, so 3 becomes "3".
     */
    override fun onChanged(value: Int) {
        StateHelpers.write(text, value.toString())
    }
}
