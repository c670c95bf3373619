/*
 * Keeps a search history and a set of suggestions and turns a query into a list of ItemSearch
 * entries tagged by source. addProductSearch changes the history list in place, setSuggestions
 * swaps the suggestion set, and search reads both, so results reflect whatever was last added or
 * set.
 */
package app.search

import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import com.norvilio.reg.spid35app.search.domain.model.ProductSearch
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestion
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestions
import java.util.Locale

class SearchHistoryManager {
    var productSearchHistory = ProductSearchHistory()
    private var searchSuggestions = SearchSuggestions()

    private fun productToItem(productSearch: ProductSearch) =
        ItemSearch(productSearch.name, SearchItemType.ProductType)

    private fun suggestionToItem(searchSuggestion: SearchSuggestion) =
        ItemSearch(searchSuggestion.name, SearchItemType.SuggestionType)


    fun search(searchProduct: String): ArrayList<ItemSearch> {
        val itemSearchList = arrayListOf<ItemSearch>()
        // Queries under three characters return the whole history, in stored order, and no
        // suggestions.
        if (searchProduct.length < 3) {
            // The !! throws if the history list is null.
            productSearchHistory.productSearchArrayList!!.forEach {
                itemSearchList.add(productToItem(it))
            }
        } else {
            productSearchHistory.productSearchArrayList!!.forEach {
                // History matching is case-sensitive, while suggestion matching lowercases both
                // sides with the default locale: query "App" finds suggestion "apple pie" but not
                // history entry "apple".
                if (it.name.contains(searchProduct))
                    itemSearchList.add(productToItem(it))
            }
            searchSuggestions.suggestions.forEach {
                if (it.name.lowercase(Locale.getDefault())
                        .contains(searchProduct.lowercase(Locale.getDefault()))
                )
                    itemSearchList.add(suggestionToItem(it))
            }
        }
        return itemSearchList
    }

    /*
    Moves the query to the front of the local search history
     */
    fun addProductSearch(query: String) {
        val productSearch = ProductSearch(query, true)
        val productSearchArrayList = productSearchHistory.productSearchArrayList!!
        // Matching relies on ProductSearch equality; an equal entry is removed first, so the query
        // appears once, at index 0.
        if (productSearchArrayList.contains(productSearch)) {
            productSearchArrayList.remove(productSearch)
            productSearchArrayList.add(0, productSearch)
        } else {
            productSearchArrayList.add(0, productSearch)
        }
    }

    fun setSuggestions(searchSuggestions: SearchSuggestions) {
        this.searchSuggestions = searchSuggestions
    }
}
