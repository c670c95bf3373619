/*
 * Lists the actions the bank-account screen can send as a sealed hierarchy, so a when over
 * BankAccountIntent can cover every case without an else branch.
 */
package app.bankaccount.intent

import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData

sealed class BankAccountIntent {
    data class RequestCodeBankAccountDataIntent(val email: String) : BankAccountIntent()
    /**
     * Carries the account data to confirm, plus a flag that tells whether an existing account is
     * being edited rather than added.
     */
    data class ConfirmCodeIntent(
        val addBankAccountData: AddBankAccountData,
        val isEditingAccount: Boolean
    ) : BankAccountIntent()

    data class ConfirmDeleteBankAccountIntent(val deleteBankAccountData: AddBankAccountData) :
        BankAccountIntent()

    /**
     * The intents without data are objects, so each is a single shared instance.
     */
    object LoadBankAccountIntent : BankAccountIntent()
    object SubmitBankAccountIntent : BankAccountIntent()
    object BackBankAccountIntent : BankAccountIntent()
    object RetryBankAccountIntent : BankAccountIntent()
    object CancelBankAccountIntent : BankAccountIntent()
    object CloseBankAccountIntent : BankAccountIntent()
}
