/*
 * Builds the bank-account navigation graph, with a back handler that sends system back presses
 * through RouteBackAction and five string routes mapped to screens. INIT shows an empty
 * placeholder and EMPTY_ACCOUNT shows the top-bar screen. ACCOUNT_FORM shows the bank list, built
 * from the shared state and bank list. CODE_VALIDATION shows the access-key screen, whose
 * code-sent flag is the isLoading state. ACCOUNT_DETAIL reads the activity's first stored account,
 * copies it into activity.accountData and shows it as a card. When there are no accounts, it
 * either requests a reload or moves to EMPTY_ACCOUNT.
 */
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
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables.BankAccountCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2BackgroundLightModeLight

class NavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val onBack: () -> Unit,
    private val activity: BankAccountActivity,
    private val state: androidx.compose.runtime.State<BankAccountState>,
    private val banks: androidx.compose.runtime.MutableState<List<Bank>>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The handler is always enabled, so every system back press inside this host goes to
        // RouteBackAction instead of the default activity behavior.
        androidx.activity.compose.BackHandler(
            enabled = true,
            onBack = RouteBackAction(navController, onBack, activity)
        )

        NavHost(navController = navController, startDestination = startDestination) {
            composable("INIT") { BankAccountComposables.content(it) }

            composable("EMPTY_ACCOUNT") { MyAccountTopBarContent(activity).content(it) }

            composable("ACCOUNT_FORM") {
                BankListContent(
                    activity = activity,
                    state = state,
                    bankList = banks,
                    onDismiss = onBack,
                    navController = navController
                ).content(it)
            }

            composable("CODE_VALIDATION") {
                AccessKeyContent(
                    activity = activity,
                    state = state,
                    navController = navController,
                    isCodeSent = isLoading
                ).content(it)
            }

            composable("ACCOUNT_DETAIL") {
                androidx.compose.foundation.layout.Column(modifier = Modifier.background(color = V2BackgroundLightModeLight)) {
                    TitleBar(
                        NavigateBackAction(activity),
                        activity.getString(StringResources.my_account)
                    )

                    // If userBankAccounts is null, or accounts is null or empty, the else branch
                    // runs, so the !! below is reached only when the list has at least one
                    // element.
                    if(!activity.userBankAccounts?.accounts.isNullOrEmpty()) {
                        val bankData = activity.userBankAccounts!!.accounts[0]

                        // Only the first account is used, and its fields are copied into the
                        // shared activity.accountData each time this block recomposes.
                        activity.accountData.bankCode = bankData.bank.code
                        activity.accountData.accountNumber = bankData.accountNumber
                        activity.accountData.accountType = bankData.accountType
                        activity.accountData.accountDni = bankData.accountDni
                        activity.accountData.accountId = bankData.id
                        activity.accountData.accountTitular = bankData.accountTitular

                        BankAccountCard(
                            email = activity.email,
                            bankAccountData = bankData,
                            editBankAccount = ShowLoadingAction(activity),
                            deleteBankAccount = SubmitBankAccountAction(activity)
                        )
                    } else {
                        // When this flag is set, an empty list asks the view model to load the
                        // accounts and this screen stays shown.
                        if(activity.isFromAddingDebitAccountCopy){
                            activity.viewModel.processIntent(BankAccountIntent.LoadBankAccountIntent)
                        } else {
                            // Otherwise the user goes to EMPTY_ACCOUNT. If INIT is on the back
                            // stack, the inclusive popUpTo removes INIT and every entry above it,
                            // so back does not return to INIT or to this detail screen.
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
