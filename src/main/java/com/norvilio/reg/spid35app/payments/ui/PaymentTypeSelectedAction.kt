package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import app.ui.intent.UiIntent

/** Handles the user selecting a payment type, passing on the current save-card flag. */
class PaymentTypeSelectedAction(
    private val activity: PaymentsActivity,
    private val flag: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(paymentType: String) {
        activity.setPaymentType(paymentType)
        activity.closeCardForm()
        // The payment type string is sent as the URL, and the save-card flag is read now, at
        // dispatch time.
        activity.viewModel.handleIntent(
            UiIntent.ExternalUrlIntent.Url(
                url = paymentType,
                shouldSaveCard = flag.value,
            ),
        )
    }
}
