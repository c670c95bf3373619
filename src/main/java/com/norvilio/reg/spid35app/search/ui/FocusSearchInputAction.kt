/*
 * When invoked, requests focus on the search view unless isFromBannerState returns true.
 */
package com.norvilio.reg.spid35app.search.ui

internal class FocusSearchInputAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isFromBannerState()) {
            fragment.binding.searchView.requestFocus()
        }
    }
}
