package com.norvilio.reg.spid35app.home.ui

import loadingdialog.hide

/**
 * Posted as a plain function whose only effect is hiding the shared loading dialog.
 */
internal class ShowDialogAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        fragment.getLoadingDialog().hide()
    }

    override fun invoke() {
        runAction()
    }
}
