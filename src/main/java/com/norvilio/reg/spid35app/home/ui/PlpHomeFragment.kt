/*
 * Shows a paged two-column product grid for a collection, a recommended list or a similar-products
 * list, chosen by the layoutType extra, and lets the user sort it and add or remove cart items.
 * onViewCreated wires view model observers, builds the adapter chain and asks for the collection;
 * a GetCollectionUiState then runs reloadProducts, which feeds paging data to ProductGridAdapter
 * while loadProducts reacts to its load states. Cart events arrive in onCartUpdate and end in
 * notifyItemAt redraws, which combine cart quantity with two maps of expiring out-of-stock markers
 * swept by pendingCartTimer. Rows seen on screen are batched into list-view analytics.
 */
package com.norvilio.reg.spid35app.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adult.AdultConfirmDialog
import analytics.SpidAnalyticsLogger
import app.resources2.RawIds
import app.resources2.StringResources
import app.viewmodel.BaseCartFragment
import app.cart.model.Result
import app.cart4.CartListener
import app.cart4.CartState2
import app.cart4.toProductAdded
import app.nodes.Ancestor
import cartdialog.CartUpdatingDialog
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import app.ui.state2.ProductUiState
import com.norvilio.reg.spid35app.style.uicomponent.headerSubtitleAdapter.HeaderSubtitleAdapter
import com.google.gson.Gson
import app.ui.screens.PlpHomeFragmentBinding
import di2.DaggerHomeComponent
import extensions.gone
import extensions.visible
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.validation.PriceFormatter
import host.ActivityHost
import dialog.FullScreenDialog
import ui.intent3.CollectionIntent
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import app.locale.CountryUtils
import messages.MessageType
import app.config.ProductDetailNav
import connectivity.ConnectivityChecker
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import notification.ScreenNotificationCallback
import operations.ProductListEvent
import app.state.common.ProductOperation2
import common.TimerController
import common.WithoutStockDataModel
import app.pricing.StateTransition
import app.product.grid.ItemChangeAnimator
import app.product.grid.ProductActionListener
import app.product.grid.ProductGridAdapter
import pricing.QuantityState
import sorting2.OrderByFilterDialog
import sorting.SortCallback
import sorting.SortHeaderAdapter
import sorting2.model.AnalyticsData
import analytics2.ProductAnalytics
import home.viewmodel.PlpHomeViewModel
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlpHomeFragment : BaseCartFragment(), CartListener, ActivityHost {

    /**
     * Resolved lazily on first use; onViewCreated runs dependency injection before its first call
     * into the view model.
     */
    private val viewModel: PlpHomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PlpHomeViewModel::class.java]
    }

    /**
     * Built once by showNoInternetDialog and reused afterwards; finishWithResult dismisses it if
     * it is still added.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    /**
     * Replaced on every showCartFailDialog call; the button callbacks dismiss whichever instance
     * is stored here at click time.
     */
    var cartFailDialog: FullScreenTwoButtonsVariantDialog? = null
        private set

    override var fullScreenDialog: FullScreenDialog? = null

    private lateinit var binding: PlpHomeFragmentBinding

    /**
     * Items marked out of stock from cart messages, keyed by item id, each with an expiry three
     * seconds ahead; notifyItemAt passes a match's stored position into the row state. Null until
     * onResume creates a fresh map, so markers from before a pause are dropped.
     */
    private var pendingCartItems: HashMap<String, WithoutStockDataModel>? = null
    /**
     * Items flagged through OnShowAlertCard events, with the same keying and three-second expiry.
     * An id sits in at most one of the two maps, because each insertion removes it from the other.
     */
    private var pendingSimilarItems: HashMap<String, WithoutStockDataModel>? = null

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    private lateinit var productAdapter: ProductGridAdapter
    private var orderByAdapter: SortHeaderAdapter? = null
    private var subtitleAdapter: HeaderSubtitleAdapter? = null

    private var filterType: String = "none"
    /**
     * Raw sort key from the extras or the last dialog choice; reloadProducts rebuilds
     * viewModel.orderBy from this string, so it must stay in step with the dialog.
     */
    private var orderBy: String? = null
    /**
     * True until the first refresh finishes; only while it is true does a Loading refresh show the
     * blocking loading dialog. reloadProducts sets it back to true.
     */
    private var isFirstPage: Boolean = true
    private var collectionId: String = ""
    private var layoutType: String = ""
    private var fragmentTitle: String = ""
    private var isRecommendedLayout: Boolean = false
    private var isDeeplink: Boolean = false
    private var similarProductId: String = ""
    private var similarProductCategoryId: Int? = null
    private var similarProductSubCategoryId: Int? = null
    private var isFromUpsellingSimilar: Boolean = false

    /**
     * Highest product index seen at the bottom of the screen, with header rows excluded; -1 means
     * nothing has been counted yet. sendVisibleAnalytics reports indices 0 through this value.
     */
    private var lastLoadedIndex: Int = -1
    /**
     * Rows collected by addAnalyticsItem; sendPendingAnalytics sends them as one batch and then
     * clears them.
     */
    private var pendingAnalyticsItems: ArrayList<ProductAnalytics> = ArrayList()

    // Periodically clears expired out-of-stock markers and keeps running while any are left
    private val pendingCartTimer = object : TimerController {
        // Read by updateTrackedItem and markUnavailableItems so that a timer which is already
        // running is not started a second time.
        var isRunning: Boolean = false
            private set
        override var timer: CountDownTimer? = null
        // Countdown length and tick length handed to the controller, in milliseconds: 4000 and
        // 1000.
        override val remaining: Long = 4000L
        override val interval: Long = 1000L

        override fun onTick() {
            trackPendingItems()
        }

        override fun onFinished() {
            // Restarts while either map still holds markers, so expiry sweeps continue until both
            // maps are empty. Once nothing is left, the timer stays stopped until a new marker is
            // added.
            if (!pendingCartItems.isNullOrEmpty() || !pendingSimilarItems.isNullOrEmpty()) {
                startTimer(true)
            }
        }

        override fun setRunning(value: Boolean) {
            isRunning = value
        }

        override fun setActive(value: Boolean) {
            if (value) startTimer(false)
        }

        override fun onCancelled() {
        }
    }

    private var orderByDialog: OrderByFilterDialog? = null

    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the fragment is started. It launches the cart, product detail and similar-products
     * screens. A returned code of 2 finishes this screen with 106, and 105 finishes it with 105;
     * any other code is ignored.
     */
    private val cartLauncherPlpHome = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            2 -> finishWithResult()
            105 -> finishWithResult(true)
        }
    }

    /**
     * Main dispatcher for coroutines launched through this fragment's own scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PlpHomeFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Reads the launch extras from the hosting activity's intent. Without extras, every field
        // keeps its default and the collection id stays empty.
        requireActivity().intent.extras?.let { bundle ->
            collectionId = bundle.getString("collectionId", "")
            orderBy = bundle.getString("orderBy", "")
            isDeeplink = bundle.getBoolean("isDeeplink", false)
            layoutType = bundle.getString("layoutType", "")
            // Recommended layouts have no header row: setupRecyclerView uses only the product
            // adapter for them, and checkLoadMore subtracts no header.
            isRecommendedLayout =
                layoutType == "recommended_for_you" || layoutType == "frequent_products"
            similarProductId = bundle.getString("similarProductId", "")
            // Bundle.getInt returns 0 for a missing key, so these become 0 rather than null when
            // the screen is not opened for similar products.
            similarProductCategoryId = bundle.getInt("similarProductCategory")
            similarProductSubCategoryId = bundle.getInt("similarProductSubCategory")
            // isSimilarLayout reads layoutType, so layoutType must already be assigned above.
            fragmentTitle = if (isSimilarLayout) {
                getString(StringResources.similar_products)
            } else bundle.getString("fragmentTitle", "")
            isFromUpsellingSimilar = bundle.getBoolean("isFromUpsellingSimilar", false)
            binding.headerPlpHome.tvTitleStatusBar.text = fragmentTitle
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection comes first, because the loading dialog and the analytics logger are lateinit
        // and the following steps use them.
        injectDependenciesFromApp()
        observeCartQuantityChanges()
        setupCartCallbacks()
        observeLoadingStateChanges()

        setupSortClickListener()

        setupErrorCallback()

        binding.headerPlpHome.cartIcon.initView()
        refreshCartQuantity()
        observeUiStates()

        // Sets viewModel.orderBy before setupRecyclerView hands that value to the new
        // SortHeaderAdapter. orderByAdapter is still null at this point, so the updateFilter call
        // inside does nothing yet.
        updateProductSort()

        setupRecyclerView()
        // Makes visible the sort header row that setupRecyclerView has just created.
        resetOrderByAdapter()
        // renderUiStates answers a GetCollectionUiState by storing the collection id and calling
        // reloadProducts, which submits the first page.
        requestCollection()

        initialize()
    }

    override fun onResume() {
        // Fresh maps on every resume discard markers left over from before the pause.
        pendingCartItems = HashMap()
        pendingSimilarItems = HashMap()
        commonCart.addListener(this)
        // Runs only when a cart is already loaded; otherwise later load events through the
        // listener update the count and the rows.
        if (commonCart.cart != null) loadCartState()

        registerBroadcastReceiver()

        val screenName = if (isSimilarLayout) "PLP Productos Similares" else "PLP Colección"
        val screenClass = PlpHomeFragment::class.java.simpleName
        analyticsLogger.logScreenView(screenName, screenClass)
        refreshCartQuantity()
        pendingCartTimer.startTimer(true)
        super.onResume()

        updateDeliveryWindow()
    }

    override fun onPause() {
        super.onPause()
        commonCart.removeListener(this)
        unregisterBroadcastReceiver()

        // Reports the rows seen so far before the screen leaves; items already reported have their
        // flag cleared and are not sent twice.
        sendVisibleAnalytics()
    }

    private fun hideInScreenError() {
        runOnUi {
            binding.lytInScreenErrorMessage.gone()
        }
    }

    fun finishScreen() {
        // Stops the marker timer before the activity finishes, then uses a fade for the exit.
        pendingCartTimer.cancelTimer()
        requireActivity().finish()
        requireActivity().overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    private fun sendPendingAnalytics() {
        // Sends nothing when the batch is empty; otherwise sends one list-view event with all
        // collected rows under the current list name.
        if (pendingAnalyticsItems.isNotEmpty()) {
            analyticsLogger.logViewItemList(pendingAnalyticsItems, getItemListName())
            pendingAnalyticsItems.clear()
        }
    }

    private fun getCountryCode(): String {
        // Country of the store locale entity, or an empty string when the store, the locale or the
        // entity is missing. It feeds the default-sort choice in resolveSortOptionByKey.
        return (store?.getLocale()?.entity as Locale?)?.country ?: ""
    }

    private fun notifyAllVisibleItems() {
        // Redraws every loaded row through notifyItemAt, which rebuilds each one from cart and
        // marker state, so the cost grows with the number of loaded items.
        val itemCount = productAdapter.itemCount
        for (i in 0 until itemCount) {
            notifyItemAt(i)
        }
    }

    private fun showLoadingDialog() {
        loadingDialogFragment.showLoading(childFragmentManager)
    }

    private fun hideLoadingDialog() {
        loadingDialogFragment.hideLoading()
    }

    /**
     * List name attached to analytics events and to cart add and remove calls; the collection
     * variant includes the title read from the extras.
     */
    private fun getItemListName(): String {
        return if (isSimilarLayout) "PLP: Productos Similares"
        else "PLP Colección: $fragmentTitle"
    }

    /**
     * Deeplink events use the collection id rather than the title.
     */
    private fun getDeeplinkListName(): String = "PLP Colección: $collectionId"

    private val isSimilarLayout: Boolean
        get() = layoutType == "similar_products"

    private fun checkLoadMore() {
        // Called on each downward or zero scroll. It converts the last visible grid position into
        // a product index by subtracting header rows: none for recommended, one subtitle row for
        // similar, otherwise the sort header's row count. Example: last visible 9 with one header
        // row gives index 8. If 8 beats a lastLoadedIndex of 5, it is stored and the view model is
        // asked to schedule the analytics log.
        runOnUi {
            val layoutManager = binding.rvProductList.layoutManager
            if (layoutManager != null) {
                if (productAdapter.itemCount > 0 && layoutManager is GridLayoutManager) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()

                    val headerItems = when {
                        isRecommendedLayout -> 0
                        isSimilarLayout -> 1
                        else -> orderByAdapter?.itemCount ?: 0
                    }

                    val currentIndex = lastVisible - headerItems

                    if (currentIndex > lastLoadedIndex) {
                        lastLoadedIndex = currentIndex
                        viewModel.delayPlpAnalyticsLog()
                    }
                }
            }
        }
    }

    private fun setupCartCallbacks() {
        // The cart icon opens the cart only when the cart is initialized and not refreshing. While
        // it is refreshing, a notice dialog appears; before initialization, a login message
        // appears.
        binding.headerPlpHome.cartIcon.setCallback(object : Ancestor {
            override fun onCartClicked() {
                if (commonCart.isInitialized) {
                    if (commonCart.isRefreshing) {
                        CartUpdatingDialog.newInstance().show(childFragmentManager)
                    } else {
                        analyticsLogger.logCartIconClick("PLP Colección")
                        openCart()
                    }
                } else showMessage(getString(StringResources.cart_login_to_open_cart))
            }

            // The icon counts as loading for as long as the cart is not initialized.
            override val isCartLoading: Boolean get() = !commonCart.isInitialized
        }
        )
    }

    private fun setupSortClickListener() {
        // The back button sends a close intent; renderUiStates finishes the screen when
        // ProductClosed arrives.
        binding.headerPlpHome.ibBackButton.setOnClickListener {
            viewModel.handleUserIntent(CollectionIntent.CloseProductUiIntent)
        }
    }

    private fun requestCollection() {
        // Sends the collection id read from the extras.
        viewModel.handleUserIntent(CollectionIntent.GetCollectionUiIntent(collectionId))
    }

    private fun showNoInternetDialog() {
        // Can be called from the IO dispatcher inside reloadProducts, so all dialog and loading
        // work is posted through runOnUi. The dialog is built on the first call; later calls only
        // show it again when it is not already showing.
        if (noInternetDialog == null) {
            runOnUi { loadingDialogFragment.hideLoading() }

            val message = resources.getString(StringResources.err_no_internet_conection)
            val button = resources.getString(StringResources.btn_no_internet_connection_update_btn)
            noInternetDialog = NoInternetDialogFragment.newInstance(
                message,
                button,
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        // Retry shows loading and reloads. reloadProducts checks connectivity
                        // again and can bring this same dialog back.
                        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                        lifecycleScope.launch {
                            reloadProducts()
                        }
                    }
                }
            )
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        } else {
            if (!noInternetDialog!!.isShowing()) runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        }
    }

    private fun showFilterDialog() {
        val sortOptions = buildSortOptions()
        for (option in sortOptions) {
            // Marks the option whose key matches the current sort, so the dialog opens with that
            // option selected.
            option.isSelected = option.orderBy == viewModel.orderBy?.orderBy
        }

        val dialog = OrderByFilterDialog.newInstance(
            getString(StringResources.filter_dialog_text_title),
            getString(StringResources.filter_dialog_text_btn_apply),
            getString(StringResources.filter_dialog_text_btn_cancel),
            sortOptions,
            { filterDialog, selectedOption ->
                if (selectedOption != null) {
                    viewModel.orderBy = selectedOption
                    analyticsLogger.logSorting(getItemListName(), selectedOption.label)
                } else {
                    // When nothing is picked, getDefaultSort with a null option resolves the
                    // OrderByScoreDESC entry.
                    viewModel.orderBy = getDefaultSort(selectedOption)
                }

                // The string field must be updated before reloadProducts, which rebuilds
                // viewModel.orderBy from it. A stored key of Blank would resolve there to the
                // country default.
                orderBy = viewModel.orderBy!!.orderBy
                filterDialog.dismiss()
                orderByAdapter?.updateFilter(viewModel.orderBy)
                reloadProducts()
            },
            { }
        )

        orderByDialog = dialog
        dialog?.show(childFragmentManager)
    }

    private fun getDefaultSort(option: AnalyticsData?): AnalyticsData {
        // Looks the option up again by key in a freshly built list; a null option means the
        // OrderByScoreDESC key. If no built option has the key, an AnalyticsData made of blank
        // strings and false is returned.
        val sortKey = option?.orderBy ?: "OrderByScoreDESC"
        return buildSortOptions().find { it.orderBy == sortKey } ?: AnalyticsData("", false, "")
    }

    private fun resolveSortOptionByKey(sortKey: String?): AnalyticsData {
        // A null, empty or Blank key means no explicit choice: countries flagged by CountryUtils
        // get OrderByPriceASC and all others get OrderByScoreDESC. For example, an orderBy read as
        // empty from missing extras resolves to one of these two. Any other key is looked up
        // exactly as given.
        val appliedSortKey = if (sortKey.isNullOrEmpty() || (sortKey.isNotEmpty() && sortKey == "Blank")) {
            val priceAscDefault = CountryUtils.usesPriceAscDefault(getCountryCode())
            if (priceAscDefault) "OrderByPriceASC" else "OrderByScoreDESC"
        } else {
            sortKey
        }
        return buildSortOptions().find { it.orderBy == appliedSortKey } ?: AnalyticsData("", false, "")
    }

    override fun onCartUpdate(listenerType: CartState2): Boolean {
        // Maps cart events to UI work and returns true for every state, handled or not. Failure
        // states open the retry dialog, whose first button re-initializes the cart with a forced
        // refresh. Count states post totalItems or totalUnits to the view model, together with the
        // load mode derived from that count. Connection failures show the no-internet dialog.
        when (listenerType) {
            is CartState2.CartUpdateState.OnUpdateCartFail -> {
                showFailDialog(listenerType.errorCode) { commonCart.initializeCart(forceRefresh = true) }
            }
            is CartState2.CartUpdateState.OnSellerEmpty -> {
                showFailDialog(listenerType.errorCode) { commonCart.initializeCart(forceRefresh = true) }
            }
            CartState2.CartLoadState.CartLoadSingletonC -> {
                val count = commonCart.totalItems
                // postValue works from any thread and the view work is wrapped in runOnUi, so this
                // branch does not depend on the thread that calls it.
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    notifyAllVisibleItems()
                }
            }
            CartState2.CartUpdateState.CartUpdateSingletonI -> {
                val count = commonCart.totalItems
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    notifyAllVisibleItems()
                }
            }
            is CartState2.CartSuccessState.OnSuccess -> {
                val count = commonCart.totalItems
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    notifyAllVisibleItems()
                }
            }
            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> {
                showFailDialog(listenerType.errorCode) { commonCart.initializeCart(forceRefresh = true) }
            }
            is CartState2.CartLoadState.OnFetchCartInitFail -> {
                showFailDialog(listenerType.errorCode) { commonCart.initializeCart(forceRefresh = true) }
            }
            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> {
                showFailDialog(listenerType.errorCode) { commonCart.initializeCart(forceRefresh = true) }
            }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail -> {
                // This failure carries no error code, so the dialog is shown without a message.
                showFailDialog { commonCart.initializeCart(forceRefresh = true) }
            }
            is CartState2.CartLoadState.OnGetExtraDataFail -> {
                showFailDialog(listenerType.errorCode) { commonCart.initializeCart(forceRefresh = true) }
            }
            CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                // This state, CartOtherSingletonA and CartLoadSingletonA post totalUnits, where
                // the success branches post totalItems.
                val count = commonCart.totalUnits
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                showCartLoader()
                runOnUi { notifyAllVisibleItems() }
            }
            CartState2.CartSuccessState.CartSuccessSingletonA -> {
                // Requires a loaded cart, because cart is force-unwrapped. Out-of-stock messages
                // become markers before the rows are redrawn.
                markUnavailableItems(commonCart.cart!!)
                val count = commonCart.totalItems
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                showCartLoader()
                runOnUi { notifyAllVisibleItems() }
            }
            CartState2.CartOtherState.CartOtherSingletonA -> {
                val count = commonCart.totalUnits
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                // onCartLimit shows the limit error only when checkout is disabled.
                onCartLimit()
            }
            CartState2.CartLoadState.CartLoadSingletonA -> {
                val count = commonCart.totalUnits
                viewModel.cartQuantity.postValue(count)
                viewModel.loadMode.postValue(viewModel.resolveLoadMode(count))
                showCartLoader()
            }
            is CartState2.CartAlertState.OnShowAlertCard -> {
                // Moves the alerted item into the similar-marker map. No row is redrawn here; the
                // row changes on the next timer sweep or the next notify.
                updateTrackedItem(listenerType.itemId, listenerType.position)
            }
            CartState2.CartFailState.CartFailSingletonA -> showNoInternetDialog()
            CartState2.CartFailState.CartFailSingletonC -> showNoInternetDialog()
            CartState2.CartFailState.CartFailSingletonD -> showNoInternetDialog()
            CartState2.CartLoadState.CartLoadSingletonF -> showNoInternetDialog()
            else -> {}
        }
        return true
    }

    private fun injectDependenciesFromApp() {
        // The application context must implement CoreComponentProvider; otherwise the cast throws.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerHomeComponent.builder()
            .create(coreComponent).injectPlpHome(this)
    }

    private fun observeLoadingStateChanges() {
        // Each readiness signal from the view model flushes the rows seen so far into analytics.
        viewModel.analyticsLogReady.observe(viewLifecycleOwner) {
            sendVisibleAnalytics()
        }
    }

    private fun observeCartQuantityChanges() {
        viewModel.cartQuantity.observe(viewLifecycleOwner, ::renderCartQuantity)
    }

    private fun observeUiStates() {
        viewModel.state.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Reads totalUnits from the cart directly instead of using the view model's cartQuantity.
     */
    private fun refreshCartQuantity() = renderCartQuantity(commonCart.totalUnits)

    private fun showEmptyProductsError() {
        analyticsLogger.logGenericError(getString(StringResources.error_empty_products_body))
        var title = getString(StringResources.error_empty_products_title)
        var body = getString(StringResources.error_empty_products_body)
        var buttonText = getString(StringResources.categories_btn_error_go_back)
        // Deeplinked and recommended screens get the not-found text with no title. This check runs
        // before sendDeeplinkEvent clears isDeeplink in the same load-state pass, so the first
        // empty deeplink load still gets this text.
        if (this.isDeeplink || this.isRecommendedLayout) {
            body = getString(StringResources.err_product_not_found_deeplink_plp)
            buttonText = getString(StringResources.btn_search_more_products)
            title = ""
        }
        binding.lytInScreenErrorMessage.apply {
            setTitle(title)
            setMessage(body)
            setBtnText(buttonText)
            showButton()
            visible()
            // Every variant finishes the screen when its button is pressed.
            setOnButtonClickedListener { finishScreen() }
        }
    }

    private fun showCartLimitError() {
        analyticsLogger.logGenericError(getString(StringResources.cart_error_cartlimit))
        runOnUi {
            loadingDialogFragment.hideLoading()
            // Full-cart banner; showCartLoader dismisses it again once checkout is enabled.
            binding.dacFullCart.showWithAutoDismiss()
        }
    }

    private fun showCartAdultError() {
        analyticsLogger.logGenericError(getString(StringResources.err_cart_is_adult))
        loadingDialogFragment.hideLoading()
        // Both cart notices below use the ERROR_CART type; the notification's action button hides
        // it again, as set up in setupErrorCallback.
        binding.screenNotification.apply {
            showNotification(
                MessageType.ERROR_CART,
                resources.getString(StringResources.err_cart_is_adult)
            )
        }
        runOnUi { binding.screenNotification.makeVisible() }
    }

    private fun showCartCategoriesFailure() {
        analyticsLogger.logGenericError(getString(StringResources.err_cart_categories_fail))
        loadingDialogFragment.hideLoading()
        binding.screenNotification.apply {
            showNotification(
                MessageType.ERROR_CART,
                resources.getString(StringResources.err_cart_categories_fail)
            )
        }
        runOnUi { binding.screenNotification.makeVisible() }
    }

    private fun showFailDialog(message: String? = null, action: () -> Unit) {
        // Logs the failure, then builds the two-button dialog on the UI thread; message is shown
        // as given and can be null.
        analyticsLogger.logGenericError(getString(StringResources.cart_fail_message))
        runOnUi {
            loadingDialogFragment.hideLoading()
            val tittle = getString(StringResources.cart_fail_message)
            val txt1 = getString(StringResources.cart_fail_message_first_btn)
            val txt2 = getString(StringResources.cart_fail_message_second_btn)
            showCartFailDialog(tittle, txt1, txt2, message, action)
        }
    }

    private fun showCartFailDialog(
        title: String,
        firstButtonText: String,
        secondButtonText: String,
        message: String?,
        action: () -> Unit
    ) {
        runOnUi { loadingDialogFragment.hideLoading() }
        // The second button and a dismiss request both end the screen with result 106 through
        // finishWithResult. The first button closes the dialog, shows loading and runs action,
        // which for cart events re-initializes the cart.
        cartFailDialog = FullScreenTwoButtonsVariantDialog.newInstance(
            title, firstButtonText, secondButtonText, message,
            object : DialogCallbacks {

                override fun onSecondButtonClick() {
                    runOnUi { loadingDialogFragment.hideLoading() }
                    cartFailDialog?.dismiss()
                    finishWithResult()
                }

                override fun onDismissRequested(): Boolean {
                    runOnUi { loadingDialogFragment.hideLoading() }
                    cartFailDialog?.dismiss()
                    finishWithResult()
                    return super.onDismissRequested()
                }

                override fun onFirstButtonClick() {
                    cartFailDialog?.dismiss()
                    runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                    action()
                }
            },
            imageId = 0,
            animationId = RawIds.bolsa_6
        )
        runOnUi { cartFailDialog?.show(childFragmentManager) }
    }

    private fun showAdultDialogFor(model: ProductModel) {
        val title = resources.getString(StringResources.dialog_is_adult_title)
        val message = resources.getString(StringResources.dialog_is_adult_body)
        val confirmText = resources.getString(StringResources.dialog_is_adult_botton)

        // Confirming dismisses the dialog, shows loading and adds the product on the IO
        // dispatcher. Declining only logs and dismisses, leaving the cart unchanged.
        val dialog = AdultConfirmDialog.newInstance(
            title,
            message,
            confirmText
        ) { dialog, confirmed ->
            if (confirmed) {
                analyticsLogger.logOlderAgeYes()
                dialog.dismiss()
                loadingDialogFragment.showLoading(childFragmentManager)
                lifecycleScope.launch(Dispatchers.IO) {
                    // addProductDirectly posts its row redraw through runOnUi, so it can run here
                    // off the main thread.
                    addProductDirectly(model)
                }
            } else {
                analyticsLogger.logOlderAgePopupNo()
                dialog.dismiss()
            }
        }

        dialog.show(childFragmentManager)
    }

    private fun setupErrorCallback() {
        // The layout is inflated before the callback is attached; the action button simply hides
        // the notification.
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() { binding.screenNotification.hide() }
        })
    }

    private fun reloadProducts() {
        // Resets the paging bookkeeping so the next refresh shows the loading dialog and analytics
        // count from index 0 again. It then rebuilds the sort from the orderBy string and pushes
        // it to the selected category and the header.
        isFirstPage = true
        lastLoadedIndex = -1
        viewModel.orderBy = resolveSortOptionByKey(orderBy)
        viewModel.selectedCategory?.orderBy = viewModel.orderBy?.orderBy
        orderByAdapter?.updateFilter(viewModel.orderBy)

        lifecycleScope.launch(Dispatchers.IO) {
            // When offline, the no-internet dialog is shown and no new paging flow is collected,
            // so the list already on screen stays.
            if (!ConnectivityChecker.isConnected(requireContext())) {
                showNoInternetDialog()
                return@launch
            }
            // collectLatest drops the mapping of an older PagingData as soon as a newer one
            // arrives. The flow is built from the layout type and the similar-product ids.
            viewModel.loadProductPagingFlow(
                layoutType,
                similarProductId,
                similarProductCategoryId,
                similarProductSubCategoryId
            ).collectLatest { pagingData ->
                // Each product arrives without its row state: it gets its cart quantity, both
                // marker maps and the checkout flag, as notifyItemAt gives a redrawn row, and is
                // reported once to analytics.
                productAdapter.submitData(pagingData.map { product ->
                    product.shouldNotifyAnalytics = true
                    product.updateProductDataAndState(
                        getItemQuantity(product.getItemId()),
                        pendingSimilarItems?.containsKey(product.getItemId()) ?: false,
                        pendingCartItems?.get(product.getItemId())?.position ?: -1,
                        !commonCart.isCheckoutEnabled
                    )
                })
            }
        }
    }

    private fun updateTrackedItem(itemId: String, position: Int) {
        // Position -1 means the row is unknown, and nothing is tracked. Otherwise the id leaves
        // the cart-marker map and, if not already present, enters the similar-marker map with its
        // cart quantity, an expiry three seconds from now and its position. For example, at time
        // 50,000 ms the expiry is 53,000. The timer starts only if it is idle.
        if (position == -1) return
        pendingCartItems?.remove(itemId)
        pendingSimilarItems?.let {
            if (it[itemId] == null) {
                val quantity = commonCart.getQuantityFor(itemId)
                val timestamp = 3000L + Date().time
                it[itemId] = WithoutStockDataModel(itemId, quantity, timestamp, position)
            }
        }
        if (!pendingCartTimer.isRunning) pendingCartTimer.startTimer(true)
    }

    private fun sendDeeplinkEvent(loadDeeplink: Boolean) {
        // Logs at most once per screen: the flag is cleared whether or not it was set, so later
        // reloads send nothing.
        if (isDeeplink) {
            analyticsLogger.logDeeplink(getDeeplinkListName(), loadDeeplink)
        }
        isDeeplink = false
    }

    private fun setupRecyclerView() {
        binding.rvProductList.apply {
            layoutManager = buildGridLayoutManager()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only non-negative vertical scrolls reach checkLoadMore, so scrolling back up
                    // never advances the analytics index.
                    if (dy >= 0) checkLoadMore()
                }
            })
            val listener = buildProductListener()
            productAdapter = ProductGridAdapter(listener, resources.configuration.fontScale)

            // Captures the sort chosen by updateProductSort at this moment; later changes reach
            // the header through updateFilter.
            val sortTracker = viewModel.orderBy
            val callback = object : SortCallback {
                override fun applySort(option: AnalyticsData?): AnalyticsData = getDefaultSort(option)

                override fun onHeaderClick() { showFilterDialog() }
            }
            orderByAdapter = SortHeaderAdapter(sortTracker, callback)
            subtitleAdapter = HeaderSubtitleAdapter()

            itemAnimator = ItemChangeAnimator()

            // Recommended layouts show only products; similar layouts show a subtitle row then
            // products; all others show the sort header then products. The header chosen here must
            // match the count that checkLoadMore subtracts.
            val adapter = if (isRecommendedLayout) {
                productAdapter
            } else {
                ConcatAdapter(
                    if (isSimilarLayout) subtitleAdapter else orderByAdapter,
                    productAdapter
                )
            }

            this.adapter = adapter

            // Load-state collection starts once the adapter exists; the data itself comes later
            // from reloadProducts.
            loadProducts()
        }
    }

    private fun buildGridLayoutManager(): RecyclerView.LayoutManager {
        // Two columns, vertical, not reversed. Position 0 takes both columns except in the
        // recommended layout, where every row takes a single column.
        return GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header row spans the full width
                    return if (position == 0 && !isRecommendedLayout) 2 else 1
                }
            }
        }
    }

    private fun buildSortOptions(): List<AnalyticsData> {
        // Builds a fresh list on each call with nothing selected. Each of the eight entries pairs
        // a display label with a sort key string, and callers match on that key.
        return ArrayList<AnalyticsData>().apply {
            add(AnalyticsData(
                getString(StringResources.order_by_blank_label),
                false,
                getString(StringResources.order_by_blank_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_best_discount_desc_label),
                false,
                getString(StringResources.order_by_best_discount_desc_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_price_desc_label),
                false,
                getString(StringResources.order_by_price_desc_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_price_asc_label),
                false,
                getString(StringResources.order_by_price_asc_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_top_sale_desc_label),
                false,
                getString(StringResources.order_by_top_sale_desc_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_release_date_desc_label),
                false,
                getString(StringResources.order_by_release_date_desc_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_name_asc_label),
                false,
                getString(StringResources.order_by_name_asc_filter)
            ))
            add(AnalyticsData(
                getString(StringResources.order_by_name_desc_label),
                false,
                getString(StringResources.order_by_name_desc_filter)
            ))
        }
    }

    private fun buildProductListener(): ProductActionListener {
        return object : ProductActionListener {
            /**
             * AddOperation runs the seller check and then the add flow. RemoveOperation clears
             * both markers for the item before removing it, so the redraw at its position shows
             * the plain state. Any operation before the cart is initialized only shows the login
             * message.
             */
            override fun onItemSelected(productOperation: ProductOperation2) {
                if (commonCart.isInitialized) {
                    when (productOperation) {
                        is ProductOperation2.AddOperation -> onShowcaseAddProductClicked(productOperation.product.toProductModel())
                        is ProductOperation2.RemoveOperation -> {
                            pendingSimilarItems?.remove(productOperation.product.getItemId())
                            pendingCartItems?.remove(productOperation.product.getItemId())
                            commonCart.removeProduct(
                                productOperation.product.toProductModel().toProductAdded(),
                                source = getItemListName()
                            )
                            notifyItemAt(productOperation.product.adapterPosition)
                        }
                        else -> {}
                    }
                } else showMessage(getString(StringResources.cart_login_to_add_items))
            }

            override fun onProductAdded(product: ProductResponse) {
                // Opens product detail through the view model, except on the similar-products
                // screen, where this callback does nothing.
                if (!isSimilarLayout) viewModel.handleUserIntent(CollectionIntent.NavigateProductDetailUiIntent(product))
            }

            override fun onProductRemoved(product: ProductResponse) {
                // Requests the similar-products screen for this product through the view model.
                viewModel.handleUserIntent(CollectionIntent.NavigateToSimilarProductsUiIntent(product))
            }
        }
    }

    fun renderCartQuantity(count: Int) {
        binding.headerPlpHome.cartIcon.setCount(count)
    }

    private fun loadProducts() {
        // Collects the adapter's load states for as long as the fragment's lifecycle scope lives;
        // collectLatest keeps only the handling of the newest state.
        lifecycleScope.launch {
            productAdapter.loadStateFlow.collectLatest { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.Loading -> {
                        if (isFirstPage) showLoadingDialog()
                    }

                    is LoadState.NotLoading -> {
                        hideLoadingDialog()
                        hideInScreenError()
                        hidePagingError()
                        // An empty refresh hides the sort header and shows the empty message in
                        // place of the grid.
                        if (productAdapter.itemCount == 0) {
                            releaseOrderBySelection()
                            showEmptyProductsError()
                        }
                        // Similar products with items get their subtitle row (an empty list none).
                        if (isSimilarLayout && productAdapter.itemCount > 0) subtitleAdapter?.submitList(listOf(getString(StringResources.plp_home_similar_products_subtitle)))
                        sendDeeplinkEvent(productAdapter.itemCount > 0)
                        // After the first refresh completes, later Loading states no longer raise
                        // the loading dialog until reloadProducts resets this flag.
                        isFirstPage = false
                    }

                    is LoadState.Error -> {
                        hideLoadingDialog()
                        showCategoriesError()
                    }
                }
                // Append errors are checked on every emission, independently of the refresh branch
                // above.
                if (loadStates.append is LoadState.Error) showPagingError()
            }
        }
    }

    private fun hidePagingError() {
        val root = binding.includeErrorPagingProducts.root
        if (root.visibility == View.VISIBLE) {
            root.visibility = View.INVISIBLE
            root.visibility = View.GONE
        }
    }

    private fun showPagingError() {
        // Logs every time it is called, even when the panel is already visible.
        analyticsLogger.logGenericError(getString(StringResources.error_categories_paging_text))
        val root = binding.includeErrorPagingProducts.root
        if (root.visibility != View.VISIBLE) root.visibility = View.VISIBLE
    }

    fun renderUiStates(uiState: ProductUiState) {
        // Routes view model states. A loaded collection stores its id and reloads; navigation
        // states open the detail or similar screens; Closed finishes the screen; Reset restarts
        // from the splash screen. Loading and unlisted states do nothing.
        when (uiState) {
            is ProductUiState.ProductLoading -> {}

            is ProductUiState.ProductRefreshing -> {
                showLoadingDialog()
            }

            is ProductUiState.GetCollectionUiState -> {
                viewModel.selectedCategory?.collectionId = uiState.collectionId
                reloadProducts()
            }

            is ProductUiState.NavigateProductDetailUiState -> {
                navigateProductDetail(uiState.product)
            }

            is ProductUiState.NavigateToSimilarProductsUiState -> {
                openSimilarProducts(uiState.product)
            }

            is ProductUiState.ProductClosed -> {
                finishScreen()
            }

            is ProductUiState.ProductReset -> {
                openHostScreen(this, requireContext(), requireActivity())
            }

            else -> {}
        }
    }

    private fun openCart() {
        // When opened from the upselling-similar flow, the cart is not opened here; instead the
        // activity finishes with result 107 for its caller.
        if (!isFromUpsellingSimilar) {
            val intentCompra = Intent().apply {
                context?.let { setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity") }
            }
            cartLauncherPlpHome.launch(intentCompra)
        } else requireActivity()
            .apply {
                setResult(107)
                finish()
            }
    }

    private fun navigateProductDetail(data: ProductResponse) {
        val product = data.toProductModel()
        // The first calculated promotion text, if any, goes into the click event as item category
        // 5. The product is then serialized to JSON with Gson, carrying this list name, and
        // launched through the shared launcher, so the result codes 2 and 105 are handled as they
        // are for the cart.
        val promotionText = if (!product.calculatedPromotions.isNullOrEmpty()) {
            product.calculatedPromotions!![0].text
        } else {
            ""
        }
        analyticsLogger.logProductClick(
            ProductAnalytics(
                product.itemId,
                product.name,
                product.categoryTree,
                "",
                product.brand,
                product.price.toDouble(),
                "",
                "",
                getItemListName(),
                1L,
                itemCategory5 = promotionText ?: ""
            )
        )
        val gson = Gson()
        val detailProduct = data.toProductModel()
        detailProduct.itemListName = getItemListName()
        val intentPdp = Intent().apply {
            putExtra("com.norvilio.reg.spid35app.bundleKey.productDetailActivity", gson.toJson(detailProduct))
            context?.let {
                setClassName(it, ProductDetailNav.activityClassName)
            }
        }
        cartLauncherPlpHome.launch(intentPdp)
    }

    private fun finishWithResult(resultOk: Boolean = false) {
        // The no-internet dialog is dismissed first if still attached; then the result is 105 when
        // resultOk is true and 106 otherwise.
        noInternetDialog?.let { if (it.isAdded) it.dismiss() }
        if (resultOk) requireActivity().setResult(105)
        else requireActivity().setResult(106)
        requireActivity().finish()
    }

    private fun updateProductSort() {
        // Uses the same sort resolution as reloadProducts and also stores the collection id, but
        // does not reload.
        viewModel.orderBy = resolveSortOptionByKey(orderBy)
        viewModel.selectedCategory?.orderBy = viewModel.orderBy?.orderBy
        viewModel.selectedCategory?.collectionId = collectionId
        orderByAdapter?.updateFilter(viewModel.orderBy)
    }

    private fun releaseOrderBySelection() {
        orderByAdapter?.hide()
    }

    private fun resetOrderByAdapter() {
        orderByAdapter?.show()
    }

    private fun onCartLimit() {
        // Acts only when checkout is disabled; the rows then redraw with the disabled flag that
        // notifyItemAt passes on.
        if (!commonCart.isCheckoutEnabled) {
            showCartLimitError()
            notifyAllVisibleItems()
        }
    }

    private fun loadCartState() {
        // Brings the view model in line with an already-loaded cart on resume: count, load mode,
        // banner state and all rows.
        val cartCount = commonCart.totalUnits
        viewModel.cartQuantity.postValue(cartCount)
        viewModel.loadMode.postValue(viewModel.resolveLoadMode(cartCount))
        showCartLoader()
        runOnUi { notifyAllVisibleItems() }
    }

    private fun showCartLoader() {
        // When checkout is enabled, the full-cart banner is dismissed and the rows redraw;
        // otherwise nothing happens.
        if (commonCart.isCheckoutEnabled) {
            runOnUi {
                binding.dacFullCart.dismiss()
                notifyAllVisibleItems()
            }
        }
    }

    private fun addAnalyticsItem(item: ProductResponse, position: Int) {
        // position is the product's index in the paging adapter, not the grid position with
        // headers. The currency code is derived from the country ISO string resource.
        val countryIso = requireContext().resources.getString(StringResources.country_iso)
        val formatter = PriceFormatter()
        val product = item.toProductModel()
        val promotion = if (!product.calculatedPromotions.isNullOrEmpty()) {
            product.calculatedPromotions!![0].text
        } else ""
        pendingAnalyticsItems.add(
            ProductAnalytics(
                product.itemId,
                product.name,
                product.categoryTree,
                "",
                product.brand,
                product.price.toDouble(),
                formatter.currencyCode(countryIso),
                "",
                getItemListName(),
                0L,
                position,
                promotion ?: ""
            )
        )
    }

    private fun sendVisibleAnalytics() {
        // Walks product indices 0 through lastLoadedIndex, capped by the loaded count. For
        // example, lastLoadedIndex 5 with 4 loaded items checks indices 0 to 3. Each item still
        // flagged is cleared and queued, so it is reported at most once until reloadProducts flags
        // it again.
        val visibleCount = lastLoadedIndex + 1
        for (i in 0 until visibleCount) {
            if (i < productAdapter.itemCount) {
                val product = productAdapter.peek(i)
                if (product != null && product.shouldNotifyAnalytics) {
                    product.shouldNotifyAnalytics = false
                    addAnalyticsItem(product, i)
                }
            }
        }
        sendPendingAnalytics()
    }

    private fun getItemQuantity(itemId: String): Int {
        // Quantity comes straight from the shared cart, so rows drawn from it always reflect the
        // cart's current state.
        return commonCart.getQuantityFor(itemId)
    }

    private fun markUnavailableItems(data: CartModel): CartModel {
        val currentTime = Date()
        // Looks for cart messages whose code contains itemQuantityNotAvailable and that carry an
        // EAN. Every cart item with that EAN gets a cart marker with its quantity and a
        // three-second expiry, and loses any similar marker. The same CartModel is returned.
        data.messages?.forEach { message ->
            if (message.code?.contains("itemQuantityNotAvailable") == true) {
                val ean = message.fields?.ean
                if (ean != null) {
                    data.items?.forEach { item ->
                        if (item.ean == ean) {
                            pendingCartItems?.put(
                                item.id,
                                WithoutStockDataModel(item.id, item.quantity, currentTime.time + 3000L)
                            )
                            pendingSimilarItems?.remove(item.id)
                        }
                    }
                }
            }
        }
        if (!pendingCartItems.isNullOrEmpty() && !pendingCartTimer.isRunning) pendingCartTimer.startTimer(true)
        return data
    }

    private fun onShowcaseAddProductClicked(model: ProductModel) {
        if (commonCart.isInitialized) {
            // Adding is only tried while the cart's limit exceeds the current cart quantity, with a
            // missing value counted as 0. Otherwise the cart limit error is shown.
            if ((commonCart.cart?.cartLimit ?: Int.MAX_VALUE) > (viewModel.cartQuantity.value ?: 0)) {
                if (!commonCart.isProcessing || !commonCart.isProcessing) {
                    loadingDialogFragment.showLoading(childFragmentManager)
                }
                // The seller check runs on the IO dispatcher and its result is handled on the main
                // thread. The cast requires fetchSellerInfo to return a Result.BothState.
                lifecycleScope.launch(Dispatchers.Main) {
                    val result = withContext(Dispatchers.IO) { commonCart.fetchSellerInfo(model.categoryId) as Result.BothState }
                    // A success result adds the product directly when its flag is true, which must
                    // be non-null, and otherwise asks for age confirmation. Waiting and Refreshing
                    // show the categories failure; Cancelled, Paused and Started show the adult
                    // error; Stopped shows no-internet; Finished asks for the session dialog;
                    // Queued adds directly.
                    when (result) {
                        is Result.BothState.SuccessBoth -> {
                            loadingDialogFragment.hideLoading()
                            if (result.boolean!!) addProductDirectly(model)
                            else showAdultDialogFor(model)
                        }
                        is Result.BothState.Waiting -> {
                            loadingDialogFragment.hideLoading()
                            showCartCategoriesFailure()
                        }
                        is Result.BothState.Cancelled -> {
                            loadingDialogFragment.hideLoading()
                            showCartAdultError()
                        }
                        is Result.BothState.Refreshing -> {
                            loadingDialogFragment.hideLoading()
                            showCartCategoriesFailure()
                        }
                        is Result.BothState.Paused -> {
                            loadingDialogFragment.hideLoading()
                            showCartAdultError()
                        }
                        is Result.BothState.Stopped -> {
                            showNoInternetDialog()
                        }
                        is Result.BothState.Started -> {
                            runOnUi { loadingDialogFragment.hideLoading() }
                            showCartAdultError()
                        }
                        is Result.BothState.Finished -> {
                            this@PlpHomeFragment.requestHostDialog()
                        }
                        is Result.BothState.Queued -> {
                            addProductDirectly(model)
                        }
                        else -> {}
                    }
                }
            } else {
                // When the limit is reached, the error is shown; rows that show an available
                // quantity or the limit state also get a similar marker and an immediate redraw.
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    showCartLimitError()
                    if (model.productViewType is QuantityState.AvailableQuantity || model.productViewType is QuantityState.CartLimit) {
                        updateTrackedItem(model.itemId, model.adapterPosition)
                        notifyItemAt(model.adapterPosition)
                    }
                }
            }
        } else {
            loadingDialogFragment.hideLoading()
            showMessage(getString(StringResources.cart_login_to_add_items))
        }
    }

    private fun addToCart(add: Boolean, model: ProductModel) {
        if (add) {
            commonCart.setCouponApplied(true)
            commonCart.addProduct(
                ProductAddedModel(
                    model.itemId,
                    model.name,
                    model.imageUrl,
                    model.price,
                    model.listPrice,
                    model.adapterPosition,
                    productCategories = model.productCategories,
                    brand = model.brand,
                    categoryTree = model.categoryTree
                ),
                source = getItemListName()
            )
            runOnUi { notifyItemAt(model.adapterPosition) }
        }
        loadingDialogFragment.hideLoading()
    }

    private fun onProductListEvent(event: ProductListEvent) {
        runOnUi { notifyAllVisibleItems() }
    }

    private fun findProductPosition(itemId: String): Int {
        // Linear scan of the loaded items with peek, which does not trigger page loads. It returns
        // -1 when the id is not among the loaded items.
        val itemCount = productAdapter.itemCount
        for (i in 0 until itemCount) {
            val product = productAdapter.peek(i)
            if (product != null && product.getItemId() == itemId) {
                return i
            }
        }
        return -1
    }

    private fun trackPendingItems() {
        // Expired ids are collected first and removed afterwards, because removing from a HashMap
        // while iterating over it would throw. An entry expires once the current time passes its
        // stored time; for example, stored 53,000 expires at 53,001. Each removed id that is still
        // loaded gets its row redrawn.
        val date = Date()
        val expiredCartItems = ArrayList<String>()
        val expiredSimilarItems = ArrayList<String>()
        pendingCartItems?.let { items ->
            for ((itemId, item) in items) {
                if (date.time > item.time) expiredCartItems.add(itemId)
            }
        }
        for (itemId in expiredCartItems) {
            pendingCartItems?.remove(itemId)
            val position = findProductPosition(itemId)
            if (position != -1) notifyItemAt(position)
        }
        pendingSimilarItems?.let { items ->
            for ((itemId, item) in items) {
                if (date.time > item.time) expiredSimilarItems.add(itemId)
            }
        }
        for (itemId in expiredSimilarItems) {
            pendingSimilarItems?.remove(itemId)
            val position = findProductPosition(itemId)
            if (position != -1) notifyItemAt(position)
        }
    }

    private fun openSimilarProducts(product: ProductResponse) {
        // Opens the collection activity again in the similar_products layout, passing this
        // product's id and category ids. Its results come back through the shared launcher.
        analyticsLogger.logSimilarProducts("PLP")
        val intentSimilar = Intent().apply {
            putExtra("similarProductId", product.getItemId())
            putExtra("similarProductCategory", product.categoryTree?.id)
            putExtra("similarProductSubCategory", product.categoryTree?.getSecondLevelCategoryId())
            putExtra("layoutType", "similar_products")
            setClassName(requireContext(), "com.norvilio.reg.spid35app.home.CollectionActivity")
        }
        cartLauncherPlpHome.launch(intentSimilar)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun ActivityHost.requestHostDialog() {
        // Reached from the Finished seller result; the session dialog is shown through the parent
        // fragment manager.
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // Accepting sends the reset intent; renderUiStates answers ProductReset by restarting at
        // the splash screen.
        viewModel.handleUserIntent(CollectionIntent.ResetUnauthorizedUserUiIntent)
    }

    override fun refresh() {
        // Points the host's order-state label and anchor view at this screen's header views.
        orderStateLabel = binding.headerPlpHome.orderStateLabel
        anchorView = binding.headerPlpHome.containerTitleOrderState
    }

    /** The session was reset after the expired-session notice: the app starts over at the splash. */
    private fun openHostScreen(host: ActivityHost, context: Context, activity: Activity) {
        startActivity(Intent().setClassName(context, "com.norvilio.reg.spid35app.splash.SplashActivity"))
        activity.finish()
    }

    private fun showCategoriesError() {
        analyticsLogger.logGenericError(getString(StringResources.error_categories_general_text1) + " " + getString(StringResources.error_categories_general_text2))

        binding.lytInScreenErrorMessage.apply {
            setTitle(getString(StringResources.error_categories_general_text1))
            setMessage(getString(StringResources.error_categories_general_text2))
            setBtnText(getString(StringResources.categories_btn_error_retry))
            showButton()
            visible()

            // Retry hides the in-screen panel and the paging error before reloading, so neither
            // stays over the new load.
            setOnButtonClickedListener {
                gone()
                hidePagingError()
                reloadProducts()
            }
        }
    }

    fun notifyItemAt(position: Int) {
        // Rebuilds one row from its cart quantity, the similar-marker flag, the cart-marker
        // position and the checkout flag. It copies the result into the loaded item in place and
        // notifies the adapter with a StateTransition payload holding the old and new bar data.
        // Out-of-range positions and unloaded items are ignored; productBarDataInput2 must be
        // non-null before and after.
        runOnUi {
            if (productAdapter.itemCount > 0 && position >= 0 && position < productAdapter.itemCount) {
                val product = productAdapter.peek(position)
                if (product != null) {
                    val quantity = getItemQuantity(product.getItemId())
                    val isUpdated = pendingSimilarItems?.containsKey(product.getItemId()) ?: false
                    val unavailablePosition = pendingCartItems?.get(product.getItemId())?.position ?: -1
                    val updatedProduct = product.updateProductDataAndState(
                        quantity,
                        isUpdated,
                        unavailablePosition,
                        !commonCart.isCheckoutEnabled
                    )

                    val previousData = product.productBarDataInput2!!
                    product.quantity = updatedProduct.quantity
                    product.productBarDataInput2 = updatedProduct.productBarDataInput2
                    product.productViewType = updatedProduct.productViewType

                    val newData = updatedProduct.productBarDataInput2!!
                    val transition = StateTransition(previousData, newData)
                    productAdapter.notifyItemChanged(position, transition)
                }
            }
        }
    }

    private fun addProductDirectly(model: ProductModel) {
        // Adds the product with this list name as the source, then stores its limit, stock,
        // category, badges and unit data in the cart and redraws its row. It is called both after
        // the seller check and after adult confirmation.
        commonCart.addProduct(
            ProductAddedModel(
                model.itemId,
                model.name,
                model.imageUrl,
                model.price,
                model.listPrice,
                model.adapterPosition,
                productCategories = model.productCategories,
                brand = model.brand,
                categoryTree = model.categoryTree
            ),
            source = getItemListName()
        )

        commonCart.updateProductData(
            model.itemId,
            ProductDataExtra(
                model.cartLimit,
                model.availableQuantity,
                model.categoryId,
                model.badges,
                model.skuDataMeasurementUnitUn,
                model.itemsMeasurementUnit,
                model.itemsUnitMultiplier
            )
        )

        runOnUi { notifyItemAt(model.adapterPosition) }
    }

    companion object
}
