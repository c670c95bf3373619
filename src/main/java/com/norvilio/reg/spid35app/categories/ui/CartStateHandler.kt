/*
 * Applies a CartState to the product list fragment's views when invoked as a no-argument function.
 * Idle, Failed and Loaded each first clear the first-load and refreshing flags, stop the refresh
 * timer and hide the banner, and then choose their own view. Empty only hides the two error views,
 * and the two Pending states only toggle the header loading view.
 */
package com.norvilio.reg.spid35app.categories.ui

import android.view.View
import app.cart2.CartState

class CartStateHandler(
    private val state: CartState,
    private val fragment: ProductListFragment
) : () -> Unit {
    override fun invoke() {
        when (state) {

            is CartState.Idle -> {
                with(fragment) {
                    setFirstLoad(false)
                    setRefreshing(false)
                    stopRefreshTimerStatic()
                    hideBannerStatic()

                    // 🛡️ Guard: pending cart
                    if (isPendingCartUpdate) {
                        onProductNotFound()
                    } else {
                        showEmptyProducts()
                    }

                    hideErrorPagingStatic()
                }
            }

            is CartState.Failed -> {
                with(fragment) {
                    setFirstLoad(false)
                    setRefreshing(false)
                    stopRefreshTimerStatic()
                    hideBannerStatic()
                    hideErrorMessageStatic()
                    // handleRefreshState sets Failed for a refresh error whose message is
                    // "error_paging".
                    onPagingError()
                }
            }

            is CartState.Loaded -> {
                with(fragment) {
                    setFirstLoad(false)
                    setRefreshing(false)
                    stopRefreshTimerStatic()
                    hideBannerStatic()
                    hideErrorPagingStatic()
                    // handleRefreshState sets Loaded for refresh errors that match neither named
                    // message, so this branch shows the category error view.
                    onErrorCategories()
                }
            }

            is CartState.Empty -> {
                with(fragment) {
                    hideErrorPagingStatic()
                    hideErrorMessageStatic()
                }
            }

            is CartState.Pending.PendingCancelled -> {
                fragment.binding.headerPlp.loadingView.visibility = View.GONE
            }

            is CartState.Pending.PendingRetry -> {
                fragment.binding.headerPlp.loadingView.visibility = View.VISIBLE
            }
        }
    }
}
