/*
 * Requests and confirms validation codes for bank account data, turning use-case results into
 * BankResult states. process returns BankResultNone when offline or for any action other than
 * RequestValidationCode and ConfirmValidationCode. Those two actions go to helpers that catch and
 * log every thrown error instead of passing it on.
 */
package app.bankaccount.processor

import android.content.Context
import app.bank.result.BankResult
import app.bank.result.BankResult.BankAccountResult
import app.bank.result.BankResult.TokenResult
import app.bank.usecase.ConfirmBankAccountUseCase
import app.bankaccount.BankAccountAction
import app.domain.RequestValidationCodeUseCase2
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import javax.inject.Inject

class CodeValidationProcessor @Inject constructor(
    private val context: Context,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase2,
    private val confirmBankAccountUseCase: ConfirmBankAccountUseCase,
) {

    /**
     * Success needs no exception and a non-null entity. Otherwise errKey decides the state:
     * "PY001" gives BankAccountIdle, "PY005" gives BankAccountLoading, and any other key, or no
     * key, gives BankAccountError.
     */
    private suspend fun confirmCodeValidation(
        data: AddBankAccountData,
        isEditingAccount: Boolean,
    ): BankAccountResult {
        return try {
            val result = confirmBankAccountUseCase.confirmValidationCode(data, isEditingAccount)
            if (result.exception == null && result.entity != null) {
                BankAccountResult.Success(result.entity!!)
            } else if (result.errKey != null) {
                when (result.errKey) {
                    "PY001" -> BankAccountResult.BankAccountIdle
                    "PY005" -> BankAccountResult.BankAccountLoading
                    else -> BankAccountResult.BankAccountError
                }
            } else {
                BankAccountResult.BankAccountError
            }
        } catch (error: Throwable) {
            Logger2.d(error)
            BankAccountResult.BankAccountError
        }
    }

    /**
     * Only the entity string is checked. A null or empty string gives TokenLoading, as does a
     * thrown error, while a non-empty string such as "abc" becomes Success("abc").
     */
    private suspend fun requestCodeValidation(email: String): TokenResult {
        return try {
            val result = requestValidationCodeUseCase.requestValidationCode(email)
            if (result.entity.isNullOrEmpty()) {
                TokenResult.TokenLoading
            } else {
                TokenResult.Success(result.entity!!)
            }
        } catch (error: Throwable) {
            Logger2.d(error)
            TokenResult.TokenLoading
        }
    }

    suspend fun process(action: BankAccountAction): BankResult {
        if(ConnectivityChecker.isConnected(context)){
            // Offline calls and unmatched actions both yield BankResultNone, so the result alone
            // does not tell them apart.
            return when(action){
                is BankAccountAction.RequestValidationCode -> {
                    requestCodeValidation(action.email)
                }
                is BankAccountAction.ConfirmValidationCode -> {
                    confirmCodeValidation(action.data, action.isEditingAccount)
                }
                else -> {
                    BankResult.BankResultNone
                }
            }
        }
        return BankResult.BankResultNone
    }
}
