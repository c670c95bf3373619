/*
 * Models cancel-order states as a sealed hierarchy: Idle, then nested sealed groups for
 * cancel-order, user, FAQ and finished outcomes, so an exhaustive when can match a whole group or
 * a single case.
 */
package app.order.state

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import faq.FaqPolicyTermsResponse

sealed class CancelOrderState {
    object Idle: CancelOrderState()

    sealed class CancelOrderResult: CancelOrderState(){
        object Loading: CancelOrderResult()
        object Canceled: CancelOrderResult()
        data class Success(val cancelOrderForm: CancelOrderForm): CancelOrderResult()
        /**
         * errorCode is nullable, so handlers must cope with a missing code.
         */
        data class Error(val errorCode: String?): CancelOrderResult()
    }

    sealed class UserResult: CancelOrderState(){
        data class Success(val fullUserModel: FullUserModel): UserResult()
        data class Error(val errKey: String?): UserResult()
    }

    sealed class FaqResult: CancelOrderState(){
        data class Success(val faqPolicyTerms: FaqPolicyTermsResponse): FaqResult()
        /**
         * Unlike the other error cases, errorKey here is non-null.
         */
        data class Error(val errorKey: String): FaqResult()
    }

    sealed class Finished: CancelOrderState(){
        object Done: Finished()
    }
}
