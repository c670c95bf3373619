/*
 * Turns each combined paging load state from e() into dialog and screen changes. Loading posts the
 * loading dialog. Error dismisses it and sorts the failure by its message text, and each branch
 * clears skipNextQuery and records lastErrorState. NotLoading can report success, and it dismisses
 * the dialog once b() reports the end of pagination.
 */
package com.norvilio.reg.spid35app.search.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import logging.Logger as Logger2
import app.search.SearchStatus

internal fun SearchFragment.loadStateCollectorJob(loadStates: CombinedLoadStates) {
        Logger2.log("SearchFragment - loadState: ${loadStates.e()}")
        when (val state = loadStates.e()) {
            is LoadState.Loading -> postSuspendAction(ShowChildDialogOnLoadingAction(this))
            is LoadState.Error -> {
                postSuspendAction(CancelDialogAction(this))
                // The match uses the exception's message text, so any other message, including
                // null, falls through to the general branch.
                when (state.error.message) {
                    "error_paging" -> {
                        skipNextQuery = false
                        lastErrorState = "error_paging"
                        manageStates(SearchStatus.EmptyStatus)
                    }
                    "error_empty_list" -> {
                        skipNextQuery = false
                        lastErrorState = "error_empty_list"
                        viewModelFromFragment.selectedCategory()?.orderBy = orderBy
                        // Clear the list shown so far
                        productAdapter.submitData(lifecycle, PagingData.empty())
                        manageStates(SearchStatus.EmptyStatus)
                    }
                    else -> {
                        skipNextQuery = false
                        lastErrorState = "error_general"
                        viewModelFromFragment.selectedCategory()?.orderBy = orderBy
                        productAdapter.submitData(lifecycle, PagingData.empty())
                        // A general error shows the loading status, while the two named errors
                        // show the empty status.
                        manageStates(SearchStatus.LoadingStatus)
                    }
                }
            }
            is LoadState.NotLoading -> {
                skipNextQuery = false
                // After any error branch has moved lastErrorState away from "none", this check no
                // longer reports success.
                if (lastErrorState == "none") manageStates(SearchStatus.SuccessStatus)

                if (loadStates.b().endOfPaginationReached) {
                    searchEditText?.clearFocus()
                    postSuspendAction(CancelDialogCallback(this))

                    // With two or more items, success is reported even if lastErrorState holds an
                    // earlier error. With zero or one item, it is not.
                    if (productAdapter.itemCount > 1) {
                        Logger2.log("SearchFragment - initRecyclerView: Not Loading")
                        manageStates(SearchStatus.SuccessStatus)
                    }
                }

                onScrollChanged()
            }
        }
    }
