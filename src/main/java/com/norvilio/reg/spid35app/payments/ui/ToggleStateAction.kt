/*
 * A no-argument function that flips the shared Boolean state on each call, so false becomes true.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState

private class ToggleStateAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    fun toggle() {
        state.value = !state.value
    }

    override fun invoke() {
        toggle()
    }
}
