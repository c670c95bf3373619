/*
 * Click handler that stores, in the shared delivery-info state, the value selectTimeWindow returns
 * for its window, so every card reading that state sees the change.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.delivery.DeliveryInfo
import app.delivery.DeliveryTimeWindow

private class TimeWindowSelectCallback(private val timeWindow: DeliveryTimeWindow, private val dates: MutableState<DeliveryInfo>) : () -> Unit {

    override fun invoke() {
        dates.value = dates.value.selectTimeWindow(timeWindow)
    }

}
