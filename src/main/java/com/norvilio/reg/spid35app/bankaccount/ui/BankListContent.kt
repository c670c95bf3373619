/*
 * Renders the bank account form screen. Each composition first clears a pending isProcessing flag
 * by resetting the account data, then hides the loading dialog. It takes the bank list from the
 * current state when that state carries one, and otherwise falls back to the last stored list. The
 * chosen list is written back into the shared bankList. The form's callbacks open the activity's
 * tooltip sheets, pass a selection to onAccountSelected, or cancel by finishing or closing,
 * depending on the activity's flags.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.bankaccount.intent.BankAccountIntent
import app.resources2.StringResources

import bankaccount.state.BankAccountState
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2BackgroundLightModeLight
import loading.hideLoading

class BankListContent(
    private val activity: BankAccountActivity,
    private val state: State<BankAccountState>,
    private val bankList: MutableState<List<Bank>>,
    private val onDismiss: () -> Unit,
    private val navController: NavHostController
) {

    @Composable
    fun content(it: NavBackStackEntry) {
        // The flag is cleared as the reset runs, so a later recomposition does not reset the
        // account data again until isProcessing is set once more.
        if (activity.isProcessing) {
            activity.isProcessing = false
            activity.resetAccountData()
        }

        activity.loadingDialogFragment.hideLoading()

        // Only BankAccountFormState and SuccesfullDeleteAccountState carry a list. After a
        // successful delete, that state's list replaces the stored one, while any other state
        // keeps bankList.value as it was.
        val currentBankList = when {
            state.value is BankAccountState.BankAccountFormState -> (state.value as BankAccountState.BankAccountFormState).bankList
            state.value is BankAccountState.SuccesfullDeleteAccountState -> (state.value as BankAccountState.SuccesfullDeleteAccountState).bankList
            else -> bankList.value
        }

        // Writing the choice back makes it the fallback for the next state that has no list of its
        // own.
        bankList.value = currentBankList

        Column(
            modifier = Modifier.background(V2BackgroundLightModeLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(
                onBack={ onDismiss() },
                title=activity.getString(StringResources.my_account)
            )

            // The cancel button is shown only when isFromAddingDebitAccountCopy is set, and
            // isDeleting switches the form into edit mode.
            BankAccountComposables.BankAccountForm(
                email=activity.email,
                accountData=activity.accountData,
                bankList=bankList.value,
                seeEmailTooltip={ activity.showPromiseSheet() },
                seeAccountTooltip={ activity.showTooltipSheet() },
                showCancel=activity.isFromAddingDebitAccountCopy,
                isEditMode=activity.isDeleting,
                saveBankAccount={ activity.onAccountSelected(it) },
                onCancel={
                    if (activity.isFromAddingDebitAccountCopy) {
                        // isFromAddingDebitAccountCopy is checked before isDeleting, so it wins when
                        // both are set. With neither set, onCancel does nothing.
                        activity.finishWithResult(1100)
                    } else if (activity.isDeleting) {
                        // The close intent is dispatched before navigateUp() is called on the nav
                        // controller.
                        activity.viewModel.processIntent(BankAccountIntent.CloseBankAccountIntent)
                        navController.navigateUp()
                    }
                }
            )
        }
    }
}
