/*
 * Function object that dismisses the fragment's loading dialog through LoadingDialogHelper each
 * time it is invoked.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class CancelDialogSecondAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismiss(fragment.loadingDialog)
    }
}
