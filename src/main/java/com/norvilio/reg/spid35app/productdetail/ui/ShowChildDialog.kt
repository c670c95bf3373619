/*
 * A callback that passes the fragment's loadingDialog and its childFragmentManager to
 * LoadingDialogHelper.show when invoked.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import loading.LoadingDialogHelper
import kotlin.jvm.functions.Function0

class ShowChildDialog(private val fragment: ProductDetailFragment) : Function0<Unit> {
    override fun invoke() {
        LoadingDialogHelper.show(fragment.loadingDialog, fragment.childFragmentManager)
    }
}
