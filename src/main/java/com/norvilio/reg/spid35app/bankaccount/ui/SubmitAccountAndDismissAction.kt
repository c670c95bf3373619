/*
 * A callback that sends ConfirmDeleteBankAccountIntent with the given account data to the
 * activity's view model, then closes the modal bottom sheet.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import app.bankaccount.intent.BankAccountIntent

/**
 * Действие: отправить данные аккаунта в ViewModel и закрыть нижний лист.
 */
class SubmitAccountAndDismissAction(
    private val activity: BankAccountActivity,
    private val data: AddBankAccountData
) : () -> Unit {
    override fun invoke() = submitAndDismiss()

    fun submitAndDismiss() {
        activity.viewModel.processIntent(
            BankAccountIntent.ConfirmDeleteBankAccountIntent(data)
        )
        // The sheet closes only after the intent has been handed to the view model.
        activity.modalBottomSheet.dismiss()
    }
}
