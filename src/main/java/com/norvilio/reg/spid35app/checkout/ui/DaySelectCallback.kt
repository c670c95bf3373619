/*
 * Click handler that replaces the shared delivery-info value with what selectDay returns for its
 * day, so every reader of that state sees the change.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.delivery.DeliveryDay
import app.delivery.DeliveryInfo

internal class DaySelectCallback(private val day: DeliveryDay, private val dates: MutableState<DeliveryInfo>) :
    () -> Unit {

    override fun invoke() {
        dates.value = dates.value.selectDay(day)
    }

}
