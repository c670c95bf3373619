/*
 * Defines, as one sealed hierarchy, every state and navigation signal a checkout screen can be
 * given. Leaf states are either objects, which carry no data and compare by identity, or data
 * classes, which carry results such as payment responses, cards or delivery info and compare by
 * value. Related states sit under nested sealed classes, so a consumer can match a whole group
 * such as PaymentState, or a single leaf. Several data classes override toString with labels that
 * differ from their class names.
 */
package app.checkout.state4

import app.delivery.DeliveryInfo
import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * Because the class is sealed, a when expression over CheckoutState must cover every subclass or
 * have an else branch, so adding a state stops such expressions compiling until the new state is
 * handled.
 */
sealed class CheckoutState {

    /**
     * Plain objects keep the default toString, so logs show the class name with an identity hash
     * rather than a chosen label.
     */
    object Idle : CheckoutState()
    object Initial : CheckoutState()

    object Submitting : CheckoutState()
    object Retrying : CheckoutState()
    object Refreshing : CheckoutState()

    object Started : CheckoutState()
    object Finished : CheckoutState()
    object Closed : CheckoutState()
    object Reset : CheckoutState()
    object Stopped : CheckoutState()
    object Cancelled : CheckoutState()

    sealed class ShippingState : CheckoutState() {
        object ShippingEmpty : ShippingState()
        object ShippingIdle : ShippingState()
    }

    sealed class PaymentState : CheckoutState() {
        /**
         * The printed label is SuccessfulState, the same text printed by CardsSuccess,
         * PickupSuccess, DeliverySuccess and UserSuccess, so a log line from any of them is told
         * apart only by its field names.
         */
        data class PaymentSuccess(val paymentResponseData: PaymentResponseBody) : PaymentState() {
            override fun toString(): String = "SuccessfulState(paymentResponseData=$paymentResponseData)"
        }

        /**
         * Both keys are nullable, so a consumer must handle an error that has neither key set.
         */
        data class PaymentError(val errorKey: String?, val visualErrorKey: String?) : PaymentState() {
            override fun toString(): String = "ErrorState(errorKey=$errorKey, visualErrorKey=$visualErrorKey)"
        }

    }

    object Empty : CheckoutState()

    /**
     * errorCode defaults to null, so GenericError() and GenericError(null) are equal values.
     */
    data class GenericError(val errorCode: String? = null) : CheckoutState() {
        override fun toString(): String = "GenericErrorState(errorCode=$errorCode)"
    }

    sealed class CardsState : CheckoutState() {

        /**
         * hasBankAccount travels separately from the card list, so an empty cards list can still
         * arrive with hasBankAccount true.
         */
        data class CardsSuccess(val cards: List<PaymentCard>, val hasBankAccount: Boolean) :
            CardsState() {
            override fun toString(): String = "SuccessfulState(list=$cards, hasBankAccount=$hasBankAccount)"
        }

        object CardsLoading : CardsState()
    }

    sealed class PickupState : CheckoutState() {
        data class PickupSuccess(val pickupPerson: PickupPersonForm) : PickupState() {
            override fun toString(): String = "SuccessfulState(pickupPerson=$pickupPerson)"
        }
        object PickupLoading : PickupState()
    }

    sealed class CouponDeleteState : CheckoutState() {
        data class CouponDeleteSuccess(val state: Int, val message: String) : CouponDeleteState() {
            override fun toString(): String = "SuccessfulState(state=$state, message=$message)"
        }
        /**
         * The label prints this property under the key cuponCode, which differs from the property
         * name.
         */
        data class CouponDeleteError(val couponCode: String?) : CouponDeleteState() {
            override fun toString(): String = "DeleteCouponErrorState(cuponCode=$couponCode)"
        }
        object CouponDeleteLoading : CouponDeleteState()
    }

    sealed class CouponState : CheckoutState() {
        /**
         * Equality compares the whole Checkout along with isAfterCoupon and the nullable
         * couponCode.
         */
        data class CouponSuccess(
            val isAfterCoupon: Boolean,
            val checkout: Checkout,
            val couponCode: String?
        ) : CouponState() {
            override fun toString(): String =
                "Success(isAfterCoupon=$isAfterCoupon, checkout=$checkout, cuponCode=$couponCode)"
        }

        object CouponLoading : CouponState()
    }

    sealed class DeliveryState : CheckoutState() {
        data class DeliverySuccess(val deliveryInfo: DeliveryInfo) : DeliveryState() {
            override fun toString(): String = "SuccessfulState(deliveryInfo=$deliveryInfo)"
        }
        object DeliveryLoading : DeliveryState()
        /**
         * DeliveryFailure carries no data, unlike PaymentError or GenericError, so no reason
         * reaches the consumer.
         */
        object DeliveryFailure : DeliveryState()
    }

    sealed class AddressState : CheckoutState() {
        data class AddressSuccess(val address: Address) : AddressState() {
            override fun toString(): String = "JustGetAddressSuccessfulState(address=$address)"
        }
        object AddressLoading : AddressState()
    }

    sealed class UserState2 : CheckoutState() {
        data class UserSuccess(val userModel: FullUserModel) : UserState2() {
            override fun toString(): String = "SuccessfulState(userModel=$userModel)"
        }
        object UserLoading : UserState2()
    }

    /**
     * Not nested under DeliveryState, so a check for DeliveryState does not match it.
     */
    data class SlaUiState(val slaWindows: List<SlaWindowsModel>) : CheckoutState() {
        override fun toString(): String = "NewSlaUiState(sla=$slaWindows)"
    }

    object Dismissed:CheckoutState()

    // Navigation the screen carries out for the user's taps.
    object CloseScreen : CheckoutState()
    /**
     * Each navigation object is a singleton, so two consecutive emissions of the same one are
     * equal values.
     */
    object OpenSummary : CheckoutState()
    object OpenDeliveryOptions : CheckoutState()
    object OpenAddress : CheckoutState()
    object OpenPaymentMethods : CheckoutState()
    object OpenAddCard : CheckoutState()
    object OpenCoupon : CheckoutState()
    object OpenPickupPerson : CheckoutState()
    object OpenTerms : CheckoutState()
    object OpenOrderDetail : CheckoutState()
    object OpenHelp : CheckoutState()

}
