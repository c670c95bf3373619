package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavController

/** Navigates back when there is a previous screen, otherwise closes the activity. */
class BackOrExitAction(
    private val activity: PaymentsActivity,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // With no previous screen, back closes the activity instead of navigating.
        if (activity.hasPreviousScreen()) {
            activity.navigateBack(navController)
        } else {
            activity.finish()
        }
    }
}
