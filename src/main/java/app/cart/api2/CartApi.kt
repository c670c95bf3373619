package app.cart.api2

import app.cart.model.DeliveryBody
import app.result4.SpidResult
import com.norvilio.reg.spid35app.cartlib.domain.model.CartMessagesResponse
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * Every call suspends and reports its outcome as a SpidResult. Most calls take country, cartId and
 * token as the first three String parameters.
 */
interface CartApi{
    suspend fun getDeliveryWindows(country: String, cartId: String, token: String, request: DeliveryWindowsRequestBody): SpidResult<DeliveryWindowsResponse>
    suspend fun scheduleDelivery(country: String, cartId: String, token: String, address: Address, slaWindow: DeliveryBody, deliveryId: String): SpidResult<DeliveryResponse>
    suspend fun getDeliveryOptions(country: String, cartId: String, token: String, idDireccion: String): SpidResult<DeliveryResponse>
    suspend fun schedulePickupDelivery(country: String, cartId: String, token: String, address: Address, slaWindow: DeliveryBody, pickupPerson: PickupPersonAddress, deliveryId: String): SpidResult<DeliveryResponse>
    /**
     * This breaks the common order: request comes before cartId. Named arguments avoid swapping
     * cartId and token, which are both Strings.
     */
    suspend fun updateCart(
        country: String,
        request: CartUpdateRequestBody,
        cartId: String,
        token: String,
        persist: String?,
        withAddItemBody: Boolean
    ): SpidResult<CartModel>

    /**
     * cartId and cardId are adjacent Strings with near-identical names. Swapping them still
     * compiles.
     */
    suspend fun getCart(country: String, cartId: String, token: String, cardId: String): SpidResult<CartModel>
    suspend fun getCartMessages(country: String, cartId: String, token: String, siteId: String): SpidResult<CartMessagesResponse>
    /**
     * isPickup sits second, ahead of cartId and token, unlike most calls here.
     */
    suspend fun updateCartPickup(country: String, isPickup: Boolean, cartId: String, token: String): SpidResult<CartModel>
    suspend fun updateCartOption(country: String, cartId: String, token: String, cardId: String, enable: Boolean): SpidResult<CartModel>
    suspend fun getDeliveryWindowsForItems(country: String, cartId: String, token: String, storeId: String, qty: List<Double>, items: List<AddItemBody>): SpidResult<DeliveryWindowsResponse>
}
