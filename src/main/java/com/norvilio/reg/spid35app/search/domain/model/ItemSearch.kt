/*
 * Mutable search entry pairing a name with its type. It defaults to an empty name of
 * SuggestionType.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import app.search.SearchItemType

@Keep
data class ItemSearch(
    var name: String = "",
    var itemSearchItemsType: SearchItemType = SearchItemType.SuggestionType
)
