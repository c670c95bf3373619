/*
 * Wraps one page of a product listing, with a status, a message and an error key alongside the
 * parsed products.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * page, pages, pageSize and recordsFiltered are all nullable Ints, so paging code must handle
 * their absence.
 */
@Keep
data class ProductsResponse (
        @SerializedName("status") val status: Int?,
        @SerializedName("message") val message: String?,
        @SerializedName("errKey") val errKey : String?,
        @SerializedName("products") val products : ArrayList<ProductResponse>?,
        @SerializedName("pages") val pages : Int?,
        @SerializedName("page") val page : Int?,
        @SerializedName("pageSize") val pageSize : Int?,
        @SerializedName("recordsFiltered") val recordsFiltered : Int?
)
