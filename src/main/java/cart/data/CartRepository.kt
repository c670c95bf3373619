/*
 * Implements CartApi by forwarding each cart and delivery call to the remote data source taken
 * from RemoteGateway. No method caches, retries or maps errors. Each returns the SpidResult the
 * data source gives, so success and failure handling lives with the caller. The methods are
 * suspend functions that switch no dispatcher here, so they run in the caller's coroutine context
 * until the data source suspends. Several methods reach data-source methods with other names, and
 * two change argument order or shape before forwarding.
 */
package cart.data

import com.norvilio.reg.spid35app.cartlib.domain.model.CartMessagesResponse
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.location.Address

import javax.inject.Inject

import app.cart.model.DeliveryBody
import app.cart.api2.CartApi
import app.di.wrapper.RemoteGateway
import app.result4.SpidResult

class CartRepository @Inject constructor(
    dataSourceFactory: RemoteGateway,
) : CartApi {

    /**
     * The gateway's remote property is read once, at construction, and that same reference serves
     * every call.
     */
    private val dataSource = dataSourceFactory.remote

    override suspend fun getCart(
        userId: String,
        sellerAdd: String,
        storeType: String,
        deliveryMode: String
    ): SpidResult<CartModel> {
        return dataSource.getCart(userId, sellerAdd, storeType, deliveryMode)
    }

    override suspend fun getCartMessages(
        userId: String,
        storeId: String,
        countryId: String,
        companyId: String
    ): SpidResult<CartMessagesResponse> {
        // Arguments keep this method's order: userId, storeId, countryId, companyId.
        return dataSource.getCartMessages(userId, storeId, countryId, companyId)
    }

    override suspend fun getDeliveryOptions(
        userId: String,
        sellerAdd: String,
        storeType: String,
        deliveryMode: String
    ): SpidResult<DeliveryResponse> {
        // Delivery options come from the data source's getDelivery, with arguments in the same
        // order.
        return dataSource.getDelivery(userId, sellerAdd, storeType, deliveryMode)
    }

    override suspend fun getDeliveryWindows(
        email: String,
        storeType: String,
        alternativeAddress: String,
        request: DeliveryWindowsRequestBody
    ): SpidResult<DeliveryWindowsResponse> {
        // The data source receives alternativeAddress before storeType, the reverse of this
        // method's own parameter order, so keep both orders aligned when either signature changes.
        return dataSource.getDeliveryWindows(email, alternativeAddress, storeType, request)
    }

    override suspend fun getDeliveryWindowsForItems(
        countryId: String,
        companyId: String,
        email: String,
        storeType: String,
        persistentRoles: List<Double>,
        itemsToCart: List<AddItemBody>,
    ): SpidResult<DeliveryWindowsResponse>{
        // Unlike getDeliveryWindows, callers pass the role list and the items separately. This
        // method packs them into a DeliveryWindowsRequestBody, roles first, then calls the data
        // source's updateDeliveryWindows.
        return dataSource.updateDeliveryWindows(countryId, companyId, email, storeType, DeliveryWindowsRequestBody(persistentRoles, itemsToCart))
    }

    override suspend fun scheduleDelivery(
        userId: String,
        sellerAdd: String,
        storeType: String,
        deliveryAddress: Address,
        delivery: DeliveryBody,
        companyId: String
    ): SpidResult<DeliveryResponse> {
        // The address and delivery body are passed through as given; nothing is validated or
        // copied here.
        return dataSource.scheduleDelivery(
            userId,
            sellerAdd,
            storeType,
            deliveryAddress,
            delivery,
            companyId
        )
    }

    override suspend fun schedulePickupDelivery(
        userId: String,
        sellerAdd: String,
        storeType: String,
        deliveryAddress: Address,
        deliveryOption: DeliveryBody,
        personAddress: PickupPersonAddress?,
        companyId: String
    ): SpidResult<DeliveryResponse> {
        // personAddress may be null and is forwarded unchanged; this class adds no default.
        return dataSource.pickupDelivery(
            userId,
            sellerAdd,
            storeType,
            deliveryAddress,
            deliveryOption,
            personAddress,
            companyId
        )
    }

    override suspend fun updateCart(
        region: String,
        request: CartUpdateRequestBody,
        country: String,
        company: String,
        deliveryMode: String,
        isTemporary: Boolean
    ): SpidResult<CartModel>
        = dataSource.updateCart(region, request, country, company, deliveryMode, isTemporary)

    /**
     * The pickup flag goes through setCartSelection in the order region, flag, country, company.
     */
    override suspend fun updateCartPickup(
        region: String,
        pickupIsAvailable: Boolean,
        country: String,
        company: String
    ): SpidResult<CartModel> =
        dataSource.setCartSelection(region, pickupIsAvailable, country, company)

    /**
     * Forwards to setCartOption with the same argument order, deliveryOption last.
     */
    override suspend fun updateCartOption(
        region: String,
        country: String,
        company: String,
        storeType: String,
        deliveryOption: Boolean
    ): SpidResult<CartModel> =
        dataSource.setCartOption(region, country, company, storeType, deliveryOption)


}
