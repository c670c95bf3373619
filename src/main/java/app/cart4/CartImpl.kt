/*
 * Keeps the one shared copy of the order form in cart and changes it only through the use cases.
 * Each outcome is posted as a CartState2 to the registered listeners on the main thread. Loads,
 * quantity changes, submits, emptying and error collection take the cartCalls mutex, so they reach
 * the service one at a time. Each answer replaces cart through setCart, which also reschedules the
 * abandoned-cart alarm. Per-product stock and limits arrive through updateProductData and the
 * delivery choice through selectDeliveryWindow. Products the service removed are exposed through
 * cartItems. When the user becomes anonymous, running calls are cancelled and the copy is dropped,
 * so the next initializeCart loads afresh.
 */
package app.cart4

import analytics.SpidAnalyticsLogger
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import alretec.GeneralConfigsByCountry
import app.cart.model.DeliveryBody
import app.cart.model.Result
import app.cart.usecase.AddDeliveryV2UseCase
import app.cart.usecase.CollectCartErrorsUseCase
import app.cart.usecase.DeleteCartMessagesUseCase
import app.cart.usecase.EmptyCartUseCase
import app.cart.usecase.GetCartUseCase
import app.cart.usecase.RefreshSessionUseCase
import app.cart.usecase.RemoveDeliveryUseCase
import app.cart.usecase.UpdateCartUseCase
import app.cart.usecase.VerifySellerUseCase
import app.categories.GetCategoriesSplitUseCase
import app.checkout.cookies.CheckoutCookies
import app.checkout.cookies2.GetCheckoutCookiesUseCase
import app.config.CountryConfig
import app.delivery.DeliveryInfo
import app.di.repository3.StoreScheduleUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetProductLimitsUseCase
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences
import app.inject.session.GetSellerLocalUseCase
import app.json.JsonUtils
import app.pricing.PlpArguments
import app.result4.SpidResult
import app.user.ForceSaveFullUserUseCase
import app.user.GetFullUserFromCartUseCase
import app.user.UpdateUserUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.GetCartWithFilteredErrorsResult
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.cartlib.domain.model.UpdateCartDataInput
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.ModifyItemBody
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.AbandonedCartBroadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one cart: holds the remote order form, sends every change to the cart service through
 * the use cases, and tells its listeners how each load or update went. While the cart holds
 * products, the abandoned-cart reminder of the country's remote config is scheduled.
 */
class CartImpl(
    private val analyticsLogger: SpidAnalyticsLogger,
    private val getCartUseCase: GetCartUseCase,
    private val updateCartUseCase: UpdateCartUseCase,
    private val emptyCartUseCase: EmptyCartUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getProductAvailableQuantityUseCase: GetProductLimitsUseCase,
    private val verifySellerUseCase: VerifySellerUseCase,
    private val getCheckoutCookiesUseCase: GetCheckoutCookiesUseCase,
    private val collectCartErrorsUseCase: CollectCartErrorsUseCase,
    private val addDeliveryV2UseCase: AddDeliveryV2UseCase,
    private val removeDeliveryUseCase: RemoveDeliveryUseCase,
    private val deleteCartMessagesUseCase: DeleteCartMessagesUseCase,
    private val getCategoriesSplitUseCase: GetCategoriesSplitUseCase,
    private val getFullUserFromCartUseCase: GetFullUserFromCartUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val forceSaveFullUserUseCase: ForceSaveFullUserUseCase,
    private val context: Context,
    private val getStoreScheduleUseCase: StoreScheduleUseCase,
    private val refreshSessionUseCase: RefreshSessionUseCase
) : CartManager {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. setUserState cancels only
     * the children, not the scope, so new work can still be launched afterwards.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Copy-on-write, so notify can iterate on the main thread while listeners are added or
     * removed. addListener skips duplicates, so each listener hears a state once.
     */
    private val listeners = CopyOnWriteArrayList<CartListener>()
    /**
     * Per-product stock, limit, unit and badges pushed in by the screens; no method here removes
     * an entry.
     */
    private val productData = HashMap<String, ProductDataExtra>()
    /**
     * Both setShowLoader and setCartLoading post to this flag, so whichever was called last wins.
     */
    private val loadingState = MutableLiveData(false)
    /** The cart's calls run one at a time, so an older answer never lands over a newer cart. */
    private val cartCalls = Mutex()

    /** Products the cart service took out of the cart, shown to the user until cleared. */
    private val removedItems = MutableLiveData<List<CartOrderItemModel>>(emptyList())

    /**
     * Written from IO coroutines and read from the main thread; setCart is its only writer.
     */
    @Volatile
    override var cart: CartModel? = null
        private set

    /**
     * Empty until a cart with an order form is loaded. getFilteredErrors checks for this and
     * returns Empty, while the other calls pass the id on as it is.
     */
    override val cartId: String
        get() = cart?.orderFormId.orEmpty()

    /**
     * True both before any load and for a cart with no lines.
     */
    override val isCartEmpty: Boolean
        get() = cart?.items.isNullOrEmpty()

    /**
     * Exposes the products the service removed, not the lines in the cart; clearErrors empties it.
     */
    override val cartItems: LiveData<List<CartOrderItemModel>>
        get() = removedItems

    private var userState: UserState = UserState.Pending

    /**
     * The stored session is read only when the state is not Authenticated, and that read blocks
     * the caller. An Authenticated user is therefore never a guest; any other user is a guest only
     * while no token is stored.
     */
    override val isGuest: Boolean
        get() = userState != UserState.Authenticated && sessionToken.isEmpty()

    /**
     * Starts blank and is mutated in place by selectDeliveryWindow, so every holder of this object
     * sees the choice.
     */
    override var deliveryInfo: DeliveryInfo = DeliveryInfo(
        time = "",
        day = "",
        iconId = 0,
        availableDates = emptyList(),
        deliveryList = emptyList(),
        pickupList = emptyList(),
        iconIdFallback = 0
    )

    override var deliveryState: PlpArguments = PlpArguments()
        private set

    override var deliveryMethod: String = ""
        private set

    override var selectedWindow: DeliveryWindowModel? = null
        private set

    override var slaWindows: List<SlaWindowsModel> = emptyList()
        private set

    /**
     * True when at least one SLA window offers a first delivery window; with no windows set it is
     * false.
     */
    override val isDeliveryAvailable: Boolean
        get() = slaWindows.any { it.firstDeliveryWindow != null }

    /**
     * Read afresh on each access. The stored locale JSON, or the country default when none is
     * stored, gives the currency symbol as written in that locale. Currency.getInstance throws for
     * a locale without a supported country.
     */
    override val currency: String
        get() = getOrMigrateEncryptedPreferences(getCachedPreferences(), context)
            .getString("com.norvilio.reg.spid35app.data.cache.sharedPreferences.selectedLocaleKey", "")
            .orEmpty()
            .let { if (it.isEmpty()) CountryConfig.getDefaultLocale() else JsonUtils.fromJson<Locale>(it, object : TypeToken<Locale>() {}.type) }
            .let { java.util.Currency.getInstance(it).getSymbol(it) }

    /**
     * Set only by verifySeller: true after a successful check, false after a failed one.
     */
    override var isSellerVerified: Boolean = false
        private set
    /** The session stored at login and found by the splash; empty for a guest and after sign-out. */
    override val sessionToken: String
        get() = runBlocking { getSessionKeyLocalUseCase.getCommonData() }
    /** The units, as totalUnits: the cart's title, the tabs' badges and the promise read either for one count. */
    override val totalItems: Int
        get() = totalUnits
    /**
     * Sums the quantities across lines. With lines A×2, A×1 and B×3 this gives 6, while
     * productCount, which counts distinct ids, gives 2.
     */
    override val totalUnits: Int
        get() = cart?.items?.sumOf { it.quantity } ?: 0
    override val productCount: Int
        get() = cart?.items?.map { it.id }?.distinct()?.size ?: 0
    /**
     * Holds whatever the screens set through setTotalAmount; nothing here recomputes it from the
     * cart.
     */
    override var totalAmount: Float = 0f
        private set
    override val hasErrors: Boolean
        get() = !removedItems.value.isNullOrEmpty()
    override var hasPendingUpdates: Boolean = false
        private set
    /**
     * True only while a quantity change waits for the service inside the lock.
     */
    override var isProcessing: Boolean = false
        private set
    override var isRefreshing: Boolean = false
        private set
    override var isOffline: Boolean = false
        private set
    override var isPromoApplied: Boolean = false
        private set
    override var isCheckoutEnabled: Boolean = true
        private set
    /**
     * Set after the first successful load and cleared when the user becomes anonymous. While it is
     * true, initializeCart skips loading unless forced.
     */
    override var isInitialized: Boolean = false
        private set

    private var showLoader = false
    private var pickupEnabled = false
    private var autoRefresh = false
    private var syncEnabled = true
    private var saveForLater = false

    /**
     * Adds up every line with that id, so a product split over several lines reports its whole
     * quantity. Returns 0 when the cart or the product is absent.
     */
    override fun getQuantityFor(productId: String): Int =
        cart?.items?.filter { it.id == productId }?.sumOf { it.quantity } ?: 0

    /**
     * -1 means no stock is known for the product.
     */
    override fun getStockFor(productId: String): Int =
        productData[productId]?.availableQuantity ?: -1

    /**
     * Picks the tighter of stock and cart limit, where -1 means unknown. Stock 5 and limit 3 give
     * 3; stock -1 and limit 3 give 3; both -1 give -1, which addProduct treats as no cap. The
     * product's own limit takes precedence over the cart's.
     */
    override fun getMaxQuantity(productId: String): Int {
        val stock = productData[productId]?.availableQuantity ?: -1
        val limit = productData[productId]?.cartLimit ?: cart?.cartLimit ?: -1
        return when {
            stock < 0 -> limit
            limit < 0 -> stock
            else -> minOf(stock, limit)
        }
    }

    /**
     * Uses the selling price of the first line with that id when it is above 0, else its list
     * price. Returns 0.0 when the product is absent.
     */
    override fun getProductPrice(productId: String): Double =
        cart?.items?.firstOrNull { it.id == productId }
            ?.let { if (it.sellingPrice > 0f) it.sellingPrice else it.price }?.toDouble() ?: 0.0

    /**
     * Takes the unit from the pushed product data first, then from the cart line, then falls back
     * to empty.
     */
    override fun getItemFormat(productId: String): String =
        productData[productId]?.itemsMeasurementUnit
            ?: cart?.items?.firstOrNull { it.id == productId }?.measurementUnit
            ?: ""

    override fun getBadges(productId: String): Badges? =
        productData[productId]?.badges ?: cart?.items?.firstOrNull { it.id == productId }?.badges

    override fun setDeliveryState(state: PlpArguments) {
        deliveryState = state
    }

    override fun setSlaWindows(windows: List<SlaWindowsModel>) {
        slaWindows = windows
    }

    /**
     * Writes the choice into deliveryInfo in place, then tells listeners with CartAlertSingletonA.
     * Nothing is sent to the service here.
     */
    override fun selectDeliveryWindow(
        dcId: String,
        name: String,
        deliveryDateLabel: String,
        deliveryWindow: String,
        windowModel: DeliveryWindowModel
    ) {
        deliveryMethod = dcId
        deliveryInfo.deliveryChannel = dcId
        deliveryInfo.deliveryName = name
        deliveryInfo.day = deliveryDateLabel
        deliveryInfo.time = deliveryWindow
        deliveryInfo.startDateUtc = windowModel.startDateUtc.orEmpty()
        deliveryInfo.endDateUtc = windowModel.endDateUtc.orEmpty()
        selectedWindow = windowModel
        notify(CartState2.CartAlertState.CartAlertSingletonA)
    }

    /**
     * Clears the choice locally at once and asks the service to drop the delivery in the
     * background. The id is captured first, so a later cart change doesn't redirect that call. The
     * removal's result is neither awaited nor reported.
     */
    override fun clearSelection() {
        selectedWindow = null
        deliveryMethod = ""
        val orderFormId = cartId
        scope.launch { removeDeliveryUseCase.removeDelivery(orderFormId) }
        notify(CartState2.CartAlertState.CartAlertSingletonB)
    }

    override suspend fun loadSeller(): SpidResult<CheckoutCookies> =
        getCheckoutCookiesUseCase.getVtexAutCookies(cartId)

    override suspend fun loadShippingOptions(): SpidResult<CheckoutCookies> =
        getCheckoutCookiesUseCase.fetchCheckoutCookies(cartId)

    /**
     * Checks that the cart belongs to the stored seller (the store of the chosen address) and moves
     * it there when not; products the new store can't sell are taken out and shown to the user.
     */
    override suspend fun verifySeller(orderId: String?): SpidResult<Boolean> {
        val seller = getSellerLocalUseCase.getSellerLocal()
        // An explicit orderId is used as the seller id in place of the stored one.
        val sellerId = orderId ?: seller.sellerId.orEmpty()
        // The seller of the first line is what gets checked; an empty cart falls back to the
        // chosen seller id.
        val cartSeller = cart?.items?.firstOrNull()?.seller ?: sellerId
        val result = verifySellerUseCase.verifySeller(cartId, cartSeller)
        // A null entity means failure: its error key and exception are passed on, and the seller
        // counts as unverified.
        val removed = result.entity ?: return SpidResult<Boolean>(null, result.errKey, result.exception).also {
            isSellerVerified = false
        }
        isSellerVerified = true
        if (removed.isNotEmpty()) {
            postRemovedItems(removed.map { CartOrderItemModel(id = it.id.orEmpty(), name = it.name.orEmpty(), imageUrl = it.imageUrl.orEmpty()) })
            // The reload takes cartCalls, which verifySeller itself does not hold. verifySeller
            // must therefore not be called from inside a cartCalls block.
            loadCart(refresh = true)
        }
        return SpidResult(entity = true)
    }

    /**
     * Tells whether the category sells only to adults: SuccessBoth(true) when the product can be
     * added without the age check.
     */
    override suspend fun fetchSellerInfo(sellerId: String): Result =
        when (val result = getCategoriesSplitUseCase.getSplitCategories()) {
            is Result.Loaded.Success -> Result.BothState.SuccessBoth(result.hashMap?.get(sellerId) != true)
            else -> Result.BothState.Cancelled
        }

    /**
     * A pickup person address selects the pickup call; otherwise the plain delivery call is used.
     * Only a successful answer refreshes the session, using the token that answer carries.
     */
    override suspend fun scheduleDelivery(body: DeliveryBody, address: PickupPersonAddress?): SpidResult<DeliveryResponse> {
        val result = if (address != null) {
            addDeliveryV2UseCase.addPickupPerson(cartId, body, address)
        } else {
            addDeliveryV2UseCase.addDelivery(cartId, body)
        }
        result.entity?.let { refreshSessionUseCase.refreshSession(it.refreshSession) }
        return result
    }

    /**
     * Same delivery call without the session refresh, so a quote leaves the session as it is.
     */
    override suspend fun quoteDelivery(body: DeliveryBody): SpidResult<DeliveryResponse> =
        addDeliveryV2UseCase.addDelivery(cartId, body)

    /**
     * Loads the cart first, under the lock, and only then asks for cookies with the id the load
     * may have just provided.
     */
    override suspend fun fetchCart(): SpidResult<CheckoutCookies> {
        loadCart(refresh = false)
        return getCheckoutCookiesUseCase.getCheckoutCookies(cartId)
    }

    /**
     * Sends every line of the local copy as an add-item body in one request; nothing is sent when
     * no cart is held.
     */
    override suspend fun submitCart(): Unit = cartCalls.withLock {
        val current = cart ?: return
        val body = CartUpdateRequestBody(current.items.orEmpty().map { it.toAddItemBody() })
        // No refresh asked (here and in the line update): without the message check no answer says the session
        // is invalid, and a refresh swaps the token under the calls still in flight (they then get 401).
        applyUpdate(updateCartUseCase.updateCart(cartId, body, false, false, false))
    }

    override suspend fun refreshCart() {
        loadCart(refresh = true)
    }

    /**
     * Takes a cart from the caller without calling the service, and reschedules the reminder
     * through setCart.
     */
    override suspend fun saveCart(cart: CartModel) {
        setCart(cart)
        notify(CartState2.CartUpdateState.CartUpdateSingletonJ)
    }

    /** The cart screen's "empty cart" (its emptyCart's one call): the service's cart is cleared. */
    override suspend fun checkStockAvailability(force: Boolean): Boolean = cartCalls.withLock {
        val orderFormId = cartId
        // The chosen delivery is forgotten even if emptying then fails.
        selectedWindow = null
        deliveryMethod = ""
        if (orderFormId.isNotEmpty()) {
            val result = emptyCartUseCase.emptyCart(orderFormId)
            // On failure the local cart stays as it was, and listeners get the error key.
            val emptied = result.entity ?: return false.also {
                notify(CartState2.CartUpdateState.OnUpdateCartFail(result.errKey))
            }
            setCart(emptied)
        } else {
            // With no order form there is nothing to clear at the service, so only the local copy
            // is dropped.
            setCart(null)
        }
        notify(CartState2.CartSuccessState.OnSuccess(isFromEmptyCartButton = true))
        return true
    }

    override suspend fun reloadCart() {
        loadCart(refresh = false)
    }

    override fun retryLoad() {
        scope.launch { loadCart(refresh = true) }
    }

    /**
     * Subtracts the given quantity (one when null) and never goes below 0: 3 units minus 5 leaves
     * 0.
     */
    override fun removeProduct(product: ProductAddedModel, quantity: Int?, source: String, flag: Boolean) {
        changeQuantity(product) { current -> maxOf(current - (quantity ?: 1), 0) }
        analyticsLogger.logRemoveFromCart(product, quantity, source)
    }

    /**
     * wanted caps the new total at max when max is known (0 or more) and below that total. With 4
     * in the cart, quantity 3 and max 5, it gives 5. With 5 already in the cart it gives 5 again,
     * equal to current, so the alert card shows and nothing is sent; a quantity of 0 does the
     * same. changeQuantity applies wanted again to the newest cart inside the lock.
     */
    override fun addProduct(product: ProductAddedModel, quantity: Int?, source: String, performChecks: Boolean) {
        val current = getQuantityFor(product.itemId)
        val max = if (performChecks) getMaxQuantity(product.itemId) else -1
        val wanted = { now: Int -> (now + (quantity ?: 1)).let { if (max in 0 until it) max else it } }
        if (wanted(current) == current) {
            notify(CartState2.CartAlertState.OnShowAlertCard(product.itemId, product.position))
            return
        }
        changeQuantity(product, wanted)
        // Without checks the caller has logged the add already (the age dialog logs it when confirmed).
        if (performChecks) analyticsLogger.logAddToCart(product, quantity, source)
    }

    /**
     * Sets the line to 0 whatever quantity is given; the quantity only goes into the event.
     */
    override fun removeAll(product: ProductAddedModel, quantity: Int?, source: String, performChecks: Boolean) {
        changeQuantity(product) { 0 }
        analyticsLogger.logRemoveFromCart(product, quantity, source)
    }

    override fun updateProductData(productId: String, data: ProductDataExtra) {
        productData[productId] = data
    }

    /**
     * Forgets the chosen delivery and loads the cart again; the cart at the service keeps its lines.
     */
    override fun resetCart() {
        selectedWindow = null
        deliveryMethod = ""
        retryLoad()
    }

    override fun clearErrors() {
        removedItems.postValue(emptyList())
    }

    override fun dismissDialog() {
        setShowLoader(false)
    }

    override fun notifyChanged() {
        notify(CartState2.CartUpdateState.CartUpdateSingletonI)
    }

    /**
     * Loads the cart once; [freshCart] asks the service for a new order form, [forceRefresh]
     * loads again when the cart is already there.
     */
    override fun initializeCart(freshCart: Boolean, forceRefresh: Boolean) {
        // An already loaded cart only re-announces CartLoadSingletonC, unless forceRefresh is set.
        if (isInitialized && !forceRefresh) {
            notify(CartState2.CartLoadState.CartLoadSingletonC)
            return
        }
        // A new order form is requested only when freshCart is set and no cart is held yet. cart
        // is read here, before the launch.
        scope.launch { loadCart(refresh = forceRefresh, forceNew = freshCart && cart == null) }
    }

    override fun setShowLoader(state: Boolean) {
        showLoader = state
        loadingState.postValue(state)
    }

    override fun setTotalAmount(amount: Float) {
        totalAmount = amount
    }

    override fun setCartLoading(state: Boolean) {
        isRefreshing = state
        loadingState.postValue(state)
    }

    /**
     * Returns Empty when there is no order form or no cart remains, Error with the key on failure,
     * and otherwise Success with whether products were removed plus the current cart. When the
     * service sends a cart, it replaces the local one before the removals are posted.
     */
    override suspend fun getFilteredErrors(): GetCartWithFilteredErrorsResult = cartCalls.withLock {
        if (cartId.isEmpty()) return GetCartWithFilteredErrorsResult.Empty
        val result = collectCartErrorsUseCase.collectCartErrors(cartId)
        val response = result.entity
            ?: return GetCartWithFilteredErrorsResult.Error(result.errKey).also {
                notify(CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail(result.errKey))
            }
        val removed = response.errorList.orEmpty()
        response.cart?.let { setCart(it) }
        if (removed.isNotEmpty()) {
            postRemovedItems(removed.map { CartOrderItemModel(id = it.id.orEmpty(), name = it.name.orEmpty(), imageUrl = it.imageUrl.orEmpty()) })
            // The success-with-error state is sent only when something was removed.
            notify(CartState2.CartLoadState.OnGetCartWithFilteredErrorsSuccessHasError(result.errKey))
        }
        val current = cart ?: return GetCartWithFilteredErrorsResult.Empty
        return GetCartWithFilteredErrorsResult.Success(removed.isNotEmpty(), current)
    }

    override fun setPickupEnabled(state: Boolean) {
        pickupEnabled = state
    }

    override fun setAutoRefresh(state: Boolean) {
        autoRefresh = state
    }

    /** A cart screen shows; isProcessing stays the update in flight, which the screens wait for. */
    override fun setBusy(state: Boolean) = Unit

    override fun setSyncEnabled(state: Boolean) {
        syncEnabled = state
    }

    override fun setCartEnabled(state: Boolean) {
        isCheckoutEnabled = state
    }

    override fun setCouponApplied(state: Boolean) {
        isPromoApplied = state
    }

    override fun removeCoupon(couponId: String) {
        isPromoApplied = false
        retryLoad()
    }

    override fun setSaveForLater(state: Boolean) {
        saveForLater = state
    }

    /**
     * A user who leaves (anonymous) takes the cart with them: the cart calls still under way for
     * them are cancelled (the log-out's reload among them) and the local copy is dropped.
     */
    override fun setUserState(state: UserState) {
        userState = state
        if (state == UserState.Anonymous) {
            // Cancels only the scope's children, so later launches still run. A load already past
            // its network call stops at ensureActive instead of storing the cart. Pending notify
            // launches are cancelled too.
            scope.coroutineContext.cancelChildren()
            setCart(null)
            // Makes the next initializeCart load again rather than report the dropped cart as
            // loaded.
            isInitialized = false
        }
    }

    override fun setUpdating(state: Boolean) {
        hasPendingUpdates = state
    }

    /**
     * Reads the last value already applied; a postValue that is still pending is not seen yet.
     */
    override fun isLoading(): Boolean = loadingState.value == true

    override fun getLoadingState(): LiveData<Boolean> = loadingState

    override fun addListener(listener: CartListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: CartListener) {
        listeners.remove(listener)
    }

    /**
     * True when every product of the cart may be sold now: no product is restricted at this
     * hour.
     */
    override suspend fun validateCart(includeShipping: Boolean): Boolean {
        // No cart, or no restricted product, means the cart is valid.
        val current = cart ?: return true
        if (!current.hasRestrictions()) return true
        val window = selectedWindow
        // Without includeShipping both times are empty, so the check uses whatever
        // dateUtcToTimeData makes of empty input instead of the chosen window.
        val timeData = current.dateUtcToTimeData(
            window?.startDateUtc.orEmpty().takeIf { includeShipping }.orEmpty(),
            window?.endDateUtc.orEmpty().takeIf { includeShipping }.orEmpty()
        )
        return current.getRestrictedItems(timeData).isEmpty()
    }

    /**
     * Sends the local copy of [input] to the cart service when the flag is set, otherwise loads
     * the cart again.
     */
    internal fun updateCart(input: UpdateCartDataInput) {
        // When the flag is true and a copy is present, the copy becomes the cart at once and is
        // then submitted in the background. A false or null flag, or a missing copy, reloads from
        // the service instead.
        val local = input.localCartCopy
        if (input.boolean == true && local != null) {
            setCart(local)
            scope.launch { submitCart() }
        } else {
            retryLoad()
        }
    }

    /** [wanted] gives the line's quantity from its quantity in the newest cart, read inside the lock: quick taps each count. */
    private fun changeQuantity(product: ProductAddedModel, wanted: (Int) -> Int) {
        // The steps run in this order: load a missing cart, require a seller, then find the line
        // and compute the quantity under the lock. That order lets two quick adds each see the
        // other's result.
        scope.launch {
            if (cart == null) loadCart(refresh = false)
            // Read before the lock. An empty seller reports OnSellerEmpty and sends nothing.
            val sellerId = getSellerLocalUseCase.getSellerLocal().sellerId
            if (sellerId.isNullOrEmpty()) {
                notify(CartState2.CartUpdateState.OnSellerEmpty())
                return@launch
            }
            cartCalls.withLock {
                val index = cart?.items?.indexOfFirst { it.id == product.itemId } ?: -1
                val quantity = wanted(getQuantityFor(product.itemId))
                // An existing line is modified by its index in the item list; a new product is
                // added under the seller. Example: a product at index 2 going from 1 to 2 units
                // sends ModifyItemBody(2, 2).
                val item = if (index >= 0) {
                    ModifyItemBody(quantity, index)
                } else {
                    AddItemBody(sellerId, quantity, product.itemId)
                }
                // The finally block resets isProcessing even when the call throws or is cancelled.
                isProcessing = true
                try {
                    applyUpdate(
                        updateCartUseCase.updateCart(cartId, CartUpdateRequestBody(listOf(item)), false, false, true)
                    )
                } finally {
                    isProcessing = false
                }
            }
        }
    }

    /**
     * A null entity leaves the cart untouched and reports the error key. Otherwise the answer
     * replaces the cart, any removed products are posted, and listeners get CartUpdateSingletonI.
     */
    private fun applyUpdate(result: SpidResult<CartModel>) {
        val updated = result.entity
        if (updated == null) {
            notify(CartState2.CartUpdateState.OnUpdateCartFail(result.errKey))
            return
        }
        setCart(updated)
        updated.removedItems?.takeIf { it.isNotEmpty() }?.let { removed ->
            postRemovedItems(removed.map { CartOrderItemModel(id = it.id.orEmpty(), name = it.name.orEmpty(), imageUrl = it.imageUrl.orEmpty()) })
        }
        notify(CartState2.CartUpdateState.CartUpdateSingletonI)
    }

    /**
     * Holds the lock for the whole load. The coroutine Mutex is not reentrant, so this must not be
     * called from inside another cartCalls block.
     */
    private suspend fun loadCart(refresh: Boolean, forceNew: Boolean = false): Unit = cartCalls.withLock {
        // try/finally clears the loading flag even when getCart throws or the load is cancelled.
        setCartLoading(true)
        val result = try {
            getCartUseCase.getCart(cartId, forceNew = forceNew, refreshCart = refresh)
        } finally {
            setCartLoading(false)
        }
        // An answer that lands after its load was cancelled (the user left) is not taken.
        currentCoroutineContext().ensureActive()
        val loaded = result.entity
        if (loaded == null) {
            // Offline only for an IOException; any other failure sets it false. Either way the old
            // cart stays.
            isOffline = result.exception is java.io.IOException
            notify(CartState2.CartLoadState.OnFetchCartInitFail(result.errKey))
            return
        }
        isOffline = false
        refreshSessionUseCase.refreshSession(loaded.refreshSession)
        // A cart without an order form id is still stored and marks the cart as loaded, after the
        // empty-or-null error is sent.
        if (loaded.orderFormId.isNullOrEmpty()) {
            notify(CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError(result.errKey))
        }
        setCart(loaded)
        isInitialized = true
        notify(CartState2.CartLoadState.CartLoadSingletonC)
    }

    /**
     * The only place cart is written, so every change also updates the abandoned-cart alarm.
     */
    private fun setCart(newCart: CartModel?) {
        cart = newCart
        scheduleAbandonedCartReminder(!newCart?.items.isNullOrEmpty())
    }

    private fun postRemovedItems(items: List<CartOrderItemModel>) {
        removedItems.postValue(items)
    }

    /**
     * Each notification is its own main-thread launch on the cart's scope, so listeners run on the
     * UI thread in registration order.
     */
    private fun notify(state: CartState2) {
        scope.launch(Dispatchers.Main) {
            listeners.forEach { it.onCartUpdate(state) }
        }
    }

    /**
     * While the cart holds products, the reminder of the country's remote config fires
     * notifyAfterMinutes after the last change; an empty cart cancels it.
     */
    private fun scheduleAbandonedCartReminder(hasProducts: Boolean) {
        try {
            // Without an alarm service nothing is scheduled or cancelled.
            val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
            // An empty cart skips the config lookup and only cancels.
            val notification = if (hasProducts) abandonedCartNotification() else null
            val intent = Intent(context, AbandonedCartBroadcast::class.java).apply {
                action = "ABANDONED_CART_ACTION"
                notification?.let {
                    // An empty title or body goes into the intent as a null extra.
                    putExtra("NOTIFICATION_TITLE", it.title.takeIf { title -> title.isNotEmpty() })
                    putExtra("NOTIFICATION_SUBTITLE", it.body.takeIf { body -> body.isNotEmpty() })
                }
            }
            // The fixed request code makes every call address the same pending intent, and
            // FLAG_UPDATE_CURRENT puts the new extras into it. cancel therefore removes the alarm
            // set by the previous cart change.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                ABANDONED_CART_REQUEST,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Cancelling first makes each change restart the delay from now. With
            // notifyAfterMinutes 30, an edit at 10:00 would fire at 10:30, and a later edit at
            // 10:20 moves it to 10:50.
            alarmManager.cancel(pendingIntent)
            // An inactive or missing config leaves the alarm cancelled.
            if (notification != null && notification.active) {
                // Uses set rather than setExact, so the system may deliver the alarm later than
                // the computed wall-clock time.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + notification.notifyAfterMinutes * 60_000L,
                    pendingIntent
                )
            }
        } catch (e: Exception) {
            // Any failure here, from config parsing to the alarm service, is logged and swallowed,
            // so a cart change never fails because of the reminder.
            Logger.error(e, "abandoned cart reminder not scheduled")
        }
    }

    /**
     * Returns null when the remote JSON can't be read, when no locale is stored, or when the
     * stored locale's three-letter country is not one of the five with parameters.
     */
    private fun abandonedCartNotification(): AbandonedCartNotification? {
        val configs = JsonUtils.fromJson<GeneralConfigsByCountry>(
            FirebaseRemoteConfig.getInstance().getString("configByCountry"),
            object : TypeToken<GeneralConfigsByCountry>() {}.type
        ) ?: return null
        val storedLocale = getOrMigrateEncryptedPreferences(getCachedPreferences(), context)
            .getString("com.norvilio.reg.spid35app.data.cache.sharedPreferences.selectedLocaleKey", "")
            .orEmpty()
        if (storedLocale.isEmpty()) return null
        val country = JsonUtils.fromJson<Locale>(storedLocale, object : TypeToken<Locale>() {}.type).isO3Country
        val params = when (country) {
            "ARG" -> configs.argParams
            "CHL" -> configs.chlParams
            "COL" -> configs.colParams
            "PER" -> configs.perParams
            "BRA" -> configs.braParams
            else -> null
        }
        return params?.abandonedCartNotification
    }

    private companion object {
        /**
         * Request code that ties scheduling and cancelling to the same pending intent.
         */
        const val ABANDONED_CART_REQUEST = 122
    }
}
