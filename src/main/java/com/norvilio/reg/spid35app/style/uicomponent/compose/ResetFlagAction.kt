package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.l1_2

/**
 * Each invoke sets the flag to false, so repeated calls leave it false.
 */
internal class ResetFlagAction(
    private val flag: l1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        RememberedValue.setBooleanState2(flag, newState = false)
    }
}
