/*
 * Renders one delivery day as a date card, marked selected by querying the shared delivery-info
 * state and wired to a callback that writes the new selection back into that state.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.delivery.DeliveryDay
import app.delivery.DeliveryInfo

private class DayItemContent(
    private val isEnabled: Boolean,
    private val dates: MutableState<DeliveryInfo>
) : @Composable (DeliveryDay) -> Unit {

    @Composable
    override fun invoke(item: DeliveryDay) {
        DayDateCard(
            item.date,
            item.day,
            dates.value.isSelectedDay(item),
            isEnabled,
            DaySelectCallback(item, dates)
        )
    }

}
