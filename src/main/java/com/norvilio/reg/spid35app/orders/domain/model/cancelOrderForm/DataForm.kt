/*
 * Holds a case number and a case status, either of which may be null.
 */
package com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm

import androidx.annotation.Keep

@Keep
data class DataForm(val caseNo: String?, val caseStatus: String?)
