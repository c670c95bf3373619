package com.norvilio.reg.spid35app.payments.ui

import app.delivery.CardType

/** Notifies [onSelect] with the debit card type. */
class SelectDebitAction(
    private val onSelect: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Passes the card type's name string, not the enum value.
        onSelect(CardType.DEBIT.cardName)
    }
}
