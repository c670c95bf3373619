/*
 * One suggestion entry; by default the name is empty and suggestion is true.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep

@Keep
data class SearchSuggestion(var name: String = "",
                            var suggestion: Boolean = true)
