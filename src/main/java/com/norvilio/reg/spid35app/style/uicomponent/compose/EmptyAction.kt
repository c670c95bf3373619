/*
 * A shared no-op action for places that require a no-argument callback.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
