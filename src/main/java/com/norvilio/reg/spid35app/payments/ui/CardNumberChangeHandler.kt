/*
 * Applies each card-number edit and recomputes the tooShort flag from the stored text.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal fun CardNumberChangeHandler(
    cardNumber: MutableState<TextFieldValue>,
    tooShort: MutableState<Boolean>,
    value: TextFieldValue
) {
    // A null from formatCardNumber keeps the previous text unchanged.
    cardNumber.value = formatCardNumber(value) ?: cardNumber.value
    tooShort.value = isNumberTooShort(cardNumber.value)
}
