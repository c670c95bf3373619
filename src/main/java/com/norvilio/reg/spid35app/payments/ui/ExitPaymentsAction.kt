package com.norvilio.reg.spid35app.payments.ui

/** Resets the payment flow and closes the activity. */
class ExitPaymentsAction(
    private val activity: PaymentsActivity,
) : () -> Unit {
    override fun invoke() {
        // Clears the payment flow before the activity closes.
        activity.resetPaymentFlow()
        activity.finish()
    }
}
