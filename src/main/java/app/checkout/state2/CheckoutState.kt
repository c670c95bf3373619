/*
 * Sealed hierarchy of checkout states that mixes payload-free singletons with subtypes carrying
 * data for navigation, upselling, delivery windows, seller, prime and minimum purchase results.
 * Nested sealed groups let a `when` match a whole family, such as any SellerState, before checking
 * its members. Because the hierarchy is sealed, every `when` used as an expression must cover each
 * subtype, including CheckoutInitial from its own file.
 */
package app.checkout.state2

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem
import seller.Seller

sealed class CheckoutState {
    object Idle : CheckoutState()
    object Loading : CheckoutState()
    object Ready : CheckoutState()
    object Retry : CheckoutState()
    object Closed : CheckoutState()
    object Refreshing : CheckoutState()
    object Pending : CheckoutState()
    data class NavigateCheckoutState(val simulationResponseType: String, val shouldUseNativeCheckout: Boolean) : CheckoutState()
    data class NavigateEditDeliveryTimeState(val deliveryWindowsResponse: DeliveryWindowsResponse) : CheckoutState()
    object Cancelled : CheckoutState()
    object Dismissed : CheckoutState()
    object Shown : CheckoutState()
    object Empty : CheckoutState()
    object Failed : CheckoutState()
    object Hidden : CheckoutState()
    object Finished : CheckoutState()
    object Paused : CheckoutState()
    sealed class UpsellingState : CheckoutState() {
        data class Success(val upSellingMap: Map<UpsellingResponseItem, List<ProductResponse>>) : UpsellingState()
        object UpsellingEmpty : UpsellingState()
        /**
         * Plain class with no fields: each instance is a separate value, unlike the object
         * singletons, because equality is by identity.
         */
        class UpsellingLoading : UpsellingState()
        /**
         * Not a data class, so two instances holding an equal map are unequal, while Success
         * compares the same kind of map by value.
         */
        class UpsellingLoaded(val upSellingMap: Map<UpsellingResponseItem, List<ProductResponse>>) : UpsellingState()
    }
    /**
     * Equality is by identity here too, so repeated messages with identical text stay distinct.
     */
    class CheckoutMessage(val bodyMessage: String, val bodyHeader: String): CheckoutState()
    object CheckoutInitialPlaceholder: CheckoutState()
    data class RefreshCookiesLoadedUiState(val refreshCookies: RefreshCookiesResponse): CheckoutState()

    /**
     * Shares its name with ScheduleState.DeliveryWindowsState, so references outside the enclosing
     * class need qualifying.
     */
    sealed class DeliveryWindowsState : CheckoutState() {
        data class Success(val deliveryWindowsResponse: DeliveryWindowsResponse, val isForAddDeliveryProcess: Boolean) : DeliveryWindowsState()
        data class Error(val isForAddDeliveryProcess: Boolean): DeliveryWindowsState()
    }
    sealed class SellerState : CheckoutState() {
        object SellerUnavailable : SellerState()
        /**
         * SellerSelected and SellerChanged compare by identity, while the data subtypes below
         * compare by field values.
         */
        class SellerSelected(val seller: Seller) : SellerState()
        object SellerEmpty : SellerState()
        class SellerChanged(val seller: Seller) : SellerState()
        data class SellerOutOfTimeWithSellerNameUiState(val seller: Seller, val shouldUseNativeCheckout: Boolean) : SellerState()
        data class SellerSuccess(val shouldUseNativeCheckout: Boolean) : SellerState()
    }
    data class ShouldUseNativeCheckoutState(val shouldUseNativeCheckout: Boolean) : CheckoutState()
    data class UserNotBlacklisted(val isCencoPrime: Boolean) : CheckoutState()

    sealed class PrimeState : CheckoutState() {
        data class Success(val prime: Prime) : PrimeState()
        object PrimeEmpty : PrimeState()
    }

    sealed class MinimumPurchaseState : CheckoutState() {
        data class Success(val minimumPurchase: Float) : MinimumPurchaseState()
    }
}
