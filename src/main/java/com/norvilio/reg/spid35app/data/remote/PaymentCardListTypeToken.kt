/*
 * Captures List<PaymentCard> as a runtime Type for Gson, since erasure would otherwise lose the
 * element type.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.google.gson.reflect.TypeToken

class PaymentCardListTypeToken: TypeToken<List<PaymentCard>>()
