/*
 * When invoked, dismisses the fragment's loading dialog through LoadingDialogHelper and passes the
 * "onSecondBtnPressed" event name with the dismissal.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class SecondButtonDialogAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismissWithEvent(fragment.loadingDialog, "onSecondBtnPressed")
    }
}
