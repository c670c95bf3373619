package com.norvilio.reg.spid35app.checkout.ui

/** Calls the activity reset routine. */
internal class ResetAction(private val activity: CheckoutAppCompatActivity) : () -> Unit {
    /** Calls the activity reset routine. */
    fun reset() {
        // This wrapper holds no state; all reset work happens in resetState.
        CheckoutAppCompatActivity.resetState(activity)
    }

    /** Entry point for the callback. */
    override fun invoke() = reset()
}
