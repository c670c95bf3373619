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
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeWidgets
import com.norvilio.reg.spid35app.style.uicomponent.compose.getV2BackgroundLightModeLight

class AccessKeyContent(
    private val activity: BankAccountActivity,
    private val state: State<BankAccountUiState>,
    private val navController: NavHostController,
    private val isCodeSent: MutableState<Boolean>
) {

    @Composable
    fun content(it: NavBackStackEntry) {
        activity.loadingDialogFragment.x()

        // The token is stored on the shared accountData, so the ConfirmCodeIntent sent below
        // carries it together with the entered code.
        if (state.value is BankAccountUiState.ValidationBankAccountDataState)
            activity.accountData.authenticationToken =  (state.value as BankAccountUiState.ValidationBankAccountDataState).token

        // Guards against submitting the entered code more than once
        var accessKeyConfirmed = false

        Column(
            modifier = Modifier.background(getV2BackgroundLightModeLight()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dismissal stays within navigation here. Unlike the account screens, it does not
            // finish the activity.
            ComposeWidgets.TitleBar(
                onDismiss= {
                    navController.navigateUp()
                },
                title=activity.getString(StringResources.inser_code_bank)
            )

            BankAccountComposables.EnterCodeStep(
                email = activity.email,
                animateCodeInput = isCodeSent.value,
                onCodeEntered = { code ->
                    if(!accessKeyConfirmed) {
                        // The flag is set before the dispatch, so a repeated callback within the
                        // same composition is ignored.
                        accessKeyConfirmed=true
                        activity.accountData.accessKey = code
                        // isDeleting decides whether the confirmed code applies to a delete. It is
                        // set by ShowLoadingAction.
                        activity.viewModel.processIntent(
                            BankAccountIntent.ConfirmCodeIntent(
                                bankAccountData = activity.accountData,
                                isDelete = activity.isDeleting
                            )
                        )
                    }
                }
            )
        }
    }
}
