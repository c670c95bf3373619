/*
 * Wraps a mutable SearchSuggestion list that starts empty and, by its type, is never null.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SearchSuggestions(var suggestions: ArrayList<SearchSuggestion> = ArrayList())
