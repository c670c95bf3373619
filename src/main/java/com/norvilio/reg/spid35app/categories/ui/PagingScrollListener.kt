/*
 * Calls loadMore on every scroll callback with dy >= 0. This includes the zero-offset callbacks
 * that RecyclerView sends after layout.
 */
package com.norvilio.reg.spid35app.categories.ui

import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    private val fragment: ProductListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy >= 0) fragment.loadMore()
    }
}
