package com.norvilio.reg.spid35app.checkout.ui

/** Passes a title and two flags to the activity. */
internal class OnTitleFlagsChanged(private val activity: CheckoutAppCompatActivity) :
    (String, Boolean, Boolean) -> Unit {
    /** Applies title and boolean flags to the activity. */
    fun applyFlags(title: String, selectMethod: Boolean, shouldRequireInteract: Boolean) {
        // The order is title, selectMethod, then shouldRequireInteract. Both flags are Booleans,
        // so swapping them still compiles.
        CheckoutAppCompatActivity.applyTitleFlags(activity, title, selectMethod, shouldRequireInteract)
    }

    /** Entry point for the callback. */
    override fun invoke(title: String, selectMethod: Boolean, shouldRequireInteract: Boolean) =
        applyFlags(title, selectMethod, shouldRequireInteract)
}
