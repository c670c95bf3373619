/*
 * Builds a click action that stores a fixed text into state, clears a flag and then reports the
 * text to a listener, in that order.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.MutableState

internal class SetTextAndFlagAction(
    private val text: String,
    private val onChange: (String) -> Unit,
    private val textState: MutableState<String>,
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        RememberedValue.setTextState(textState, text)
        RememberedValue.setBooleanState2(flag, newState = false)
        // The listener receives the value read back from textState after the write, not the
        // constructor text itself.
        onChange(RememberedValue.getTextState(textState))
    }
}
