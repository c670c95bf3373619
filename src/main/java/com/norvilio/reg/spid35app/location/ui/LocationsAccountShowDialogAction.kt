package com.norvilio.reg.spid35app.location.ui

import kj.showDialog

internal class LocationsAccountShowDialogAction(private val fragment: LocationsAccountFragment) : () -> Unit {
    override operator fun invoke() {
        // Shows the loading dialog through the fragment's child fragment manager.
        fragment.loadingDialog().showDialog(fragment.childFragmentManager)
    }
}
