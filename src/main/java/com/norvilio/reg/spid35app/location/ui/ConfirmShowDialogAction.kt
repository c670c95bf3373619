package com.norvilio.reg.spid35app.location.ui

import kj.showDialog

internal class ConfirmShowDialogAction(private val fragment: ConfirmLocationFragment) : () -> Unit {
    override operator fun invoke() {
        // Hands the dialog the fragment's child fragment manager, not the activity's.
        fragment.loadingDialog().showDialog(fragment.childFragmentManager)
    }
}
