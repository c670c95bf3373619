/*
 * Declares what a cart holder must provide: read-only views of the current cart, per-product
 * lookups keyed by product id, delivery state and window selection, and suspend operations that
 * return SpidResult, plain Result or simple values. Items are changed through add, remove and
 * removeAll. State flags are mostly exposed as read-only properties, with separate setters
 * declared for some of them. Observers can watch LiveData for items and loading, or register a
 * CartListener through addListener and unregister it through removeListener.
 */
package app.cart4

import androidx.lifecycle.LiveData
import app.cart.model.DeliveryBody
import app.cart.model.Result
import app.checkout.cookies.CheckoutCookies
import app.delivery.DeliveryInfo
import app.pricing.PlpArguments
import app.result4.SpidResult
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.GetCartWithFilteredErrorsResult
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import javax.inject.Singleton

@Singleton
interface CartManager {
    val cartId: String
    /**
     * Nullable, so callers must handle the case where no cart model is held.
     */
    val cart: CartModel?

    val isCartEmpty: Boolean
    /**
     * Exposed as LiveData so observers get item changes pushed to them; the LiveData type gives
     * callers no way to set values.
     */
    val cartItems: LiveData<List<CartOrderItemModel>>

    val isGuest: Boolean
    /**
     * The only delivery value writable as a property; deliveryState and slaWindows are read-only
     * and change through their setters instead.
     */
    var deliveryInfo: DeliveryInfo

    fun getQuantityFor(productId: String): Int
    fun getStockFor(productId: String): Int
    fun getMaxQuantity(productId: String): Int
    fun getProductPrice(productId: String): Double

    fun getItemFormat(productId: String): String
    fun getBadges(productId: String): Badges?

    val deliveryState: PlpArguments
    /**
     * The write path for the read-only deliveryState above; setSlaWindows plays the same role for
     * slaWindows.
     */
    fun setDeliveryState(state: PlpArguments)
    val deliveryMethod: String
    val selectedWindow: DeliveryWindowModel?
    val slaWindows: List<SlaWindowsModel>
    fun setSlaWindows(windows: List<SlaWindowsModel>)
    val isDeliveryAvailable: Boolean
    /**
     * Callers must supply the text labels and the DeliveryWindowModel together, while
     * selectedWindow exposes only a nullable window model.
     */
    fun selectDeliveryWindow(
        dcId: String,
        name: String,
        deliveryDateLabel: String,
        deliveryWindow: String,
        windowModel: DeliveryWindowModel
    )
    fun clearSelection()

    suspend fun loadSeller(): SpidResult<CheckoutCookies>
    suspend fun loadShippingOptions(): SpidResult<CheckoutCookies>
    /**
     * orderId defaults to null, so a caller can verify without naming an order.
     */
    suspend fun verifySeller(orderId: String? = null): SpidResult<Boolean>
    /**
     * Unlike the neighbouring calls, this returns plain Result rather than a SpidResult wrapper.
     */
    suspend fun fetchSellerInfo(sellerId: String): Result
    /**
     * address is nullable; quoteDelivery below takes the same body with no address at all.
     */
    suspend fun scheduleDelivery(body: DeliveryBody, address: PickupPersonAddress?): SpidResult<DeliveryResponse>
    suspend fun quoteDelivery(body: DeliveryBody): SpidResult<DeliveryResponse>
    suspend fun fetchCart(): SpidResult<CheckoutCookies>
    suspend fun submitCart()
    suspend fun refreshCart()
    suspend fun saveCart(cart: CartModel)

    suspend fun checkStockAvailability(force: Boolean): Boolean
    suspend fun reloadCart()
    fun retryLoad()

    /**
     * With the defaults (quantity null, source empty, flag true), a call passing only the product
     * is valid.
     */
    fun removeProduct(
        product: ProductAddedModel,
        quantity: Int? = null,
        source: String = "",
        flag: Boolean = true
    )
    fun addProduct(
        product: ProductAddedModel,
        quantity: Int? = null,
        source: String = "",
        performChecks: Boolean = true
    )
    /**
     * performChecks has no default here, unlike in addProduct, so every caller must pass it
     * explicitly.
     */
    fun removeAll(
        product: ProductAddedModel,
        quantity: Int? = null,
        source: String = "",
        performChecks: Boolean
    )
    fun updateProductData(productId: String, data: ProductDataExtra)

    fun resetCart()
    fun clearErrors()
    fun dismissDialog()

    val currency: String

    fun notifyChanged()

    /**
     * Both flags default to false, so a bare initializeCart() requests neither a fresh cart nor a
     * forced refresh.
     */
    fun initializeCart(freshCart: Boolean = false, forceRefresh: Boolean = false)
    fun setShowLoader(state: Boolean)
    fun setTotalAmount(amount: Float)
    fun setCartLoading(state: Boolean)

    val isSellerVerified: Boolean
    val sessionToken: String
    suspend fun getFilteredErrors(): GetCartWithFilteredErrorsResult
    val totalItems: Int
    val totalUnits: Int
    val productCount: Int
    val totalAmount: Float
    val hasErrors: Boolean
    val hasPendingUpdates: Boolean
    val isProcessing: Boolean
    val isRefreshing: Boolean
    val isOffline: Boolean
    val isPromoApplied: Boolean
    val isCheckoutEnabled: Boolean
    val isInitialized: Boolean
    fun setPickupEnabled(state: Boolean)
    fun setAutoRefresh(state: Boolean)
    fun setBusy(state: Boolean)
    fun setSyncEnabled(state: Boolean)
    fun setCartEnabled(state: Boolean)
    fun setCouponApplied(state: Boolean)
    fun removeCoupon(couponId: String)
    fun setSaveForLater(state: Boolean)
    fun setUserState(state: UserState)
    fun setUpdating(state: Boolean)
    /**
     * Loading state is offered both as a one-off read here and as observable LiveData through
     * getLoadingState.
     */
    fun isLoading(): Boolean
    fun getLoadingState(): LiveData<Boolean>
    /**
     * Pair each registration with removeListener, passing the same CartListener instance.
     */
    fun addListener(listener: CartListener)
    fun removeListener(listener: CartListener)
    suspend fun validateCart(includeShipping: Boolean): Boolean
}
