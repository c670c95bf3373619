/*
 * Pairs a count of completed orders with a flag saying whether to request a rating.
 */
package com.norvilio.reg.spid35app.domain.model.rate

import androidx.annotation.Keep

@Keep
data class AppRatingInfo(
    val completedOrders: Int,
    val requestRating: Boolean
)
