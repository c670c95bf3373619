/*
 * Lists every outcome a payment screen can receive: the shared Loading and Idle states, plus one
 * nested sealed family for each kind of request. Because each family is sealed, a when over one of
 * them can be exhaustive without an else branch.
 */
package payment.result

import app.delivery.PaymentMethod
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

sealed class PaymentResult{
    object Loading: PaymentResult()
    object Idle: PaymentResult()
    sealed class CardListResult : PaymentResult(){
        data class Success(val cards: List<PaymentCard>): CardListResult()
        object CardListError: CardListResult()
        /**
         * Kept apart from CardListError, so a lookup that finds no cards can be told apart from
         * one that failed.
         */
        object CardListEmpty: CardListResult()
    }
    sealed class CardsResult : PaymentResult(){
        data class Success(val cards: List<PaymentCard>): CardsResult()
        object CardsError: CardsResult()
    }
    sealed class PaymentMethodResult : PaymentResult(){
        data class Success(val paymentMethod: PaymentMethod): PaymentMethodResult()
        object PaymentMethodError: PaymentMethodResult()
    }
    sealed class WebPaymentResult : PaymentResult(){
        /**
         * Success carries three URLs: the payment page and the success and rejection addresses.
         */
        data class Success(val url: String, val successUrl: String, val rejectedUrl: String): WebPaymentResult()
        object WebPaymentError: WebPaymentResult()
        /**
         * Pending is a third outcome besides Success and Error.
         */
        object WebPaymentPending: WebPaymentResult()
    }

    sealed class BankAccountsResult : PaymentResult() {
        data class Success(val data: UserBankAccountsResponse) : BankAccountsResult()
        object BankAccountsError : BankAccountsResult()
    }
}
