/*
 * Handles the no-internet dialog's button by re-checking connectivity after a pause. Both helper
 * classes only hide the fragment's loading dialog and are posted through runOnUi.
 */
package com.norvilio.reg.spid35app.orders.ui

import kotlinx.coroutines.delay
import loading.hideLoading as dismissLoadingDialog
import connectivity.ConnectivityChecker

// Waits briefly, then checks whether the connection is back before closing the dialogs.
internal suspend fun OrderDetailFragment.onNoInternetDialogButtonPressed() {
    // Suspends for 2000 ms without blocking the thread.
    delay(2000L)
    if (ConnectivityChecker.isConnected(requireContext())) {
        runOnUi(ShowDialogAction(this))
        noInternetDialog?.dismiss()
        navigateToNavigationMenu(true)
    } else {
        // The no-internet dialog stays open here, so it can be pressed again.
        runOnUi(ShowRetryDialogAction(this))
    }
}

private class ShowDialogAction(private val fragment: OrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialogFragment.dismissLoadingDialog()
    }
}

private class ShowRetryDialogAction(private val fragment: OrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialogFragment.dismissLoadingDialog()
    }
}
