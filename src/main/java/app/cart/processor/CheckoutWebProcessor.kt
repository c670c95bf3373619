/*
 * Serves checkout delivery data for a DeliveryWindowAction when a network is available.
 * GetDeliveryWindows asks GetDeliveryWindowsUseCase for windows for an order form and its cart
 * items. ResetDeliveryWindows reads the store schedule from GetSellerLocalUseCase, and
 * RefreshDeliveryWindows hands ResetCachedInfoUseCase and DeliveryState.Unknown to the inherited
 * resetUnauthorizedUserCachedInfo. Each result is folded into a DeliveryState subtype.
 */
package app.cart.processor

import android.content.Context
import app.cart.action.DeliveryWindowAction
import app.cart.usecase.GetDeliveryWindowsUseCase
import app.checkout.state.DeliveryState
import app.domain.ResetCachedInfoUseCase
import app.inject.session.GetSellerLocalUseCase
import connectivity.ConnectivityChecker
import app.unauthorized.user.UnauthorizedUserProcessor
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import javax.inject.Inject

class CheckoutWebProcessor @Inject constructor(
    private val context: Context,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val getDeliveryWindowsUseCase: GetDeliveryWindowsUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase
) : UnauthorizedUserProcessor<DeliveryState> {

    /**
     * Success needs both an empty or null errKey and a non-null entity. An errKey of exactly "401"
     * maps to Failure. Anything else maps to Empty, such as a null entity with no error or a key
     * like "500".
     */
    private suspend fun getDeliveryWindows(orderFormId: String, cartItems: List<CartOrderItemModel>): DeliveryState =
        getDeliveryWindowsUseCase.getDeliveryWindows(orderFormId, cartItems)
            .run {
                if (errKey.isNullOrEmpty() && entity != null)
                    DeliveryState.Windows.Success(entity!! as DeliveryWindowsResponse)
                else if (errKey == "401")
                    DeliveryState.Windows.Failure
                else
                    DeliveryState.Windows.Empty
            }

    /**
     * A null storeSchedule yields Schedule.Empty, and any non-null schedule is wrapped in
     * Schedule.Success.
     */
    private suspend fun getSellerLocal(): DeliveryState =
        getSellerLocalUseCase.getSellerLocal().run {
            storeSchedule?.let { storeSchedule ->
                DeliveryState.Schedule.Success(storeSchedule)
            } ?: DeliveryState.Schedule.Empty
        }

    /**
     * Offline, this returns Closed for every action.
     */
    suspend fun process(action: DeliveryWindowAction): DeliveryState =
        if (ConnectivityChecker.isNetworkAvailable(context)) when (action) {
            is DeliveryWindowAction.GetDeliveryWindowsAction -> getDeliveryWindows(
                action.orderFormId,
                action.cartItems
            )

            is DeliveryWindowAction.RefreshDeliveryWindowsAction -> resetUnauthorizedUserCachedInfo(
                resetAllCachedInfoUseCase, DeliveryState.Unknown
            )

            is DeliveryWindowAction.ResetDeliveryWindowsAction -> getSellerLocal()

        } else {
            DeliveryState.Closed
        }
}
