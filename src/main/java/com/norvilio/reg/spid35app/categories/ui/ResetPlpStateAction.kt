/*
 * Clears the first-load and refreshing flags, hides the banner and stops the refresh timer. It
 * runs for refresh errors.
 */
package com.norvilio.reg.spid35app.categories.ui

class ResetPlpStateAction(
    private val fragment: ProductListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.setFirstLoad(false)
        fragment.setRefreshing(false)
        fragment.hideBannerStatic()
        fragment.stopRefreshTimerStatic()
    }
}
