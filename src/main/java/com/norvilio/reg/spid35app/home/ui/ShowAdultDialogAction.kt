/*
 * Callable action that only hides the fragment's loading dialog; it shows no dialog itself.
 */
package com.norvilio.reg.spid35app.home.ui

import loadingdialog.hide

internal class ShowAdultDialogAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        fragment.getLoadingDialog().hide()
    }

    override fun invoke() {
        runAction()
    }
}
