/*
 * Request body with one field, a link id, protected from shrinking by @Keep.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class AuthorizePaymentBody(
    val linkId: String
)
