/*
 * Holds mutable paging state, defaulting to page 1 with size 10 and pages 0.
 */
package com.norvilio.reg.spid35app.orders.domain.model.user.orders

import androidx.annotation.Keep

@Keep
data class OrdersPagingData(var pageSize: Int = 10, var page: Int = 1, var pages: Int = 0)
