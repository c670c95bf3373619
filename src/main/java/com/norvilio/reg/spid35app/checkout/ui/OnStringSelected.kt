package com.norvilio.reg.spid35app.checkout.ui

/** Passes a string to [CheckoutAppCompatActivity.setSelectedString]. */
internal class OnStringSelected(private val activity: CheckoutAppCompatActivity) : (String) -> Unit {
    /** Hands the string to the activity. */
    fun updateFromString(it: String) {
        // The string is forwarded unchanged; setSelectedString decides how empty values are
        // handled.
        CheckoutAppCompatActivity.setSelectedString(activity, it)
    }

    /** Entry point for the callback. */
    override fun invoke(it: String) = updateFromString(it)
}
