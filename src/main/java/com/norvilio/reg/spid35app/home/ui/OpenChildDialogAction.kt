/*
 * Callable action that shows the fragment's loading dialog, hosted by the fragment's child
 * fragment manager.
 */
package com.norvilio.reg.spid35app.home.ui

import loadingdialog.show

internal class OpenChildDialogAction(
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
