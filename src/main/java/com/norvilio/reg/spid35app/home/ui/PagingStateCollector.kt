/*
 * Reacts only to the refresh part of a CombinedLoadStates and ignores append and prepend. While
 * loading, it posts an order-by reset and shows the loading dialog. On an error, it empties the
 * product list and records the failure kind as both filter type and app state, which
 * LoadStateUpdater later turns into views. When loading finishes, it posts the list update and
 * lets the fragment load more.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData

import app.state.common.AppState

internal class PagingStateCollector(
    private val fragment: PlpHomeFragment
) {

    fun collect(pagingData: CombinedLoadStates) = when (val state = pagingData.refresh) {
        is LoadState.Loading -> {
            fragment.postAction(ResetProductsAction(fragment))
            fragment.showLoadingDialog()
        }

        is LoadState.Error -> {
            fragment.setFirstPage(false)
            fragment.postAction(ErrorDialogAction(fragment))

            val errorMessage = state.error.message

            // Messages are matched as exact strings: "error_paging" maps to LoadingState,
            // "error_empty_list" maps to IdleState and tracks a failed deeplink, and any other
            // message, null included, maps to ReadyState.
            when (errorMessage) {
                "error_paging" -> {
                    fragment.setFilterType("error_paging")
                    // Submitting PagingData.empty() bound to the fragment lifecycle clears
                    // whatever rows were shown before the failure.
                    fragment.getProductAdapter().submitData(fragment.lifecycle, PagingData.empty())
                    fragment.setAppState(AppState.LoadingState)
                }

                "error_empty_list" -> {
                    fragment.setFilterType("error_empty_list")
                    fragment.getProductAdapter().submitData(fragment.lifecycle, PagingData.empty())
                    fragment.setAppState(AppState.IdleState)
                    fragment.trackDeeplink(wasSuccess = false)
                }

                else -> {
                    fragment.setFilterType("error_general")
                    fragment.getProductAdapter().submitData(fragment.lifecycle, PagingData.empty())
                    fragment.setAppState(AppState.ReadyState)
                }
            }
        }

        is LoadState.NotLoading -> {
            fragment.postAction(ProductListUpdateAction(fragment))
            fragment.loadMoreIfNeeded()
        }
    }
}
