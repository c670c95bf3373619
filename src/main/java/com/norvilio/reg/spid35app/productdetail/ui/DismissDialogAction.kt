/*
 * A no-argument callback that gives the fragment's loadingDialog, read at each call, to
 * LoadingDialogHelper.dismiss.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import loading.LoadingDialogHelper
import kotlin.jvm.functions.Function0

class DismissDialogAction(private val fragment: ProductDetailFragment) : Function0<Unit> {
    override fun invoke() {
        LoadingDialogHelper.dismiss(fragment.loadingDialog)
    }
}
