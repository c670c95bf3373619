/*
 * Declares no fields, so Gson ignores every key in its JSON object.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep

@Keep
class PaymentMetadata
