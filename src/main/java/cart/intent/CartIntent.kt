/*
 * Defines the closed set of cart requests as a sealed hierarchy. Data classes carry the values a
 * request needs, and objects stand for requests with no payload. Because the hierarchy is sealed,
 * a `when` over CartIntent can cover every subtype without an else branch, and adding a subtype
 * makes such a `when` incomplete until it handles the new case.
 */
package cart.intent

import app.checkout.cookies.Cookie
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse

sealed class CartIntent {
    data class IsFirstTimeOnCartIntent(val isForTooltip: Boolean) : CartIntent()
    data class SetIsFirstTimeOnCartIntent(val isFirstTimeOnCart: Boolean) : CartIntent()
    /**
     * ShowMessageIntent is a plain class, not a data class, so two instances with the same body
     * and headerBody are not equal, and it has no generated copy or field-based toString.
     */
    class ShowMessageIntent(val body: String, val headerBody: String) : CartIntent()
    data class ChangeRefreshedCookies(val newCookies: List<Cookie>) : CartIntent()

    data class ResetDeliveryWindowHeaderIntent(val isStoreClosed: Boolean) : CartIntent()

    /**
     * selectedWindow is nullable, so callers may send no window. DeliveryIntent also nests a type
     * named GetDeliveryWindowsIntent with only two fields; the two are distinct, so references
     * must be qualified by the parent class.
     */
    data class GetDeliveryWindowsIntent(
        val orderFormId:String,
        val cartItems:List<CartOrderItemModel>,
        val isForAddDeliveryProcess:Boolean,
        val getOnlyFirstWindow:Boolean,
        val isNativeCheckout:Boolean,
        val selectedWindow:DeliveryWindowModel?
    ):CartIntent()

    data class SendOpenCartVtexEventUiIntent(
        val products:List<CartOrderItemModel>
    ):CartIntent()

    data class NavigateCheckoutUiIntent(
       val simulationResponseType:String,
       val shouldUseNativeCheckout:Boolean
    ):CartIntent()

    data class NavigateEditDeliveryTimeUiIntent(
        val deliveryWindowsResponse:DeliveryWindowsResponse
    ):CartIntent()

    data class CleanErrorMessages(val orderFormId:String,val deliveryResponse:DeliveryResponse) : CartIntent()

    data class RefreshCookiesUiIntent(
        val accountIdCookie:String,
        val consumerCookie:String,
        val vtexIdRefreshToken:String
    ):CartIntent()

    /**
     * Each object here is a single shared instance with no fields, so a `when` branch can match it
     * by equality without `is`.
     */
    object ReloadCartIntent : CartIntent()
    object DismissTooltipIntent : CartIntent()
    object HideLoadingIntent: CartIntent()

    object OnCreateIntent : CartIntent()
    object OnResumeIntent : CartIntent()
    object OnStopIntent : CartIntent()
    object LoadCartIntent : CartIntent()
    object RefreshCartIntent : CartIntent()
    object ValidateCartIntent : CartIntent()
    object CloseCartIntent : CartIntent()
    object PlaceOrderIntent : CartIntent()
    object OpenCartIntent : CartIntent()
    object ClearAllIntent : CartIntent()
    object RetryIntent : CartIntent()

    object ResetCartIntent : CartIntent()

    object BackPressedIntent : CartIntent()

    object ClearDeliveryIntent : CartIntent()

    object ApplyCouponIntent:CartIntent()

    object ShowLoadingIntent:CartIntent()

}
