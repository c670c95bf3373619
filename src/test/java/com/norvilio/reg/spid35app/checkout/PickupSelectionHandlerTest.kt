package com.norvilio.reg.spid35app.checkout

import androidx.compose.runtime.mutableStateOf
import app.checkout.intent.CheckoutIntent
import app.delivery.DeliveryInfo
import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.checkout.ui.PickupSelectionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PickupSelectionHandlerTest {

    @Test
    fun anotherPersonGoesBackThenSendsTheWindowWithThePersonAndShowsTheForm() {
        val calls = mutableListOf<Any>()
        val window = mutableStateOf(DeliveryInfo("10:00 - 12:00", "Lunes", 0, availableDates = emptyList(), deliveryList = emptyList(), pickupList = emptyList(), iconIdFallback = 0))
        val flag = mutableStateOf(false)
        val handler = PickupSelectionHandler({ calls += "back" }, { calls += it }, window, flag)

        val other = PickupPersonForm("Luis", "Rojas", "12345678-5", "+56911112222", isConfirmed = false)
        handler.onSelect(other)

        assertEquals("back", calls[0])
        val intent = calls[1] as CheckoutIntent.AddDeliveryPickupPersonUiIntent
        assertSame(window.value, intent.deliveryBody)
        assertSame(other, intent.personAddress)
        assertTrue(flag.value)

        handler.onSelect(PickupPersonForm(isConfirmed = true))
        assertFalse(flag.value)
    }
}
