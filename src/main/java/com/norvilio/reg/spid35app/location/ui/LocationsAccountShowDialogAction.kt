/*
 * No-argument action that shows the locations account fragment's loading dialog through that
 * fragment's child fragment manager.
 */
package com.norvilio.reg.spid35app.location.ui

import loading.showLoading

internal class LocationsAccountShowDialogAction(private val fragment: LocationsAccountFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.loadingDialog().showLoading(fragment.childFragmentManager)
    }
}
