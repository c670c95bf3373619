/*
 * After a two-second pause, checks connectivity and either reloads contests or only hides the
 * loading dialog.
 */
package com.norvilio.reg.spid35app.account.ui

import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

internal suspend fun onDialogButtonPressed(fragment: ContestsFragment) {
    delay(2000L)

    val context = fragment.requireContext()

    if (ConnectivityChecker.isConnected(context)) {
        fragment.hideLoadingDialog()
        fragment.noInternetDialog?.dismiss()

        fragment.loadContests()
    } else {
        // Offline, the no-internet dialog is left as it is.
        fragment.hideLoadingDialog()
    }
}
