/*
 * Drives a product detail screen by turning ProductIntent values from the UI into cart operations
 * and publishing the results through separate LiveData streams for screen state, the product with
 * its quantity state, cart count, promise banner, dialogs, overlays and notifications. The view
 * model registers itself as a cart listener when it is built and unregisters in onCleared. Cart
 * events flow into refreshCart, which updates the count and the promise and can re-render the
 * product. Two maps keyed by item id hold short-lived markers that expire about three seconds
 * ahead, and a countdown timer prunes them and re-renders. Both maps stay null until
 * GetInitialCartValueUiIntent arrives, so markers written before then are dropped by the safe
 * calls.
 */
package productdetail.presentation.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart4.CartListener
import app.cart4.CartState2
import app.cart4.CartManager
import app.cart4.toProductAdded
import app.cart4.totalQuantity
import app.di.storage.ProductDetailProcessor
import app.product.action.ProductAction
import app.unauthorized.user.UnauthorizedUserViewModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.cart.model.Result
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ContentCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import common.PromiseView
import common.TimerController
import common.WithoutStockDataModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.Date
import productresult.EmptyProductDetail
import productresult.ProcessorResult
import productresult.ProductDetailLoaded
import perf.PerformanceTrace
import screenstate.ProductDetailState
import pricing.PriceUtils
import pricing.QuantityState
import product.intent.ProductIntent

/**
 * Acts as the CartListener passed to commonCart, as the PromiseView that receives promise banners,
 * and as an UnauthorizedUserViewModel whose cache reset runs through productDetailProcessor.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val productDetailProcessor: ProductDetailProcessor,
    private val commonCart: CartManager
) : ViewModel(), CartListener, PromiseView, UnauthorizedUserViewModel<ProcessorResult> {

    /**
     * Backs getStateLive, which is handed out as mutable. emitState posts every screen state here.
     */
    private val stateLive = MutableLiveData<ProductDetailState>()
    private val userIntents = Channel<ProductIntent>()

    /**
     * Maps an item id to the quantity the cart reported as not available, with an expiry time. The
     * map is null until resetTables runs. When an item has no entry, -1 is passed to
     * PriceUtils.buildQuantityState.
     */
    private var unavailableItems: HashMap<String, WithoutStockDataModel>? = null
    /**
     * Maps an item id to an add attempt that is still pending. Only the presence of a key is read
     * when quantity state is built, and the stored quantity is always -1.
     */
    private var pendingAdds: HashMap<String, WithoutStockDataModel>? = null
    /**
     * When true, adds and removals report the source "PDP BY DYNAMICLINKS" instead of the
     * product's itemListName.
     */
    private var fromDynamicLink: Boolean = false
    /**
     * Starts at -1, before any cart total has been posted. It is only updated from
     * commonCart.totalUnits.
     */
    private var cartCount = MutableLiveData<Int>(-1)
    private val product = MutableLiveData<ProductModel>()
    private val cartCountLive: LiveData<Int> = cartCount
    private val productLive: LiveData<ProductModel> = product

    private var showCartPrompt = MutableLiveData(false)
    private val cartPromptLive: LiveData<Boolean> = showCartPrompt

    private var currentPromise: Promise? = null
    /**
     * Chooses which promise message showNextPromise attaches. The add paths set it to ADD and
     * removal sets it to REMOVE. It then keeps that value until the next add or remove.
     */
    private var lastAction = PendingAction.NONE

    private val promiseDisplay = MutableLiveData<PromiseView.DisplayPromise>()
    private val promiseDisplayLive: LiveData<PromiseView.DisplayPromise> = promiseDisplay

    private val progress = MutableLiveData(false)
    private val progressLive: LiveData<Boolean> = progress

    /**
     * The first value says whether the adult confirmation dialog is visible. The second is the
     * product whose add waits on that confirmation.
     */
    private val adultDialog = MutableLiveData<Pair<Boolean, ProductModel?>>(Pair(false, null))
    private val adultDialogLive: LiveData<Pair<Boolean, ProductModel?>> = adultDialog

    private val loadingOverlay = MutableLiveData(false)
    private val loadingOverlayLive: LiveData<Boolean> = loadingOverlay

    private val loginRequired = MutableLiveData(false)
    private val loginRequiredLive: LiveData<Boolean> = loginRequired

    private val notification = MutableLiveData(ContentCategory.NONE)
    private val notificationLive: LiveData<ContentCategory> = notification

    /**
     * Filled by loadPromiseTable. Each entry covers an inclusive from..to range of total cart
     * quantity.
     */
    override var promises: List<Promise> = listOf()

    /** Share of the list price a lower price must save to show as a discount (as ProductModel.hasDiscount). */
    val discountThreshold = 0.1f

    /**
     * Records the user's last cart action so the promise banner can pick the add or remove
     * message.
     */
    enum class PendingAction {
        NONE, REMOVE, ADD
    }

    // Expires the pending and unavailable item markers; keeps restarting while any remain
    private val timerController = object : TimerController {
        // The CountDownTimer the controller runs. onCleared cancels it.
        override var timer: CountDownTimer? = null
        // The JvmName is needed because the property's generated setter setRunning(Boolean) would
        // otherwise clash on the JVM with the override fun setRunning below.
        @set:JvmName("markRunning") var running: Boolean = false
        // Both values are in milliseconds. Markers expire 3000 ms after they are set, which falls
        // inside one 4000 ms run.
        override val remaining: Long = 4000L
        override val interval: Long = 1000L

        override fun setRunning(value: Boolean) {
            running = value
        }

        // The argument is ignored, and every call goes to startTimer(false).
        override fun setActive(value: Boolean) {
            startTimer(false)
        }

        override fun onCancelled() {
        }

        // Each tick prunes expired markers, so a marker goes away within about one interval after
        // its expiry time.
        override fun onTick() {
            removeExpiredItems()
        }

        // If neither map holds a marker when the run ends, the timer is not restarted.
        // markItemPending and applyCartMessages restart it later, once running is false.
        override fun onFinished() {
            if (!unavailableItems.isNullOrEmpty() || !pendingAdds.isNullOrEmpty()) {
                restartTimer()
            }
        }
    }

    /**
     * The promise table loads on a background coroutine while the listener registers at once. Cart
     * events that arrive before loading finishes therefore see an empty promise list.
     */
    init {
        loadPromiseTable()
        commonCart.addListener(this)
    }

    /**
     * The dialog closes whatever the answer is, and a decline does nothing else. On confirmation,
     * the result of validateCart(true) goes to addProductToCart, which hides the overlay whether
     * the result is true or false.
     */
    private fun onAdultDialogConfirmed(isAdult: Boolean, product: ProductModel) {
        hideAdultDialog()
        if (isAdult) {
            showLoadingOverlay()
            viewModelScope.launch(Dispatchers.IO) {
                val result = commonCart.validateCart(true)
                addProductToCart(result, product)
            }
        }
    }

    /**
     * Rebuilds the quantity state for the product currently held in the product LiveData, and does
     * nothing if no product has been posted yet. The inputs are: the cart quantity, stock, the
     * cart limit, the unavailable quantity (or -1), the pending flag, and whether checkout is
     * disabled.
     */
    private fun refreshProductState() {
        product.value?.let {
            val quantityState = PriceUtils.buildQuantityState(
                commonCart.getQuantityFor(it.itemId),
                it.availableQuantity,
                it.cartLimit,
                unavailableItems?.get(it.itemId)?.quantity ?: -1,
                pendingAdds?.containsKey(it.itemId) ?: false,
                !commonCart.isCheckoutEnabled
            )

            // The cart's current quantity is copied into the model, so the screen shows the cart's
            // count rather than the one the product was loaded with.
            val state = commonCart.getQuantityFor(it.itemId)
            val price = commonCart.getProductPrice(it.itemId)
            val label = commonCart.getItemFormat(it.itemId)

            // postValue is used because this runs from timer ticks and cart callbacks as well as
            // the main thread.
            product.postValue(
                it.copy(
                    quantity = state, productViewType = quantityState
                )
            )
        }
    }

    private fun hideCartPrompt() {
        showCartPrompt.postValue(false)
    }

    /**
     * Removes any unavailable marker for the item so both markers never describe it at once. An
     * existing pending marker is kept, so repeated calls do not push its expiry back. For example,
     * a first call at time T stores an expiry of T+3000.
     */
    private fun markItemPending(itemId: String) {
        unavailableItems?.remove(itemId)
        pendingAdds?.let { adds ->
            if (adds[itemId] == null) {
                adds.put(
                    itemId, WithoutStockDataModel(
                        id = itemId,
                        time = Date().time + 3000L,
                        quantity = -1
                    )
                )
            }
        }
        // Starts the timer only when it is idle, so a run already counting down is not reset.
        if (!timerController.running) {
            timerController.restartTimer()
        }
    }

    /**
     * Sends error events to a Message screen state that carries their code, and sends load,
     * update, alert and success events to refreshCart with different flags. Events that are not
     * listed are ignored, and the method always returns true.
     */
    override fun onCartUpdate(listenerType: CartState2): Boolean {
        when (listenerType) {
            is CartState2.CartLoadState.CartLoadSingletonA -> Unit
            is CartState2.CartLoadState.OnFetchCartInitFail -> {
                emitPromiseState(listenerType.errorCode)
            }
            is CartState2.CartLoadState.OnGetExtraDataFail -> {
                emitPromiseState(listenerType.errorCode)
            }
            is CartState2.CartLoadState.CartLoadSingletonC -> {
                refreshCart(isPromisePopup = false, isRefreshFlag = false, isUpdateState = true)
            }
            is CartState2.CartLoadState.CartLoadSingletonF -> {
                refreshCart(isPromisePopup = false, isRefreshFlag = false, isUpdateState = true)
            }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsSuccessHasError -> {
                refreshCart(isPromisePopup = false, isRefreshFlag = false, isUpdateState = false)
            }
            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> {
                emitPromiseState(listenerType.errorCode)
            }
            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> {
                emitPromiseState(listenerType.errorCode)
            }
            is CartState2.CartUpdateState.OnSellerEmpty -> {
                emitPromiseState(listenerType.errorCode)
            }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail -> {
                emitPromiseState(null)
            }
            is CartState2.CartUpdateState.OnUpdateCartFail -> {
                emitPromiseState(listenerType.errorCode)
            }
            is CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                refreshCart(isPromisePopup = false, isRefreshFlag = true, isUpdateState = false)
            }
            is CartState2.CartUpdateState.CartUpdateSingletonI -> {
                // Cart messages are applied first so that new unavailable markers already exist
                // when refreshCart re-renders the product. The !! throws if the cart is null at
                // this point.
                applyCartMessages(commonCart.cart!!)
                refreshCart(isPromisePopup = false, isRefreshFlag = true, isUpdateState = true)
            }
            is CartState2.CartAlertState.CartAlertSingletonA -> {
                refreshCart(isPromisePopup = true, isRefreshFlag = false, isUpdateState = true)
            }
            is CartState2.CartAlertState.CartAlertSingletonB -> {
                refreshCart(isPromisePopup = false, isRefreshFlag = true, isUpdateState = true)
            }
            is CartState2.CartAlertState.OnShowAlertCard -> markItemPending(listenerType.itemId)
            is CartState2.CartSuccessState.OnSuccess -> {
                refreshCart(isPromisePopup = false, isRefreshFlag = true, isUpdateState = true)
            }
            else -> Unit
        }
        return true
    }

    private fun emitPromiseState(errorCode: String?) {
        emitState(ProductDetailState.Message(errorCode))
    }

    /**
     * Always posts the cart total and checks whether the promise banner should change.
     * isRefreshFlag may hide the cart prompt, isPromisePopup may show it, and isUpdateState
     * re-renders the product's quantity state.
     */
    private fun refreshCart(isPromisePopup: Boolean, isRefreshFlag: Boolean, isUpdateState: Boolean) {
        cartCount.postValue(commonCart.totalUnits)
        showNextPromise()
        if (isRefreshFlag) {
            hideCartPromptIfMember()
        }
        if (isPromisePopup) {
            showCartPromptIfNotMember()
        }
        if (isUpdateState) {
            refreshProductState()
        }
    }

    /**
     * Posts a banner only when the applicable promise differs from the current one in its promise
     * field. For example, with ranges 0..2 and 3..5, a cart going from 2 to 3 units switches
     * promises and shows messageAdd if the last action was ADD. With NONE, the message stays the
     * empty string.
     */
    private fun showNextPromise() {
        // check next promise to show
        val nextPromise = findApplicablePromise()

        // if there's no next promise exit
        nextPromise?.let {
            // if there's no current promise or
            // the next promise is different from the current promise show the next promise
            if (currentPromise == null || nextPromise.promise != currentPromise?.promise) {
                val displayPromise =
                    PromiseView.DisplayPromise(
                        it.promise,
                        ""
                    )
                when (lastAction) {
                    PendingAction.ADD -> displayPromise.message = it.messageAdd
                    PendingAction.REMOVE -> {
                        displayPromise.message = it.messageRemove
                        // Only the remove path clears the warning flag. The add path keeps
                        // whatever DisplayPromise sets by default.
                        displayPromise.isWarning = false
                    }
                    PendingAction.NONE -> {
                        // there's no message to show
                    }
                }
                showDisplayPromise(displayPromise)
                // currentPromise changes only when a banner is posted, so repeated refreshes
                // within the same range post nothing.
                currentPromise = it
            }
        }
    }

    /**
     * For each cart message whose code starts with "itemQuantityNotAvailable" and carries an EAN,
     * every cart item with that EAN is marked unavailable. The marker holds the item's current
     * cart quantity and one shared expiry of now plus 3000 ms, and any pending marker for that
     * item is dropped. Each cart item is cast to CartOrderItemModel.
     */
    private fun applyCartMessages(cartModel: CartModel) {
        val date = Date()
        cartModel.messages?.apply {
            forEach { message ->
                if (message.code.orEmpty().startsWith("itemQuantityNotAvailable")) {
                    val quantityNotAvailable = message.fields?.ean
                    if (quantityNotAvailable != null) {
                        cartModel.items?.forEach { cartItem ->
                            val item = cartItem as CartOrderItemModel
                            if (item.ean == quantityNotAvailable) {
                                unavailableItems?.put(
                                    item.id,
                                    WithoutStockDataModel(
                                        id = item.id,
                                        quantity = item.quantity,
                                        time = date.time + 3000L
                                    )
                                )
                                pendingAdds?.remove(item.id)
                            }
                        }
                    }
                }
            }
        }

        // Starts the timer only if this pass left markers and no run is active.
        if (!unavailableItems.isNullOrEmpty() && !timerController.running) {
            timerController.restartTimer()
        }
    }

    /**
     * Posts true only when the cart reports checkout as disabled. Otherwise the prompt is left
     * unchanged.
     */
    private fun showCartPromptIfNotMember() {
        if (!commonCart.isCheckoutEnabled) {
            showCartPrompt.postValue(true)
        }
    }

    /**
     * Posts false only when checkout is enabled, so a prompt shown while checkout is disabled
     * stays up.
     */
    private fun hideCartPromptIfMember() {
        if (commonCart.isCheckoutEnabled) {
            showCartPrompt.postValue(false)
        }
    }

    /**
     * The single entry point for UI events. Each ProductIntent subtype maps to exactly one
     * handler, and subtypes that are not listed fall through with no effect.
     */
    fun userIntents(userIntent: ProductIntent) {
        when (userIntent) {
            is ProductIntent.GetProductFromWsUiIntent -> getProductFromWs(userIntent.sku)
            is ProductIntent.CartRefreshIntent -> clearCart()
            is ProductIntent.GetInitialProductParamsUiIntent -> updateProductState(userIntent.productModel)
            is ProductIntent.GetInitialCartValueUiIntent -> setFromDynamicLink(userIntent.isForDeeplink)
            is ProductIntent.AddToCartUiIntent -> decideAddToCart(userIntent.productModel)
            is ProductIntent.RemoveFromCartUiIntent -> removeProductFromCart(userIntent.productModel)
            is ProductIntent.ProductDetailsOpenIntent -> resetUnauthorizedUserCachedInfo(viewModelScope)
            is ProductIntent.ProductScreenStartIntent -> hideCartPrompt()
            is ProductIntent.ProductScreenStopIntent -> hideAdultDialog()
            is ProductIntent.ProductRetryIntent -> hideNotification()
            is ProductIntent.ProductReloadIntent -> hideLoginRequired()
            is ProductIntent.ProductDismissIntent -> hideProgress()
            is ProductIntent.ProductBackIntent -> checkLoginAndCart()
            is ProductIntent.ProductSelectedIntent -> emitState(ProductDetailState.Selected)
            is ProductIntent.OnIsAdultDialogButtonClickedUiIntent -> onAdultDialogConfirmed(
                isAdult = userIntent.checked,
                product = userIntent.productModel
            )
        }
    }

    /**
     * An uninitialized cart asks for login. An initialized cart shows progress while refreshing
     * and emits Ready otherwise.
     */
    private fun checkLoginAndCart() {
        if (commonCart.isInitialized) {
            if (commonCart.isRefreshing) showProgressState()
            else emitState(ProductDetailState.Ready)
        } else {
            showLoginRequired()
        }
    }

    private fun hideNotification() {
        notification.postValue(ContentCategory.NONE)
    }

    private fun hideLoginRequired() {
        loginRequired.postValue(false)
    }

    private fun hideProgress() {
        progress.postValue(false)
    }

    /**
     * Posts from a coroutine on viewModelScope. The launch is cancelled together with the scope
     * when the view model is cleared.
     */
    override fun showDisplayPromise(displayPromise: PromiseView.DisplayPromise) {
        viewModelScope.launch {
            promiseDisplay.postValue(displayPromise)
        }
    }

    /**
     * Uses postValue, so it works from any thread. Several posts made before the main thread runs
     * can collapse into the last value, as LiveData's postValue does.
     */
    fun emitState(state: ProductDetailState) {
        this.getStateLive().postValue(state)
    }

    private fun clearCart() {
        commonCart.initializeCart(forceRefresh = true)
    }

    /**
     * Any result other than PromiseTableLoaded leaves the list empty, and then
     * findApplicablePromise always returns null. The applicable promise is stored without being
     * shown, so the first refresh in that same range posts no banner.
     */
    fun loadPromiseTable() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = productDetailProcessor.process(ProductAction.Empty)
            val promises = if (result is ProcessorResult.PromiseTableOutcome.PromiseTableLoaded) {
                result.promises
            } else emptyList()
            this@ProductDetailViewModel.promises = promises
            currentPromise = findApplicablePromise()
        }
    }

    /**
     * Resetting the unauthorized-user cache runs the same ProductAction.Empty request that loads
     * the promise table, and returns its result.
     */
    override suspend fun UnauthorizedUserViewModel<ProcessorResult>.resetCache(): ProcessorResult {
        return productDetailProcessor.process(ProductAction.Empty)
    }

    /**
     * Clearing cached info is reported to the screen as the Cleared state.
     */
    override fun UnauthorizedUserViewModel<ProcessorResult>.clearCachedInfo() {
        emitState(ProductDetailState.Cleared)
    }

    private fun setPromisesPlaceholder() {}

    fun getStateLive(): MutableLiveData<ProductDetailState> {
        return stateLive
    }

    /**
     * Builds the same quantity state as refreshProductState, but from the model it is given. This
     * is how a product first enters the product LiveData.
     */
    private fun updateProductState(productModel: ProductModel) {
        val quantityState = PriceUtils.buildQuantityState(
            commonCart.getQuantityFor(productModel.itemId),
            productModel.availableQuantity,
            productModel.cartLimit,
            unavailableItems?.get(productModel.itemId)?.quantity ?: -1,
            pendingAdds?.containsKey(productModel.itemId) ?: false,
            !commonCart.isCheckoutEnabled
        )

        val state = commonCart.getQuantityFor(productModel.itemId)
        val price = commonCart.getProductPrice(productModel.itemId)
        val label = commonCart.getItemFormat(productModel.itemId)

        product.postValue(
            productModel.copy(
                quantity = state, productViewType = quantityState
            )
        )
    }

    /**
     * The cart count is posted only when a cart is already loaded, so it can stay at -1. Fresh
     * maps then replace any earlier markers, and the timer restarts.
     */
    private fun setFromDynamicLink(fromDynLink: Boolean) {
        this.fromDynamicLink = fromDynLink
        if (commonCart.cart != null)
            cartCount.postValue(commonCart.totalUnits)
        resetTables()
    }

    /**
     * This is the only place the marker maps are created. Until it runs, every write to them is
     * skipped.
     */
    private fun resetTables() {
        this.pendingAdds = HashMap()
        this.unavailableItems = HashMap()
        timerController.restartTimer()
    }

    /**
     * The overlay is shown and the trace started before the background call. Every branch stops
     * the trace and hides the overlay. A loaded product is written to the product LiveData before
     * ProductLoaded is emitted.
     */
    private fun getProductFromWs(sku: String) {
        showLoadingOverlay()
        val trace = PerformanceTrace()
        trace.beginTrace("PDPTrace")
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = productDetailProcessor.process(ProductAction.GetProductFromWsAction(sku))) {
                is ProductDetailLoaded -> {
                    trace.stopTrace()
                    hideLoadingOverlay()
                    updateProductState(result.product.toProductModel())
                    emitState(ProductDetailState.ProductLoaded(result.product.toProductModel()))
                }
                is EmptyProductDetail -> {
                    trace.stopTrace()
                    hideLoadingOverlay()
                    emitState(ProductDetailState.NotFound)
                }
                else -> {
                    trace.stopTrace()
                    hideLoadingOverlay()
                    emitState(ProductDetailState.Error())
                }
            }
        }
    }

    /**
     * Returns the first promise whose inclusive range contains the cart's total quantity, with a
     * missing cart counting as 0. When ranges overlap, list order decides. For example, with 0..5
     * listed before 3..8, a quantity of 4 matches 0..5.
     */
    private fun findApplicablePromise(): Promise? {
        val quantity = commonCart.cart?.totalQuantity() ?: 0

        promises.forEach { promise ->
            val from = promise.from
            if (quantity <= promise.to && from <= quantity) {
                return promise
            }
        }

        return null
    }

    private fun hideAdultDialog() {
        this.adultDialog.postValue(Pair(false, null))
    }

    private fun hideLoadingOverlay() {
        this.loadingOverlay.postValue(false)
    }

    private fun showProgressState() {
        this.progress.postValue(true)
    }

    private fun showLoginRequired() {
        this.loginRequired.postValue(true)
    }

    private fun showLoadingOverlay() {
        this.loadingOverlay.postValue(true)
    }

    private fun showCategoryNotification() {
        this.notification.postValue(ContentCategory.CATEGORY)
    }

    private fun showAdultNotification() {
        this.notification.postValue(ContentCategory.ADULT)
    }

    /**
     * Runs three gates in order. If the cart is not initialized, login is requested. If checkout
     * is disabled, the cart prompt opens. If checkout is enabled, seller info for the product's
     * category is fetched in the background. The overlay appears only when delivery is
     * unavailable, but every result branch hides it.
     */
    private fun decideAddToCart(product: ProductModel) {
        if (commonCart.isInitialized) {
            if (commonCart.isCheckoutEnabled) {
                if (!commonCart.isDeliveryAvailable) showLoadingOverlay()
                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = commonCart.fetchSellerInfo(product.categoryId) as Result.BothState) {
                        is Result.BothState.SuccessBoth -> {
                            hideLoadingOverlay()
                            // Only a value of exactly true adds at once. A false or null value
                            // opens the adult dialog with the product, and the add then continues
                            // through OnIsAdultDialogButtonClickedUiIntent.
                            if (result.boolean == true) {
                                addToCartNow(product)
                            } else {
                                adultDialog.postValue(Pair(true, product))
                            }
                        }
                        is Result.BothState.Waiting -> {
                            hideLoadingOverlay()
                            showCategoryNotification()
                        }
                        is Result.BothState.Cancelled -> {
                            hideLoadingOverlay()
                            showAdultNotification()
                        }
                        is Result.BothState.Refreshing -> {
                            hideLoadingOverlay()
                            showCategoryNotification()
                        }
                        is Result.BothState.Paused -> {
                            hideLoadingOverlay()
                            showAdultNotification()
                        }
                        is Result.BothState.Stopped -> {
                            hideLoadingOverlay()
                            setPromisesPlaceholder()
                        }
                        is Result.BothState.Started -> {
                            hideLoadingOverlay()
                            showAdultNotification()
                        }
                        is Result.BothState.Finished -> hideLoadingOverlay()
                        is Result.BothState.Queued -> {
                            // A queued result adds the product straight away, the same as a
                            // confirmed success.
                            hideLoadingOverlay()
                            addToCartNow(product)
                        }
                    }
                }
            } else {
                this.showCartPrompt.postValue(true)
                // Only products whose quantity state is CartLimit or AvailableQuantity get a
                // pending marker and an immediate re-render.
                if (product.productViewType is QuantityState.CartLimit || product.productViewType is QuantityState.AvailableQuantity) {
                    markItemPending(product.itemId)
                    refreshProductState()
                }
            }
        } else {
            showLoginRequired()
        }
    }

    /**
     * Called after cart validation. Only a true result marks a coupon as applied and adds the
     * product with performChecks set to false. The overlay is hidden in both cases.
     */
    private fun addProductToCart(result: Boolean, product: ProductModel) {
        if (result) {
            commonCart.setCouponApplied(true)
            lastAction = PendingAction.ADD
            commonCart.addProduct(
                ProductAddedModel(
                    itemId = product.itemId, name = product.name,
                    imageUrl = product.imageUrl, price = product.price,
                    listPrice = product.listPrice, productCategories = product.productCategories,
                    brand = product.brand, categoryTree = product.categoryTree
                ), source = if (fromDynamicLink) "PDP BY DYNAMICLINKS" else product.itemListName,
                performChecks = false
            )
        }
        hideLoadingOverlay()
    }

    /**
     * Adds the product with checks enabled, then sends the cart its limit, stock, category, badges
     * and unit data, so the cart holds these alongside the item it just received.
     */
    private fun addToCartNow(product: ProductModel) {
        lastAction = PendingAction.ADD
        commonCart.addProduct(
            ProductAddedModel(
                itemId = product.itemId, name = product.name,
                imageUrl = product.imageUrl, price = product.price,
                listPrice = product.listPrice, productCategories = product.productCategories,
                brand = product.brand, categoryTree = product.categoryTree
            ), source = if (fromDynamicLink) "PDP BY DYNAMICLINKS" else product.itemListName,
            performChecks = true
        )

        commonCart.updateProductData(
            product.itemId,
            ProductDataExtra(
                product.cartLimit,
                product.availableQuantity,
                product.categoryId,
                product.badges,
                product.skuDataMeasurementUnitUn,
                product.itemsMeasurementUnit,
                product.itemsUnitMultiplier
            )
        )
    }

    /**
     * Clears both markers before removing, so the next re-render shows no stale state. REMOVE is
     * recorded so that a promise change caused by this removal shows messageRemove.
     */
    private fun removeProductFromCart(product: ProductModel) {
        if (commonCart.isInitialized) {
            pendingAdds?.remove(product.itemId)
            unavailableItems?.remove(product.itemId)
            lastAction = PendingAction.REMOVE
            commonCart.removeProduct(
                product = product.toProductAdded(),
                source = if (fromDynamicLink) "PDP BY DYNAMICLINKS" else product.itemListName,
                flag = true
            )
        } else {
            showLoginRequired()
        }
    }

    /**
     * Expired keys are collected first and removed afterwards, so neither HashMap is changed while
     * it is being iterated. For example, a marker expiring at T+3000 is removed on the first tick
     * after that time. The product is re-rendered only if something was removed.
     */
    private fun removeExpiredItems() {
        val date = Date()
        val removable = ArrayList<String>()
        val removableAvailable = ArrayList<String>()
        unavailableItems?.onEach {
            if (date.time > it.value.time) {
                removable.add(it.key)
            }
        }
        pendingAdds?.onEach {
            if (date.time > it.value.time) {
                removableAvailable.add(it.key)
            }
        }

        removableAvailable.forEach {
            pendingAdds?.remove(it)
        }

        removable.forEach {
            unavailableItems?.remove(it)
        }

        if (removable.isNotEmpty() || removableAvailable.isNotEmpty()) {
            refreshProductState()
        }
    }

    fun getCartCountLive(): LiveData<Int> {
        return cartCountLive
    }

    fun getProductLive(): LiveData<ProductModel> {
        return productLive
    }

    /**
     * Unregistering stops the cart manager from calling back into a cleared view model. Cancelling
     * the timer stops further ticks from pruning and re-rendering.
     */
    override fun onCleared() {
        commonCart.removeListener(this)
        timerController.timer?.cancel()
        super.onCleared()
    }

    fun getNotificationLive(): LiveData<ContentCategory> {
        return notificationLive
    }

    fun getLoginRequiredLive(): LiveData<Boolean> {
        return loginRequiredLive
    }

    fun getLoadingOverlayLive(): LiveData<Boolean> {
        return loadingOverlayLive
    }

    fun getAdultDialogLive(): LiveData<Pair<Boolean, ProductModel?>> {
        return adultDialogLive
    }

    fun getCartPromptLive(): LiveData<Boolean> {
        return cartPromptLive
    }

    fun getPromiseDisplayLive(): LiveData<PromiseView.DisplayPromise> {
        return promiseDisplayLive
    }

    fun getProgressLive(): LiveData<Boolean> {
        return progressLive
    }

    fun getCartWeight(): Float {
        return commonCart.totalAmount
    }

}
