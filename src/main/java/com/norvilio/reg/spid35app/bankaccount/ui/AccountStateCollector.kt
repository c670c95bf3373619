/*
 * Turns the current BankAccountState into one UI reaction: a follow-up intent to the activity's
 * viewModel, a navigation between routes, a message, or finishing the activity with a result. The
 * state is read once per call, and the branch is picked from it together with the activity's flags
 * isFromAddingDebitAccountCopy, isFromAddingDebitAccount and isDeleting. The Result, detail,
 * delete and error branches hide the loading dialog that the Loading branch shows. The Success and
 * detail branches store the loaded accounts in activity.userBankAccounts before navigating to
 * ACCOUNT_DETAIL.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import app.bankaccount.intent.BankAccountIntent
import app.resources2.DrawableIds
import app.resources2.StringResources
import bankaccount.state.BankAccountState
import loading.hideLoading

fun collectAccountState(
    activity: BankAccountActivity,
    navController: NavHostController,
    showMessage: (Int, String) -> Unit,
    state: State<BankAccountState>,
    isLoading: MutableState<Boolean>,
) {
    // State.value is an interface property, so it can't be smart-cast; the local val lets branches
    // read bankAccount and originalIntent, and the retry lambda keeps this snapshot.
    val localState = state.value
    when (localState) {

        BankAccountState.Idle -> {
            // An Idle state starts the flow by submitting, so the first collection always kicks
            // off a request.
            activity.viewModel.processIntent(BankAccountIntent.SubmitBankAccountIntent)
        }

        BankAccountState.Empty -> {
            // In the copy flow an empty result reloads the accounts instead of showing the empty
            // screen.
            if (activity.isFromAddingDebitAccountCopy) {
                activity.viewModel.processIntent(BankAccountIntent.LoadBankAccountIntent)
            } else {
                navController.navigate("EMPTY_ACCOUNT") {
                    // Inclusive pop removes INIT too, so back from EMPTY_ACCOUNT does not return
                    // to the start route.
                    popUpTo("INIT") {
                        inclusive = true
                    }
                }
            }
        }

        BankAccountState.Loading -> {
            activity.showLoadingDialog()
        }

        is BankAccountState.BankAccountFormState -> {
            // No popUpTo here, so the form is pushed on top and back returns to the previous
            // route.
            navController.navigate("ACCOUNT_FORM") {}
        }

        is BankAccountState.ValidationBankAccountDataState -> {
            isLoading.value = false
            navController.navigate("CODE_VALIDATION") {}
        }

        is BankAccountState.Result.Success -> {
            activity.loadingDialogFragment.hideLoading()
            // The copy flag is checked first, so if both flags are set the activity finishes with
            // RESULT_OK.
            if (activity.isFromAddingDebitAccountCopy) {
                activity.finishWithResult(AppCompatActivity.RESULT_OK)
            } else if (activity.isFromAddingDebitAccount) {
                activity.finishWithResult(900)
            } else {
                activity.userBankAccounts = localState.bankAccount
                // isDeleting true selects the edit message, otherwise the added message is shown.
                val message = if (activity.isDeleting) {
                    activity.getString(StringResources.bank_edit_message)
                } else {
                    activity.getString(StringResources.bank_added_message)
                }
                showMessage(
                    DrawableIds.ic_check_circle_green,
                    message
                )
                navController.navigate("ACCOUNT_DETAIL") {
                    popUpTo("INIT") {
                        inclusive = true
                    }
                }
            }
            // Runs after every Success path, including the ones that finish the activity, so the
            // flag never carries into a later result.
            activity.isDeleting = false
        }

        BankAccountState.Result.Failure -> {
            activity.loadingDialogFragment.hideLoading()
            isLoading.value = true
        }

        BankAccountState.Result.Cancelled -> {
            activity.loadingDialogFragment.hideLoading()
            showMessage(DrawableIds.ic_exclamation_circle, activity.getString(StringResources.attempts_exceeded_error_msg))
        }

        BankAccountState.Result.Dismissed -> {
            activity.loadingDialogFragment.hideLoading()
            showMessage(DrawableIds.ic_exclamation_circle, activity.getString(StringResources.bank_account_error_message))
            navController.navigate("ACCOUNT_FORM") {
                popUpTo("EMPTY_ACCOUNT") {
                    // Non-inclusive pop clears everything above EMPTY_ACCOUNT but keeps it below
                    // the form.
                    inclusive = false
                }
            }
        }

        is BankAccountState.BankAccountDetailsState -> {
            activity.loadingDialogFragment.hideLoading()
            activity.userBankAccounts = localState.bankAccount
            navController.navigate("ACCOUNT_DETAIL") {
                popUpTo("INIT") {
                    inclusive = true
                }
            }
        }

        is BankAccountState.SuccesfullDeleteAccountState -> {
            activity.loadingDialogFragment.hideLoading()
            activity.isProcessing = true
            showMessage(DrawableIds.ic_check_circle_green, activity.getString(StringResources.msg_success_delete_bank_account))
            navController.navigate("ACCOUNT_FORM") {
                popUpTo("EMPTY_ACCOUNT") {
                    inclusive = false
                }
            }
        }

        // Nothing is left to show once the flow is closed.
        BankAccountState.Hidden -> {}

        BankAccountState.Deleting -> {
            activity.loadingDialogFragment.hideLoading()
            showMessage(DrawableIds.ic_exclamation_circle, activity.getString(StringResources.msg_error_delete_bank_Account))
            // After the error message the flow is closed by sending CloseBankAccountIntent.
            activity.viewModel.processIntent(BankAccountIntent.CloseBankAccountIntent)
        }

        is BankAccountState.ServiceErrorState -> {
            activity.loadingDialogFragment.hideLoading()
            // The first lambda is the retry action and the second finishes the activity.
            activity.showFullScreenError(
                StringResources.error_message_bank_account,
                activity.getText(StringResources.offers_retry).toString(),
                activity.getText(StringResources.err_key_general_btn_back).toString(),
                // Retries with the intent of the error state that was shown
                { activity.viewModel.processIntent(localState.originalIntent) },
                { activity.finish() },
                true
            )
        }
    }
}
