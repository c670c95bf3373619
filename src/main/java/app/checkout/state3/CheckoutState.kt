/*
 * Models every state the checkout flow can publish as one sealed hierarchy: four payload-free
 * phases plus nested sealed groups, one per piece of checkout content, each group a CheckoutState
 * itself. A consumer can match first on the group and then on its variants, since both levels are
 * sealed and a `when` over them can be exhaustive. Most groups pair an Empty object with a Success
 * holding the loaded data.
 */
package app.checkout.state3

import app.delivery.PaymentMethod
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * The objects here are singletons compared by identity, while the data classes compare by their
 * fields, so two Success values with equal payloads are equal.
 */
sealed class CheckoutState {
    object Idle : CheckoutState()
    object Loading : CheckoutState()
    object Ready : CheckoutState()
    object Unauthorized : CheckoutState()

    // Specific content scopes
    sealed class AddressState : CheckoutState() {
        object Empty : AddressState()
        data class Success(val address: Address) : AddressState()
    }
    /**
     * Unlike most groups it has no Empty variant; both failure cases default their key to null
     * when built without one.
     */
    sealed class UserUpdateState : CheckoutState() {
        data class Success(val user: FullUserModel) : UserUpdateState()
        data class UserBlacklisted(val errorKey: String? = null) : UserUpdateState()
        data class Error(val errorCode: String? = null) : UserUpdateState()
    }

    sealed class PaymentMethodState : CheckoutState() {
        object Empty : PaymentMethodState()
        data class Success(val paymentMethod: PaymentMethod) : PaymentMethodState()
    }

    sealed class CardsState : CheckoutState() {
        object Empty : CardsState()
        data class Success(val cards: List<PaymentCard>) : CardsState()
    }

    sealed class CouponState : CheckoutState() {
        object Empty : CouponState()
        /**
         * Carries the numeric status and message of a rejected coupon, while Valid carries
         * nothing.
         */
        data class CuponInvalid(
            val cuponResponseStatus: Int,
            val cuponResponseMessage: String
        ) : CouponState()
        object Valid : CouponState()
    }

    sealed class UserState2 : CheckoutState() {
        object Empty : UserState2()
        data class Success(val userLocal: FullUserModel) : UserState2()
    }

    sealed class CheckoutResultState : CheckoutState() {
        object Empty : CheckoutResultState()
        data class Success(val checkout: Checkout) : CheckoutResultState()
    }

    sealed class SlaState : CheckoutState() {
        object Empty : SlaState()
        data class Success(val sla: List<SlaWindowsModel>) : SlaState()
    }

    sealed class PaymentState : CheckoutState() {
        data class Success(
            val paymentResponseData: PaymentResponseBody
        ) : PaymentState()

        /**
         * Both keys are nullable but have no defaults, so every construction passes them
         * explicitly, possibly as null.
         */
        data class Error(
            val errorKey: String?,
            val visualErrorKey: String?
        ) : PaymentState()
    }

    sealed class BankAccountsState : CheckoutState() {
        object Empty : BankAccountsState()
        data class Success(val data: UserBankAccountsResponse) : BankAccountsState()
    }
}
