/*
 * Fetches delivery windows for cart items at the coordinates of the locally stored address. It
 * reads the local address first and returns a failed SpidResult if the address or its coordinates
 * are missing. Otherwise it maps the items to request bodies and picks one of two CartApi calls by
 * cartOnly. Each call carries the session key, the country code and the consumer.
 */
package app.cart.usecase

import app.address.GetAddressLocalUseCase
import app.cart.api2.CartApi
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import logging.Logger as Logger2
import app.result4.SpidResult
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import javax.inject.Inject

class GetDeliveryWindowsUseCase @Inject constructor(
    private val repository: CartApi,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
) {

    suspend fun getDeliveryWindows(
        cartId: String,
        cartItems: List<CartOrderItemModel>,
        cartOnly: Boolean = false,
    ): SpidResult<DeliveryWindowsResponse> {
        val address =
            getAddressLocalUseCase.getAddressLocal().entity
        // A null address and an address with a null geoCoordinate both end here; the run block
        // returns from getDeliveryWindows itself, so no request is sent.
        val geoCoordinate = address?.geoCoordinate ?: run {
            Logger2.logger.logError("UnableToGetLocalAddress")
            return SpidResult(
                exception = Throwable("UnableToGetLocalAddress")
            )
        }
        // Latitude comes before longitude, and both request paths receive this same two-element
        // list.
        val coordinates = listOf(geoCoordinate.latitude, geoCoordinate.longitude)
        val items = cartItems.map { it.toAddItemBody() }

        // When cartOnly is true, the request body has no cartId. When it is false, the default,
        // cartId is passed alongside the items.
        return if (cartOnly) {
            val requestBody = DeliveryWindowsRequestBody(
                geoCoordinates = coordinates,
                items = items,
                seller = items.firstOrNull()?.seller
            )
            repository.getDeliveryWindows(
                sessionKey = getSessionKeyLocalUseCase.getCommonData(),
                country = getCountryHeaderUseCase.getCountryCode(),
                consumer = getConsumerUseCase.execute(),
                body = requestBody
            )
        } else {
            repository.getDeliveryWindowsForItems(
                sessionKey = getSessionKeyLocalUseCase.getCommonData(),
                consumer = getConsumerUseCase.execute(),
                country = getCountryHeaderUseCase.getCountryCode(),
                cartId = cartId,
                destination = coordinates,
                items = items
            )
        }
    }
}
