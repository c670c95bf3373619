/*
 * When invoked, dismisses the loading dialog currently held by the fragment through
 * LoadingDialogHelper.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class CancelDialogThirdAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismiss(fragment.loadingDialog)
    }
}
