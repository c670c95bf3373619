/*
 * No-argument action that shows the confirm location fragment's loading dialog through its child
 * fragment manager.
 */
package com.norvilio.reg.spid35app.location.ui

import loading.showLoading

internal class ConfirmShowDialogAction(private val fragment: ConfirmLocationFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.loadingDialog().showLoading(fragment.childFragmentManager)
    }
}
