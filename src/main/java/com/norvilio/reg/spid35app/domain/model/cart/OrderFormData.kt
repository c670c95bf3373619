/*
 * Carries an order form's erpid, which may be null.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

@Keep
data class OrderFormData(val erpid: String?)
