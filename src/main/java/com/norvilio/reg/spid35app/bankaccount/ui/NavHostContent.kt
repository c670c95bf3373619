package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import bankaccount.state.BankAccountState
import app.bankaccount.intent.BankAccountIntent
import app.resources2.StringResources
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.getV2BackgroundLightModeLight

class NavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val onBack: () -> Unit,
    private val activity: BankAccountActivity,
    private val state: androidx.compose.runtime.State<BankAccountState>,
    private val banks: androidx.compose.runtime.MutableState<List<Bank>>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
) {
    /**
     * Builds the bank account navigation graph. System back is always intercepted here and routed
     * through RouteBackAction.
     */
    @Composable
    operator fun invoke() {
        // enabled is fixed at true, so the system back press never reaches the default dispatcher
        // while this is composed.
        androidx.activity.compose.BackHandler(
            enabled = true,
            onBack = RouteBackAction(navController, onBack, activity)
        )

        NavHost(navController = navController, startDestination = startDestination) {
            composable("INIT", content = BankAccountComposables.content)

            composable("EMPTY_ACCOUNT") { MyAccountTopBarContent(activity) }

            composable("ACCOUNT_FORM") {
                BankListContent(
                    activity = activity,
                    state = state,
                    banks = banks,
                    onBack = onBack,
                    navController = navController
                )
            }

            composable("CODE_VALIDATION") {
                AccessKeyContent(
                    activity = activity,
                    state = state,
                    navController = navController,
                    isLoading = isLoading
                )
            }

            composable("ACCOUNT_DETAIL") {
                androidx.compose.foundation.layout.Column(modifier = Modifier.background(color = getV2BackgroundLightModeLight())) {
                    TitleBar(
                        NavigateBackAction(activity),
                        activity.getString(StringResources.my_account)
                    )

                    // Guards the [0] index below. When accounts is null or empty, no card is
                    // shown.
                    if(!BankAccountActivity.getUserBankAccounts(activity).accounts.isNullOrEmpty()) {
                        // Only the first account is shown, even when the user has several.
                        val bankData = BankAccountActivity.getUserBankAccounts(activity).accounts[0]

                        // Copies the shown account into the activity's account data before the
                        // card is built, so later actions act on this account.
                        BankAccountActivity.getAccountData(activity).bankCode = bankData.bank.code
                        BankAccountActivity.getAccountData(activity).accountNumber = bankData.accountNumber
                        BankAccountActivity.getAccountData(activity).accountType = bankData.accountType
                        BankAccountActivity.getAccountData(activity).accountDni = bankData.accountDni
                        BankAccountActivity.getAccountData(activity).accountId = bankData.id
                        BankAccountActivity.getAccountData(activity).accountTitular = bankData.accountTitular

                        BankAccountCard(
                            email = BankAccountActivity.getEmail(activity),
                            bankAccount = bankData,
                            showLoading = ShowLoadingAction(activity),
                            deleteBankAccount = SubmitBankAccountAction(activity)
                        )
                    } else {
                        // The flag decides between reloading accounts through the ViewModel and
                        // leaving for the empty screen.
                        if(BankAccountActivity.isFromAddingDebitAccountCopy(activity)){
                            activity.viewModel.processIntent(BankAccountIntent.LoadBankAccountIntent)
                        } else {
                            // Popping up to "INIT" inclusively removes "INIT" and everything above
                            // it. Back from "EMPTY_ACCOUNT" then cannot return to this detail
                            // screen.
                            navController.navigate("EMPTY_ACCOUNT"){
                                popUpTo("INIT"){
                                    inclusive = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
