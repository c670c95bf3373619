/*
 * Callable that dismisses the search fragment's loading dialog on invocation.
 */
package com.norvilio.reg.spid35app.search.ui

class SearchDismissAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialog.dismiss()
    }
}
