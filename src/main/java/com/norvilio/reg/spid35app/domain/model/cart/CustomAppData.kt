/*
 * Wraps a single OrderFormData that may be null.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

@Keep
data class CustomAppData(val orderFormData: OrderFormData?)
