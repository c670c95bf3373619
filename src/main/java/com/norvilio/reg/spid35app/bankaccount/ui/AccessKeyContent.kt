/*
 * Renders the code-entry screen of the bank account flow. On each composition it hides the loading
 * dialog and, when the state holds a validation result, copies its token into the activity's
 * shared accountData. It then shows a title bar whose back action steps up the navigation stack,
 * and a code-entry step. When a code arrives, it is stored on the same accountData and sent to the
 * view model as a confirm intent, together with the activity's isDeleting flag.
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
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2BackgroundLightModeLight
import loading.hideLoading

class AccessKeyContent(
    private val activity: BankAccountActivity,
    private val state: State<BankAccountState>,
    private val navController: NavHostController,
    private val isCodeSent: MutableState<Boolean>
) {

    /**
     * This runs again on every recomposition, so the loading-hide and token copy at its start
     * repeat whenever the observed state changes.
     */
    @Composable
    fun content(it: NavBackStackEntry) {
        activity.loadingDialogFragment.hideLoading()

        // Only ValidationBankAccountDataState supplies a token. In any other state the previously
        // stored authenticationToken stays in place, and the later confirm intent carries it.
        if (state.value is BankAccountState.ValidationBankAccountDataState)
            activity.accountData.authenticationToken =  (state.value as BankAccountState.ValidationBankAccountDataState).token

        // Guards against submitting the entered code more than once
        var accessKeyConfirmed = false

        Column(
            modifier = Modifier.background(V2BackgroundLightModeLight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(
                onBack= {
                    navController.navigateUp()
                },
                title=activity.getString(StringResources.inser_code_bank)
            )

            // codeError follows isCodeSent as held by the caller, so the error display changes
            // only when that shared flag changes.
            BankAccountComposables.EnterCodeStep(
                email = activity.email,
                codeError = isCodeSent.value,
                onCodeTextChanged = { code ->
                    if(!accessKeyConfirmed) {
                        accessKeyConfirmed=true
                        // The code must be written before the intent is built, because the intent
                        // carries this same accountData object as addBankAccountData.
                        activity.accountData.accessKey = code
                        activity.viewModel.processIntent(
                            BankAccountIntent.ConfirmCodeIntent(
                                addBankAccountData = activity.accountData,
                                isEditingAccount = activity.isDeleting
                            )
                        )
                    }
                }
            )
        }
    }
}
