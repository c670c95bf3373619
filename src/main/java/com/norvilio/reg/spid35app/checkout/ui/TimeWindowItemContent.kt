/*
 * Renders one delivery time window as a card showing its list price, icon, title and end time,
 * marked selected when the shared delivery info reports it, with a callback that stores this
 * window as the selection.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.delivery.DeliveryInfo
import app.delivery.DeliveryTimeWindow

private class TimeWindowItemContent(
    private val isEnabled: Boolean,
    private val dates: MutableState<DeliveryInfo>
) : @Composable (DeliveryTimeWindow) -> Unit {

    @Composable
    override fun invoke(item: DeliveryTimeWindow) {
        TimeWindowCard(
            item.listPrice,
            item.iconId,
            item.title,
            dates.value.isSelectedTimeWindow(item),
            item.endDateUtc,
            isEnabled,
            TimeWindowSelectCallback(item, dates)
        )
    }

}
