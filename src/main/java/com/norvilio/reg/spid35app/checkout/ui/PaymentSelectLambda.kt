/*
 * Handles a chosen delivery option by first calling onDismiss, then sending one
 * AddDeliveryUiIntent with that delivery info, the current pickup person form and the stored day
 * labels.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.State

import app.checkout.intent.CheckoutIntent
import app.delivery.DeliveryInfo

class PaymentSelectLambda(
    private val onDismiss: () -> Unit,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val sToday: String,
    private val daysOfTheWeekNames: Array<String>,
    private val pickupPersonState: State<PickupPersonForm>
) {

    fun onPaymentSelected(deliveryInfo: DeliveryInfo) {
        onDismiss()
        // isDeliveryAvailable is taken from deliveryInfo.isInTimeWindow, and the pickup form is
        // read from its State at call time.
        onIntent(
            CheckoutIntent.AddDeliveryUiIntent(
                deliveryInfo = deliveryInfo,
                pickUpPersonForm = pickupPersonState.pickUpPersonForm,
                isDeliveryAvailable = deliveryInfo.isInTimeWindow,
                sToday = sToday,
                daysOfTheWeekNames = daysOfTheWeekNames
            )
        )
    }
}
