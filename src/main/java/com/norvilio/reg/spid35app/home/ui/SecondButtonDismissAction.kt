/*
 * Dismisses the fragment's loading dialog under caller name "onSecondBtnPressed", doing the same
 * as SecondButtonAction with the call inlined.
 */
package com.norvilio.reg.spid35app.home.ui

import loadingdialog.dismiss

internal class SecondButtonDismissAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        fragment.getLoadingDialog().dismiss(
            callerName = "onSecondBtnPressed"
        )
    }

    override fun invoke() {
        runAction()
    }
}
