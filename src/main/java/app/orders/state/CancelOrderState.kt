/*
 * Models an order-cancellation flow as a closed sealed hierarchy, so a when over CancelOrderState
 * can be exhaustive without an else branch. Objects mark states that carry no data, data classes
 * carry a payload, and nested sealed classes group the phone, user and form results so each group
 * can be matched on its own.
 */
package app.orders.state

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody

sealed class CancelOrderState {

    object IdleState : CancelOrderState()

    sealed class PhoneState : CancelOrderState() {
        data class GetPhone(val phone: String) : PhoneState()
    }

    object FinishedState: CancelOrderState()
    data class SendCancelationRequest protected constructor(val orderDetailResponse: CancelOrderFormBody? = null) : CancelOrderState()

    object LoadingState : CancelOrderState()

    object InitialState : CancelOrderState()

    sealed class UserState2 : CancelOrderState() {
        object EmptyUserState : UserState2()
        data class Success(val fullUserModel: FullUserModel) : UserState2()
    }

    sealed class CancelOrderFormState : CancelOrderState() {
        object ResetFormState : CancelOrderFormState()

        /**
         * errorCode defaults to null, so Error() is valid and is equal to any other Error that has
         * no code.
         */
        data class Error(val errorCode: String? = null) : CancelOrderFormState()
        object EmptyFormState : CancelOrderFormState()
        data class Success(val cancelOrderForm: CancelOrderForm) : CancelOrderFormState()
    }
}
