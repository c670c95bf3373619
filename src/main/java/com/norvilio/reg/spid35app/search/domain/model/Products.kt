/*
 * A paged product result with status, message and error key; every field is nullable, so readers
 * must check each one.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Products(
    val status: Int?,
    val message: String?,
    val errKey: String?,
    val products: ArrayList<Product>?,
    val pages: Int?,
    val page: Int?,
    val pageSize: Int?,
    val recordsFiltered: Int?
)
