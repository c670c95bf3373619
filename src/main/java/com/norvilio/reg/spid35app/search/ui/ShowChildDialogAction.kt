/*
 * Shows the fragment's loading dialog on its child fragment manager. Both are read when invoked,
 * so the fragment must be attached by then.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class ShowChildDialogAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = fragment.loadingDialog
        val fm = fragment.childFragmentManager
        LoadingDialogHelper.show(dialog, fm)
    }
}
