/*
 * Shows the fragment's loading dialog through its child fragment manager, so the fragment hosts
 * it.
 */
package com.norvilio.reg.spid35app.orders.ui

import loading.showLoading as showLoadingDialog

internal class ShowDialogInChildAction(private val fragment: OrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialogFragment.showLoadingDialog(fragment.childFragmentManager)
    }
}
