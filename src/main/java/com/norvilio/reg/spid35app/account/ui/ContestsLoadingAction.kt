/*
 * A no-argument callable that shows the fragment's loading dialog through its child fragment
 * manager each time it is invoked.
 */
package com.norvilio.reg.spid35app.account.ui

import loading.LoadingDialogHelper

internal class ContestsLoadingAction(private val fragment: ContestsFragment) : () -> Unit {
    override fun invoke() {
        showLoadingDialog()
    }

    private fun showLoadingDialog() {
        LoadingDialogHelper.show(
            fragment.loadingDialog,
            fragment.childFragmentManager
        )
    }
}
