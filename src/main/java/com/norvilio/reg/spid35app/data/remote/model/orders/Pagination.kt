/*
 * Holds the paging counters of a response: current page, page size, total item count and total
 * page count.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Pagination(
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
