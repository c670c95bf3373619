/*
 * Keeps the cart screen's state in LiveData and handles each CartIntent given to handleIntent.
 * Some intents post a UI state at once; the others start a coroutine that sends a CartAction to
 * the injected CartProcessor and maps the returned CheckoutState onto a UI state. Most results go
 * through postUiState into the single uiState stream, while delivery-window picks, seller
 * readiness, tooltips and the prime-user flag each have their own LiveData. Most work runs in
 * viewModelScope on Dispatchers.Default and writes back with postValue or postUiState. The seller
 * lookup stores the fetched Seller and raises a tooltip-pending flag, and the first-time check
 * later reads and clears that flag.
 */
package cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.action.CartAction
import app.cart.model.DeliveryWindowSelection
import app.cart.model.containsWindow
import app.cart.processor.CartProcessor
import app.checkout.cookies.Cookie
import app.checkout.state.CheckoutState
import app.checkout.state.CookiesRefreshed
import app.checkout.state.ProductsRefreshing
import app.checkout.state2.CheckoutInitial
import app.checkout.state2.CheckoutState as UiState
import app.checkout.state2.DeliveryResponseUpdated
import app.unauthorized.user.UnauthorizedUserViewModel
import cart.intent.CartIntent
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem
import seller.Seller
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements UnauthorizedUserViewModel over CheckoutState, supplying resetCache and
 * clearCachedInfo as member extensions; every backend step in this class goes through
 * cartProcessor.handleEvent or cartProcessor.getFullUser.
 */
class CartViewModel @Inject constructor(
    private val cartProcessor: CartProcessor
) : ViewModel(),
    UnauthorizedUserViewModel<CheckoutState> {

    /**
     * Nothing in this class writes cartState; callers reach the mutable instance through
     * getCartState.
     */
    private val cartState = MutableLiveData<CartModel>()
    /**
     * Starts at -1 and is never changed here; callers reach it through getCartQuantity.
     */
    private var cartQuantity = MutableLiveData(-1)
    /**
     * Main screen state. postUiState writes it on the main thread, while resetUiState and
     * emitItemUpdate assign it directly, so those two paths must run on the main thread.
     */
    private val uiState = MutableLiveData<UiState>()

    // Intent
    private val userIntents = Channel<CartIntent>()

    private var sessionKey = ""

    /**
     * Last seller stored by getSeller; it stays null until a GetSellerResult arrives, so
     * isSellerPromptRequired gives false and getSellerCode gives null before then.
     */
    private var seller: Seller? = null

    /**
     * Set true when getSeller starts and false once a seller is stored; it stays true if the
     * lookup ends in CheckoutState.Closed.
     */
    private var sellerLoading = AtomicBoolean(false)

    /**
     * Set true by the first-time check when a tooltip is pending, and set false five seconds after
     * a ClearAllIntent.
     */
    private val editTooltipState = MutableLiveData(false)
    private val editTooltipData: LiveData<Boolean> = editTooltipState

    /**
     * Filled only when getDeliveryWindows runs with onlyFirstWindow; full window results go to
     * uiState instead.
     */
    private val deliveryWindowsState = MutableLiveData<DeliveryWindowSelection>()
    val deliveryWindowsData: LiveData<DeliveryWindowSelection> = deliveryWindowsState

    /**
     * False while the seller lookup runs, true once a seller is stored.
     */
    private val sellerReadyState = MutableLiveData(false)
    private val sellerReadyData: LiveData<Boolean> = sellerReadyState

    /**
     * True while the first-time tooltip shows; a Fetching.Finished reload turns it off.
     */
    private val firstTimeTooltipState = MutableLiveData(false)
    private val firstTimeTooltipData: LiveData<Boolean> = firstTimeTooltipState
    /**
     * Raised by showFirstTimeTooltip and cleared when getIsFirstTimeOnCart consumes it, so one
     * raise shows the edit tooltip at most once.
     */
    private var firstTimeTooltipPending = false

    /**
     * Replaced on each upselling load by resetUpsellingProducts, then filled in place by the
     * per-layout fetchers before the final state is posted.
     */
    private var upsellingProducts =
        mutableMapOf<UpsellingResponseItem, List<ProductResponse>>()

    /**
     * null means unknown: getLocalUser sets it on any result other than a successful user load.
     */
    private var primeUserState = MutableLiveData<Boolean?>(null)
    private var primeUserData: LiveData<Boolean?> = primeUserState

    /**
     * Read-only view of uiState; getUiState hands out the same object as MutableLiveData.
     */
    fun getUiStateData(): LiveData<UiState> {
        return uiState
    }

    fun setSessionKey(newSessionKey: String) {
        this.sessionKey = newSessionKey
    }

    /**
     * Launches on viewModelScope, which runs on the main dispatcher, so the plain value assignment
     * is allowed even when called from Default-dispatcher coroutines. Once the ViewModel is
     * cleared, states posted this way are dropped.
     */
    fun postUiState(state: UiState) {
        viewModelScope.launch {
            uiState.value = state
        }
    }

    //region Clear Data
    private fun resetAllCachedInfo() {
        // Runs in GlobalScope rather than viewModelScope, so the remove action is not cancelled
        // when the ViewModel is cleared.
        GlobalScope.launch(Dispatchers.Default) {
            cartProcessor.handleEvent(CartAction.RemoveCartItemAction)
        }
    }

    /**
     * The receiver is not used. The returned state comes from the update action alone.
     */
    override suspend fun UnauthorizedUserViewModel<CheckoutState>.resetCache(): CheckoutState {
        return cartProcessor.handleEvent(CartAction.UpdateCartAction)
    }

    /**
     * Only posts UiState.Empty; no processor call is made.
     */
    override fun UnauthorizedUserViewModel<CheckoutState>.clearCachedInfo() {
        postUiState(UiState.Empty)
    }

    /**
     * Exposes uiState as mutable, so outside code can set it directly.
     */
    fun getUiState(): MutableLiveData<UiState> = uiState
    //endregion


    //region Reloading
    private fun setIsFirstTimeOnCart(isFirstTimeOnCart: Boolean) {
        // Stores the first-time flag through the processor; nothing is posted to the UI whatever
        // state comes back.
        viewModelScope.launch(Dispatchers.Default) {
            val state =
                cartProcessor.handleEvent(CartAction.SetIsFirstTimeOnCartAction(isFirstTimeOnCart))
            if (state is CheckoutState.Submitting.Cancelled) {
            }
        }
    }

    private fun getIsFirstTimeOnCart(isForTooltip: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // The reload result decides the outcome. Fetching.Started with isForTooltip shows the
            // edit tooltip only if one is pending and clears the flag. Fetching.Started without
            // isForTooltip shows the first-time tooltip. Fetching.Finished hides that tooltip if
            // it is showing. Any other state does nothing.
            val state = cartProcessor.handleEvent(CartAction.ReloadCartAction)
            if (state is CheckoutState.Fetching.Started) {
                if (isForTooltip) {
                    if (isFirstTimeTooltipPending()) {
                        setFirstTimeTooltipPending(false)
                        editTooltipState.postValue(true)
                    }
                    return@launch
                }
                firstTimeTooltipState.postValue(true)
            } else if (state is CheckoutState.Fetching.Finished) {
                // Reading value from a background thread sees the last value already applied on
                // the main thread, not one still queued by postValue.
                if (firstTimeTooltipState.value == true) {
                    firstTimeTooltipState.postValue(false)
                }
                return@launch
            }
            return@launch
        }
    }

    private fun setEditTooltipShowingTime() {
        viewModelScope.launch(Dispatchers.Default) {
            // Waits 5000 ms. The job belongs to viewModelScope, so clearing the ViewModel cancels
            // it before the tooltip is reset.
            delay(5000)
            editTooltipState.postValue(false)
        }
    }

    //endregion

    //region Seller
    private fun getSeller() {
        // sellerLoading is set synchronously, so a caller checking getSellerLoading right after
        // this call sees true before the coroutine starts.
        sellerLoading.set(true)
        sellerReadyState.postValue(false)
        viewModelScope.launch(Dispatchers.Default) {
            // SubmitCartAction is sent first only to learn the native-checkout flag; any result
            // other than ShouldUseNativeCheckoutResult counts as false.
            val result = cartProcessor.handleEvent(CartAction.SubmitCartAction)
            val nativeCheckoutValidation =
                if (result is CheckoutState.ShouldUseNativeCheckoutResult)
                    result.shouldUseNativeCheckout
                else
                    false

            // A Closed result cancels the screen and returns with sellerLoading still true. Any
            // other result must be a GetSellerResult, because the cast on the next line throws
            // otherwise.
            val sellerResult = cartProcessor.handleEvent(CartAction.RefreshCartAction)
            if (sellerResult is CheckoutState.Closed) {
                postUiState(UiState.Cancelled)
                return@launch
            }
            sellerResult as CheckoutState.GetSellerResult
            seller = sellerResult.seller
            getSellerLoading().set(false)
            sellerReadyState.postValue(true)
            // Each status maps to one UI state: C000 posts success and marks the tooltip pending,
            // C001 unavailable, C002 the prompt with the native flag, C003 changed, C004 selected.
            // Any other status, or a null one, posts SellerEmpty.
            sellerResult.seller.status?.run {
                when (this) {
                    "C000" -> {
                        showFirstTimeTooltip(nativeCheckoutValidation)
                    }

                    "C001" -> {
                        emitDefaultState()
                    }

                    "C002" -> {
                        emitSellerPrompt(sellerResult.seller, nativeCheckoutValidation)
                    }

                    "C003" -> {
                        emitSellerRedirect(sellerResult.seller)
                    }

                    "C004" -> {
                        emitSellerUpdate(sellerResult.seller)
                    }

                    else -> emitSellerError()
                }
            } ?: kotlin.run {
                emitSellerError()
            }
        }
    }

    private fun emitSellerError() {
        postUiState(
            UiState.SellerState.SellerEmpty
        )
    }

    private fun emitSellerUpdate(seller: Seller) {
        postUiState(
            UiState.SellerState.SellerSelected(seller)
        )
    }

    private fun emitSellerRedirect(seller: Seller) {
        postUiState(
            UiState.SellerState.SellerChanged(seller)
        )
    }

    private fun emitSellerPrompt(seller: Seller, shouldUseNativeCheckout: Boolean) {
        postUiState(
            UiState.SellerState.SellerOutOfTimeWithSellerNameUiState(seller, shouldUseNativeCheckout)
        )
    }

    private fun emitDefaultState() {
        postUiState(
            UiState.SellerState.SellerUnavailable
        )
    }

    /**
     * Marks the tooltip pending before posting success, so a later IsFirstTimeOnCartIntent with
     * isForTooltip can show the edit tooltip.
     */
    private fun showFirstTimeTooltip(shouldUseNativeCheckout: Boolean) {
        firstTimeTooltipPending = true
        postUiState(
            UiState.SellerState.SellerSuccess(shouldUseNativeCheckout)
        )
    }

    /**
     * Reads the cached seller, so it answers false until getSeller has stored one.
     */
    fun isSellerPromptRequired(): Boolean {
        return seller?.status == "C002"
    }

    /**
     * Returns the seller's message field, not its status.
     */
    fun getSellerCode(): String? {
        return seller?.message
    }

    /**
     * Returns the same instance that getSeller updates, so callers see later changes and can also
     * set it.
     */
    fun getSellerLoading(): AtomicBoolean {
        return sellerLoading
    }

    fun getSellerReadyData(): LiveData<Boolean> {
        return sellerReadyData
    }

    fun getEditTooltipData(): LiveData<Boolean> {
        return editTooltipData
    }

    fun getCartState(): MutableLiveData<CartModel> {
        return cartState
    }

    fun getCartQuantity(): MutableLiveData<Int> {
        return cartQuantity
    }

    fun isFirstTimeTooltipPending(): Boolean {
        return firstTimeTooltipPending
    }

    /**
     * Lets the screen raise or clear the flag that getIsFirstTimeOnCart consumes.
     */
    fun setFirstTimeTooltipPending(pendingToSow: Boolean) {
        firstTimeTooltipPending = pendingToSow
    }

    fun getFirstTimeTooltipData(): LiveData<Boolean> {
        return firstTimeTooltipData
    }
    //endregion

    //region Refresh
    private fun getUpselling() {
        viewModelScope.launch(Dispatchers.Default) {
            // CloseCartAction returns the list of upselling layouts. Empty, Loading and any other
            // state that is not UpsellingLoaded all post UpsellingEmpty and stop.
            val upsellingResponse = cartProcessor.handleEvent(CartAction.CloseCartAction)
            if (upsellingResponse is CheckoutState.ProductsLoad.Empty) {
                postUiState(UiState.UpsellingState.UpsellingEmpty)
                return@launch
            }
            if (upsellingResponse is CheckoutState.ProductsLoad.Loading) {
                postUiState(UiState.UpsellingState.UpsellingEmpty)
                return@launch
            }
            if (upsellingResponse !is CheckoutState.ProductsLoad.UpsellingLoaded) {
                postUiState(UiState.UpsellingState.UpsellingEmpty)
                return@launch
            }
            // Every item starts with an empty product list. Items with layout
            // collections_categories_search or personalize_campaign are then filled by their
            // fetchers one after another, since each call suspends. Items with other layouts keep
            // their empty list.
            resetUpsellingProducts(upsellingResponse.upSellingItems)
            upsellingProducts.forEach {
                if (it.key.layout == "collections_categories_search") {
                    getProductsRecommendedForYou(upsellingProducts, it.key)
                }
                if (it.key.layout == "personalize_campaign") {
                    getProductsThoughtForYou(upsellingProducts, it.key)
                }
            }
            // Example: three items where only one fetch returned products gives UpsellingLoaded;
            // if all three lists stay empty, UpsellingEmpty is posted.
            if (upsellingProducts.hasUpsellingProducts())
                postUiState(UiState.UpsellingState.UpsellingLoaded(upsellingProducts))
            else
                postUiState(UiState.UpsellingState.UpsellingEmpty)
        }
    }

    /**
     * Posts a loading upselling state without any processor call; ValidateCartIntent triggers it.
     */
    private fun emitRefreshing() {
        postUiState(UiState.UpsellingState.UpsellingLoading())
    }

    private suspend fun getProductsRecommendedForYou(
        upsellingProducts: MutableMap<UpsellingResponseItem, List<ProductResponse>>,
        item: UpsellingResponseItem
    ) {
        // Success with null products returns early, which keeps the item's empty list and posts
        // nothing. Other result states are ignored.
        val recommendedProductsResponse = cartProcessor.handleEvent(CartAction.UpsellingAction(item))
        if (recommendedProductsResponse is CheckoutState.ProductsLoad.Success) {
            upsellingProducts[item] = recommendedProductsResponse.products ?: return
            postUiState(UiState.UpsellingState.Success(upsellingProducts))
        }
    }

    private suspend fun getProductsThoughtForYou(
        upsellingProducts: MutableMap<UpsellingResponseItem, List<ProductResponse>>,
        item: UpsellingResponseItem
    ) {
        // This action carries no item, and the result is stored under the item passed in.
        val itemsByGroup = cartProcessor.handleEvent(CartAction.DismissUpsellingAction)
        if (itemsByGroup is CheckoutState.ProductsLoad.Success) {
            upsellingProducts[item] = itemsByGroup.products ?: return
            postUiState(UiState.UpsellingState.Success(upsellingProducts))
        }
    }

    private fun resetUpsellingProducts(upsellingItems: List<UpsellingResponseItem>) {
        // Assigns a new map instead of clearing the old one.
        upsellingProducts = mutableMapOf()
        upsellingItems.forEach {
            upsellingProducts[it] = listOf()
        }
    }

    private fun Map<UpsellingResponseItem, List<ProductResponse>>.hasUpsellingProducts(): Boolean {
        // True when at least one entry has a non-empty list; an empty map gives false.
        return this.entries.map { it.value.isNotEmpty() }.contains(true)
    }
    //endregion

    //region User Info
    private fun getLocalUser() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only UserLoad.Success sets a value; every other result resets the flag to null.
            val state = cartProcessor.handleEvent(CartAction.OpenCartAction)
            if (state is CheckoutState.UserLoad.Success) {
                primeUserState.postValue(state.user.isPrimeUser)
            } else {
                primeUserState.postValue(null)
            }
        }
    }

    fun getPrimeUserData(): LiveData<Boolean?> {
        return primeUserData
    }

    private fun getFullUser() {
        // Posts Failed before the lookup starts, then replaces it with the outcome. Blacklisted
        // users get Paused, while Success and Error both post UserNotBlacklisted with the returned
        // flag. Any other result posts nothing more, so Failed stays.
        postUiState(UiState.Failed)
        viewModelScope.launch(Dispatchers.Default) {
            when (val state = cartProcessor.getFullUser()) {
                is CheckoutState.CencoPrimeStatus.UserBlacklisted -> {
                    postUiState(UiState.Paused)
                }

                is CheckoutState.CencoPrimeStatus.Success -> {
                    postUiState(UiState.UserNotBlacklisted(state.isCencoPrime))
                }

                is CheckoutState.CencoPrimeStatus.Error -> {
                    postUiState(UiState.UserNotBlacklisted(state.isCencoPrime))
                }
            }
        }
    }

    private fun getPrime() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only PrimeStatus.Success posts a state; any other result leaves uiState unchanged.
            val state = cartProcessor.handleEvent(CartAction.ClearCartErrorAction)
            if (state is CheckoutState.PrimeStatus.Success) {
                postUiState(UiState.PrimeState.Success(state.response))
            } else return@launch
        }
    }
    //endregion

    // Deliveries region
    private fun cleanErrorMessages(
        orderFormId: String,
        deliveryResponse: DeliveryResponse
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // ProductsRefreshing posts the given deliveryResponse unchanged as
            // DeliveryResponseUpdated; any other result posts CheckoutInitial.
            val state = cartProcessor.handleEvent(CartAction.DeleteCartMessages(orderFormId))
            if (state is ProductsRefreshing) {
                postUiState(DeliveryResponseUpdated(deliveryResponse))
            } else {
                postUiState(CheckoutInitial)
            }
        }
    }

    private fun getDeliveryWindows(
        orderFormId: String,
        cartItems: List<CartOrderItemModel>,
        onlyFirstWindow: Boolean,
        isForAddDeliveryProcess: Boolean,
        isNativeCheckout: Boolean,
        selectedWindow: DeliveryWindowModel?
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val state =
                cartProcessor.handleEvent(CartAction.GetDeliveryWindowsAction(orderFormId, cartItems))
            if (state is CheckoutState.DeliveryWindows.Success) {
                // onlyFirstWindow sends the result to deliveryWindowsState; otherwise the whole
                // response goes to uiState with isForAddDeliveryProcess.
                if (onlyFirstWindow) {
                    var windowFlag = false
                    state.response.scheduledSla?.let { scheduledSla ->
                        if (selectedWindow != null && scheduledSla.containsWindow(selectedWindow)) {
                            return@launch
                        }

                        // Takes the first delivery window of the first window group; a missing
                        // name or channel becomes an empty string.
                        scheduledSla.windows?.firstOrNull()?.deliveryWindows?.firstOrNull()
                            ?.let { deliveryWindow ->
                                deliveryWindowsState.postValue(
                                    DeliveryWindowSelection(
                                        deliveryName = scheduledSla.deliveryName.orEmpty(),
                                        deliveryTag = scheduledSla.deliveryChannel.orEmpty(),
                                        isNativeCheckout = isNativeCheckout,
                                        deliveryWindow = deliveryWindow
                                    )
                                )
                                windowFlag = true
                            }
                    }

                    // With no scheduled SLA or no window, posts a selection with empty-string
                    // names and no window; the Loading case below posts null names instead.
                    if (!windowFlag) {
                        deliveryWindowsState.postValue(
                            DeliveryWindowSelection(
                                deliveryName = "",
                                deliveryTag = "",
                                isNativeCheckout = isNativeCheckout,
                                deliveryWindow = null
                            )
                        )
                    }
                } else {
                    postUiState(
                        UiState.DeliveryWindowsState.Success(
                            state.response,
                            isForAddDeliveryProcess
                        )
                    )
                }
            } else if (state is CheckoutState.DeliveryWindows.Loading) {
                // The Loading result is handled like a failed fetch: the first-window path posts
                // null names and no window, and the full path posts Error.
                if (onlyFirstWindow) {
                    deliveryWindowsState.postValue(
                        DeliveryWindowSelection(
                            deliveryName = null,
                            deliveryTag = null,
                            isNativeCheckout = isNativeCheckout,
                            deliveryWindow = null
                        )
                    )
                } else {
                    postUiState(UiState.DeliveryWindowsState.Error(isForAddDeliveryProcess))
                }
                return@launch
            } else if (state is CheckoutState.DeliveryWindows.Failure) {
                // Failure posts Shown on either path; any other result posts nothing.
                postUiState(UiState.Shown)
                return@launch
            }
        }
    }

    private fun resetUiState() {
        // A direct assignment, so it must run on the main thread; handleIntent calls it
        // synchronously for BackPressedIntent.
        getUiState().value = UiState.Dismissed
    }

    private fun shouldUseNativeCheckout() {
        viewModelScope.launch(Dispatchers.Default) {
            // Sends the same SubmitCartAction that getSeller uses, but posts the flag as its own
            // state; any other result posts nothing.
            val result = cartProcessor.handleEvent(CartAction.SubmitCartAction)
            if (result is CheckoutState.ShouldUseNativeCheckoutResult) {
                postUiState(UiState.ShouldUseNativeCheckoutState(result.shouldUseNativeCheckout))
            }
        }
    }

    private fun checkStoreStatus(isStoreClosed: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val state =
                cartProcessor.handleEvent(CartAction.CheckDeliveryWindowStatus(isStoreClosed))
            // Valid posts Hidden; any other result posts Idle.
            if (state is CheckoutState.Validating.Valid) {
                postUiState(UiState.Hidden)
            } else postUiState(UiState.Idle)
        }
    }
    //endregion

    //region Actions
    private fun emitItemUpdate(bodyMessage: String, bodyHeader: String) =
        getUiState().setValue(UiState.CheckoutMessage(bodyMessage, bodyHeader))

    private fun sendOpenCartVtexEvent(products: List<CartOrderItemModel>) {
        viewModelScope.launch(Dispatchers.Default) {
            // The returned state is ignored.
            cartProcessor.handleEvent(CartAction.SendOpenCartVtexEventAction(products))
        }
    }

    private fun sendDropCartVtexEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            // Sends ResetCartAction and ignores the returned state.
            cartProcessor.handleEvent(CartAction.ResetCartAction)
        }
    }
    //endregion


    //region Refresh Cookies
    private fun refreshCookies(
        accountIdCookies: String,
        consumerCookies: String,
        vtexIdRefreshToken: String
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val state =
                cartProcessor.handleEvent(
                    CartAction.RefreshCookiesAction(
                        accountIdCookies,
                        consumerCookies,
                        vtexIdRefreshToken
                    )
                )
            // CookiesRefreshed passes its refreshed cookies into the UI state; any other result
            // posts Finished.
            if (state is CookiesRefreshed) postUiState(UiState.RefreshCookiesLoadedUiState(state.refreshCookies))
            else postUiState(UiState.Finished)
        }
    }

    private fun changeRefreshedCookies(
        newCookies: List<Cookie>
    ) {
        // Posts Finished once the processor returns, whatever the result.
        viewModelScope.launch(Dispatchers.Default) {
            val state =
                cartProcessor.handleEvent(CartAction.ChangeRefreshedCookies(newCookies))

            if (state is CheckoutState.Initial) {
                postUiState(UiState.Finished)
            } else {
                postUiState(UiState.Finished)
            }
        }
    }
    //endregion

    //region Intents Actions

    fun handleIntent(userIntent: CartIntent) {
        // Checks the intent type in order; the first match wins, and an intent that matches none
        // is ignored. Some intents post a state at once, and the rest start processor work.
        // ShowMessageIntent and BackPressedIntent assign uiState synchronously, so handleIntent
        // must be called on the main thread.
        if (userIntent is CartIntent.ResetCartIntent) postUiState(UiState.Idle)
        else if (userIntent is CartIntent.OpenCartIntent) postUiState(UiState.Refreshing)
        else if (userIntent is CartIntent.LoadCartIntent) postUiState(UiState.Loading)
        else if (userIntent is CartIntent.RetryIntent) postUiState(UiState.Pending)
        else if (userIntent is CartIntent.NavigateCheckoutUiIntent) postUiState(
            UiState.NavigateCheckoutState(
                userIntent.simulationResponseType,
                userIntent.shouldUseNativeCheckout,
            )
        )
        else if (userIntent is CartIntent.NavigateEditDeliveryTimeUiIntent) postUiState(
            UiState.NavigateEditDeliveryTimeState(
                userIntent.deliveryWindowsResponse
            )
        )
        else if (userIntent is CartIntent.ClearDeliveryIntent) postUiState(UiState.Closed)
        else if (userIntent is CartIntent.IsFirstTimeOnCartIntent) getIsFirstTimeOnCart(userIntent.isForTooltip)
        else if (userIntent is CartIntent.SetIsFirstTimeOnCartIntent) setIsFirstTimeOnCart(userIntent.isFirstTimeOnCart)
        else if (userIntent is CartIntent.ClearAllIntent) setEditTooltipShowingTime()
        else if (userIntent is CartIntent.GetDeliveryWindowsIntent) getDeliveryWindows(
            userIntent.orderFormId,
            userIntent.cartItems,
            userIntent.getOnlyFirstWindow,
            userIntent.isForAddDeliveryProcess,
            userIntent.isNativeCheckout,
            userIntent.selectedWindow
        )
        else if (userIntent is CartIntent.OnResumeIntent) resetUnauthorizedUserCachedInfo(
            viewModelScope
        )
        else if (userIntent is CartIntent.ShowLoadingIntent) getSeller()
        else if (userIntent is CartIntent.HideLoadingIntent) getPrime()
        else if (userIntent is CartIntent.ReloadCartIntent) getLocalUser()
        else if (userIntent is CartIntent.DismissTooltipIntent) getFullUser()
        else if (userIntent is CartIntent.CloseCartIntent) resetAllCachedInfo()
        else if (userIntent is CartIntent.ResetDeliveryWindowHeaderIntent) checkStoreStatus(
            userIntent.isStoreClosed
        )
        else if (userIntent is CartIntent.OnStopIntent) shouldUseNativeCheckout()
        else if (userIntent is CartIntent.RefreshCartIntent) getUpselling()
        else if (userIntent is CartIntent.ShowMessageIntent) emitItemUpdate(
            userIntent.body,
            userIntent.headerBody
        )
        else if (userIntent is CartIntent.BackPressedIntent) resetUiState()
        else if (userIntent is CartIntent.ValidateCartIntent) emitRefreshing()
        else if (userIntent is CartIntent.ApplyCouponIntent) postUiState(UiState.Idle)
        else if (userIntent is CartIntent.CleanErrorMessages) cleanErrorMessages(
            userIntent.orderFormId,
            userIntent.deliveryResponse
        )
        else if (userIntent is CartIntent.RefreshCookiesUiIntent) refreshCookies(
            userIntent.accountIdCookie,
            userIntent.consumerCookie,
            userIntent.vtexIdRefreshToken
        )
        else if (userIntent is CartIntent.ChangeRefreshedCookies) changeRefreshedCookies(userIntent.newCookies)
        else if (userIntent is CartIntent.PlaceOrderIntent) postUiState(UiState.Finished)
        else if (userIntent is CartIntent.SendOpenCartVtexEventUiIntent) sendOpenCartVtexEvent(
            userIntent.products
        )
        else if (userIntent is CartIntent.OnCreateIntent) sendDropCartVtexEvent()
    }

    //endregion

}
