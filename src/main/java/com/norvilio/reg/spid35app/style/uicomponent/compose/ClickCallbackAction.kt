/*
 * Adapts a no-argument callback into a function object that forwards each call to it unchanged.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal class ClickCallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
