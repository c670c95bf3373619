package com.norvilio.reg.spid35app.checkout.ui

import com.google.gson.reflect.TypeToken
import app.delivery.PaymentMethod

/** Gson type token for [PaymentMethod]. */
class CheckoutStateTypeToken internal constructor() : TypeToken<PaymentMethod>()
