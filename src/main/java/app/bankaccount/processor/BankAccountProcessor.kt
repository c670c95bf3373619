/*
 * Turns bank account actions into BankResult states, but only while the device has connectivity.
 * When offline, process returns BankResultNone without calling any use case. When online, Instance
 * fetches the bank list, CancelAction fetches the account list, DeleteBankAccount runs the delete,
 * and any other action gives BankResultEmpty. Each helper maps a use-case result's exception field
 * and nullable entity onto either a success state or a fallback state.
 */
package app.bankaccount.processor

import android.content.Context
import app.bank.result.BankResult
import app.bank.result.BankResult.ActionState
import app.bank.result.BankResult.BankAccountsResult
import app.bank.result.BankResult.BankListResult
import app.bank.result.BankResult.BankResultEmpty
import app.bank.result.BankResult.BankResultNone
import app.bank.usecase.DeleteBankAccountUseCase
import app.bank.usecase.GetBankListUseCase
import app.bankaccount.BankAccountAction
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.unauthorized.user.UnauthorizedUserProcessor
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import javax.inject.Inject

class BankAccountProcessor @Inject constructor(
    private val context: Context,
    private val bankListUseCase: GetBankListUseCase,
    private val deleteBankAccountUseCase: DeleteBankAccountUseCase,
) : UnauthorizedUserProcessor<BankResult> {

    /**
     * A thrown error is logged and yields ActionLoading, as does a set exception or a null entity.
     * Only a non-null entity with no exception yields ActionIdle.
     */
    private suspend fun deleteBankAccount(data: AddBankAccountData): BankResult.ActionState {
        return try {
            val result = deleteBankAccountUseCase.deleteAccount(data)
            if (result.exception != null || result.entity == null) ActionState.ActionLoading else ActionState.ActionIdle
        } catch (error: Throwable) {
            Logger2.d(error)
            ActionState.ActionLoading
        }
    }

    /**
     * This method has no try/catch, so a thrown error reaches the caller of process. Success needs
     * no exception, a non-null entity and a status string other than "404" or "500". For example,
     * status "200" gives Success, and "500" gives BankAccountsLoading.
     */
    private suspend fun getBankAccountList(): BankResult {
        val result = bankListUseCase.getBankAccountList()
        return if (result.exception == null) {
            result.entity?.let {
                // A 404 or 500 status in the response body counts as a failure
                if (it.status != "404" && it.status != "500") {
                    BankAccountsResult.Success(it)
                } else {
                    BankAccountsResult.BankAccountsLoading
                }
            } ?: BankAccountsResult.BankAccountsLoading
        } else {
            BankAccountsResult.BankAccountsLoading
        }
    }

    /**
     * This works like the account list mapping but has no status check, so any non-null entity
     * without an exception is a success.
     */
    private suspend fun getBankList(): BankResult {
        val result = bankListUseCase.getBankList()
        return if (result.exception == null) {
            result.entity?.let {
                BankListResult.Success(it)
            } ?: BankListResult.BankListLoading
        } else {
            BankListResult.BankListLoading
        }
    }

    suspend fun process(action: BankAccountAction): BankResult {
        if(ConnectivityChecker.isConnected(context)){
            return when(action){
                is BankAccountAction.Instance -> {
                    getBankList()
                }
                is BankAccountAction.CancelAction -> {
                    getBankAccountList()
                }
                is BankAccountAction.DeleteBankAccount -> {
                    deleteBankAccount(action.data)
                }
                else -> { BankResultEmpty }
            }
        }
        return BankResultNone
    }
}
