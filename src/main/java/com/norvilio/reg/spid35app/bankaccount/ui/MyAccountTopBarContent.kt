/*
 * Renders the first screen of the account flow. It shows a title bar whose back action finishes
 * the activity with result 0, and a button that sends a load-bank-accounts intent to the view
 * model. Each composition hides the loading dialog and resets the activity's account data.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import app.bankaccount.intent.BankAccountIntent
import app.resources2.StringResources

import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2BackgroundLightModeLight
import loading.hideLoading

class MyAccountTopBarContent(
    private val activity: BankAccountActivity
) {

    @Composable
    fun content(it: NavBackStackEntry) {
        activity.loadingDialogFragment.hideLoading()
        // This runs on every recomposition, not only on first display, so anything written into
        // accountData while this screen is showing is cleared again.
        activity.resetAccountData()
        Column(
            modifier = Modifier.background(V2BackgroundLightModeLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(
                onBack = { activity.finishWithResult(0) },
                title = activity.getString(StringResources.my_account)
            )
            BankAccountComposables.AddBankAccountButton(
                btnClick = {
                    activity.viewModel.processIntent(BankAccountIntent.LoadBankAccountIntent)
                }
            )
        }
    }
}
