/*
 * Mutable query state for listing products by category, page and ordering.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep

/**
 * The defaults ask for page 1 with 20 items, and orderBy alone starts as null.
 */
@Keep
data class PathCategory(
    var category: String? = "",
    var subcategory: String? ="",
    var pageSize:Int? = 20,
    var page:Int? = 1,
    var pages:Int? = 0,
    var consumer:String? = "",
    var orderBy: String? = null,
    var collectionId:String? = "",
    var xCountry:String? = ""
)
