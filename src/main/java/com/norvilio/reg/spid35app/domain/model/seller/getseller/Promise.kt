/*
 * Holds an integer promise with a from–to range and optional add and remove messages.
 */
package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

@Keep
data class Promise(
    val to: Int,
    val from: Int,
    val promise: Int,
    val messageAdd: String?,
    val messageRemove: String?
)
