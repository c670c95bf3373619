/*
 * Tags each ItemSearch as coming from search history or from suggestions.
 */
package app.search

sealed class SearchItemType {
    object ProductType : SearchItemType()
    object SuggestionType : SearchItemType()
}
