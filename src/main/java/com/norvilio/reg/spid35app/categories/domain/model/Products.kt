/*
 * One page of product results with status, message, error key and paging counts, all nullable.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep

@Keep
data class Products(
    val status: Int?,
    val message: String?,
    val errKey: String?,
    val products: ArrayList<Product>?,
    val pages: Int?,
    val page: Int?,
    val pageSize: Int?,
    val recordsFiltered: Int?,
)
