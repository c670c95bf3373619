/*
 * Handles a chosen pickup person. It navigates back first, then sends
 * AddDeliveryPickupPersonUiIntent with the current delivery window.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.delivery.DeliveryInfo as DeliveryWindow
import app.checkout.intent.CheckoutIntent as CheckoutUiIntent

internal class PickupSelectionHandler(
	private val onBack: () -> Unit,
	private val onSelectIntent: (CheckoutUiIntent) -> Unit,
	private val window: MutableState<DeliveryWindow>,
	private val flag: MutableState<Boolean>
) {
	fun onSelect(person: PickupPerson) {
		onBack()
		// Read at selection time, not at construction, so the latest window is sent.
		val deliveryWindow = window.value
		onSelectIntent(CheckoutUiIntent.AddDeliveryPickupPersonUiIntent(deliveryWindow, person))
		// flag becomes true exactly when the person is not confirmed.
		val visible = !person.isConfirmed
		flag.value = visible
	}
}
