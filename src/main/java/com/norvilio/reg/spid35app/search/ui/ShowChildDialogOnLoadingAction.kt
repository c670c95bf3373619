/*
 * Shows the fragment's loading dialog on its child fragment manager; loadStateCollectorJob posts
 * it whenever the load state is Loading.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class ShowChildDialogOnLoadingAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = fragment.loadingDialog
        val fm = fragment.childFragmentManager
        LoadingDialogHelper.show(dialog, fm)
    }
}
