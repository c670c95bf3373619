/*
 * Callable that dismisses the search fragment's loading dialog when invoked.
 */
package com.norvilio.reg.spid35app.search.ui

class SearchClearAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialog.dismiss()
    }
}
