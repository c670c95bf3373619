/*
 * Dismisses the fragment's current loading dialog together with the "onSecondBtnPressed" event
 * through LoadingDialogHelper when invoked.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class SecondButtonDialogCallback(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismissWithEvent(fragment.loadingDialog, "onSecondBtnPressed")
    }
}
