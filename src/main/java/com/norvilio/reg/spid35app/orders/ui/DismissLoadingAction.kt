package com.norvilio.reg.spid35app.orders.ui

/**
 * Closes the cancel-order loading dialog. Does nothing while that dialog is null.
 */
internal class DismissLoadingAction(private val fragment: OrderDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) { cancelORderLoadingDialog?.dismiss() }
    }
}
