/*
 * Defines the closed set of actions the checkout screen can send. Singleton objects stand for
 * actions with no data, and data classes carry inputs such as coupon codes, delivery details and
 * payment bodies. Because the class is sealed, a `when` over it can be exhaustive, so each new
 * subtype must be handled wherever such a `when` has no else branch.
 */
package app.checkout.intent

import app.delivery.DeliveryInfo
import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody

/**
 * UI intents of the checkout flow.
 */
sealed class CheckoutIntent {
    object AddCardUiIntent : CheckoutIntent()

    object RefreshCheckoutUiIntent : CheckoutIntent()

    object GetCartUiIntent : CheckoutIntent()

    object BackPressedUiIntent : CheckoutIntent()

    object ValidateCardUiIntent : CheckoutIntent()

    object CheckDeliveryUiIntent : CheckoutIntent()

    object UpdateCheckoutUiIntent : CheckoutIntent()

    object ChangeAddressUiIntent : CheckoutIntent()

    object GetCardsUiIntent : CheckoutIntent()

    object DismissErrorUiIntent : CheckoutIntent()

    object DeleteCardUiIntent : CheckoutIntent()

    object CancelCheckoutUiIntent : CheckoutIntent()

    object SelectCardUiIntent : CheckoutIntent()

    object ChangePaymentMethodUiIntent : CheckoutIntent()

    object ShowTermsUiIntent : CheckoutIntent()

    object ClearStateUiIntent : CheckoutIntent()

    object GetUserUiIntent : CheckoutIntent()

    object GetDeliveryDatesUiIntent : CheckoutIntent()

    object RetryUiIntent : CheckoutIntent()

    object GetPaymentMethodsUiIntent : CheckoutIntent()

    object SummaryClicked : CheckoutIntent()

    object DeliveryOptionsClicked : CheckoutIntent()

    object CloseClicked : CheckoutIntent()

    object CouponClicked : CheckoutIntent()

    object PickupPersonClicked : CheckoutIntent()

    object OrderDetailClicked : CheckoutIntent()

    object HelpClicked : CheckoutIntent()

    object PlaceOrder : CheckoutIntent()

    /**
     * Only paymentMethod has to be given, since isAfterCoupon defaults to false and cuponCode to
     * null; GetCheckout(null) is therefore a valid request with no coupon context.
     */
    data class GetCheckout(
        val paymentMethod: String?,
        val isAfterCoupon: Boolean = false,
        val cuponCode: String? = null,
    ) : CheckoutIntent()

    /**
     * The generated equals compares daysOfTheWeekNames by array reference, so two intents holding
     * equal day names in different arrays are not equal.
     */
    data class AddDeliveryUiIntent(
        val deliveryBody: DeliveryInfo,
        val personAddress: PickupPersonForm,
        val startDate: String,
        val sToday: String,
        val daysOfTheWeekNames: Array<String>,
    ) : CheckoutIntent()

    /**
     * isDelete is a nullable Boolean, so a handler must decide how null differs from true and
     * false.
     */
    data class ValidateCuponCode(
        val code: String?,
        val isDelete: Boolean?,
    ) : CheckoutIntent()

    /**
     * Like AddDeliveryUiIntent, equality here depends on the identity of the daysOfTheWeekNames
     * array, not on its contents.
     */
    data class SaveDateWithRestrictionLocallyUiIntent(
        val deliveryBody: DeliveryInfo,
        val startDate: String,
        val sToday: String,
        val daysOfTheWeekNames: Array<String>,
    ) : CheckoutIntent()

    data class AddDeliveryPickupPersonUiIntent(
        val deliveryBody: DeliveryInfo,
        val personAddress: PickupPersonForm,
    ) : CheckoutIntent()

    data class ConfirmCheckoutUiIntent(
        val paymentRequestBody: PaymentRequestBody,
        val cardToken: String,
    ) : CheckoutIntent()
}
