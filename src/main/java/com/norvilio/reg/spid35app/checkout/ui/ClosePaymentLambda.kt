package com.norvilio.reg.spid35app.checkout.ui

import app.checkout.intent.CheckoutIntent

class ClosePaymentLambda(
    private val onIntent: (CheckoutIntent) -> Unit
) {

    /**
     * Closing only sends CheckoutIntent.DismissErrorUiIntent; no local state changes.
     */
    fun closePayment() {
        onIntent(CheckoutIntent.DismissErrorUiIntent)
    }
}
