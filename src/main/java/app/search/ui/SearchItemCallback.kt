/*
 * Receives the ItemSearch of a tapped row from ProductSearchAdapter.
 */
package app.search.ui

import com.norvilio.reg.spid35app.search.domain.model.ItemSearch

interface SearchItemCallback {
    fun onSearchItemSelected(itemSearch: ItemSearch)
}
