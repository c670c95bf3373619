/*
 * One autocomplete suggestion: name, slug and product id, each possibly null.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep

@Keep
data class AutocompleteProduct(
    val name: String?,
    val slug: String?,
    val productId: String?
)
