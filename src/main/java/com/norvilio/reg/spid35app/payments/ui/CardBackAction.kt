/*
 * Title-bar back handler that has the activity navigate up via navController.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavHostController

internal fun CardBackAction(
    activity: PaymentsActivity,
    navController: NavHostController
) {
    activity.navigateUp(navController)
}
