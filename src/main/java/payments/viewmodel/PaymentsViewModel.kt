/*
 * Turns UI intents into calls on the payments processor and publishes the resulting payment states
 * through a LiveData that the screen observes. handleIntent is the single entry point. Some
 * intents map straight to a state. Card, bank and add-card intents first post RetryState, then run
 * processor calls on the IO dispatcher inside viewModelScope and post a state chosen from the
 * result type. Every fetched card list goes through the favorite-marking step before it is
 * published, and that step makes one more processor call. Result types that the when blocks don't
 * match post nothing, so the earlier RetryState stays in place.
 */
package payments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.state5.PaymentState
import app.delivery.PaymentMethod
import app.payment.action.PaymentAction
import app.ui.intent.UiIntent
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import payment.result.PaymentResult
import payments.processor.PaymentsProcessor

class PaymentsViewModel @Inject constructor(
    private val paymentsProcessor: PaymentsProcessor,
) : ViewModel() {
    /**
     * Starts closed. Inside this class it is written only through emitState, so every update goes
     * through postValue and may come from a background thread.
     */
    val uiState = MutableLiveData<app.checkout.state5.PaymentState>(PaymentState.ClosedState)
    private val intentChannel = Channel<app.ui.intent.UiIntent>()

    // Marks only the card whose token matches the stored payment method as favorite.
    private suspend fun checkFavoriteCardFromFetchedCards(cards: List<PaymentCard>): List<PaymentCard> {
        val result =
            paymentsProcessor.handle(app.payment.action.PaymentAction.DismissAction)
        // toList makes a new list that holds the same card objects, so the isFavorite changes
        // below also show on the caller's cards. When the result isn't a Success, the cards come
        // back with their flags unchanged.
        val processedCards = cards.toList()
        if (result is PaymentResult.PaymentMethodResult.Success) {
            val selectedPaymentMethod = result.paymentMethod
            // Every flag is cleared first, so if no token matches, no card ends up marked. For
            // example, with tokens A and B and paymentId B, only B ends up true.
            processedCards.onEach { card -> card.isFavorite = false }
            processedCards.firstOrNull { it.token == selectedPaymentMethod.paymentId }?.apply {
                isFavorite = true
            }
        }

        return processedCards
    }

    private fun deleteCard(cardToken: String) {
        emitState(app.checkout.state5.PaymentState.RetryState)
        viewModelScope.launch(Dispatchers.IO) {
            val result = paymentsProcessor.handle(app.payment.action.PaymentAction.DeleteCard(cardToken))
            when (result) {
                is PaymentResult.CardListResult.Success -> {
                    val processedCards: List<PaymentCard> = checkFavoriteCardFromFetchedCards(result.cards)
                    emitState(PaymentState.CardsState.SuccessfulState(processedCards))
                }
                is PaymentResult.CardListResult.CardListEmpty -> emitState(PaymentState.CardsState.CardsEmpty)
                is PaymentResult.CardListResult.CardListError -> emitState(PaymentState.CardsState.CardsLoading)
                else -> Unit
            }
        }
    }

    private fun getListOfCards(userIntent: app.ui.intent.UiIntent) {
        emitState(app.checkout.state5.PaymentState.RetryState)
        viewModelScope.launch(Dispatchers.IO) {
            val bankResult = paymentsProcessor.handle(app.payment.action.PaymentAction.ClearSelectionAction)
            // The add-bank option shows only for a successful bank result whose account list is
            // non-null and non-empty. A null list and an empty list both give false.
            val shouldShowAddBank = if (bankResult is PaymentResult.BankAccountsResult.Success) {
                bankResult.data.accounts?.isNotEmpty() == true
            } else {
                false
            }

            // This runs only after the bank call finishes, because both calls are sequential in
            // one coroutine. A failed bank call doesn't stop the card fetch.
            val cardsResult = paymentsProcessor.handle(app.payment.action.PaymentAction.ReloadPaymentMethodsAction)
            when (cardsResult) {
                is PaymentResult.CardsResult.Success -> {
                    val processedCards = checkFavoriteCardFromFetchedCards(cardsResult.cards)
                    emitState(PaymentState.LoadedState.SuccessfulState(processedCards, shouldShowAddBank))
                }
                is PaymentResult.CardsResult.CardsError -> {
                    emitState(PaymentState.GenericErrorState(userIntent))
                }
                else -> Unit
            }
        }
    }

    private fun getUrlToAddCard(
        bin: String,
        url: String,
        shouldSaveCard: Boolean,
        userIntent: app.ui.intent.UiIntent,
    ) {
        emitState(app.checkout.state5.PaymentState.RetryState)
        viewModelScope.launch(Dispatchers.IO) {
            // The action gets url before bin, which is the reverse of this method's parameter
            // order. On success, the redirect state carries the url from the result, not the url
            // passed in.
            val result =
                paymentsProcessor.handle(app.payment.action.PaymentAction.GetUrlToAddCardAction(url, bin, shouldSaveCard))
            when (result) {
                is PaymentResult.WebPaymentResult.Success -> {
                    emitState(PaymentState.RedirectState.SuccessfulState(url = result.url, successUrl = result.successUrl, rejectedUrl = result.rejectedUrl))
                }
                is PaymentResult.WebPaymentResult.WebPaymentPending -> {
                    emitState(PaymentState.RedirectState.RedirectNone)
                }
                is PaymentResult.WebPaymentResult.WebPaymentError -> {
                    emitState(PaymentState.GenericErrorState(userIntent))
                }
                else -> Unit
            }
        }
    }

    private fun refreshListOfCards(userIntent: app.ui.intent.UiIntent) {
        emitState(app.checkout.state5.PaymentState.RetryState)
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike getListOfCards, this skips the bank-account call and publishes ResultCards
            // rather than LoadedState, so no add-bank flag is computed.
            val result = paymentsProcessor.handle(app.payment.action.PaymentAction.ReloadPaymentMethodsAction)
            when (result) {
                is PaymentResult.CardsResult.Success -> {
                    val processedCards: List<PaymentCard> = checkFavoriteCardFromFetchedCards(result.cards)
                    emitState(app.checkout.state5.PaymentState.ResultCards.SuccessfulState(processedCards))
                }
                is PaymentResult.CardsResult.CardsError -> emitState(app.checkout.state5.PaymentState.GenericErrorState(userIntent))
                else -> Unit
            }
        }
    }

    private fun saveSelectedPaymentMethod(selectedPaymentMethod: app.delivery.PaymentMethod) {
        // Runs on viewModelScope's default dispatcher and ignores the processor's result, so
        // saving posts no state.
        viewModelScope.launch {
            paymentsProcessor.handle(
                app.payment.action.PaymentAction.SaveSelectedPaymentMethodAction(selectedPaymentMethod),
            )
        }
    }

    fun handleIntent(userIntent: app.ui.intent.UiIntent) {
        // ReloadIntent only posts LoadingState and starts no fetch. Any intent type not listed
        // falls to else and is ignored.
        when (userIntent) {
            is UiIntent.ReloadIntent -> emitState(app.checkout.state5.PaymentState.LoadingState)
            is UiIntent.ExternalUrlIntent.Url -> getUrlToAddCard(
                userIntent.bin,
                userIntent.url,
                userIntent.shouldSaveCard,
                userIntent,
            )

            is UiIntent.DismissDialogIntent -> getListOfCards(userIntent)
            is UiIntent.ConfirmIntent -> refreshListOfCards(userIntent)
            is UiIntent.CancelIntent -> emitState(app.checkout.state5.PaymentState.DismissedState)
            is UiIntent.ClearIntent -> emitState(app.checkout.state5.PaymentState.InitialState)
            is UiIntent.NavigateBackIntent -> emitState(app.checkout.state5.PaymentState.ClosedState)
            is UiIntent.NavigationBackWithMessageUiIntent -> emitState(
                app.checkout.state5.PaymentState.NavigationToPaymentWithMessageState(
                    userIntent.iconResource,
                    userIntent.msg,
                ),
            )

            is UiIntent.SaveSelectedPaymentMethodUiIntent -> saveSelectedPaymentMethod(
                userIntent.selectedPaymentMethod,
            )

            is UiIntent.DeleteCardUserIntent -> deleteCard(userIntent.cardToken)
            else -> Unit
        }
    }

    fun emitState(newState: app.checkout.state5.PaymentState) {
        // postValue can be called from any thread and delivers on the main thread. If several
        // values are posted before it runs, observers see only the last one, so a quickly replaced
        // RetryState may never reach the screen.
        this.uiState.postValue(newState)
    }
}
