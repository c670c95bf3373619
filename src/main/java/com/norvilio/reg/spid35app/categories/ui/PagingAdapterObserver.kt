package com.norvilio.reg.spid35app.categories.ui

import androidx.recyclerview.widget.RecyclerView

class PagingAdapterObserver(
    private val fragment: ProductListFragment
) : RecyclerView.AdapterDataObserver() {

    /**
     * Example: no subcategory and one item gives false; any subcategory, or a null adapter, gives
     * true.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)

        // No more items only when there is no subcategory and the adapter holds at most one item
        fragment.setHasMoreItems(
            !((fragment.viewModelOf.pathCategory?.subcategory == null)
                    && fragment.productAdapter != null
                    && fragment.productAdapter!!.itemCount <= 1)
        )

        // Runs on every insert, after the flag update, so the empty state sees the new value.
        fragment.refreshEmptyState()
    }
}
