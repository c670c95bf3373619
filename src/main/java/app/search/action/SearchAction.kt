/*
 * Lists the actions the search flow can dispatch: three argument-free singletons for history, and
 * data classes carrying a history entry or an autocomplete query.
 */
package app.search.action

import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory

sealed class SearchAction {

    object GetSearchHistoryAction : SearchAction()
    object ClearSearchHistoryAction : SearchAction()
    object ObserveSearchHistoryAction : SearchAction()

    data class PutProductSearchHistory(
        var productSearchHistory: ProductSearchHistory
    ) : SearchAction()


    data class GetProductAutocompleteAction(
        val query: String
    ) : SearchAction()

}
