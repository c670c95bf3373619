/*
 * Models each state of the checkout payment flow as one closed hierarchy, so a `when` over
 * PaymentState can cover every case. Card lists appear in three separate subclasses (CardsState,
 * ResultCards, LoadedState), and only LoadedState's version also carries hasBankAccount.
 * GenericErrorState keeps the UiIntent that led to the error.
 */
package app.checkout.state5

import app.ui.intent.UiIntent
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

sealed class PaymentState {

    sealed class CardsState : PaymentState() {
        object CardsLoading : CardsState()
        object CardsEmpty : CardsState()
        /**
         * CardsState, ResultCards and LoadedState each declare their own SuccessfulState, so these
         * must be referenced qualified, as in PaymentState.CardsState.SuccessfulState.
         */
        data class SuccessfulState(val list: List<PaymentCard>) : CardsState()
    }

    sealed class RedirectState : PaymentState(){
        data class SuccessfulState(val url: String, val successUrl: String, val rejectedUrl: String) : RedirectState()
        object RedirectNone : RedirectState()
    }

    data class NavigationToPaymentWithMessageState(val iconResource: Int, val msg: String) : PaymentState()

    object InitialState : PaymentState()

    object LoadingState : PaymentState()

    object CancelledState : PaymentState()

    object DismissedState : PaymentState()

    object RetryState : PaymentState()

    sealed class ResultCards : PaymentState() {

        data class SuccessfulState(val list: List<PaymentCard>) : ResultCards()

    }

    data class GenericErrorState(val originalIntent: UiIntent) : PaymentState()

    object ClosedState : PaymentState()

    sealed class LoadedState : PaymentState() {

        data class SuccessfulState(val list: List<PaymentCard>, val hasBankAccount: Boolean) : LoadedState()

    }
}
