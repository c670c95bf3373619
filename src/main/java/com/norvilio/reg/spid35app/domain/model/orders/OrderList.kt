/*
 * Holds one page of orders together with paging counts, each of which may be null.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep

@Keep
data class OrderList(
    val listOfOrders: List<Order>,
    val pages: Int?,
    val page: Int?,
    val pageSize: Int?,
    val recordsFiltered: Int?,
)
