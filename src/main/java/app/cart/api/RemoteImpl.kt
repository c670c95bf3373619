/*
 * Implements the cart remote interface by calling three injected services and turning each
 * Retrofit Response into a SpidResult that carries either an entity or an errKey and exception.
 * Most cart calls go through toCartResult, which counts a response as a success only when the HTTP
 * code is 200, the body is present and the body's own status is null or 200. The delivery calls
 * first re-map the body through Gson into DeliveryResponse to read its status, while the
 * delivery-window calls check the status inline. After a success, several methods read the
 * _refresh_session_ header and set refreshSession on the entity. Every method catches Exception,
 * including failed null assertions, and returns errorResult instead of throwing.
 */
package app.cart.api

import com.norvilio.reg.spid35app.cartlib.domain.model.CartMessagesResponse
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.AddDeliveryBodyV2
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.google.gson.Gson
import app.cart.remote.CartApi as Remote
import app.dto.StatusProvider
import app.dto.toDeliveryBody
import javax.inject.Inject
import logging.Logger as Logger2
import app.cart.model.DeliveryBody
import app.result4.SpidResult
import retrofit2.Response

/**
 * The three services are picked per method: webServiceRetrofitV3 only for addAddress,
 * webServiceRetrofit for simulateDeliveryWindows, deleteAddress, clearCart and deleteMessages, and
 * webServiceRetrofitV2 for the remaining cart calls.
 */
class RemoteImpl @Inject constructor(
    private val webServiceRetrofit: CartDeliveryApi,
    private val webServiceRetrofitV2: CartApi,
    private val webServiceRetrofitV3: AddressApi
) : Remote {

    /**
     * This is the shared fallback for the catch blocks. It logs the exception and returns a result
     * carrying only that exception, and the type parameter lets it match whichever SpidResult type
     * the calling method declares.
     */
    private fun <U> errorResult(e: Exception): SpidResult<U> {
        Logger2.error(e)
        return SpidResult(exception = e)
    }

    /*
    handle CartResponses
    1. request processed (200)
    2. with response body (body is not null)
    3. and cart status null or 200
    */
    private fun <T : StatusProvider> toCartResult(
        response: Response<T>,
        custom: Any? = null
    ): SpidResult<Any> {
        // The body is read once and reused. The HTTP code and the presence of a body decide the
        // outer branch, and the body's status decides the inner one. For example, code 200 with
        // status 409 gives errKey "409", code 200 with status null returns the body, and code 500
        // returns only an exception.
        val body = response.body()

        if (response.code() == 200 && body != null) {
            val status = body.status

            // cart internal status different from 200 => error
            if (status != null &&
                status != 200
            ) {
                // This branch is reached only with HTTP code 200, so the message names that code,
                // while errKey carries the body status as a string.
                val e = Exception("Status 200 - ${response.message()} (a)")
                Logger2.error(e)
                return SpidResult(errKey = status.toString(), exception = e)
            }

            // OK
            Logger2.info("After response body status==null, custom entity " + if (custom == null) "is null" else "is not null")
            // A custom value, when given, replaces the body as the entity. setCartOption is the
            // only caller here that passes one, and it passes the body itself.
            return if (custom == null) {
                SpidResult(entity = body)
            } else {
                SpidResult(entity = custom)
            }
        } else {
            // another error, eg 500, 404
            val e = Exception("Status ${response.code()} - ${response.message()} (b)")
            Logger2.error(e)
            return SpidResult(exception = e)
        }
    }

    /**
     * This is stricter than Response.isSuccessful alone. A 201 or 204 passes that check but fails
     * here because the code must equal 200, and a 200 with an empty body also fails.
     */
    private fun <T> isSuccessful(response: Response<T>) =
        response.isSuccessful && response.body() != null && response.code() == 200

    override suspend fun getDeliveryWindows(
        token: String,
        userId: String,
        cartId: String,
        body: DeliveryWindowsRequestBody
    ): SpidResult<DeliveryWindowsResponse> {

        return try {
            val t = webServiceRetrofit.simulateDeliveryWindows(
                token,
                userId,
                cartId,
                NetworkConstants.cart,
                body
            )

            val response = t.body()
            // A missing body status counts as 200 through the elvis default, so a body without a
            // status succeeds. The trailing null check lets the compiler treat response as
            // non-null in the success branch.
            if (isSuccessful(t) && (response?.status ?: 200) == 200 && response != null) {
                SpidResult(entity = response)
            } else {
                // On failure, errKey comes from the body's own errKey, which is null when there is
                // no body, and the exception carries the HTTP status message.
                SpidResult(errKey = response?.errKey, exception = Exception(t.message()))
            }
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    override suspend fun scheduleDelivery(
        token: String,
        userId: String,
        cartId: String,
        address: Address,
        deliveryBody: DeliveryBody,
        storeId: String
    ): SpidResult<DeliveryResponse> {
        return try {
            // The address converted by toDeliveryBody is sent together with deliveryBody in one
            // AddDeliveryBodyV2, with no pickup person, unlike pickupDelivery.
            val t = webServiceRetrofitV3.addAddress(
                token,
                userId,
                NetworkConstants.cart,
                cartId,
                storeId,
                body = AddDeliveryBodyV2(
                    address.toDeliveryBody(),
                    deliveryBody
                )
            )
            val body = t.body()
            if (body != null) {
                Logger2.info("remote addDelivery -> response=$t")
                val gson = Gson()
                // Serialising the body and parsing it back turns whatever type addAddress returns
                // into a DeliveryResponse, so its status and refreshSession fields can be used.
                // Gson drops fields that DeliveryResponse does not declare.
                val response = gson.fromJson(gson.toJson(body), DeliveryResponse::class.java)
                // A body status other than null or 200 is handed to toCartResult. With HTTP code
                // 200 that yields errKey set to the status, and with any other code it yields only
                // an exception.
                if (response.status != null && response.status != 200) {
                    toCartResult(t) as SpidResult<DeliveryResponse>
                } else {
                    val c = SpidResult<DeliveryResponse>(entity = response)

                    // The header takes effect only when it is exactly "true".
                    // toBooleanStrictOrNull maps "True" or "yes" to null and "false" to false, and
                    // neither changes refreshSession. The flag is set on response after response
                    // was wrapped in c.
                    t.headers()["_refresh_session_"].also { sessionRefresh ->
                        if (!sessionRefresh.isNullOrEmpty()) {
                            val b = sessionRefresh.toBooleanStrictOrNull()
                            if (b == true) response.refreshSession = b
                        }
                    }
                    c
                }
            }else {
                // A null body goes to toCartResult, which in that case always yields the
                // code-and-message exception without an errKey.
                toCartResult(t) as SpidResult<DeliveryResponse>
            }
        } catch (e: Exception) {
            Logger2.info("remote addDelivery -> exception=$e")
            errorResult(e)
        }
    }

    override suspend fun getDelivery(
        token: String,
        userId: String,
        cartId: String,
        storeId: String
    ): SpidResult<DeliveryResponse> {
        return try {
            // Calls deleteAddress with no request body, and then reads the result like the other
            // delivery calls.
            val t = webServiceRetrofit.deleteAddress(token, userId, NetworkConstants.cart, cartId, storeId)
            val gson = Gson()
            // The !! assertion throws on a null body, and the catch block turns that into
            // errorResult rather than a status error.
            val response = gson.fromJson(gson.toJson(t.body()!!), DeliveryResponse::class.java)
            if (response.status != null && response.status != 200) {
                toCartResult(t) as SpidResult<DeliveryResponse>
            } else {
                val c = SpidResult<DeliveryResponse>(entity = response)

                t.headers()["_refresh_session_"].also { sessionRefresh ->
                    if (!sessionRefresh.isNullOrEmpty()) {
                        val b = sessionRefresh.toBooleanStrictOrNull()
                        if (b == true) response.refreshSession = b
                    }
                }
                // respuesta de borrar delivery
                c
            }
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    override suspend fun pickupDelivery(
        token: String,
        userId: String,
        cartId: String,
        address: Address,
        deliveryBody: DeliveryBody,
        pickupPerson: PickupPersonAddress?,
        storeId: String
    ): SpidResult<DeliveryResponse> {
        return try {
            // Follows the same flow as scheduleDelivery, except that pickupPerson, which may be
            // null, is passed as the third AddDeliveryBodyV2 argument.
            val t = webServiceRetrofitV3.addAddress(
                token,
                userId,
                NetworkConstants.cart,
                cartId,
                storeId,
                AddDeliveryBodyV2(
                    address.toDeliveryBody(),
                    deliveryBody,
                    pickupPerson
                )
            )
            val body2 = t.body()
            if (body2 != null) {

                Logger2.info("remote addDelivery -> response=$t")
                val gson = Gson()
                val response = gson.fromJson(gson.toJson(body2), DeliveryResponse::class.java)
                if (response.status != null && response.status != 200) {
                    toCartResult(t) as SpidResult<DeliveryResponse>
                } else {

                    val c = SpidResult<DeliveryResponse>(entity = response)

                    t.headers()["_refresh_session_"].also { sessionRefresh ->
                        if (!sessionRefresh.isNullOrEmpty()) {
                            val b = sessionRefresh.toBooleanStrictOrNull()
                            if (b == true) response.refreshSession = b
                        }
                    }
                    c
                }

            } else {
                toCartResult(t) as SpidResult<DeliveryResponse>
            }
        } catch (e: Exception) {
            Logger2.info("remote addDelivery -> exception=$e")
            errorResult(e)
        }
    }

    override suspend fun getCart(
        token: String,
        userId: String,
        cartId: String,
        storeId: String
    ): SpidResult<CartModel> {
        return try {
            // The response goes through toCartResult without a custom entity, so on success the
            // entity is the body cast to CartModel.
            val t = webServiceRetrofit.clearCart(storeId, cartId, NetworkConstants.cart, userId, token)
            val c = toCartResult(t) as SpidResult<CartModel>
            // The refresh-session header is applied only when toCartResult produced an entity,
            // which happens only on success.
            c.entity?.also {

                // _refresh_session_ -> refresh session boolean

                t.headers()["_refresh_session_"].also { sessionRefresh ->
                    if (!sessionRefresh.isNullOrEmpty()) {
                        val b = sessionRefresh.toBooleanStrictOrNull()
                        if (b == true) it.refreshSession = b
                    }
                }
            }
            c
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    override suspend fun updateCart(
        token: String,
        body: CartUpdateRequestBody,
        userId: String,
        cartId: String,
        storeId: String,
        isSelected: Boolean
    ): SpidResult<CartModel> {
        return try {
            // isSelected and the update body are passed straight to updateCart, and the result is
            // handled the same way as in getCart.
            val t = webServiceRetrofitV2.updateCart(storeId, cartId, NetworkConstants.cart, userId, token, isSelected, body)
            val c = toCartResult(t) as SpidResult<CartModel>
            c.entity?.also {

                // _refresh_session_ -> refresh session boolean
                t.headers()["_refresh_session_"].also { sessionRefresh ->
                    if (!sessionRefresh.isNullOrEmpty()) {
                        val b = sessionRefresh.toBooleanStrictOrNull()
                        if (b == true) it.refreshSession = b
                    }
                }
            }

            c
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    override suspend fun getCartMessages(
        token: String,
        userId: String,
        cartId: String,
        storeId: String
    ): SpidResult<CartMessagesResponse> {
        try {
            // The messages response follows the same toCartResult and header path as getCart, with
            // CartMessagesResponse as the entity type.
            val t = webServiceRetrofit.deleteMessages(storeId, cartId, NetworkConstants.cart, userId, token)
            val c = toCartResult(t) as SpidResult<CartMessagesResponse>
            c.entity?.also {

                // _refresh_session_ -> refresh session boolean

                t.headers()["_refresh_session_"].also { sessionRefresh ->
                    if (!sessionRefresh.isNullOrEmpty()) {
                        val b = sessionRefresh.toBooleanStrictOrNull()
                        if (b == true) it.refreshSession = b
                    }
                }



            }
            return c
        } catch (e: Exception) {
            return errorResult(e)
        }
    }

    override suspend fun setCartOption(
        token: String,
        userId: String,
        cartId: String,
        storeId: String,
        isSelected: Boolean
    ): SpidResult<CartModel> {
        return try {
            val t = webServiceRetrofitV2.getCart(storeId, cartId, NetworkConstants.cart, userId, token, isSelected)
            // Passing t.body()!! as custom makes the entity the same body toCartResult would use
            // anyway. A null body, however, throws here and ends in errorResult rather than the
            // "(b)" exception.
            val c = toCartResult(t, t.body()!!) as SpidResult<CartModel>
            c.entity?.also {

                // _refresh_session_ -> refresh session boolean

                t.headers()["_refresh_session_"].also { sessionRefresh ->
                    if (!sessionRefresh.isNullOrEmpty()) {
                        val b = sessionRefresh.toBooleanStrictOrNull()
                        if (b == true) it.refreshSession = b
                    }
                }



            }
            return c
        } catch (e: Exception) {
            return errorResult(e)
        }

    }

    override suspend fun updateDeliveryWindows(
        token: String,
        cartId: String,
        userId: String,
        storeId: String,
        body: DeliveryWindowsRequestBody
    ): SpidResult<DeliveryWindowsResponse> {
        return try {
            // Calls simulateCart with storeId and checks the body status inline instead of going
            // through toCartResult.
            val t = webServiceRetrofitV2.simulateCart(
                token,
                userId,
                cartId,
                NetworkConstants.cart,
                storeId,
                body
            )
            if (t.code() == 200 && t.body() != null) {
                // A body status other than null or 200 becomes the errKey string, so status 422
                // gives errKey "422". The exception holds the HTTP message, not the status.
                if (t.body()!!.status != null && t.body()!!.status != 200) {
                    SpidResult(
                        errKey = t.body()!!.status?.toString(),
                        exception = Exception(t.message())
                    )
                } else {
                    SpidResult(entity = t.body()!!) // listaVentanas
                }
            } else {
                // Any HTTP code other than 200, or a missing body, yields an exception without an
                // errKey.
                SpidResult(exception = Exception(t.message()))
            }
        } catch (e: Exception) {
            errorResult(e)
        }

    }

    override suspend fun setCartSelection(
        token: String,
        isSelected: Boolean,
        userId: String,
        cartId: String
    ): SpidResult<CartModel> {
        return try {
            // createCart takes no storeId. Its result goes through toCartResult and the header
            // step as in getCart.
            val t = webServiceRetrofitV2.createCart(cartId, userId, NetworkConstants.cart, token, isSelected)
            val c = toCartResult(t) as SpidResult<CartModel>
            c.entity?.also {

                // _refresh_session_ -> refresh session boolean

                t.headers()["_refresh_session_"].also { sessionRefresh ->
                    if (!sessionRefresh.isNullOrEmpty()) {
                        val b = sessionRefresh.toBooleanStrictOrNull()
                        if (b == true) it.refreshSession = b
                    }
                }
            }
            return c
        } catch (e: Exception) {
            return errorResult(e)
        }

    }
}
