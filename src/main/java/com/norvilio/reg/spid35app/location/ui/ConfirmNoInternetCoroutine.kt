package com.norvilio.reg.spid35app.location.ui

import com.norvilio.reg.style.extensions.runOnUiThread
import kj.dismissDialog
import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

/**
 * Checks connectivity once after two seconds; the loading dialog is dismissed either way.
 */
internal suspend fun ConfirmLocationFragment.confirmNoInternetCoroutine() {
    // Give the connection a moment before checking it again
    delay(2000L)
    if (ConnectivityChecker.isConnected(requireContext())) {
        runOnUiThread {
            loadingDialog().dismissDialog()
        }
        // Skipped when noInternetDialog() returns null.
        noInternetDialog()?.x()
        onConnectionRestored()
    } else {
        runOnUiThread {
            loadingDialog().dismissDialog()
        }
    }
}
