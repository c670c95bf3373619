/*
 * Callable action that dismisses the fragment's loading dialog with "onSecondBtnPressed" as caller
 * name; same body as SecondButtonDismissAction.
 */
package com.norvilio.reg.spid35app.home.ui

import loadingdialog.dismiss

internal class SecondButtonAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        val loadingDialog = fragment.getLoadingDialog()
        loadingDialog.dismiss(
            callerName = "onSecondBtnPressed"
        )
    }

    override fun invoke() {
        runAction()
    }
}
