/*
 * Forwards the button click to the callback it was built with.
 */
package com.norvilio.reg.spid35app.orders.ui

internal class CantCancelButtonAction(private val onClickButton: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickButton()
    }
}
