package com.norvilio.reg.spid35app.checkout.ui

/** Calls the activity data loader. */
internal class RefreshAction(private val activity: CheckoutAppCompatActivity) : () -> Unit {
    /** Calls the activity data loader. */
    fun retry() {
        // Each invoke starts a new load through the activity.
        CheckoutAppCompatActivity.loadData(activity)
    }

    /** Entry point for the callback. */
    override fun invoke() = retry()
}
