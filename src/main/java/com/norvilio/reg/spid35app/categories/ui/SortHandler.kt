/*
 * Adapts SortCallback to the fragment. Applying a sort returns the fragment's resolved option, and
 * a header click opens the sort dialog.
 */
package com.norvilio.reg.spid35app.categories.ui

import sorting2.model.AnalyticsData
import sorting.SortCallback

class SortHandler(
    private val fragment: ProductListFragment
) : SortCallback {

    override fun applySort(analyticsData: AnalyticsData): AnalyticsData {
        return fragment.resolveSortOption(analyticsData)
    }

    override fun onHeaderClick() {
        fragment.openSortDialog()
    }

}
