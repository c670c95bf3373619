/*
 * A delivery time window, given as start and end UTC date strings.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class DeliveryWindowType(val startDateUtc: String, val endDateUtc: String) {
}
