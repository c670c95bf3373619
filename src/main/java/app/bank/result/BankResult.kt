/*
 * A closed set of result states for bank screens, grouped by request: one bank account, the
 * accounts list, the bank list, a generic action, and a token. Each sealed group has a loading
 * object, and most also have a Success that carries its payload. BankResultEmpty and
 * BankResultNone sit outside every group. An exhaustive when over BankResult must cover each group
 * or each leaf.
 */
package app.bank.result

import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse

sealed class BankResult {
    sealed class BankAccountResult: BankResult() {
        object BankAccountLoading: BankAccountResult()
        object BankAccountError: BankAccountResult()
        object BankAccountIdle: BankAccountResult()
        /**
         * Carries the same response type as BankAccountsResult.Success, so only the enclosing
         * group tells the two apart.
         */
        data class Success(val bankAccount: UserBankAccountsResponse): BankAccountResult()
    }
    sealed class BankAccountsResult: BankResult() {
        object BankAccountsLoading: BankAccountsResult()
        data class Success(val data: UserBankAccountsResponse): BankAccountsResult()
    }
    sealed class BankListResult: BankResult() {
        object BankListLoading: BankListResult()
        data class Success(val bankList: List<Bank>): BankListResult()
    }
    sealed class ActionState: BankResult() {
        object ActionLoading: ActionState()
        object ActionIdle: ActionState()
    }
    object BankResultEmpty: BankResult()
    sealed class TokenResult: BankResult() {
        object TokenLoading: TokenResult()
        data class Success(val token: String): TokenResult()
    }
    object BankResultNone: BankResult()
}
