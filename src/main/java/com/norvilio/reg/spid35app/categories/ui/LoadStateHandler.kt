/*
 * Handles the adapter's refresh load state. Loading shows the loading dialog, and NotLoading runs
 * PlpLoadedAction. Error resets the fragment's flags, refreshes pages, and then branches on the
 * error message. Each error branch records a source tag, rebuilds the analytics data from the
 * current sort, copies its sort value into the category path, empties the adapter, and sets a
 * CartState for CartStateHandler to render.
 */
package com.norvilio.reg.spid35app.categories.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.cart2.CartState

fun handleRefreshState(fragment: ProductListFragment, states: CombinedLoadStates) {
    when (states.refresh) {

        is LoadState.Loading -> {
            fragment.runOnUi(ShowPlpLoadingAction(fragment))
        }

        is LoadState.Error -> {
            fragment.runOnUi(ResetPlpStateAction(fragment))
            // Runs immediately, unlike the reset action, which waits for runOnUi.
            fragment.refreshPages()

            // The explicit cast is needed because states.refresh is read a second time and is not
            // smart-cast. Matching uses the exact message text, so a null message or any other
            // text goes to the else branch.
            when ((states.refresh as LoadState.Error).error.message) {
                "error_paging" -> {
                    fragment.setSource("error_paging")
                    // Analytics data is rebuilt before orderBy is copied from it. This makes
                    // pathCategory follow the option found for fragment.orderBy. If pathCategory
                    // is null, the assignment is skipped.
                    fragment.viewModelOf.setAnalyticsData(fragment.findSortOption(fragment.orderBy))
                    fragment.viewModelOf.pathCategory?.orderBy =
                        fragment.viewModelOf.analyticsData?.sortValue

                    // Empty PagingData clears the visible list before the new state is set.
                    fragment.productAdapter?.submitData(fragment.lifecycle, PagingData.empty())
                    fragment.setLoadingStateStatic(CartState.Failed)
                    fragment.refreshEmptyState()
                }

                "error_empty_list" -> {
                    fragment.setSource("error_empty_list")
                    fragment.viewModelOf.setAnalyticsData(fragment.findSortOption(fragment.orderBy))
                    fragment.viewModelOf.pathCategory?.orderBy =
                        fragment.viewModelOf.analyticsData?.sortValue

                    fragment.productAdapter?.submitData(fragment.lifecycle, PagingData.empty())
                    // An empty result maps to Idle, and the pending cart flag is cleared after the
                    // state is set.
                    fragment.setLoadingStateStatic(CartState.Idle)
                    fragment.refreshEmptyState()
                    fragment.onPendingCartUpdate(false)
                }

                else -> {
                    fragment.setSource("error_general")
                    fragment.viewModelOf.setAnalyticsData(fragment.findSortOption(fragment.orderBy))
                    fragment.viewModelOf.pathCategory?.orderBy =
                        fragment.viewModelOf.analyticsData?.sortValue

                    fragment.productAdapter?.submitData(fragment.lifecycle, PagingData.empty())
                    fragment.setLoadingStateStatic(CartState.Loaded)
                    fragment.refreshEmptyState()
                }
            }
        }

        is LoadState.NotLoading -> {
            fragment.runOnUi(PlpLoadedAction(fragment))
        }

        else -> Unit
    }
}
