/*
 * Mutable paging and filter state for a category or product search. By default it starts at page 1
 * with 20 items, and takes consumer from NetworkConstants.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.network.NetworkConstants

@Keep
data class PathCategory(
    var category: String? = "",
    var subcategory: String? = "",
    var pageSize: Int? = 20,
    var page: Int? = 1,
    var pages: Int? = 0,
    var recordsFiltered: Int? = -1,
    var productName: String? = "",
    var consumer: String? = NetworkConstants.xConsumer,
    var orderBy: String? = null,
    var xCountry: String? = ""
)
