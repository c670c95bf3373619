/*
 * Turns a Boolean result callback into a no-argument action that always reports false.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal class DismissFalseAction(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
