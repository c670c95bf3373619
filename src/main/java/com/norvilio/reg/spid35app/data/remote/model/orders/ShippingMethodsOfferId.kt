/*
 * Declares no properties, so Gson drops every key of its JSON.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep

@Keep
class ShippingMethodsOfferId
