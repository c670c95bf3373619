/*
 * Declares the suspending cart and delivery calls the app makes. Each call returns its payload
 * wrapped in SpidResult, so callers branch on that wrapper. Every call takes its own session key
 * or token plus a country or city code, so the interface holds no state between calls.
 */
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

interface CartApi{
    suspend fun getDeliveryWindows(sessionKey: String, country: String, consumer: String, body: DeliveryWindowsRequestBody): SpidResult<DeliveryWindowsResponse>
    /**
     * scheduleDelivery and schedulePickupDelivery share the same leading parameters; the pickup
     * variant adds a nullable pickupPerson, so callers may pass null there.
     */
    suspend fun scheduleDelivery(country: String, cartId: String, token: String, address: Address, slaWindow: DeliveryBody, deliveryId: String): SpidResult<DeliveryResponse>
    /**
     * Looks up options by idDireccion rather than by a full Address, yet returns the same
     * DeliveryResponse type as the two scheduling calls.
     */
    suspend fun getDeliveryOptions(country: String, cartId: String, token: String, idDireccion: String): SpidResult<DeliveryResponse>
    suspend fun schedulePickupDelivery(country: String, cartId: String, token: String, address: Address, slaWindow: DeliveryBody, pickupPerson: PickupPersonAddress?, deliveryId: String): SpidResult<DeliveryResponse>
    /**
     * This breaks the common order: the body comes second.
     */
    suspend fun updateCart(
        sellerId: String,
        cartBody: CartUpdateRequestBody,
        sessionKey: String,
        countryHeader: String,
        consumer: String,
        checkInventory: Boolean
    ): SpidResult<CartModel>

    /**
     * getCart and getCartMessages take the same arguments, so one orderFormId, session key, city
     * code and consumer can fetch both the cart and its messages.
     */
    suspend fun getCart(orderFormId: String, sessionKey: String, cityCode: String, consumer: String): SpidResult<CartModel>
    suspend fun getCartMessages(orderFormId: String, sessionKey: String, cityCode: String, consumer: String): SpidResult<CartMessagesResponse>
    suspend fun updateCartPickup(sessionKey: String, forceNew: Boolean, cityCode: String, consumer: String): SpidResult<CartModel>
    suspend fun updateCartOption(cookie: String, sessionKey: String, cityCode: String, consumer: String, refresCart: Boolean): SpidResult<CartModel>
    /**
     * destination is a bare List<Double> with no fixed length in its type, so its order and size
     * are an unchecked contract between the caller and the implementation.
     */
    suspend fun getDeliveryWindowsForItems(sessionKey: String, country: String, consumer: String, cartId: String, destination: List<Double>, items: List<AddItemBody>): SpidResult<DeliveryWindowsResponse>
}
