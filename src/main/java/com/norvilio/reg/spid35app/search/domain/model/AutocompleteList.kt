/*
 * Wraps autocomplete suggestions in a mutable list of products, kept from shrinking.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep

@Keep
data class AutocompleteList(
    val items: ArrayList<AutocompleteProduct>
)
