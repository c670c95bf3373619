/*
 * Finishes a completed refresh. While paging is off, it settles the first-load and refreshing
 * flags. It then refreshes pages if the recycler is not ready, and requests more items.
 */
package com.norvilio.reg.spid35app.categories.ui

class PlpLoadedAction(
    private val fragment: ProductListFragment
) : () -> Unit {

    override fun invoke() {
        if (!fragment.viewModelOf.isPagingEnabled) {
            if (fragment.isFirstLoad) fragment.pauseRefresh()
            if (fragment.isRefreshing) fragment.onGlideLoaded()
        }

        if (!fragment.isRecyclerReady) fragment.refreshPages()

        fragment.setResumed(false)
        fragment.loadMore()
    }
}
