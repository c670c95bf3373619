/*
 * Defines the status values a cart message can carry.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
enum class CartMessageStatus {
    ERROR
}
