/*
 * Callable that, when invoked, dismisses the search fragment's loading dialog.
 */
package com.norvilio.reg.spid35app.search.ui

class SearchRetryAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialog.dismiss()
    }
}
