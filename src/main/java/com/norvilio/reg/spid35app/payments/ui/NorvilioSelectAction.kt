package com.norvilio.reg.spid35app.payments.ui

import app.delivery.CardType
import app.ui.intent.UiIntent

/** Sets the Norvilio card type and dispatches [UiIntent.CancelIntent]. */
class NorvilioSelectAction(
    private val activity: PaymentsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setPaymentType(CardType.NORVILIO.cardName)
        // The type is set before the cancel intent is dispatched.
        activity.viewModel.handleIntent(UiIntent.CancelIntent)
    }
}
