/*
 * A callback that gives the fragment's loadingDialog, read when invoked, to
 * LoadingDialogHelper.dismiss.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import loading.LoadingDialogHelper

class DismissNoInternetDialogRetry(private val fragment: ProductDetailFragment) : Function0<Unit> {
    override fun invoke() {
        LoadingDialogHelper.dismiss(fragment.loadingDialog)
    }
}
