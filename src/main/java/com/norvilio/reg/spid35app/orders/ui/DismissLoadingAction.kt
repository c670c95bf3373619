package com.norvilio.reg.spid35app.orders.ui

/**
 * Closes the cancellations-limit sheet. Does nothing while that dialog is null.
 */
internal class DismissLoadingAction(private val fragment: OrderDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) { cancellationsExceededDialog?.dismiss() }
    }
}
