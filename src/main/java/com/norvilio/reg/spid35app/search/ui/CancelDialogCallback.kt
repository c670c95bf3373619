/*
 * Dismisses the fragment's loading dialog when invoked; posted once the paging reaches its end.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.LoadingDialogHelper

internal class CancelDialogCallback(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismiss(fragment.loadingDialog)
    }
}
