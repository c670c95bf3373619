/*
 * Models the checkout flow as one sealed hierarchy. Steps with no data are singleton objects, and
 * results that carry a seller, delivery windows, Prime data, a user or products are data classes.
 * Nested sealed groups such as Fetching, DeliveryWindows and ProductsLoad let a consumer match a
 * whole phase or a single outcome within it. Because the hierarchy is sealed, an exhaustive when
 * over CheckoutState or ProductsLoad must also handle the ProductsLoad objects declared in other
 * files of this package.
 */
package app.checkout.state

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import seller.Seller

sealed class CheckoutState {

    sealed class Idle: CheckoutState() {
        object Reset : Idle()
    }
    object Closed : CheckoutState()
    sealed class Fetching: CheckoutState() {
        object Started : Fetching()
        object Finished: Fetching()
    }
    sealed class Submitting: CheckoutState() {
        object Cancelled: Submitting()
    }
    object Dismissed : CheckoutState()
    sealed class DeliveryWindows : CheckoutState() {
        object Loading : DeliveryWindows()
        data class Success(var response: DeliveryWindowsResponse) : DeliveryWindows()
        object Failure : DeliveryWindows()
    }

    data class GetSellerResult(val seller: Seller) : CheckoutState()

    sealed class Validating : CheckoutState() {
        object Valid : Validating()
        object Invalid : Validating()
    }

    data class ShouldUseNativeCheckoutResult(val shouldUseNativeCheckout: Boolean) : CheckoutState()

    sealed class PrimeStatus : CheckoutState() {
        object Loading : PrimeStatus()
        data class Success(var response: Prime) : PrimeStatus()
    }


    sealed class UserLoad : CheckoutState() {
        object Loading : UserLoad()
        data class Success(val user: FullUserModel) : UserLoad()
    }

    object Initial : CheckoutState()

    object Finished : CheckoutState()

    object Cleared: CheckoutState()

    object Unknown: CheckoutState()

    // Estados para el estado Prime
    sealed class CencoPrimeStatus : CheckoutState() {
        data class Success(val isCencoPrime: Boolean) : CencoPrimeStatus()
        /**
         * errorKey defaults to null, so UserBlacklisted() can be built without a key.
         */
        data class UserBlacklisted(val errorKey: String? = null) : CencoPrimeStatus()
        /**
         * Keeps isCencoPrime next to the nullable errorCode, so a consumer still gets a Prime flag
         * on failure.
         */
        data class Error(val errorCode: String?, val isCencoPrime: Boolean) : CencoPrimeStatus()
    }

    sealed class ProductsLoad : CheckoutState() {
        object Loading : ProductsLoad()
        data class Success(val products: List<ProductResponse>) : ProductsLoad()

        object Empty : ProductsLoad()

        /**
         * This is a plain class rather than a data class, so two instances are equal only when
         * they are the same object, even if their lists match.
         */
        class UpsellingLoaded(
            val upSellingItems: List<UpsellingResponseItem>,
        ) : ProductsLoad()
    }

}
