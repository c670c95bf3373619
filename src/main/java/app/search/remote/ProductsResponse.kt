/*
 * Wraps one page of product search results, together with a status, message and error key, as Gson
 * parses them.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and products may be null or empty, so check the paging values before
 * using them.
 */
data class ProductsResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("errKey") val errKey: String?,
    @SerializedName("products") val products: ArrayList<ProductResponse>?,
    @SerializedName("pages") val pages: Int?,
    @SerializedName("page") val page: Int?,
    @SerializedName("pageSize") val pageSize: Int?,
    @SerializedName("recordsFiltered") val recordsFiltered: Int?
)
