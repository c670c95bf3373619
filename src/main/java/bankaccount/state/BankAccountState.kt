package bankaccount.state

import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import app.bankaccount.intent.BankAccountIntent

/**
 * Represents the various states of the bank account UI.
 */
sealed class BankAccountState {

    /**
     * Sealed hierarchy, so an exhaustive when over these states must be updated whenever a state
     * is added.
     */
    object Idle : BankAccountState()

    object Loading : BankAccountState()

    object Empty : BankAccountState()

    /** Showing the details of a bank account. */
    data class BankAccountDetailsState(val bankAccount: UserBankAccountsResponse) : BankAccountState()

    /** Showing the bank account form with the list of banks. */
    data class BankAccountFormState(val bankList: List<Bank>) : BankAccountState()

    /** A bank account has been successfully deleted. */
    data class SuccesfullDeleteAccountState(val bankList: List<Bank>) : BankAccountState()

    /**
     * Singleton states carry no data and every reference to one compares equal.
     */
    object Deleting : BankAccountState()

    /** Validation of bank account data, carrying its token. */
    data class ValidationBankAccountDataState(val token: String) : BankAccountState()

    /** A base class for result states. */
    sealed class Result : BankAccountState() {

        /**
         * The only Result case that carries data; the other outcomes are singletons.
         */
        data class Success(val bankAccount: UserBankAccountsResponse) : Result()

        object Failure : Result()

        object Cancelled : Result()

        object Dismissed : Result()
    }

    /** A service error occurred; keeps the intent that led to it. */
    data class ServiceErrorState(val originalIntent: BankAccountIntent) : BankAccountState()

    /**
     * Plain object with no payload; callers cannot tell why the UI was hidden.
     */
    object Hidden : BankAccountState()
}
