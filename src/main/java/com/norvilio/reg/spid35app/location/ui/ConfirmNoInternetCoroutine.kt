/*
 * Waits two seconds, then rechecks connectivity for the confirm location fragment; the loading
 * dialog is hidden on the UI thread whichever way the check goes.
 */
package com.norvilio.reg.spid35app.location.ui

import com.norvilio.reg.style.extensions.runOnUiThread
import loading.hideLoading
import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

internal suspend fun ConfirmLocationFragment.confirmNoInternetCoroutine() {
    // Give the connection a moment before checking it again
    delay(2000L)
    if (ConnectivityChecker.isConnected(requireContext())) {
        runOnUiThread {
            loadingDialog().hideLoading()
        }
        // When connected, a null no-internet dialog just skips dismissal, and onConnectionRestored
        // still runs.
        noInternetDialog()?.dismiss()
        onConnectionRestored()
    } else {
        runOnUiThread {
            loadingDialog().hideLoading()
        }
    }
}
