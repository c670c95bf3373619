/*
 * Passes each adapter load state to handleRefreshState, and returns at once when there is no
 * adapter.
 */
package com.norvilio.reg.spid35app.categories.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun observeLoadStates(fragment: ProductListFragment) {
    fragment.productAdapter?.loadStateFlow?.collectLatest { states ->
        handleRefreshState(fragment, states)
    }
}
