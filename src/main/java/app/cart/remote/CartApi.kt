/*
 * Declares the suspend operations for a store cart: reading and updating the cart, toggling cart
 * selection and options, fetching messages, and creating or reading pickup and delivery along with
 * their time windows. Every call takes an auth token and a store id and returns a SpidResult
 * wrapping the response model, so callers must run inside a coroutine.
 */
package app.cart.remote

import app.cart.model.DeliveryBody
import app.result4.SpidResult
import com.norvilio.reg.spid35app.cartlib.domain.model.CartMessagesResponse
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.location.Address

interface CartApi {

    /**
     * Most parameters here and below are Strings, so passing them in the wrong position still
     * compiles; named arguments keep the token, store, cart and image type apart.
     */
    suspend fun updateCart(
        token: String,
        cartUpdateRequestBody: CartUpdateRequestBody,
        storeId: String,
        cartId: String,
        imageType: String,
        addMore: Boolean
    ): SpidResult<CartModel>

    suspend fun getCart(
        token: String,
        storeId: String,
        cartId: String,
        imageType: String
    ): SpidResult<CartModel>

    /**
     * Takes one Boolean for the whole cart, while setCartOption below pairs an option id with its
     * own Boolean; both return a CartModel.
     */
    suspend fun setCartSelection(
        token: String,
        selection: Boolean,
        storeId: String,
        cartId: String
    ): SpidResult<CartModel>

    suspend fun setCartOption(
        token: String,
        storeId: String,
        cartId: String,
        optionId: String,
        selection: Boolean
    ): SpidResult<CartModel>

    suspend fun getCartMessages(
        token: String,
        storeId: String,
        cartId: String,
        deliveryId: String
    ): SpidResult<CartMessagesResponse>


    /**
     * pickupPersonAddress is nullable and may be left out.
     */
    suspend fun pickupDelivery(
        token: String,
        storeId: String,
        cartId: String,
        storeDelivery: Address,
        deliveryBody: DeliveryBody,
        pickupPersonAddress: PickupPersonAddress?,
        windowId: String
    ): SpidResult<DeliveryResponse>

    /**
     * Unlike pickupDelivery it takes no window id, and cartId comes last, after the shipping
     * address id, the Address and the DeliveryBody.
     */
    suspend fun scheduleDelivery(
        token: String,
        storeId: String,
        shippingAddressId: String,
        shippingAddress: Address,
        deliveryData: DeliveryBody,
        cartId: String
    ): SpidResult<DeliveryResponse>

    suspend fun updateDeliveryWindows(
        token: String,
        storeId: String,
        deliveryRequestId: String,
        windowTransactionId: String,
        requestBody: DeliveryWindowsRequestBody
    ): SpidResult<DeliveryWindowsResponse>


    /**
     * Uses the same request body and response types as updateDeliveryWindows but is keyed only by
     * a delivery id.
     */
    suspend fun getDeliveryWindows(
        token: String,
        storeId: String,
        deliveryId: String,
        requestBody: DeliveryWindowsRequestBody
    ):SpidResult<DeliveryWindowsResponse>

    suspend fun getDelivery(
        token: String,
        storeId: String,
        cartId: String,
        deliveryId: String
    ): SpidResult<DeliveryResponse>
}
