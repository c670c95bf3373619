/*
 * Each subclass is one request to the bank-account processors. The data classes carry the account
 * data, the email to send a code to, or whether an existing account is being edited.
 */
package app.bankaccount

import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData

/**
 * What the bank-account view model asks its processors to do.
 */
sealed class BankAccountAction {
    object Instance : BankAccountAction()
    object CancelAction : BankAccountAction()
    data class DeleteBankAccount(val data: AddBankAccountData) : BankAccountAction()
    data class RequestValidationCode(val email: String) : BankAccountAction()
    data class ConfirmValidationCode(val data: AddBankAccountData, val isEditingAccount: Boolean) : BankAccountAction()
}
