/*
 * Turns each payment action into a PaymentResult by calling the matching injected use case and
 * mapping its SpidResult onto success, empty, pending or error variants. Requests go out only when
 * ConnectivityChecker reports a network. Every private handler reads `exception` and `entity` from
 * the SpidResult and casts the entity to the type it expects. Only the save path writes state; the
 * others just read through their use case.
 */
package payments.processor

import android.content.Context
import app.bank.usecase.GetBankListUseCase
import app.delivery.PaymentMethod
import app.delivery.UrlResponseBody
import app.deletecard.DeleteCardState
import app.payment.AddCardUseCase
import app.payment.DeleteCardUseCase
import app.payment.GetCommonPaymentDataUseCase
import app.payment.ListCardsUseCase
import app.payment.StoreCommonDataUseCase
import app.payment.action.PaymentAction
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import connectivity.ConnectivityChecker
import payment.result.PaymentResult
import java.net.HttpURLConnection
import javax.inject.Inject

class PaymentsProcessor @Inject constructor(
    private val context: Context,
    private val addCardUseCase: AddCardUseCase,
    private val listCardUseCase: ListCardsUseCase,
    private val bankListUseCase: GetBankListUseCase,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val saveSelectedPaymentMethodUseCase: StoreCommonDataUseCase,
    private val getSelectedPaymentMethodUseCase: GetCommonPaymentDataUseCase
) {

    /**
     * Dispatch happens only after the network check. Actions with no branch here fall to `else`
     * and yield Loading. ClearSelectionAction loads bank accounts, and DismissAction reads the
     * stored payment method.
     */
    suspend fun handle(action: PaymentAction): PaymentResult {
        if(ConnectivityChecker.isNetworkAvailable(context)) {
            return when(action) {
                is PaymentAction.GetUrlToAddCardAction -> getUrlAddCard(
                    action.paymentMethod,
                    action.bin,
                    action.shouldSaveCard
                )
                PaymentAction.ReloadPaymentMethodsAction -> getCardList()
                is PaymentAction.DeleteCard -> deleteCard(action.cardToken)
                PaymentAction.ClearSelectionAction -> getBankAccountList()
                is PaymentAction.DismissAction -> getSelectedPaymentMethod()
                is PaymentAction.SaveSelectedPaymentMethodAction -> saveSelectedPaymentMethod(action.selectedPaymentMethod)
                else -> PaymentResult.Loading
            }
        } else {
            // Being offline returns the same Loading as an unhandled action, so callers cannot
            // tell the two cases apart from the result alone.
            return PaymentResult.Loading
        }

    }

    private suspend fun deleteCard(
        cardToken: String,
    ): PaymentResult {
        val result: SpidResult<*> = deleteCardUseCase.deleteCard(cardToken)
        return when {
            // The entity is cast only after a null exception and a non-null entity are confirmed.
            result.exception == null && result.entity != null -> {
                val responseBody = result.entity as DeleteCardState?
                val newListCards = responseBody?.cards
                // A non-null card list wins even if an error is also present. For example, cards
                // plus errorKey "PY006" still gives Success.
                if (newListCards != null) {
                    PaymentResult.CardListResult.Success(newListCards)
                } else if (responseBody?.error != null){
                    val errorKey = responseBody.error?.errorKey
                    // Only errorKey "PY006" maps to CardListEmpty. Any other key, including a null
                    // key, maps to CardListError.
                    when (errorKey) {
                        "PY006" -> {
                            PaymentResult.CardListResult.CardListEmpty
                        }
                        else -> PaymentResult.CardListResult.CardListError
                    }
                } else {
                    PaymentResult.CardListResult.CardListError
                }
            }
            else -> PaymentResult.CardListResult.CardListError
        }
    }

    private suspend fun getBankAccountList() : PaymentResult {
        val result: SpidResult<*> = bankListUseCase.getBankAccountList()
        return when {
            result.exception == null && result.entity != null -> {
                val responseBody = result.entity as UserBankAccountsResponse?
                if(responseBody?.status  != "404" && responseBody?.status  != "500") {
                    PaymentResult.BankAccountsResult.Success(result.entity as UserBankAccountsResponse)
                } else  {
                    PaymentResult.BankAccountsResult.BankAccountsError
                }
            }
            else -> PaymentResult.BankAccountsResult.BankAccountsError
        }
    }

    private suspend fun getCardList(): PaymentResult {
        val result: SpidResult<*> = listCardUseCase.getAllCards()
        return when {
            result.exception == null && result.entity != null -> {
                // The cast is unchecked for the element type. A list holding other element types
                // passes here and fails only where the cards are later read.
                PaymentResult.CardsResult.Success(
                    result.entity as List<PaymentCard>
                )
            }

            else -> PaymentResult.CardsResult.CardsError
        }
    }

    private suspend fun getSelectedPaymentMethod(): PaymentResult {
        val result: SpidResult<*> = getSelectedPaymentMethodUseCase.getCommonPaymentData()
        // `exception` is never checked here, so the outcome rests only on whether the entity is a
        // non-null PaymentMethod. An entity of another type throws ClassCastException.
        val paymentMethod = result.entity as PaymentMethod?
        return when {
            paymentMethod != null -> PaymentResult.PaymentMethodResult.Success(paymentMethod)
            else -> PaymentResult.PaymentMethodResult.PaymentMethodError
        }
    }

    private suspend fun getUrlAddCard(
        paymentMethod: String,
        bin: String,
        shouldSaveCard: Boolean
    ): PaymentResult {
        val result: SpidResult<*> = addCardUseCase.getUrlToAddCard(paymentMethod, bin, shouldSaveCard)
        return when {
            // A status equal to HTTP_OK (200) gives Success carrying the page URL and both
            // callback URLs. Any other status with a valid entity, for example 202, gives
            // WebPaymentPending. An exception or a null entity gives WebPaymentError.
            result.exception == null && result.entity != null &&
                    (result.entity as UrlResponseBody).status == HttpURLConnection.HTTP_OK -> PaymentResult.WebPaymentResult.Success(
                (result.entity as UrlResponseBody).url,
                (result.entity as UrlResponseBody).successCallBackUrl,
                (result.entity as UrlResponseBody).rejectedCallBackUrl
            )

            result.exception == null && result.entity != null &&
                    (result.entity as UrlResponseBody).status != HttpURLConnection.HTTP_OK -> PaymentResult.WebPaymentResult.WebPaymentPending
            else -> PaymentResult.WebPaymentResult.WebPaymentError
        }
    }

    private suspend fun saveSelectedPaymentMethod(
        paymentMethod: PaymentMethod
    ): PaymentResult {
        // The use case's return value is ignored, so the caller gets Idle whether or not the save
        // succeeded.
        saveSelectedPaymentMethodUseCase.saveCommonData(paymentMethod)
        return PaymentResult.Idle
    }
}
