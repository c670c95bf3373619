package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavHostController
import app.ui.intent.UiIntent

/**
 * Navigates to the card-added success screen and sends a navigate-back intent.
 */
internal class PaymentAddedCoroutine(
    private val navController: NavHostController,
    private val activity: PaymentsActivity
) {

    fun run() {
        // Pops everything above "payment" while keeping it, so back from the success screen
        // returns to payment.
        navController.navigate("paymentAddSuccesfull") {
            popUpTo("payment") { inclusive = false }
        }
        // Sent right after the navigate call, without waiting for the transition.
        activity.viewModel.handleIntent(UiIntent.NavigateBackIntent)
    }
}
