/*
 * When invoked, shows the fragment's current loading dialog through LoadingDialogHelper, using the
 * fragment's child fragment manager as host.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class ShowChildDialogAfterAdultCheckAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = fragment.loadingDialog
        val fm = fragment.childFragmentManager
        LoadingDialogHelper.show(dialog, fm)
    }
}
