/*
 * Hides the banner, stops the refresh timer and shows the loading dialog while a refresh loads.
 */
package com.norvilio.reg.spid35app.categories.ui

class ShowPlpLoadingAction(
    private val fragment: ProductListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.hideBannerStatic()
        fragment.stopRefreshTimerStatic()
        fragment.showLoadingDialogStatic("initRecyclerView plp")
    }
}
