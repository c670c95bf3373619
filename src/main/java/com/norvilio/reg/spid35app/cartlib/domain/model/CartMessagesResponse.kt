/*
 * Cart reply whose status overrides StatusProvider's; all fields default to null, and
 * refreshSession stays mutable.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import app.dto.StatusProvider

@Keep
data class CartMessagesResponse(
    override val status: Int? = null,
    val message: String? = null,
    var refreshSession: Boolean? = null
) : StatusProvider()
