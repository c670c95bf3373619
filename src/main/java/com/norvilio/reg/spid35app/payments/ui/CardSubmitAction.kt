package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.delivery.CardType
import app.ui.intent.UiIntent

internal fun CardSubmitAction(
    activity: PaymentsActivity,
    cardNumber: MutableState<TextFieldValue>
) {
    // Formatting spaces are stripped, so "1234 5678" is sent as "12345678"; the card type is
    // always NORVILIO.
    val filteredNumber = cardNumber.value.text.replace(" ", "")
    activity.hideKeyboard()
    activity.viewModel.handleIntent(
        UiIntent.ExternalUrlIntent.Url(
            url = CardType.NORVILIO.cardName,
            bin = filteredNumber
        )
    )
}
