/*
 * Adapts a three-argument filter into a one-argument predicate by binding the stored sToday and
 * daysOfTheWeekNames to each call.
 */
package com.norvilio.reg.spid35app.checkout.ui

import app.delivery.DeliveryInfo

class PaymentFilterPredicate(
    private val onFilter: (DeliveryInfo, String, Array<String>) -> Boolean,
    private val sToday: String,
    private val daysOfTheWeekNames: Array<String>
) : (DeliveryInfo) -> Boolean {

    override fun invoke(deliveryInfo: DeliveryInfo): Boolean {
        return onFilter(deliveryInfo, sToday, daysOfTheWeekNames)
    }
}
