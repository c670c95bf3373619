/*
 * Wraps a Boolean state so that invoking the action sets it to false through
 * RememberedValue.setBooleanState2.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        RememberedValue.setBooleanState2(flag, newState = false)
    }
}
