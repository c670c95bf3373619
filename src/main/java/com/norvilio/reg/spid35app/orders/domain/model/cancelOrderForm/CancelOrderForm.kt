/*
 * Pairs an integer status with a DataForm carrying a case number and case status.
 */
package com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm

import androidx.annotation.Keep

@Keep
data class CancelOrderForm(
    val status: Int,
    val data: DataForm
)
