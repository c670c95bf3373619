/*
 * Waits two seconds and dismisses the fragment's no-internet dialog. Only if the device is online
 * after that does it notify the dialog and send a navigation broadcast with true.
 */
package com.norvilio.reg.spid35app.categories.ui

import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

class NoInternetRetryCoroutine(private val fragment: ProductListFragment) {

    suspend fun invokeSuspend() {
        delay(2000)
        with(fragment) {
            dismissNoInternetDialog()
            if (ConnectivityChecker.isOnline(requireContext())) {
                // With the safe call, a null dialog skips the notification but the broadcast still
                // goes out.
                getNoInternetDialog()?.onConnectionRestored()
                sendNavigationBroadcastStatic(true)
            }
        }
    }
}
