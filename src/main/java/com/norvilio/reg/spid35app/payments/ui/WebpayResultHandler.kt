/*
 * Reacts to a result from the Webpay page by comparing it with the success and failure values held
 * in state.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import app.ui.intent.UiIntent

internal fun WebpayResultHandler(
    activity: PaymentsActivity,
    bin: String,
    successState: MutableState<String>,
    failureState: MutableState<String>,
    result: String?
) {
    // Null or unmatched results are ignored; if both states hold the same value, success wins.
    if (result != null && result == successState.value) {
        activity.setLoading(true)
        activity.viewModel.handleIntent(UiIntent.ClearIntent)
    } else if (result != null && result == failureState.value) {
        activity.setLoading(false)
        activity.viewModel.handleIntent(
            UiIntent.NavigationBackWithMessageUiIntent(activity.getResultIcon(), bin)
        )
    }
}
