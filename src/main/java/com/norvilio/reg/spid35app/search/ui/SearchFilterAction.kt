/*
 * Callable that shows the fragment's loading dialog through its child fragment manager.
 */
package com.norvilio.reg.spid35app.search.ui

class SearchFilterAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialog.show(fragment.childFragmentManager)
    }
}
