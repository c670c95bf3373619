/*
 * Drives an upselling product screen on top of a shared CartManager. UI intents come in through
 * handleIntent and become add or remove calls on the cart. Cart results come back through
 * onCartUpdate, which refreshes the promise message, the minimum-purchase warning, the button
 * state and the published products-by-promise map. Two deadline maps, expiringItems and
 * recentItems, feed each product's quantity state. A countdown timer ticks removeExpiredItems to
 * drop entries past their deadline and republish. Both maps stay null until resetState runs, so
 * item marking and expiry do nothing before a ClearProductIntent.
 */
package cart.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart4.CartListener
import app.cart4.CartManager
import app.cart4.CartState2
import app.cart4.toProductAdded
import app.cart4.totalQuantity
import app.checkout.state2.CartState
import app.inject.session.GetSellerLocalUseCase
import app.resources2.StringResources
import app.validation.PriceFormatter
import cart.intent.ProductIntent
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pricing.QuantityState
import common.PromiseView
import common.PromiseView.DisplayPromise
import common.TimerController
import common.WithoutStockDataModel

class UpsellingViewModel @Inject constructor(
    private val sellerLocalUseCase: GetSellerLocalUseCase,
    private val commonCart: CartManager,
) : ViewModel(), CartListener, PromiseView {

    private var isReady: Boolean = false
    /**
     * Compared against the cart total after that total is divided by 100; stays 0 until
     * setMinimumPurchase is called.
     */
    private var minimumPurchase: Float = 0f

    /**
     * Read only by buildMinimumPurchaseText, together with country; while it is null, that text
     * gets a null remaining value.
     */
    private var priceFormatter: PriceFormatter? = null
    private var country: String? = null

    // Items agotados y recientes con su tiempo de expiración; se crean en resetState()
    private var expiringItems: HashMap<String?, WithoutStockDataModel>? = null
    /**
     * Keyed by item id, with a deadline 3000 ms after marking; presence of a key turns on
     * showAlertCard in the product's quantity state, and removeExpiredItems drops it after the
     * deadline.
     */
    private var recentItems: HashMap<String?, WithoutStockDataModel>? = null

    // Promise management
    override var promises: List<Promise> = listOf()
    /**
     * The promise last shown; updatePromiseMessage compares against its promise value so it does
     * not show the same promise twice in a row.
     */
    private var activePromise: Promise? = null
    /**
     * Set to ADD or REMOVE just before the matching cart call and never reset, so later refreshes
     * reuse the last action's message; starts as NONE, which shows an empty message.
     */
    private var currentAction: CartChangeType = CartChangeType.NONE

    private val _intentChannel = Channel<ProductIntent>()

    val uiState = MutableLiveData<CartState>()

    private val _cartItemCount = MutableLiveData(-1)
    /**
     * Set true when an add is attempted while checkout is not enabled; cleared by hideWarning or,
     * when checkout is enabled, by hideMinimumWarning.
     */
    private val _minimumWarning = MutableLiveData(false)
    private val _promiseMessage = MutableLiveData<DisplayPromise>()
    val promisesMessageLive: LiveData<DisplayPromise> = _promiseMessage

    val minimumWarning: LiveData<Boolean> = _minimumWarning

    /**
     * Holds true when the configured minimum is greater than or equal to the cart total, as
     * computed in validateMinimumPurchase.
     */
    private val _minimumReached = mutableStateOf(false)
    val minimumReached: MutableState<Boolean> get() = _minimumReached

    /**
     * Enabled and loading always change together through setLoadingState, enableButton and
     * disableButton; only setLoadingState sets loading to true.
     */
    private val _buttonEnabled = mutableStateOf(true)
    val buttonEnabled: MutableState<Boolean> get() = _buttonEnabled

    private val _buttonLoading = mutableStateOf(false)
    val buttonLoading: MutableState<Boolean> get() = _buttonLoading

    /**
     * Replaced through publishProductsByPromise; refreshProductsByPromise reads the current value
     * back as the source to rebuild from.
     */
    private val _productsByPromise = MutableLiveData<Map<UpsellingResponseItem, List<ProductModel>>>()
    val productsByPromise: MutableLiveData<Map<UpsellingResponseItem, List<ProductModel>>> get() = _productsByPromise

    // Timer management
    private var timerController = object : TimerController {

        override var timer: CountDownTimer? = null
        override val remaining: Long = (1000 * 4).toLong()
        override val interval: Long = (1000).toLong()
        // Updated through setRunning; markLastItems and handleWithoutStockItems check it so they
        // do not restart a timer that is already running.
        var timerRunning: Boolean = false

        override fun setRunning(value: Boolean) {
            timerRunning = value
        }

        override fun setActive(value: Boolean) {
            if (value) startTimer(false)
        }

        override fun onCancelled() {}

        override fun onTick() {
            removeExpiredItems()
        }

        override fun onFinished() {
            // Once both maps are empty, no restart happens, so the timer stops by itself after the
            // last deadline has passed.
            if (expiringItems.isNullOrEmpty().not()
                || recentItems.isNullOrEmpty().not()
            ) restartTimer()
        }

    }

    /**
     * Promise loading runs on IO while the listener is registered right away, so cart updates can
     * arrive before promises is filled; until then findCurrentPromise sees an empty list and
     * returns null.
     */
    init {
        loadPromiseTable()
        commonCart.addListener(this)
    }

    // === MANEJO DE ESTADOS ===

    fun setUiState(state: CartState) {
        // The launch runs on viewModelScope's main dispatcher, so callers on any thread can set
        // the LiveData value.
        viewModelScope.launch { uiState.value = state }
    }

    fun observeUiState(): LiveData<CartState> = uiState

    override fun showDisplayPromise(displayPromise: DisplayPromise) {
        viewModelScope.launch { _promiseMessage.postValue(displayPromise) }
    }

    fun loadPromiseTable() {
        // A null promiseTable becomes an empty list; the active promise is then chosen from the
        // cart quantity at load time.
        viewModelScope.launch(Dispatchers.IO) {
            val sellerLocal = sellerLocalUseCase.getSellerLocal()
            promises = sellerLocal.promiseTable ?: emptyList()
            activePromise = findCurrentPromise()
        }
    }

        /**
         * ClearProductIntent recreates both deadline maps and starts the timer, and
         * ShowProductIntent cancels it. UpsellingItemsIntent publishes the given map as it is,
         * without recomputing quantity states.
         */
        fun handleIntent(userIntent: ProductIntent) {
            when (userIntent) {
                is ProductIntent.AddToCartUiIntent -> handleAddToCart(userIntent.productModel, userIntent.itemListName)
                is ProductIntent.RemoveFromCartUiIntent -> removeProduct(
                    userIntent.productModel,
                    userIntent.itemListName
                )

                is ProductIntent.ClearProductIntent -> resetState()
                is ProductIntent.EmptyProductIntent -> setUiState(CartState.CartEmpty)
                is ProductIntent.DismissProductIntent -> hideWarning()
                is ProductIntent.ShowProductIntent -> cancelTimer()
                is ProductIntent.UpsellingItemsIntent -> publishProductsByPromise(userIntent.mapUpSelling)
            }
        }

    /**
     * Adds only when checkout is enabled. Otherwise it shows the minimum warning, and for
     * AvailableQuantity or CartLimit states it also marks the item as recent and republishes so
     * the alert card appears. Any other state gets only the warning.
     */
    private fun handleAddToCart(productModel: ProductModel, itemListName: String?) {
        if (commonCart.isCheckoutEnabled) {
            startLoading()
            addProductToCart(productModel, itemListName)
        } else {
            // Mostrar warning de mínimo
            _minimumWarning.value = true

            val quantityState = productModel.productViewType
            when (quantityState) {
                is QuantityState.AvailableQuantity -> {
                    markLastItems(productModel.itemId)
                    refreshProductsByPromise()
                }

                is QuantityState.CartLimit -> {
                    markLastItems(productModel.itemId)
                    refreshProductsByPromise()
                }

                else -> {}
            }
        }
    }

    /**
     * Does not start loading itself; handleAddToCart calls startLoading first. A null itemListName
     * is sent as an empty source.
     */
    private fun addProductToCart(productModel: ProductModel, itemListName: String?) {
        currentAction = CartChangeType.ADD

        val productAdded = ProductAddedModel(
            productModel.itemId,
            productModel.name,
            productModel.imageUrl,
            productModel.price,
            productModel.listPrice,
            productCategories = productModel.productCategories,
            brand = productModel.brand,
            categoryTree = productModel.categoryTree
        )

        // Extra product data is pushed after addProduct, so the cart entry for this id exists
        // before its limits and badges are attached.
        commonCart.addProduct(
            product = productAdded,
            source = itemListName.orEmpty(),
            performChecks = true
        )

        // Datos extra para limits y upselling
        commonCart.updateProductData(
            productModel.itemId,
            ProductDataExtra(
                productModel.cartLimit,
                productModel.availableQuantity,
                productModel.categoryId,
                productModel.badges,
                productModel.skuDataMeasurementUnitUn,
                productModel.itemsMeasurementUnit,
                productModel.itemsUnitMultiplier
            )
        )

        // Actualizar contador de items
        val currentCart = commonCart.cart
        // The count sent is the number of cart lines read right after the calls, not the total
        // units.
        currentCart?.items?.let { items ->
            setUiState(CartState.UpdateCartSizeUiState(items.size))
        }
    }

    /**
     * Both deadline entries are dropped first, so a removed product no longer shows an alert card
     * or an expiring quantity when the list is rebuilt.
     */
    private fun removeProduct(productModel: ProductModel, itemListName: String?) {
        // Limpiar caches de upselling
        recentItems?.remove(productModel.itemId)
        expiringItems?.remove(productModel.itemId)

        startLoading()
        currentAction = CartChangeType.REMOVE

        commonCart.removeProduct(
            product = productModel.toProductAdded(),
            source = itemListName.orEmpty(),
            flag = true
        )

        // Actualizar contador de items
        val currentCart = commonCart.cart
        currentCart?.items?.let { items ->
            setUiState(CartState.UpdateCartSizeUiState(items.size))
        }
    }

    /**
     * Most load and alert states refresh through refreshCart with different flags; error states
     * become CartErrorUiState. The filtered-errors load refreshes counts and warnings but does not
     * republish products.
     */
    override fun onCartUpdate(state: CartState2): Boolean {
        when (state) {
            is CartState2.CartLoadState.CartLoadSingletonK -> {
                // Sin acción
            }

            is CartState2.CartLoadState.OnFetchCartInitFail -> {
                showErrorMessage(state.errorCode)
            }

            is CartState2.CartLoadState.OnGetExtraDataFail -> {
                showErrorMessage(state.errorCode)
            }

            is CartState2.CartLoadState.CartLoadSingletonC -> {
                refreshCart(
                    updateMinimumText = false,
                    showLimitReachedText = false,
                    publishItems = true
                )
            }

            is CartState2.CartLoadState.CartLoadSingletonF -> {
                refreshCart(
                    updateMinimumText = false,
                    showLimitReachedText = false,
                    publishItems = true
                )
            }

            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsSuccessHasError -> {
                refreshCart(
                    updateMinimumText = false,
                    showLimitReachedText = false,
                    publishItems = false
                )
            }

            is CartState2.CartSuccessState.CartSuccessSingletonB -> {
                // validateMinimumPurchase launches an enable or a disable, and the disable
                // launched after it runs later. In every success state the button therefore ends
                // disabled and not loading, while minimumReached still records the check.
                validateMinimumPurchase()
                disableAndExecute()
            }

            is CartState2.CartSuccessState.CartSuccessSingletonA -> {
                validateMinimumPurchase()
                disableAndExecute()
            }

            is CartState2.CartSuccessState.OnSuccess -> {
                validateMinimumPurchase()
                disableAndExecute()
            }

            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> {
                showErrorMessage(state.errorCode)
            }

            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> {
                showErrorMessage(state.errorCode)
            }

            is CartState2.CartUpdateState.OnSellerEmpty -> {
                showErrorMessage(state.errorCode)
            }

            is CartState2.CartUpdateState.CartUpdateSingletonF -> {
                // This state carries no code, so the error UI state gets null.
                showErrorMessage(null)
            }

            is CartState2.CartUpdateState.OnUpdateCartFail -> {
                showErrorMessage(state.errorCode)
            }

            is CartState2.CartUpdateState.CartUpdateSingletonI -> {
                refreshCart(
                    updateMinimumText = false,
                    showLimitReachedText = true,
                    publishItems = true
                )
            }

            is CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                // Lógica para productos agotados
                val cart2 = commonCart.cart!!
                // commonCart.cart!! throws if the cart is null here. Expiring entries are recorded
                // before refreshCart, so the republished list already shows the out-of-stock
                // quantities.
                handleWithoutStockItems(cart2)
                refreshCart(
                    updateMinimumText = false,
                    showLimitReachedText = true,
                    publishItems = true
                )
                // The enable is launched first and the minimum check second, so the final button
                // state follows the minimum check.
                enableAndExecute()
                validateMinimumPurchase()
            }

            is CartState2.CartUpdateState.CartUpdateSingletonA -> {
                // Sin acción
            }

            is CartState2.CartAlertState.CartAlertSingletonA -> {
                refreshCart(
                    updateMinimumText = true,
                    showLimitReachedText = false,
                    publishItems = true
                )
            }

            is CartState2.CartAlertState.CartAlertSingletonB -> {
                refreshCart(
                    updateMinimumText = false,
                    showLimitReachedText = true,
                    publishItems = true
                )
            }

            is CartState2.CartAlertState.OnShowAlertCard -> {
                // Marks the item as recent without republishing here; the alert card shows at the
                // next refreshProductsByPromise.
                markLastItems(state.itemId)
            }

            is CartState2.CartLoadState.CartLoadSingletonA,
            is CartState2.CartFailState.CartFailSingletonA,
            is CartState2.CartOtherState.CartOtherSingletonA -> {
                // Estados sin acción específica
            }
            else -> {}
        }
        // Returns true for every state, including the ones that are ignored.
        return true
    }

    /**
     * Actualiza el estado del carrito y los items de upselling
     */
    private fun refreshCart(
        updateMinimumText: Boolean,
        showLimitReachedText: Boolean,
        publishItems: Boolean,
    ) {
        // Actualizar cantidad en carrito
        _cartItemCount.value = commonCart.totalUnits

        // Actualizar mensaje de promise según acción actual
        updatePromiseMessage()

        // hideMinimumWarning clears the warning only when checkout is enabled, and
        // showMinimumWarning sets it only when checkout is disabled, so each flag acts just in
        // that case.
        if (showLimitReachedText) hideMinimumWarning()

        if (updateMinimumText) showMinimumWarning()

        if (publishItems) {
            refreshProductsByPromise()
        }
    }

    /**
     * Construye mapa de productos por promise
     */
    fun buildProductMap(mapProductsResponse: Map<UpsellingResponseItem, List<ProductResponse>>):
            Map<UpsellingResponseItem, List<ProductModel>> {
        // Keys are carried over unchanged and each product list is converted by
        // buildProductModels; an empty input gives an empty map.
        val list: MutableMap<UpsellingResponseItem, List<ProductModel>> = mutableMapOf()
        for ((key, productList) in mapProductsResponse) {
            val productModelList: List<ProductModel> = buildProductModels(productList)
            list[key] = productModelList
        }
        return list
    }

    /**
     * Overwrites each response's quantity with the cart's stock before conversion, so the caller's
     * list is changed and the models carry cart quantities.
     */
    private fun buildProductModels(iterable: List<ProductResponse>): List<ProductModel> {
        // Actualizar cantidades desde commonCart
        iterable.forEach { product ->
            product.quantity = commonCart.getStockFor(product.getItemId())
        }

        val list = iterable.map { productResponse ->
            productResponse.toProductModel()
        }

        // Calcular el estado de cantidad de cada producto
        list.forEach {
            val productQuantity = it.quantity
            val availableQuantity = it.availableQuantity
            val cartLimit = it.cartLimit
            val wasRecentlyAdded = recentItems?.containsKey(it.itemId) ?: false
            // -1 marks an item with no expiring entry.
            val expiringValue = expiringItems?.get(it.itemId)?.quantity ?: -1
            // Holds true when checkout is not enabled, which makes buildQuantityState force the
            // add button off.
            val checkoutEnabled = !commonCart.isCheckoutEnabled

            it.productViewType = pricing.PriceUtils.buildQuantityState(
                quantity = productQuantity,
                availableQuantity = availableQuantity,
                cartLimit = cartLimit,
                value = expiringValue,
                showAlertCard = wasRecentlyAdded,
                forceDisableAddButton = checkoutEnabled
            )
        }

        return list
    }

    /**
     * Actualiza la lista de upselling products publicando los cambios
     */
    private fun refreshProductsByPromise() {
        // A single productList buffer is reused for every key; toList takes a snapshot before
        // clear, otherwise every key would point at the same list that was emptied.
        val newMap: MutableMap<UpsellingResponseItem, List<ProductModel>> = mutableMapOf()
        val productList: MutableList<ProductModel> = mutableListOf()

        // When no map has been published yet, or it is empty, nothing is rebuilt or published.
        _productsByPromise.value?.forEach { (key, productModels) ->
            productModels.forEach { productModel ->
                val p = productModel.copy(
                    quantity = commonCart.getStockFor(productModel.itemId),
                    productViewType = pricing.PriceUtils.buildQuantityState(
                        quantity = commonCart.getStockFor(productModel.itemId),
                        availableQuantity = productModel.availableQuantity,
                        cartLimit = productModel.cartLimit,
                        value = expiringItems?.get(productModel.itemId)?.quantity ?: -1,
                        showAlertCard = recentItems?.containsKey(productModel.itemId) ?: false,
                        forceDisableAddButton = !commonCart.isCheckoutEnabled
                    )
                )
                productList.add(p)
            }
            newMap[key] = productList.toList()
            productList.clear()

            publishProductsByPromise(newMap)
        }
    }

    /**
     * Publica items de upselling
     */
    private fun publishProductsByPromise(mapUpSelling: Map<UpsellingResponseItem, List<ProductModel>>) {
        // postValue hands the map to the main thread, so callers on the timer or on cart callbacks
        // can publish.
        viewModelScope.launch {
            _productsByPromise.postValue(mapUpSelling)
        }
    }

    /**
     * Picks the last promise whose inclusive from..to range holds the cart's total quantity, using
     * 0 when there is no cart. Example: ranges 0..10 and 5..20 with quantity 7 give the second
     * one. An empty table gives null.
     */
    private fun findCurrentPromise(): Promise? {
        val cartQuantity = commonCart.cart?.let {
            it.totalQuantity(
            )
        } ?: 0
        return promises.lastOrNull { promise ->
            val min = promise.from
            val max = promise.to
            cartQuantity in min..max
        }
    }

    /**
     * When no promise matches, nothing is shown and activePromise keeps its old value; a message
     * appears only when the matching promise value changes.
     */
    private fun updatePromiseMessage() {
        var promise = findCurrentPromise()
        if (promise != null) {
            // Evitar mostrar promise innecesario si es la misma que ya está activa
            if (activePromise?.promise == promise.promise) {
                return
            }

            var displayPromise = DisplayPromise(
                promisedTime = promise.promise, message = ""
            )

            when (currentAction) {
                CartChangeType.ADD -> {
                    displayPromise.message = promise.messageAdd
                }

                // Removal messages are always shown with isWarning set to false; ADD leaves
                // isWarning at its default.
                CartChangeType.REMOVE -> {
                    displayPromise.message = promise.messageRemove
                    displayPromise.isWarning = false
                }

                // With NONE, a DisplayPromise with an empty message is still shown and recorded as
                // active.
                CartChangeType.NONE -> {
                    // Sin mensaje
                }
            }

            // Callback para mostrar el Promise en la UI
            showDisplayPromise(displayPromise)
            activePromise = promise
        }
    }

    /**
     * Disables the button with a spinner; it stays that way until a success or out-of-stock cart
     * state launches enable or disable.
     */
    private fun startLoading() {
        viewModelScope.launch { setLoadingState() }
    }

    private fun setLoadingState() {
        _buttonEnabled.value = false
        _buttonLoading.value = true
    }

    /**
     * The cart total is in hundredths. Example: a total of 4550 becomes 45.5; a minimum of 50
     * makes result true and disables the button, while a minimum of 40 makes it false and enables
     * it.
     */
    private fun validateMinimumPurchase() {
        val cart = commonCart.cart
        val total = (cart?.total ?: 0).toFloat() / 100
        val result = minimumPurchase >= total

        viewModelScope.launch { _minimumReached.value = result }
        if (result) disableAndExecute() else enableAndExecute()
    }

    private fun enableAndExecute() {
        viewModelScope.launch {
            enableButton()
        }
    }

    private fun disableAndExecute() {
        viewModelScope.launch {
            disableButton()
        }
    }

    private fun disableButton() {
        _buttonEnabled.value = false
        _buttonLoading.value = false
    }

    private fun enableButton() {
        _buttonEnabled.value = true
        _buttonLoading.value = false
    }

    private fun showMinimumWarning() {
        if (commonCart.isCheckoutEnabled) return
        _minimumWarning.value = true
    }

    private fun hideMinimumWarning() {
        if (!commonCart.isCheckoutEnabled) return
        _minimumWarning.value = false
    }

    private fun hideWarning() {
        _minimumWarning.value = false
    }

    private fun showErrorMessage(error: String?) {
        setUiState(CartState.CartErrorUiState(error))
    }

    /**
     * Fresh maps drop all pending entries. The timer starts even when nothing is pending, and
     * onFinished then lets it stop.
     */
    private fun resetState() {
        expiringItems = HashMap()
        recentItems = HashMap()
        startTimer()
    }

    private fun cancelTimer() {
        timerController.cancelTimer()
    }

    private fun startTimer() {
        timerController.restartTimer()
    }

    /**
     * Registra el item en recentItems durante 3 segundos
     */
    private fun markLastItems(itemId: String) {
        expiringItems?.remove(itemId)
        recentItems?.let { items ->
            if (items[itemId] == null) {
                val quantity = commonCart.getStockFor(itemId)
                val end = 3000 + Date().time
                items[itemId] = WithoutStockDataModel(itemId, quantity, end, -1)
            }
        }

        if (timerController.timerRunning.not()) startTimer()
    }

    /**
     * Registra en expiringItems los items del carrito cuyo EAN aparece en un mensaje
     * "itemQuantityNotAvailable", con su cantidad y un vencimiento de 3 segundos,
     * y los quita de recentItems.
     */
    private fun handleWithoutStockItems(cart2: CartModel): CartModel {
        // Null messages or items are skipped. A repeated id replaces the earlier entry with a new
        // deadline. The same cart is returned unchanged.
        val now = Date()
        val itemEans: MutableList<String> = ArrayList()

        // Collect EANs of items without stock
        cart2.messages?.let {
            for (message in it) {
                // A null code counts as empty and never matches; the match is by substring, so
                // longer codes that contain the text also count.
                if (message.code.orEmpty().contains("itemQuantityNotAvailable")) {
                    message.fields?.let {
                        it.ean?.let { ean -> itemEans.add(ean) }
                    }
                }
            }
        }

        // Registrar items agotados en expiringItems
        cart2.items?.let {
            for (item in it) {
                if (itemEans.contains(item.ean)) {
                    // Productos recientemente agotados quedan en expiringItems por 3 segundos
                    val end = now.time + 3000 // 3 segundos en milliseconds
                    expiringItems?.put(item.id, WithoutStockDataModel(item.id, item.quantity, end))
                    recentItems?.remove(item.id)
                }
            }
        }

        // Iniciar timer si hay items por expirar
        if (expiringItems.isNullOrEmpty().not() && timerController.timerRunning.not()) startTimer()

        return cart2
    }

    private fun removeExpiredItems() {
        // 1. Remover productos agotados que ya expiraron
        val now = Date()
        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating it with forEach would throw.
        val itemsToRemove = ArrayList<String?>()

        // The comparison is strict, so an entry whose deadline equals now stays until a later
        // tick.
        expiringItems?.forEach { (key, value) ->
            if (now.time > value.time) {
                itemsToRemove.add(key)
            }
        }
        itemsToRemove.forEach { expiringItems?.remove(it) }

        // 2. Remover items recientes que ya expiraron
        val itemsRecentToRemove = mutableListOf<String?>()
        recentItems?.forEach { (key, value) ->
            if (now.time > value.time) itemsRecentToRemove.add(key)
        }
        itemsRecentToRemove.forEach { recentItems?.remove(it) }

        // 3. Si hubo cambios, publicar actualización automática
        if (itemsToRemove.isNotEmpty() || itemsRecentToRemove.isNotEmpty()) {
            // Republishes only when something expired, so ticks with no expiry leave the product
            // list alone.
            refreshProductsByPromise()
        }
    }

    // === GETTERS ===

    fun getCartTotal(): Float {
        return commonCart.totalAmount
    }


    fun isReady(): Boolean = isReady
    fun setReady(isReady: Boolean) {
        this.isReady = isReady
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun setPriceFormatter(priceFormatter: PriceFormatter) {
        this.priceFormatter = priceFormatter
    }

    fun setMinimumPurchase(minimumPurchase: Float) {
        this.minimumPurchase = minimumPurchase
    }

    /**
     * Construye el texto del botón de compra mínima
     */
    fun buildMinimumPurchaseText(context: Context): String {
        // difference is negative while the total is below the minimum, and the minus sign is
        // stripped from the formatted text. Example: a total of 30 with a minimum of 50 gives -20,
        // shown as the formatted 20.
        val total = (commonCart.cart?.total ?: 0).toFloat() / 100
        val difference = total - minimumPurchase
        val remainingValue = if (priceFormatter != null) {
            priceFormatter!!.format(difference, country ?: "")?.replace("-", "")
        } else null

        return context.resources.getString(
            StringResources.minimum_purchase_button_upselling,
            remainingValue
        )
    }

    /**
     * Unregisters the listener added in init so the cart stops calling back into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        commonCart.removeListener(this)
        super.onCleared()
    }

}
