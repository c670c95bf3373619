package com.norvilio.reg.spid35app.checkout.ui

/** The labels of the pickup form's checkbox. */
object CheckboxLabel {
    /** The signed-in user picks the order up. */
    val Default = PickupComposables.pickupMyselfComposable
}
