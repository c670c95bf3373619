/*
 * Retries after a generic error by handing the intent saved in the payment state back to the view
 * model.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.State
import app.checkout.state5.PaymentState as PaymentsUiState

/**
 * Re-sends the intent stored in the generic error state.
 */
internal class GenericErrorAction(
    private val activity: PaymentsActivity,
    private val state: State<PaymentsUiState>
) {
    internal fun showGenericError() {
        // The cast throws unless the current state is GenericErrorState, so call this only in that
        // state.
        activity.viewModel
            .handleIntent((state.value as PaymentsUiState.GenericErrorState).originalIntent)
    }
}
