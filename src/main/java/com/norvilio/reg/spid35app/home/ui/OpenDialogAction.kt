/*
 * Shows the fragment's loading dialog through its child fragment manager when invoked; the body
 * matches OpenChildDialogAction line for line.
 */
package com.norvilio.reg.spid35app.home.ui

import loadingdialog.show

internal class OpenDialogAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        val loadingDialog = fragment.getLoadingDialog()
        loadingDialog.show(
            from = fragment.childFragmentManager
        )
    }

    override fun invoke() {
        runAction()
    }
}
