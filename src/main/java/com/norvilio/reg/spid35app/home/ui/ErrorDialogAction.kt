/*
 * Callable action, posted when a refresh fails, that resets the order-by selection and then hides
 * the loading dialog.
 */
package com.norvilio.reg.spid35app.home.ui

import loadingdialog.hide

internal class ErrorDialogAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        fragment.resetOrderBySelection()

        fragment.getLoadingDialog().hide()
    }

    override fun invoke() {
        runAction()
    }
}
