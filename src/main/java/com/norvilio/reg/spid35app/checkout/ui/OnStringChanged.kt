package com.norvilio.reg.spid35app.checkout.ui

/** Passes a string to [CheckoutAppCompatActivity.setChangedString]. */
internal class OnStringChanged(private val activity: CheckoutAppCompatActivity) : (String) -> Unit {
    /** Hands the string to the activity. */
    fun applyString(it: String) {
        // The string is forwarded unchanged; setChangedString decides how empty values are
        // handled.
        CheckoutAppCompatActivity.setChangedString(activity, it)
    }

    /** Entry point for the callback. */
    override fun invoke(it: String) = applyString(it)
}
