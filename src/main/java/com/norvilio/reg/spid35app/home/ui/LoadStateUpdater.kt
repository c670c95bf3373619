/*
 * Turns an AppState into fragment view updates when invoked. Each handled state clears the
 * first-page flag and the order-by selection. Idle then shows the empty product view, Loading
 * shows the paging error, and Ready shows the categories error. Any other state does nothing.
 */
package com.norvilio.reg.spid35app.home.ui

import app.state.common.AppState

internal class LoadStateUpdater(
    private val state: AppState,
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() = when (state) {
        is AppState.IdleState -> {
            fragment.setFirstPage(false)
            fragment.resetOrderBySelection()
            fragment.showEmptyProducts()
            fragment.hidePagingError()
        }

        is AppState.LoadingState -> {
            fragment.setFirstPage(false)
            fragment.resetOrderBySelection()
            fragment.hideInScreenError()
            fragment.showPagingError()
        }

        is AppState.ReadyState -> {
            fragment.setFirstPage(false)
            fragment.resetOrderBySelection()
            fragment.hidePagingError()
            fragment.showCategoriesError()
        }

        else -> Unit
    }

    override fun invoke() {
        runAction()
    }
}
