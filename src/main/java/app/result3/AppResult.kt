/*
 * Defines a closed set of outcome values that callers can emit and then match on with an
 * exhaustive when. Each nested sealed family covers one kind of request, usually a Success holding
 * the loaded data plus an Idle, Empty or Error case, while a few results sit directly under the
 * root. Objects are singletons with no payload, and data classes compare by their fields. Kotlin
 * allows subclasses of a sealed class in other files of the same package and module, and
 * UserResult uses this for four extra states.
 */
package app.result3

import com.norvilio.reg.spid35app.domain.deeplink.model.DeepLinkModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import seller.Seller

sealed class AppResult {

    // User States

    sealed class UserResult: AppResult() {
        data class Success(
            val user: FullUserModel,
            val isCencoPayActive: Boolean
        ) : UserResult()

        /**
         * The idle states here and below carry no data, so one shared instance serves every use.
         */
        object UserIdle : UserResult()
    }

    sealed class ProfileResult: AppResult() {
        data class Success(
            val user: FullUserModel
        ): ProfileResult()

        object ProfileIdle: ProfileResult()
    }

    sealed class AddressResult: AppResult() {
        data class Success(
            val address: Address
        ): AddressResult()

        object AddressIdle: AddressResult()
    }

    sealed class HomeResult: AppResult() {
        data class Success(
            val homeResponse: HomeResponse
        ): HomeResult()

        /**
         * The key is nullable, so an error can arrive without any key to look up.
         */
        data class Error(
            val errKey: String?
        ): HomeResult()
    }

    sealed class CollectionsResult: AppResult() {
        /**
         * Success can still hold a null response, so consumers must null-check it even on the
         * success path.
         */
        data class Success(
            val collections: CollectionResponse?
        ): CollectionsResult()

        data class Error(
            val errKey: String?
        ): CollectionsResult()
    }

    /**
     * Only two answers exist, so a when over ConfirmResult needs just these two branches.
     */
    sealed class ConfirmResult: AppResult() {
        object ConfirmYes: ConfirmResult()
        object ConfirmNo: ConfirmResult()
    }

    sealed class OrderListResult: AppResult() {
        data class Success(
            val orderList: OrderList
        ) : OrderListResult()

        object OrderListIdle : OrderListResult()
    }

    /**
     * EmptyResult and IdleResult sit outside every family, so a match on a family type such as
     * HomeResult never sees them.
     */
    object EmptyResult: AppResult()

    data class GetSellerResult(val seller: Seller) : AppResult()

    object IdleResult : AppResult()

    sealed class QuietResult: AppResult() {
        object QuietDone: QuietResult()
    }

    sealed class AckResult: AppResult() {
        object AckDone: AckResult()
    }

    sealed class TextResult: AppResult() {
        data class Success(
            val value: String
        ): TextResult()
    }

    sealed class DeepLinkResult: AppResult() {
        data class Success(
            val deeplinkUrl: DeepLinkModel?
        ): DeepLinkResult()
    }

    sealed class OrderDetailResult : AppResult() {
        data class Success(
            val orderDetail: OrderDetail
        ) : OrderDetailResult()

        data class Error(
            val errKey: String?
        ) : OrderDetailResult()
    }

    sealed class DeliveryWindowsResult: AppResult() {
        /**
         * The field is a var, so reassigning it after construction changes this instance's equals
         * and hashCode.
         */
        data class Success(var response: DeliveryWindowsResponse): DeliveryWindowsResult()
        object DeliveryWindowsEmpty: DeliveryWindowsResult()
        object DeliveryWindowsNone: DeliveryWindowsResult()
    }

    sealed class CollectionsPageResult: AppResult() {
        object CollectionsPageEmpty: CollectionsPageResult()
        data class Success(
            val collections: CollectionResponse?
        ): CollectionsPageResult()
        /**
         * A when over this family must handle Empty, Success and Idle.
         */
        object CollectionsPageIdle: CollectionsPageResult()
    }

    data class AbandonedCartResult(val abandonedCartNotificationAction: AbandonedCartNotification) : AppResult()

    sealed class SkipResult: AppResult() {
        object SkipDone: SkipResult()
    }

    data class ShouldShowBeachDeliveryResult(val shouldShowBeachDelivery: Boolean): AppResult()

    sealed class OnboardingResult: AppResult() {
        data class Success(
            val shouldShowOnboarding: Boolean
        ): OnboardingResult()
    }

    /**
     * A single type carries both outcomes, so callers branch on the Boolean rather than on a
     * subclass.
     */
    data class SuccessfulDeleteOrderPendingResult(val isSuccessful: Boolean) : AppResult()

    /**
     * The value is a plain String, and nothing here checks its format.
     */
    data class GetBirthdateLocalSave(val localBirthdateSave: String) : AppResult()
}
