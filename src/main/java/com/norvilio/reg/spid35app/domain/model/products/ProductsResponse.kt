/*
 * Wraps one page of a product listing from JSON, with status, message and error key beside the
 * paging counts.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * itemListTitle and lastVisiblePosition have no SerializedName and are mutable with defaults, so
 * code can set them after the response is parsed.
 */
@Keep
data class ProductsResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("errKey") val errKey: String?,
    @SerializedName("products") val products:List<ProductResponse>?,
    @SerializedName("pages") val pages:Int?,
    @SerializedName("page") val page:Int?,
    @SerializedName("pageSize") val pageSize:Int?,
    @SerializedName("recordsFiltered")val recordsFiltered:Int?,
    var itemListTitle: String = "",
    var lastVisiblePosition: Int = 0
)
