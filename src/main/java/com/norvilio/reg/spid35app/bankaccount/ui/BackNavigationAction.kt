/*
 * Decides what back does on the bank-account navigation graph. On ACCOUNT_DETAIL it clears the
 * account data, closes the flow through the viewModel and finishes the activity with a result code
 * chosen by isFromAddingDebitAccountCopy; any other route just goes up one destination.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

import app.bankaccount.intent.BankAccountIntent
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

public class BackNavigationAction(
    private val navController: NavHostController,
    private val activity: BankAccountActivity
) {
    public fun handleBack() {
        val currentBackStackEntry: NavBackStackEntry? = navController.currentBackStackEntry
        val currentDestination: NavDestination? = currentBackStackEntry?.destination
        val currentNavigationDestinationViewRoute: String? = currentDestination?.route

        // Routes are compared as plain strings, so this must match the route name used in navigate
        // calls.
        if (currentNavigationDestinationViewRoute == "ACCOUNT_DETAIL") {
            // Data is reset and the close intent sent before finishing, while the activity is
            // still alive.
            activity.resetAccountData()
            activity.viewModel.processIntent(BankAccountIntent.CloseBankAccountIntent)
            if (activity.isFromAddingDebitAccountCopy) {
                activity.finishWithResult(1100)
            } else {
                activity.finishWithResult(AppCompatActivity.RESULT_CANCELED)
            }
        } else {
            // Any other route, or none when there is no back stack entry, is passed to NavigationController.navigateUp.
            if (navController is NavHostController) {
                NavigationController.navigateUp(navController)
            } else {
                navController.navigateUp()
            }
        }
    }
}
