/*
 * Title-bar back handler for the Webpay page: the activity navigates up.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavHostController

internal fun WebpayBackAction(
    activity: PaymentsActivity,
    navController: NavHostController
) {
    activity.navigateUp(navController)
}
