/*
 * Reply for an orders page, with an order list and pagination. Status and errKey lack
 * @SerializedName, so Gson matches them by property name.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetOrdersResponse(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("pagination")
    val pagination: Pagination,
    val status: Int?,
    val errKey: String?
)
