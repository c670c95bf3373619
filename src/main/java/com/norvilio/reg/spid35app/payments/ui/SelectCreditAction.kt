package com.norvilio.reg.spid35app.payments.ui

import app.delivery.CardType

/** Notifies [onSelect] with the credit card type. */
class SelectCreditAction(
    private val onSelect: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Passes the card type's name string, not the enum value.
        onSelect(CardType.CREDIT.cardName)
    }
}
