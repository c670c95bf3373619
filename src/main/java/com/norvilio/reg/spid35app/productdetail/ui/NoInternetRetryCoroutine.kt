package com.norvilio.reg.spid35app.productdetail.ui

import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

/**
 * Waits 2,000 ms first; if the coroutine is cancelled during the delay, the connectivity check
 * never runs.
 */
suspend fun noInternetRetryCoroutine(fragment: ProductDetailFragment) {
    delay(2_000)
    if (ConnectivityChecker.isConnected(fragment.requireContext())) {
        fragment.runOnUi(DismissNoInternetDialog(fragment))
        // Runs at once, unlike the dismissal handed to runOnUi; a null dialog is skipped.
        fragment.noInternetDialog?.dismiss()
        fragment.finishWithResult(105)
    } else {
        fragment.runOnUi(DismissNoInternetDialogRetry(fragment))
    }
}
