package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Actualizador de estado booleano.
 * Escribe el valor recibido en el estado indicado.
 *
 * @property state Estado booleano a actualizar
 */
internal class BooleanStateUpdater(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The value is stored as is, and no other action follows the write.
        StateHelpers.write(state, value)
    }
}
