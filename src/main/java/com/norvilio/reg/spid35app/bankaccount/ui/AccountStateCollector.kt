package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import app.bankaccount.intent.BankAccountIntent
import app.resources2.DrawableIds
import app.resources2.StringResources
import bankaccount.state.BankAccountState

/**
 * Turns the current BankAccountState into one UI reaction: a follow-up intent, a navigation, a
 * message or finishing the activity. state.value is read once here, so every branch works on the
 * same snapshot.
 */
fun collectAccountState(
    activity: BankAccountActivity,
    navController: NavHostController,
    showMessage: (Int, String) -> Unit,
    state: State<BankAccountState>,
    isLoading: MutableState<Boolean>,
) {
    val localState = state.value
    when (localState) {

        BankAccountState.Idle -> {
            // Entering Idle always submits straight away, with no user action.
            activity.viewModel.processIntent(BankAccountIntent.SubmitBankAccountIntent)
        }

        BankAccountState.Empty -> {
            // In the copy flow an empty result reloads the accounts instead of opening
            // EMPTY_ACCOUNT.
            if (activity.isFromAddingDebitAccountCopy) {
                activity.viewModel.processIntent(BankAccountIntent.LoadBankAccountIntent)
            } else {
                navController.T("EMPTY_ACCOUNT") {
                    d("INIT") {
                        c(true)
                    }
                }
            }
        }

        BankAccountState.Loading -> {
            activity.showLoadingDialog()
        }

        is BankAccountState.Form -> {
            navController.T("ACCOUNT_FORM") {}
        }

        is BankAccountState.Validation -> {
            // Validation clears isLoading, and Failure sets it back to true.
            isLoading.value = false
            navController.T("CODE_VALIDATION") {}
        }

        is BankAccountState.Result.Success -> {
            activity.loadingDialog.hide()
            // The copy flag is checked first, so result 900 is returned only when
            // isFromAddingDebitAccountCopy is false.
            if (activity.isFromAddingDebitAccountCopy) {
                activity.finishWithResult(AppCompatActivity.RESULT_OK)
            } else if (activity.isFromAddingDebitAccount) {
                activity.finishWithResult(900)
            } else {
                // Only the in-place path stores the account, picks the edit or the added message
                // and opens ACCOUNT_DETAIL.
                activity.setUserBankAccounts(localState.bankAccount)
                val message = if (activity.isEditBankAccount) {
                    activity.getString(StringResources.bank_edit_message)
                } else {
                    activity.getString(StringResources.bank_added_message)
                }
                showMessage(
                    DrawableIds.ic_check_circle_green,
                    message
                )
                navController.T("ACCOUNT_DETAIL") {
                    d("INIT") {
                        c(true)
                    }
                }
            }
            // Cleared on every Success, the finishing paths included, so the next Success counts
            // as an add unless the flag is set again.
            activity.isEditBankAccount = false
        }

        BankAccountState.Result.Failure -> {
            activity.loadingDialog.hide()
            // Failure shows no message here and does not navigate.
            isLoading.value = true
        }

        BankAccountState.Result.Cancelled -> {
            activity.loadingDialog.hide()
            showMessage(DrawableIds.ic_exclamation_circle, activity.getString(StringResources.attempts_exceeded_error_msg))
        }

        BankAccountState.Result.Dismissed -> {
            activity.loadingDialog.hide()
            showMessage(DrawableIds.ic_exclamation_circle, activity.getString(StringResources.bank_account_error_message))
            navController.T("ACCOUNT_FORM") {
                d("EMPTY_ACCOUNT") {
                    c(false)
                }
            }
        }

        is BankAccountState.Details -> {
            activity.loadingDialog.hide()
            activity.setUserBankAccounts(localState.bankAccount)
            navController.T("ACCOUNT_DETAIL") {
                d("INIT") {
                    c(true)
                }
            }
        }

        is BankAccountState.DeleteSuccess -> {
            activity.loadingDialog.hide()
            // isProcessing is set only on this branch.
            activity.isProcessing = true
            showMessage(DrawableIds.ic_check_circle_green, activity.getString(StringResources.msg_success_delete_bank_account))
            navController.T("ACCOUNT_FORM") {
                d("EMPTY_ACCOUNT") {
                    c(false)
                }
            }
        }

        // Deleting shows the delete error message and then sends CloseBankAccountIntent.
        BankAccountState.Deleting -> {
            activity.loadingDialog.hide()
            showMessage(DrawableIds.ic_exclamation_circle, activity.getString(StringResources.msg_error_delete_bank_Account))
            activity.viewModel.processIntent(BankAccountIntent.CloseBankAccountIntent)
        }

        is BankAccountState.ServiceError -> {
            activity.loadingDialog.hide()
            activity.showFullScreenError(
                StringResources.error_message_bank_account,
                activity.getText(StringResources.offers_retry).toString(),
                activity.getText(StringResources.err_key_general_btn_back).toString(),
                // Retries with the intent of the error state current at the time of the click
                { activity.viewModel.processIntent((state.value as BankAccountState.ServiceError).originalIntent) },
                { activity.finish() },
                true
            )
        }
    }
}
