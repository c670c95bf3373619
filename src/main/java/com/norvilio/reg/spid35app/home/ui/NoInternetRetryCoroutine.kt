/*
 * After a two-second delay, rechecks connectivity and uses the result to pick the fragment's next
 * dialog action.
 */
package com.norvilio.reg.spid35app.home.ui

import connectivity.ConnectivityChecker
import kotlinx.coroutines.delay

suspend fun noInternetRetryCoroutine(fragment: PlpHomeFragment) {
    delay(2000)
    // When connected, the no-internet dialog is also dismissed and the fragment finishes;
    // otherwise only the action changes.
    if (ConnectivityChecker.isConnected(fragment.requireContext())) {
        fragment.setDialogAction(ShowAdultDialogAction(fragment))
        fragment.noInternetDialog?.dismiss()
        fragment.finishWithResultFor(isAdult = true)
    } else {
        fragment.setDialogAction(ShowConfirmDialogAction(fragment))
    }
}
