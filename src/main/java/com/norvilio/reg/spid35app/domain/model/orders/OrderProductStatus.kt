/*
 * Enumerates the seven states an OrderProduct's status field can take.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep

@Keep
enum class OrderProductStatus {
    NEW,
    REPLACEMENT,
    PICKED,
    ADDED,
    MODIFIED,
    REMOVED,
    REPLACED,
}
