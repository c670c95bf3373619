/*
 * Dismisses the fragment's loading dialog; connectionRetryJob posts it when the connectivity check
 * still finds no connection.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class CancelDialogOnOfflineAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismiss(fragment.loadingDialog)
    }
}
