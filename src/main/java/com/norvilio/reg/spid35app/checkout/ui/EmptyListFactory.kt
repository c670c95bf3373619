/*
 * Returns a new empty list of delivery time windows on every call.
 */
package com.norvilio.reg.spid35app.checkout.ui

import app.delivery.DeliveryTimeWindow

internal object EmptyListFactory : () -> List<DeliveryTimeWindow> {
    override fun invoke() = ArrayList<DeliveryTimeWindow>()
}
