/*
 * A callback that passes the fragment's loadingDialog and the event name "onSecondBtnPressed" to
 * LoadingDialogHelper.dismissWithEvent when invoked.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import loading.LoadingDialogHelper
import kotlin.jvm.functions.Function0

class SecondButtonPressed(private val fragment: ProductDetailFragment) : Function0<Unit> {
    override fun invoke() {
        LoadingDialogHelper.dismissWithEvent(fragment.loadingDialog, "onSecondBtnPressed")
    }
}
