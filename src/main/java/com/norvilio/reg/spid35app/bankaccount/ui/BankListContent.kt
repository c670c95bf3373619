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

import com.norvilio.reg.spid35app.bankaccount.presentation.uistate.BankAccountUiState
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeWidgets
import com.norvilio.reg.spid35app.style.uicomponent.compose.getV2BackgroundLightModeLight

class BankListContent(
    private val activity: BankAccountActivity,
    private val state: State<BankAccountUiState>,
    private val bankList: MutableState<List<Bank>>,
    private val onDismiss: () -> Unit,
    private val navController: NavHostController
) {

    @Composable
    fun content(it: NavBackStackEntry) {
        // isProcessing is cleared before the reset, so the account data is reset once per
        // processing run rather than on every recomposition.
        if (activity.isProcessing) {
            activity.isProcessing = false
            activity.resetAccountData()
        }

        activity.loadingDialogFragment.x()

        // Form and successful-delete states carry their own bank list. Any other state keeps the
        // last list held in bankList.
        val currentBankList = when {
            state.value is BankAccountUiState.BankAccountFormState -> (state.value as BankAccountUiState.BankAccountFormState).bankList
            state.value is BankAccountUiState.SuccesfullDeleteAccountState -> (state.value as BankAccountUiState.SuccesfullDeleteAccountState).bankList
            else -> bankList.value
        }

        // The chosen list is written back so that it is still shown when a later state carries no
        // list.
        bankList.value = currentBankList

        Column(
            modifier = Modifier.background(getV2BackgroundLightModeLight()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComposeWidgets.TitleBar(
                onDismiss={ onDismiss() },
                title=activity.getString(StringResources.my_account)
            )

            BankAccountComposables.BankAccountForm(
                email=activity.email,
                bankAccountList=activity.accountData,
                bankList=bankList.value,
                onHelpClicked={ activity.showPromiseSheet() },
                onTooltipClicked={ activity.showTooltipSheet() },
                isAddingAccount=activity.fromAddingDebitAccountCopy,
                isDeleting=activity.isDeleting,
                onBankAccountAdded={ activity.onAccountSelected(it) },
                onRecycled={
                    if (activity.fromAddingDebitAccountCopy) {
                        // fromAddingDebitAccountCopy is checked before isDeleting, so it wins when
                        // both are set. With neither set, onRecycled does nothing.
                        activity.finishWithResult(1100)
                    } else if (activity.isDeleting) {
                        // The close intent is dispatched before X() is called on the nav
                        // controller.
                        activity.viewModel.processIntent(BankAccountIntent.CloseBankAccountIntent)
                        navController.navigateUp()
                    }
                }
            )
        }
    }
}
