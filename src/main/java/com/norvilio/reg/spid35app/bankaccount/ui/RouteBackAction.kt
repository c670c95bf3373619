/*
 * Back action whose effect depends on the current route. From CODE_VALIDATION it steps up the
 * stack, from ACCOUNT_FORM it calls the supplied callback, and from anywhere else it finishes the
 * activity with result 0.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.navigation.NavHostController

class RouteBackAction(
    private val navController: NavHostController,
    private val onAccountForm: () -> Unit,
    private val activity: BankAccountActivity
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    fun execute() {
        // A null destination or route falls through to the finishing branch.
        val route = navController.currentDestination?.route

        if (route == "CODE_VALIDATION") {
            navController.navigateUp()
        } else if (route == "ACCOUNT_FORM") {
            onAccountForm()
        } else {
            activity.finishWithResult(0)
        }
    }
}
