/*
 * Calls onDismiss only when onToggle receives true; false does nothing.
 */
package com.norvilio.reg.spid35app.checkout.ui

class BooleanToggleLambda(
    private val onDismiss: () -> Unit
) {

    fun onToggle(selectNone: Boolean) {
        if (selectNone) {
            onDismiss()
        }
    }
}
