/*
 * Waits two seconds, then rechecks connectivity for the locations account fragment; the loading
 * dialog is hidden on the UI thread in both outcomes.
 */
package com.norvilio.reg.spid35app.location.ui

import com.norvilio.reg.style.extensions.runOnUiThread
import loading.hideLoading
import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

internal suspend fun LocationsAccountFragment.locationsAccountNoInternetCoroutine() {
    // Give the connection a moment before checking it again
    delay(2000L)
    if (ConnectivityChecker.isConnected(requireContext())) {
        runOnUiThread {
            loadingDialog().hideLoading()
        }
        // When connected, a null no-internet dialog skips dismissal, and onConnectionRestored runs
        // regardless.
        noInternetDialog()?.dismiss()
        onConnectionRestored()
    } else {
        runOnUiThread {
            loadingDialog().hideLoading()
        }
    }
}
