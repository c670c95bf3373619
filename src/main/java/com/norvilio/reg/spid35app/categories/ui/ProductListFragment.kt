/*
 * Shows one catalog category as a paged two-column product grid, with a sort header, the
 * category's messages, a horizontal subcategory strip and a banner, and ties each product row to
 * the shared cart held in commonCart. onResume reads commonCart.deliveryState and goes through
 * handleCategoryState, loadCategory and loadHeaderInfo, which builds the adapters and hands the
 * category to the ViewModel. When renderUiStates receives SetSubcategories, showCategoryContent
 * runs launchGetData, which collects paging data and stamps each product with its cart quantity
 * and pending states. Cart events arrive in onCartUpdate while the fragment is resumed and redraw
 * rows through refreshProduct. Two maps of pending add and remove states are shared by
 * refreshProduct, the page mapper and refreshTimer, which drops entries once their expiry time has
 * passed.
 */
package com.norvilio.reg.spid35app.categories.ui

import adult.AdultConfirmDialog
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseCartFragment
import app.viewmodel.BaseCartFragment.CartAction
import app.ui.binding.FragmentCategoriesProductListBinding
import app.cart.model.Result
import app.cart4.CartListener
import app.cart4.CartState2
import app.cart4.toProductAdded
import app.dialog2.CartMessageDialog
import app.nodes.Ancestor
import cartdialog.CartUpdatingDialog as DeliveryInfoDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norvilio.reg.spid35app.categories.R
import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.categories.domain.model.ProductOperation
import app.catalog.state2.ProductEvent
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.R as styleR
import com.google.gson.Gson
import app.di8.DaggerProductListComponent
import categories.event.CatalogIntent
import extensions.gone
import extensions.invisible
import app.extensions.sendNavigationReport
import extensions.visible
import app.ui.fulldialog.FullScreenDialogFragment
import app.ui.fulldialog.ConfirmDialogListener
import dialog.FullScreenDialog
import host.ActivityHost
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import loading.showChildLoading
import logging.Logger
import app.message.MessageAdapter
import messages.MessageType
import notification.ScreenNotificationCallback
import app.config.ProductDetailNav
import connectivity.ConnectivityChecker
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import sorting2.model.AnalyticsData
import sorting2.OrderByFilterDialog
import app.pricing.PlpDestination
import app.categories.subcategory.ProductGridAdapter
import app.categories.subcategory.ProductOperationListener
import app.categories.subcategory.StateItemAnimator
import app.categories.subcategory.SubcategoriesAdapter
import app.categories.subcategory.SubcategoriesAdapterCallback
import productstate.HeaderAnimation
import app.cart2.updateProductQuantity
import sorting.SortCallback
import sorting.SortHeaderAdapter
import common.TimerController
import common.WithoutStockDataModel
import app.di.factories.ProductListViewModel
import pricing.QuantityState

/**
 * As a CartListener it gets onCartUpdate calls only between commonCart.addListener in onResume and
 * removeListener in onPause.
 */
class ProductListFragment : BaseCartFragment(), CartListener, ActivityHost {

	private lateinit var binding: FragmentCategoriesProductListBinding

	/**
	 * Replaced with a new horizontal manager each time showCategoryContent runs.
	 */
	private var horizontalLayoutManager: LinearLayoutManager? = null
	/**
	 * Holds the most recent dialog from the three-argument showDialog, and its onConfirm closes
	 * whichever dialog is stored here at that moment.
	 */
	var dialog: FullScreenDialogFragment? = null
		private set
	private var bottomSheet: OrderByFilterDialog? = null

	/**
	 * Copied from commonCart.deliveryState in handleCategoryState; while it is null, no category
	 * load is started.
	 */
	private var category: Category? = null
	/**
	 * Raw sort key. findOrderByWithLabel turns null or empty into "OrderByScoreDESC", and
	 * launchGetData rebuilds viewModel.analyticsData from this field on every load, so a chosen
	 * sort must be written here to last.
	 */
	private var orderBy: String? = null

	/**
	 * Copied from deliveryState.fromShortcut. It makes loadHeaderInfo fetch the category by id and
	 * makes onBackPressed call navigateBack.
	 */
	private var fromCategoriesList: Boolean = false
	/**
	 * launchGetData sets it to true and the fromCategoriesList path sets it to false; showBanner
	 * shows the banner only while it is true.
	 */
	private var isRefreshing: Boolean = false

	/**
	 * Assigned in setupRecyclerView and unregistered from the product adapter in onDestroy.
	 */
	private lateinit var adapterObserver: RecyclerView.AdapterDataObserver
	/**
	 * True when the grid cannot scroll further up; the scroll listener updates it and the
	 * subcategory strip is shown only while it holds.
	 */
	private var isAtTop: Boolean = false
	/**
	 * Set to true in showCategoryContent when the category has two or more children; no code here
	 * sets it back to false.
	 */
	private var hasSubcategories: Boolean = false

	@Inject
	lateinit var loadingDialogFragment: LoadingDialogFragment

	@Inject
	lateinit var analyticsLogger: SpidAnalyticsLogger

	/**
	 * Created on the first showNoInternetFragment call and reused afterwards.
	 */
	var noInternetDialog: NoInternetDialogFragment? = null
		private set
	/**
	 * Replaced by each call of the five-argument showDialog.
	 */
	var messageDialog: CartMessageDialog? = null
		private set

	/**
	 * Paging adapter for the product rows. The positions that refreshProduct, findProductPosition
	 * and notifyAnalytics use are indexes in this adapter, not in the ConcatAdapter that also
	 * holds the two header adapters.
	 */
	var rvSubcategoryAdapter: ProductGridAdapter? = null
	var orderByHeaderAdapter: MessageAdapter? = null
	var sortHeaderAdapter: SortHeaderAdapter? = null

	/**
	 * Highest product index scrolled into view since the last launchGetData, or -1 before any;
	 * notifyAnalytics reports indexes 0 through this value.
	 */
	private var lastLoadedIndex = -1
	/**
	 * Buffer that addProductToAnalyticsList fills and flushAnalyticsList sends in one call and
	 * then empties.
	 */
	private val analyticsList: ArrayList<ProductAnalytics> = ArrayList()
	/**
	 * Cancelled before each new collection, so only one paging stream feeds the product adapter at
	 * a time.
	 */
	private var productPagesJob: Job? = null

	/**
	 * Mirrors the adapter's refresh load state: true while Loading, false after NotLoading or
	 * Error, and set to true on resume. loadMoreIfNeeded and showBanner do nothing while it is
	 * true.
	 */
	private var isLoadingProducts: Boolean = false
	/**
	 * Category path built in launchGetData, such as "12" or "12/34" when a subcategory is set;
	 * getAnalyticsCategoryLabel uses it.
	 */
	private var indexCategory: String = ""

	/**
	 * True when the cart belonged to a guest when the view was created; the first
	 * updatePendingCartUpdate logs it once and clears it.
	 */
	private var waitingCartResume: Boolean = false
	/**
	 * Copied from deliveryState.isFromOffers. It changes the back route and makes an empty result
	 * show the no-products message.
	 */
	private var fromDeeplink: Boolean = false

	/**
	 * Product id to a pending add state whose time is an expiry moment about 3000 ms ahead. Its
	 * quantity is passed as originalQuantity to updateProductQuantity, and -1 is passed when the
	 * id is absent. A new empty map is created on each onResume.
	 */
	private var waitingAddMap: HashMap<String, WithoutStockDataModel>? = null
	/**
	 * Product ids whose rows show a pending removal; refreshProduct and the page mapper pass
	 * containsKey as isWaitingRemove.
	 */
	private var waitingRemoveMap: HashMap<String, WithoutStockDataModel>? = null

	// Periodically releases products whose pending cart state has expired
	private val refreshTimer = object : TimerController {

		// The TimerController methods restartTimer and cancelTimer called in this fragment work on
		// this timer.
		override var timer: CountDownTimer? = null
		private var running: Boolean = false
		val isRunning: Boolean
			get() = running
		// Span and tick length in milliseconds for the timer.
		override val remaining: Long = 4000L
		override val interval: Long = 1000L

		override fun setRunning(value: Boolean) {
			running = value
		}

		override fun setActive(value: Boolean) {
			if (value) startTimer(false)
		}

		// Each tick drops the entries of both maps whose expiry has passed and redraws their rows,
		// so a state made with a 3000 ms expiry is dropped on the first tick after it expires.
		override fun onTick() {
			removeAllWithoutStockCartMap()
		}

		override fun onCancelled() {
		}

		// Restarts while either map still has entries, so the timer stops only once both maps are
		// empty or null.
		override fun onFinished() {
			if (waitingAddMap.isNullOrEmpty() && waitingRemoveMap.isNullOrEmpty()) {
				return
			}
			restartTimer()
		}
	}

	/**
	 * Built on first use with viewModelFactory, which injectDependencies in onCreate must fill
	 * first.
	 */
	private val viewModel: ProductListViewModel by lazy {
		ViewModelProvider(this, viewModelFactory)[ProductListViewModel::class.java]
	}

	private var source: String? = "none"
	/**
	 * launchGetData sets it to true; the adapter observer scrolls the grid to the top on the first
	 * insert at position 0 and then clears it.
	 */
	private var isFirstLoad: Boolean = true
	private var isViewReady: Boolean = true

	/**
	 * Registered as a field initializer, so registration happens before the fragment is created.
	 * Result code 2 and result code 105 both send a navigation broadcast after 500 ms; only 105
	 * sets internetConnection to true. Any other code is ignored.
	 */
	private val activityResultLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { activityResult ->
		when (activityResult.resultCode) {
			2 -> lifecycleScope.launch {
				delay(500L)
				sendNavigationBroadcast()
			}

			105 -> lifecycleScope.launch {
				delay(500L)
				sendNavigationBroadcast(true)
			}
		}
	}

	/**
	 * Last state passed to updateHeaderState.
	 */
	private var activeHeaderState: HeaderAnimation? = null

	/**
	 * Filled once by getSortOptions and then reused, so the same AnalyticsData objects are
	 * returned on every lookup.
	 */
	private val sortOptions: ArrayList<AnalyticsData> = ArrayList()

	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Main

	/**
	 * Injection runs here, before any code touches viewModel or the injected fields.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		injectDependencies()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View =
		FragmentCategoriesProductListBinding.inflate(inflater, container, false)
			.also { binding = it }.root

	/**
	 * Wires observers and click listeners once per view. Loading itself starts in onResume.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		isViewReady = true
		hideBanner()
		hideSortHeader()
		observeViewModel()
		setupInScreenErrorMessage()
		bindClickListeners()

		binding.headerPlp.cartIcon.initView()

		observeAnalyticsTracking()
		observeCartQuantity()
		syncCartQuantity()
		setupOrderStatusViews()

		viewModel.categoryName.observe(viewLifecycleOwner) {
			binding.headerPlp.tvTitleStatusBar.text = it
		}

		// The guest state is captured here so that the first finished product load can log whether
		// the guest cart loaded.
		waitingCartResume = commonCart.isGuest
		commonCart.setAutoRefresh(false)
	}

	/**
	 * Main loading entry point. When the delivery destination is CATEGORIES_LIST it navigates away
	 * at once and skips the listener, the timer and every load below.
	 */
	override fun onResume() {
		super.onResume()

		if (commonCart.deliveryState.destination == PlpDestination.CATEGORIES_LIST) {
			findNavController().navigate(R.id.action_productListFragment_to_categoriesFragment)
			return
		}

		sendNavigationReport(1)

		isLoadingProducts = true

		// Fresh maps on each resume drop any pending states from an earlier visit.
		waitingAddMap = HashMap()

		waitingRemoveMap = HashMap()

		registerBroadcastReceiver()
		updateDeliveryWindow()

		hideBanner()
		hideSortHeader()

		runOnUi {
			binding.headerPlp.tvTitleStatusBar.text = ""
			binding.headerPlp.rvSubcategoriesList.visibility = View.GONE
		}

		// Empties the list so rows of the previous category are not shown while the new one loads.
		lifecycleScope.launch {
			rvSubcategoryAdapter?.submitData(lifecycle, PagingData.empty())
		}
		val categoryName = this.javaClass.simpleName
		analyticsLogger.logScreenView("PLP Category", categoryName)

		// Paired with removeListener in onPause.
		commonCart.addListener(this)

		if (commonCart.cart != null) {
			updateCartBadgeUI()
		}

		syncCartQuantity()

		// position drives the cart icon through observeCartQuantity, and loadSpeed is derived from
		// the same number.
		val quantity = commonCart.totalUnits
		viewModel.position.value = quantity
		viewModel.loadSpeed.value = viewModel.speedForPosition(quantity)

		val orderStateLabel = binding.headerPlp.orderStateLabel
		orderStateLabel.invisible()

		// The loader is dismissed when the product refresh finishes or fails, or when an error
		// dialog is shown.
		showProgressDialog()
		handleCategoryState()
		showHeaderControls()

		refreshTimer.restartTimer()
	}

	/**
	 * Clears the pending cart action kind that the add and remove handlers set.
	 */
	override fun onStop() {
		super.onStop()
		cartAction = CartAction.NONE_ACTION
	}

	/**
	 * Stops cart callbacks and the receiver, then reports impressions of products scrolled into
	 * view before the screen is left.
	 */
	override fun onPause() {

		hideLoading()

		commonCart.removeListener(this)
		super.onPause()

		unregisterBroadcastReceiver()

		hideErrorContainer()

		hideErrorViewMessage()

		notifyAnalytics()
	}

	override fun onDestroy() {
		rvSubcategoryAdapter?.unregisterAdapterDataObserver(adapterObserver)
		super.onDestroy()
	}

	/**
	 * The application object must implement CoreComponentProvider; otherwise the cast throws
	 * ClassCastException.
	 */
	private fun injectDependencies() {
		val coreComponent =
			(requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
		DaggerProductListComponent.builder().create(coreComponent).inject(this)
	}

	/**
	 * The inherited orderStateLabel and deliveryWindowView fields are assigned before initialize()
	 * is called.
	 */
	private fun setupOrderStatusViews() {
		orderStateLabel = binding.headerPlp.orderStateLabel
		deliveryWindowView = binding.headerPlp.tvDeliveryWindow
		initialize()
	}

	override fun refresh() {
		retryLoad()
	}

	/**
	 * Cancels the expiry timer and takes one of three routes: from a deeplink it clears the flag
	 * and calls navigateTo(3), from the categories list it calls navigateBack, and otherwise it
	 * navigates to the categories fragment. fromCategoriesList is cleared in every case.
	 */
	override fun onBackPressed() {
		refreshTimer.cancelTimer()
		hideLoading()
		if (fromDeeplink) {
			fromDeeplink = false
			navigateTo(3)
		} else if (fromCategoriesList) {
			navigateBack()
		} else {
			findNavController().navigate(R.id.action_productListFragment_to_categoriesFragment)
		}
		fromCategoriesList = false
	}

	override fun onBroadcastReceived(context: Context, intent: Intent) {
		super.onBroadcastReceived(context, intent)
		// A missing extra reads as 0, and values other than 1 and 5 are ignored.
		when (intent.getIntExtra("navigationDestination", 0)) {
			1 -> {
				// Both flags are cleared first so that onBackPressed takes the categories-fragment
				// route.
				if (commonCart.deliveryState.destination == PlpDestination.CATEGORIES_LIST) {
					fromCategoriesList = false
					fromDeeplink = false
					onBackPressed()
				}
			}
			5 -> onResumeLoad()
		}
	}

	/**
	 * Empties the list and hides the sort header and banner; showOrderStatus hides the back
	 * button, delivery window, state label and title.
	 */
	private fun onResumeLoad() {
		hideSortHeader()
		hideBanner()
		rvSubcategoryAdapter?.submitData(lifecycle, PagingData.empty())
		showOrderStatus()
	}

	/**
	 * Broadcasts destination 0 together with the internetConnection flag.
	 */
	private fun sendNavigationBroadcast(internetConnection: Boolean = false) {
		val broadcastIntent = Intent().apply {
			action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
			putExtra("navigationDestination", 0)
			putExtra("internetConnection", internetConnection)
		}
		requireActivity().sendBroadcast(broadcastIntent)
	}

	private fun hideLoading(tag: String = "loader") {
		runOnUi {
			LoadingDialogHelper.dismissWithEvent(loadingDialogFragment, tag)
		}
	}

	/**
	 * The tag argument is not used in the body; every call shows the same child loading dialog.
	 */
	private fun showProgressDialog(tag: String = "loader") {
		runOnUi {
			loadingDialogFragment.showChildLoading(childFragmentManager)
		}
	}

	private fun observeViewModel() {
		viewModel.getState().observe(viewLifecycleOwner, ::renderUiStates)
	}

	private fun observeAnalyticsTracking() {
		viewModel.analyticsLogEnabled.observe(viewLifecycleOwner) {
			notifyAnalytics()
		}
	}

	private fun observeCartQuantity() {
		viewModel.position.observe(viewLifecycleOwner, ::renderCartQuantity)
	}

	/**
	 * Only draws the count; it does not change viewModel.position.
	 */
	private fun renderCartQuantity(quantity: Int) {
		binding.headerPlp.cartIcon.setCount(quantity)
	}

	/**
	 * Draws commonCart.totalItems straight onto the icon without writing viewModel.position.
	 */
	private fun syncCartQuantity() {
		renderCartQuantity(commonCart.totalItems)
	}

	/**
	 * Start and Pause show the loader and hide the banner. Refresh reloads the banner and header.
	 * Reload rebuilds the sort from orderBy and empties the list, but starts no new load here.
	 * Stop behaves like the back key.
	 */
	fun renderUiStates(uiState: ProductEvent) {
		when (uiState) {
			is ProductEvent.Resume -> {}
			is ProductEvent.Start, is ProductEvent.Pause -> {
				hideBanner()
				showProgressDialog("renderUiStates plp")
			}
			is ProductEvent.Error -> showGeneralError(uiState.error.message)
			is ProductEvent.ErrorGeneral -> showGeneralError(uiState.errorKey)
			is ProductEvent.Refresh -> {
				setBanner(category?.banner?.url ?: "")
				loadHeaderInfo()
			}
			is ProductEvent.NavigateProductDetail -> openProductDetails(uiState.product)
			is ProductEvent.NavigateToSimilarProductsUiState -> openSimilarProducts(uiState.product)
			is ProductEvent.Reset -> updateCartBadge()
			is ProductEvent.SetSubcategories -> showCategoryContent(uiState.category)
			is ProductEvent.Stop -> onBackPressed()
			is ProductEvent.Reload -> {
				viewModel.analyticsData = findOrderByWithLabel(orderBy)
				viewModel.pathCategory?.orderBy = viewModel.analyticsData?.orderBy
				rvSubcategoryAdapter?.submitData(lifecycle, PagingData.empty())
				updateHeaderState(HeaderAnimation.Reset)
			}
		}
	}

	/**
	 * Each of the four failure states shows a dialog whose retry calls commonCart.retryLoad. After
	 * a load the count comes from totalUnits, after an update from totalItems, and each path
	 * redraws every row. The method returns true for every event.
	 */
	override fun onCartUpdate(event: CartState2): Boolean {
		Logger.log("onCartUpdate - Product List -> onCartUpdate: $event")
		when (event) {
			is CartState2.CartUpdateState.OnUpdateCartFail -> showCartFailureDialog(event.errorCode) {
				commonCart.retryLoad()
			}
			is CartState2.CartUpdateState.OnSellerEmpty -> showCartFailureDialog(event.errorCode) {
				commonCart.retryLoad()
			}
			is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> showCartFailureDialog(event.errorCode) {
				commonCart.retryLoad()
			}
			is CartState2.CartLoadState.OnFetchCartInitFail -> showCartFailureDialog(event.errorCode) {
				commonCart.retryLoad()
			}
			CartState2.CartLoadState.CartLoadSingletonC -> {
				val quantity = commonCart.totalUnits
				viewModel.position.value = quantity
				viewModel.loadSpeed.value = viewModel.speedForPosition(quantity)
				hideLoading()
				runOnUi {
					refreshAllProducts()
				}
			}
			CartState2.CartUpdateState.CartUpdateSingletonI, CartState2.CartUpdateState.CartUpdateSingletonJ -> {
				// A cart that comes back with messages marks its products pending before the
				// rows are redrawn.
				commonCart.cart?.takeIf { !it.messages.isNullOrEmpty() }?.let { handleCartMessage(it) }
				val quantity = commonCart.totalItems
				viewModel.position.value = quantity
				viewModel.loadSpeed.value = viewModel.speedForPosition(quantity)
				refreshCartViews()
				runOnUi {
					refreshAllProducts()
				}
			}
			is CartState2.CartAlertState.OnShowAlertCard -> {
				// Routes to the private two-argument onCartUpdate, which marks the product as
				// pending removal.
				onCartUpdate(event.itemId, event.position)
			}
			else -> {}
		}
		return true
	}

	/**
	 * Copies category, sort and origin flags from the delivery state. The sort key falls back to
	 * "" when no option matches.
	 */
	private fun handleCategoryState() {
		val deliveryState = commonCart.deliveryState
		category = deliveryState.category
		orderBy = deliveryState.orderBy
		fromCategoriesList = deliveryState.fromShortcut
		fromDeeplink = deliveryState.isFromOffers

		viewModel.analyticsData = findOrderByWithLabel(orderBy)

		viewModel.pathCategory?.orderBy = viewModel.analyticsData?.orderBy ?: ""

		if (category != null) loadCategory()
	}

	/**
	 * Clears both error views and gives the category to the ViewModel before the header and list
	 * are built.
	 */
	private fun loadCategory() {
		hideErrorViewMessage()
		hideErrorContainer()
		category?.let {
			viewModel.category = it
			setBanner(it.banner?.url ?: "")
		}
		loadHeaderInfo()
	}

	/**
	 * Rebuilds the cart button and a new set of adapters on every call. With fromCategoriesList
	 * the category is fetched by id; otherwise it is sent as SetSubcategories.
	 * showCategoryContent, which starts the product load, runs when renderUiStates receives
	 * SetSubcategories.
	 */
	private fun loadHeaderInfo() {
		setupCartButton()
		setupRecyclerView()
		binding.headerPlp.cartIcon.setCount(viewModel.position.value ?: 0)
		if (fromCategoriesList) {
			isRefreshing = false
			loadCategoryById()
		} else {
			category?.let {
				viewModel.handleIntent(CatalogIntent.SetSubcategories(it))
			}
			if (binding.headerPlp.tvTitleStatusBar.text != null) {
				runOnUi {
					// Titles of 25 or more characters are cut by truncateTitle; for example, a
					// 30-character name shows its first 25 characters followed by "..".
					binding.headerPlp.tvTitleStatusBar.text = truncateTitle(category?.name ?: "", 25)
				}
			}
		}
	}

	private fun loadCategoryById() {
		val id = category?.id
		if (id != null) {
			viewModel.handleIntent(CatalogIntent.GetCategory(id))
		}
	}

	/**
	 * Sets the banner, updates pathCategory, builds the subcategory strip and starts loading
	 * products.
	 */
	private fun showCategoryContent(category: Category) {

		val imageUrl = category.banner?.url ?: ""
		setBanner(imageUrl)

		val currentCategory = viewModel.category
		if (currentCategory != null) {
			if (currentCategory.isSubCategory) {
				// String.split always returns at least one element, so a non-null path such as
				// "10/20" gives ["10", "20"]; category becomes "10" and subcategory becomes this
				// category's id.
				val parts = viewModel.pathCategory?.category?.split("/")
				if (parts != null) {
					if (parts.isNotEmpty()) {
						viewModel.pathCategory?.subcategory = category.id
						viewModel.pathCategory?.category = parts[0]
					}
				} else {
					viewModel.pathCategory?.category = category.id ?: ""
				}
			} else {
				viewModel.pathCategory?.category = category.id ?: ""
			}
		}

		horizontalLayoutManager =
			LinearLayoutManager(view?.context, LinearLayoutManager.HORIZONTAL, false)
		binding.headerPlp.rvSubcategoriesList.layoutManager = horizontalLayoutManager
		// The adapter is null when the view is gone or the category has no children.
		binding.headerPlp.rvSubcategoriesList.adapter =
			view?.let { v ->
				category.children?.let { children ->
					SubcategoriesAdapter(
						v.context,
						children,
						subcategoriesCallback()
					)
				}
			}

		// Hidden at first; the scroll listener shows it only at the top of the list and only when
		// hasSubcategories is true.
		binding.headerPlp.rvSubcategoriesList.visibility = View.GONE

		// Needs at least two children; a category with one child never shows the strip.
		if (!category.children.isNullOrEmpty() && category.children?.size!! >= 2) {
			hasSubcategories = true
		}

		launchGetData()
	}

	private fun subcategoriesCallback(): SubcategoriesAdapterCallback {
		return object : SubcategoriesAdapterCallback {
			/**
			 * Scrolls the strip to the tapped chip, then reloads. A null category clears the
			 * subcategory and the alcohol messages follow the parent category; a chosen one is
			 * logged and sets the subcategory and message visibility from its own isAlcohol.
			 */
			override fun onSubcategorySelected(category: Category?, position: Int) {
				binding.headerPlp.rvSubcategoriesList.smoothScrollToPosition(position)
				updateHeaderState(HeaderAnimation.SubcategorySelected)
				if (category == null) {
					viewModel.pathCategory!!.subcategory = null
					orderByHeaderAdapter?.isVisible = (
						this@ProductListFragment.category?.isAlcohol ?: false
					)
				} else {
					val currentCategory = viewModel.category
					if (currentCategory != null) {
						analyticsLogger.logSubcategorySelected(
							currentCategory.name ?: "",
							category.name ?: ""
						)
					}
					viewModel.pathCategory!!.subcategory = category.id
					orderByHeaderAdapter?.isVisible = (category.isAlcohol ?: false)
				}
				rvSubcategoryAdapter?.submitData(lifecycle, PagingData.empty())
				launchGetData()
			}
		}
	}

	/**
	 * Resets the first-load, banner and analytics index state, rebuilds the sort from orderBy,
	 * derives indexCategory, then replaces any running page collection. With no connection it
	 * opens the no-internet dialog and loads nothing.
	 */
	private fun launchGetData() {
		isFirstLoad = true
		isRefreshing = true
		lastLoadedIndex = -1

		viewModel.analyticsData = findOrderByWithLabel(orderBy)

		viewModel.pathCategory?.orderBy = viewModel.analyticsData?.orderBy

		sortHeaderAdapter?.updateFilter(viewModel.analyticsData)

		val pathCategory = viewModel.pathCategory
		if (pathCategory != null) {
			indexCategory = pathCategory.category ?: ""
			if ((pathCategory.subcategory ?: "").isNotEmpty()) {
				// With category "12" and subcategory "34" this gives "12/34"; an empty subcategory
				// leaves "12".
				indexCategory = "$indexCategory/${pathCategory.subcategory ?: ""}"
			}
		}

		productPagesJob?.cancel()
		productPagesJob = lifecycleScope.launch {
			if (!ConnectivityChecker.isConnected(requireContext())) {
				showNoInternetFragment()
				return@launch
			}
			// collectLatest cancels the previous mapping block when the ViewModel emits newer
			// paging data.
			viewModel.loadProductPages().collectLatest { pagingData ->
				// Each product arrives without its row state: it gets its cart quantity and pending
				// states as refreshProduct gives them (the first commit's transformProduct), so a
				// reload (sort, subcategory, resume) and each next page show what is in the cart.
				rvSubcategoryAdapter?.submitData(pagingData.map { product ->
					product.updateProductQuantity(
						getProductQuantity(product.getItemId()),
						waitingRemoveMap?.containsKey(product.getItemId()) ?: false,
						waitingAddMap?.get(product.getItemId())?.quantity ?: -1,
						!commonCart.isCheckoutEnabled
					)
				})
			}
		}
	}

	/**
	 * Sets up the grid manager, the scroll listener and three adapters joined in the order sort
	 * header, category messages, products, then watches load states. All of this runs through
	 * runOnUi.
	 */
	private fun setupRecyclerView() {
		runOnUi {
			with(binding.productList) {
				layoutManager = createGridLayoutManager()
				addOnScrollListener(object : RecyclerView.OnScrollListener() {
					override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
						super.onScrolled(recyclerView, dx, dy)
						// A check of -1 asks whether the list can scroll up, so false means the
						// first row is fully at the top.
						isAtTop = !recyclerView.canScrollVertically(-1)
						updateSubcategoriesVisibility()
						loadMoreIfNeeded()
					}
				})

				sortHeaderAdapter = SortHeaderAdapter(viewModel.analyticsData, object : SortCallback {
					override fun onHeaderClick() {
						openSortWithBottomSheet()
					}

					override fun applySort(defaultFilter: AnalyticsData?): AnalyticsData = findOrderBy(defaultFilter)
				})
				orderByHeaderAdapter = MessageAdapter(
					(category?.messages?.map { message -> message.text } ?: ArrayList<String>()) as ArrayList<String>
				)

				orderByHeaderAdapter?.isVisible = (category?.isAlcohol ?: false)

				rvSubcategoryAdapter =
					ProductGridAdapter(createProductActionListener(), resources.configuration.fontScale)

				// After each launchGetData, the first batch inserted at position 0 scrolls the
				// grid to the top once.
				adapterObserver = object : RecyclerView.AdapterDataObserver() {
					override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
						if (isFirstLoad && positionStart == 0) {
							isFirstLoad = false
							binding.productList.scrollToPosition(0)
						}
					}
				}
				rvSubcategoryAdapter?.registerAdapterDataObserver(adapterObserver)

				itemAnimator = StateItemAnimator()
				adapter = ConcatAdapter(sortHeaderAdapter, orderByHeaderAdapter, rvSubcategoryAdapter)

				lifecycleScope.launch {
					rvSubcategoryAdapter?.loadStateFlow?.collectLatest { loadStates ->
						when (loadStates.refresh) {
							is LoadState.Loading -> isLoadingProducts = true
							is LoadState.NotLoading -> {
								isLoadingProducts = false
								hideLoading()
								if ((rvSubcategoryAdapter?.itemCount ?: 0) == 0) {
									if (fromDeeplink) showNoProductsError() else showEmptyProductsError()
								} else {
									showSortHeader()
									showBanner()
								}
								updatePendingCartUpdate(true)
							}
							is LoadState.Error -> {
								isLoadingProducts = false
								updatePendingCartUpdate(false)
								showCategoriesGeneralError()
							}
						}
						// An append failure only shows the paging error bar and leaves the rows
						// already loaded in place.
						if (loadStates.append is LoadState.Error) {
							showPagingError()
						}
					}
				}
			}
		}
	}

	/**
	 * Two columns in which header positions span both columns.
	 */
	fun createGridLayoutManager(): RecyclerView.LayoutManager {
		val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
		gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				// The sort header and the category messages take the full width
				val headerSubSize = category?.messages?.size ?: 0
				// With 2 category messages, positions 0 to 2 span both columns and later positions
				// take one column each.
				return if (position <= headerSubSize) {
					2
				} else {
					1
				}
			}
		}
		return gridLayoutManager
	}

	/**
	 * Add goes through the limit and seller checks in onShowcaseAddProductClicked. Remove clears
	 * both pending states, removes the product from the cart and redraws its row. Before the cart
	 * is initialized only a login message is shown.
	 */
	private fun createProductActionListener(): ProductOperationListener {
		return object : ProductOperationListener {

			override fun onProductOperation(productOperation: ProductOperation) {
				if (commonCart.isInitialized) {
					if (productOperation is ProductOperation.Add) {
						cartAction = CartAction.ADD_CART_ACTION
						onShowcaseAddProductClicked(productOperation.product.toProductModel())
					} else if (productOperation is ProductOperation.Remove) {
						cartAction = CartAction.REMOVE_CART_ACTION
						waitingRemoveMap?.remove(productOperation.product.getItemId())
						waitingAddMap?.remove(productOperation.product.getItemId())
						commonCart.removeProduct(
							productOperation.product.toProductModel().toProductAdded(),
							source = getAnalyticsCategoryLabel()
						)
						val adapterPosition = productOperation.product.adapterPosition
						refreshProduct(adapterPosition)
					}
				} else {
					showMessage(getString(R.string.cart_login_to_add_items))
				}
			}

			/**
			 * This callback opens the product detail screen and onProductRemoved opens similar
			 * products, both through ViewModel intents.
			 */
			override fun onProductAdded(product: Product) {
				viewModel.handleIntent(CatalogIntent.NavigateProductDetail(product))
			}

			override fun onProductRemoved(product: Product) {
				viewModel.handleIntent(CatalogIntent.NavigateToSimilarProductsUiIntent(product))
			}
		}
	}

	private fun setupCartButton() {
		// The icon shows loading until the cart is initialized. While commonCart.isRefreshing a
		// tap shows the delivery info dialog instead of opening the cart.
		binding.headerPlp.cartIcon.setCallback(object : Ancestor {
			override val isCartLoading: Boolean
				get() = !commonCart.isInitialized

			override fun onCartClicked() {
				if (commonCart.isInitialized) {
					if (commonCart.isRefreshing) {
						DeliveryInfoDialog.newInstance().show(childFragmentManager)
					} else {
						analyticsLogger.logOpenCart("PLP Category")
						openCart()
					}
				} else {
					showMessage(getString(R.string.cart_login_to_open_cart))
				}
			}
		})
	}

	private fun bindClickListeners() {
		binding.headerPlp.ibBackButton.setOnClickListener { onBackClicked() }
		binding.includeErrorPaging.btnErrorPaginadoProductsRetryButton.setOnClickListener { retryLoad() }
	}

	private fun onBackClicked() {
		viewModel.handleIntent(CatalogIntent.Back)
	}

	/**
	 * Retries the failed page, then starts a fresh load from the first page.
	 */
	private fun retryLoad() {
		rvSubcategoryAdapter?.retry()
		launchGetData()
		hideErrorContainer()
	}

	private fun setupInScreenErrorMessage() {
		binding.screenNotification.inflateLayout()
		binding.screenNotification.setCallback(object : ScreenNotificationCallback {
			override fun onAction() {
				binding.screenNotification.hide()
			}
		})
	}

	/**
	 * When the cart limit exceeds the shown count, the seller check runs and its result chooses
	 * the action. Otherwise the full-cart notice appears; for limit 50 and count 50 the check
	 * fails, and a product whose view type is AvailableQuantity or CartLimit is marked pending
	 * removal and redrawn.
	 */
	private fun onShowcaseAddProductClicked(product: ProductModel) {
		if (commonCart.isInitialized) {

			// A cart without a limit reads as Int.MAX_VALUE, so the check always passes.
			val totalQuantityCart = commonCart.cart?.cartLimit ?: Int.MAX_VALUE
			val totalQuantityPlp = viewModel.position.value ?: 0

			if (totalQuantityCart > totalQuantityPlp) {

				if (!commonCart.isDeliveryAvailable || !commonCart.isDeliveryAvailable) {
					showProgressDialog("onShowcaseAddProductClicked plp")
				}

				// Runs on Dispatchers.IO. The cast throws ClassCastException if the result is not
				// a Result.BothState.
				lifecycleScope.launch(Dispatchers.IO) {
					val response = commonCart.fetchSellerInfo(product.categoryId)
						as Result.BothState
					when (response) {
						is Result.BothState.SuccessBoth -> {
							hideLoading()
							// The boolean must be non-null here. True adds the product directly;
							// false asks for adult confirmation first.
							val isAdult = response.boolean!!
							if (isAdult) {
								addProduct(product)
							} else {
								showLoginMessageDialog(product)
							}
						}
						is Result.BothState.Waiting -> {
							hideLoading()
							showCartCategoriesError()
						}
						is Result.BothState.Cancelled -> {
							hideLoading()
							showCartAdultError()
						}
						is Result.BothState.Refreshing -> {
							hideLoading()
							showCartCategoriesError()
						}
						is Result.BothState.Paused -> {
							hideLoading()
							showCartAdultError()
						}
						is Result.BothState.Stopped -> {
							showNoInternetFragment()
						}
						is Result.BothState.Started -> {
							hideLoading()
							showCartAdultError()
						}
						is Result.BothState.Finished -> {
							this@ProductListFragment.showRestriction()
						}
						is Result.BothState.Queued -> {
							addProduct(product)
						}
						else -> {}
					}
				}
			} else {
				hideLoading()
				runOnUi {
					hideCartBadge()
					if (product.productViewType is QuantityState.AvailableQuantity || product.productViewType is QuantityState.CartLimit) {
						onCartUpdate(product.itemId, product.adapterPosition)
						refreshProduct(product.adapterPosition)
					}
				}
			}

		} else {
			hideLoading()
			showMessage(getString(R.string.cart_login_to_add_items))
		}
	}

	/**
	 * Adds the product with its adapter position, stores its limits, badges and units in the cart
	 * for later use, then redraws its row.
	 */
	private fun addProduct(product: ProductModel) {
		commonCart.addProduct(
			product.toProductAdded().copy(position = product.adapterPosition),
			source = getAnalyticsCategoryLabel()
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

		runOnUi {
			refreshProduct(product.adapterPosition)
		}
	}

	/**
	 * Sets the coupon flag before adding, and hides the loader whether or not the product was
	 * added.
	 */
	private fun onAdultConfirmation(isAdult: Boolean, productModel: ProductModel) {
		if (isAdult) {
			commonCart.setCouponApplied(true)
			commonCart.addProduct(
				productModel.toProductAdded().copy(position = productModel.adapterPosition),
				source = getAnalyticsCategoryLabel()
			)
			runOnUi {
				refreshProduct(productModel.adapterPosition)
			}
		}
		hideLoading()
	}

	private fun showLoginMessageDialog(productModel: ProductModel) {
		val title = resources.getString(R.string.dialog_is_adult_title)
		val body = resources.getString(R.string.dialog_is_adult_body)
		val button = resources.getString(R.string.dialog_is_adult_botton)

		// Only a checked box leads to the add, which runs on Dispatchers.IO after the loader is
		// shown; unchecked only logs and closes.
		val adultConfirmDialog = AdultConfirmDialog.newInstance(title, body, button) { dialog, checked ->
			if (checked) {
				analyticsLogger.logAdultAccepted()
				dialog.dismiss()
				showProgressDialog("showMessageDialogAfterCheckIsAdult plp")
				lifecycleScope.launch(Dispatchers.IO) {
					onAdultConfirmation(true, productModel)
				}
			} else {
				analyticsLogger.logAdultDeclined()
				dialog.dismiss()
			}
		}
		adultConfirmDialog.show(childFragmentManager)
	}

	/**
	 * Shows the session expired dialog; accepting it sends Reset, which redraws the cart badge.
	 */
	fun ActivityHost.showRestriction() {
		this.showSessionExpiredDialog(requireContext(), parentFragmentManager)
	}

	override var fullScreenDialog: FullScreenDialog? = null

	override fun ActivityHost.onSessionDialogAccepted() {
		viewModel.handleIntent(CatalogIntent.Reset)
	}

	/**
	 * Only with checkout enabled: closes the full-cart notice and redraws every row.
	 */
	private fun refreshCartViews() {
		if (commonCart.isCheckoutEnabled) {
			runOnUi {
				binding.dacFullCart.dismiss()
				refreshAllProducts()
			}
		}
	}

	private fun checkCartLiveData() {
		if (!commonCart.isCheckoutEnabled) {
			hideCartBadge()
			refreshAllProducts()
		}
	}

	/**
	 * Despite its name, it dismisses the loader and shows the full-cart notice, which dismisses
	 * itself.
	 */
	private fun hideCartBadge() {
		hideLoading()
		runOnUi {
			binding.dacFullCart.showWithAutoDismiss()
		}
	}

	private fun updateCartBadge() {
		binding.headerPlp.cartIcon.setCount(viewModel.position.value ?: 0)
	}

	/**
	 * Writes totalItems into position, which redraws the cart icon through its observer.
	 */
	private fun updateCartBadgeUI() {
		val quantity = commonCart.totalItems
		viewModel.position.value = quantity
		viewModel.loadSpeed.value = viewModel.speedForPosition(quantity)
		refreshCartViews()
	}

	/**
	 * The guest cart result is logged at most once, on the first finished or failed refresh after
	 * the view was created.
	 */
	private fun updatePendingCartUpdate(isUpdated: Boolean) {
		if (waitingCartResume) {
			analyticsLogger.logGuestCart(getCategoryLabel(), isUpdated)
		}
		waitingCartResume = false
	}

	/**
	 * Tracks the deepest product index scrolled into view. For example, last visible position 12
	 * minus 1 message row and 1 sort row gives 10; if that exceeds lastLoadedIndex of 7, it
	 * becomes 10 and the ViewModel is asked to delay its analytics log.
	 */
	private fun loadMoreIfNeeded() {
		if (isLoadingProducts) return
		runOnUi {
			val layoutManager = binding.productList.layoutManager
			if (layoutManager != null) {
				if ((rvSubcategoryAdapter?.itemCount ?: 0) > 0 && layoutManager is GridLayoutManager) {
					val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
					val headerPositions = orderByHeaderAdapter?.itemCount ?: 0
					val indexTrack =
						lastVisibleItemPosition - headerPositions - (sortHeaderAdapter?.itemCount ?: 0)

					if (indexTrack > lastLoadedIndex) {
						lastLoadedIndex = indexTrack
						viewModel.delayPlpAnalyticsLog()
					}
				}
			}
		}
	}

	/**
	 * Expired keys are collected first and removed afterwards, so neither map is changed while it
	 * is iterated, which would throw ConcurrentModificationException. Each dropped product is
	 * redrawn if it is still in the list.
	 */
	private fun removeAllWithoutStockCartMap() {
		val timeNow = Date()
		val toRemoveMapWaitingAdd: ArrayList<String> = ArrayList()
		val toRemoveMapWaitingRemove: ArrayList<String> = ArrayList()

		waitingAddMap?.entries?.forEach { (key, value) ->
			if (timeNow.time > value.time) {
				toRemoveMapWaitingAdd.add(key)
			}
		}
		toRemoveMapWaitingAdd.forEach { productId ->
			waitingAddMap?.remove(productId)
			val position = findProductPosition(productId)
			if (position != -1) {
				refreshProduct(position)
			}
		}
		waitingRemoveMap?.entries?.forEach { (key, value) ->
			if (timeNow.time > value.time) {
				toRemoveMapWaitingRemove.add(key)
			}
		}
		toRemoveMapWaitingRemove.forEach { productId ->
			waitingRemoveMap?.remove(productId)
			val position = findProductPosition(productId)
			if (position != -1) {
				refreshProduct(position)
			}
		}
	}

	/**
	 * A position of -1 is ignored. The pending add is dropped and a pending removal with the
	 * current stock and a 3000 ms expiry is added, unless one already exists; in that case the
	 * earlier expiry is kept.
	 */
	private fun onCartUpdate(productId: String, position: Int) {
		if (position != -1) {
			waitingAddMap?.remove(productId)
			val removeMap = waitingRemoveMap
			if (removeMap != null && removeMap[productId] == null) {
				val stockCart = commonCart.getStockFor(productId)
				val updatePendingRemove =
					WithoutStockDataModel(productId, stockCart, 3000L + Date().time, position)
				removeMap[productId] = updatePendingRemove
			}
			if (!refreshTimer.isRunning) {
				refreshTimer.restartTimer()
			}
		}
	}

	/**
	 * For each message whose code contains "itemQuantityNotAvailable", every cart item with the
	 * same EAN gets a pending add with its cart quantity, expiring in 3000 ms, and loses any
	 * pending removal. The timer is started if it is not already running.
	 */
	private fun handleCartMessage(cart: CartModel): CartModel {
		val timeNow = Date()

		cart.messages?.forEach { message ->
			if (message.code?.contains("itemQuantityNotAvailable") == true) {
				val messageEan = message.fields?.ean
				if (messageEan != null) {
					cart.items?.forEach { cardItemModel ->
						if (cardItemModel.ean == messageEan) {
							waitingAddMap?.put(
								cardItemModel.id,
								WithoutStockDataModel(
									cardItemModel.id,
									cardItemModel.quantity,
									timeNow.time + 3000L
								)
							)
							waitingRemoveMap?.remove(cardItemModel.id)
						}
					}
				}
			}
		}
		if (!waitingAddMap.isNullOrEmpty() && !refreshTimer.isRunning) {
			refreshTimer.restartTimer()
		}
		return cart
	}

	/**
	 * Linear scan over the loaded items. peek reads an item without making Paging load more pages.
	 * Returns -1 when the id is missing or there is no adapter.
	 */
	private fun findProductPosition(productId: String): Int {
		val adapter = rvSubcategoryAdapter
		if (adapter != null) {
			val itemCount = adapter.itemCount
			for (index in 0 until itemCount) {
				val product = adapter.peek(index)
				if (product != null && product.getItemId() == productId) {
					return index
				}
			}
		}
		return -1
	}

	private fun getProductQuantity(productId: String): Int {
		return commonCart.getQuantityFor(productId)
	}

	/**
	 * Redraws each loaded row in turn.
	 */
	private fun refreshAllProducts() {
		val itemCount = rvSubcategoryAdapter?.itemCount ?: 0
		for (position in 0 until itemCount) {
			refreshProduct(position)
		}
	}

	/**
	 * Positions outside 0 until itemCount are ignored. The row's state is rebuilt from the cart
	 * quantity, the pending maps (-1 when no add is pending) and whether checkout is disabled.
	 */
	fun refreshProduct(position: Int) {
		runOnUi {
			if ((rvSubcategoryAdapter?.itemCount ?: 0) > 0 && position >= 0 && position < (rvSubcategoryAdapter?.itemCount ?: 0)) {
				val product = rvSubcategoryAdapter?.peek(position)
				if (product != null) {
					val quantity = getProductQuantity(product.getItemId())
					val isWaitingRemove = waitingRemoveMap?.containsKey(product.getItemId()) ?: false
					val originalQuantity = waitingAddMap?.get(product.getItemId())?.quantity ?: -1
					val updatedProduct = product.updateProductQuantity(
						quantity,
						isWaitingRemove,
						originalQuantity,
						!commonCart.isCheckoutEnabled
					)
					// The peeked item is updated in place, then its row is rebound.
					product.quantity = updatedProduct.quantity
					product.productBarDataInput2 = updatedProduct.productBarDataInput2
					product.productViewType = updatedProduct.productViewType
					rvSubcategoryAdapter?.notifyItemChanged(position)
				}
			}
		}
	}

	/**
	 * Reports indexes 0 through lastLoadedIndex; for example, with 5 that is six products. Each
	 * product is reported once because its flag is cleared, and indexes past the loaded count are
	 * skipped.
	 */
	private fun notifyAnalytics() {
		val lastIndex = lastLoadedIndex + 1
		for (index in 0 until lastIndex) {
			if (index < (rvSubcategoryAdapter?.itemCount ?: 0)) {
				val product = rvSubcategoryAdapter?.peek(index)
				if (product != null && product.shouldNotifyAnalytics) {
					product.shouldNotifyAnalytics = false
					addProductToAnalyticsList(product, index)
				}
			}
		}
		flushAnalyticsList()
	}

	/**
	 * Uses the text of the first calculated promotion, or "" when there is none.
	 */
	private fun addProductToAnalyticsList(product: Product, index: Int) {
		val productModel = product.toProductModel()
		val promotionText = if (!productModel.calculatedPromotions.isNullOrEmpty()) {
			productModel.calculatedPromotions!![0].text
		} else {
			""
		}
		analyticsList.add(
			ProductAnalytics(
				productModel.itemId,
				productModel.name,
				productModel.categoryTree,
				"",
				productModel.brand,
				productModel.price.toDouble(),
				commonCart.currency,
				"",
				getAnalyticsCategoryLabel(),
				0L,
				index,
				promotionText ?: ""
			)
		)
	}

	private fun flushAnalyticsList() {
		if (analyticsList.isNotEmpty()) {
			analyticsLogger.logViewItemList(analyticsList, getAnalyticsCategoryLabel())
			analyticsList.clear()
		}
	}

	/**
	 * For example, a category named Dairy gives "PLP Category: Dairy".
	 */
	private fun getCategoryLabel(): String = "PLP Category: " + (category?.name ?: "")

	/**
	 * For example, indexCategory "12/34" gives "PLP Category: 12/34".
	 */
	private fun getAnalyticsCategoryLabel(): String = "PLP Category: $indexCategory"

	/**
	 * Builds a ProductModel from the product's first item, logs the selection and opens the detail
	 * screen with the model as JSON. The first item must have prices, because both `!!` reads
	 * throw otherwise. A missing limit or stock becomes -2, and a missing unit price becomes 1.0.
	 */
	private fun openProductDetails(product: Product) {

		val itemId = product.items?.firstOrNull()?.id ?: ""
		val itemDescription = product.description ?: ""
		val complementName = product.items?.firstOrNull()?.complementName ?: ""
		val itemName = product.items?.firstOrNull()?.name ?: ""
		val img = product.items?.firstOrNull()?.images?.firstOrNull()

		val imageUrl = img ?: ""
		val finalPrice = product.items?.firstOrNull()?.prices?.price!!
		val listPrice = product.items?.firstOrNull()?.prices?.listPrice!!
		val pricePerUnitMeasurement = product.pricePerMeasurementUnit?.toDouble() ?: 1.0
		val categoryId = product.categoryId ?: ""
		val cartLimit = product.cartLimit ?: -2
		val availableQuantity = product.items?.firstOrNull()?.availableQuantity ?: -2
		val badges = Badges(
			product.badges?.carefulPrices,
			product.badges?.bestPrice
		)
		val skuDataMeasurementUnitUn = product.skuDataMeasurementUnitUn
		val itemsMeasurementUnit = product.itemsMeasurementUnit
		val itemsUnitMultiplier = product.itemsUnitMultiplier

		val priceMeasurementText = product.displayPpumUnit

		val calculatedPromotions = product.calculatedPromotions
		val brand = product.brand ?: ""
		val categoryTree = product.categoryTree ?: ""

		val firstLevelCategoryId = product.firstLevelCategoryId
		val secondLevelCategoryId = product.secondLevelCategoryId
		val prodCategoryName = getAnalyticsCategoryLabel()
		val itemImages = product.items?.firstOrNull()?.images ?: emptyList()
		val nutricionalFlag = product.getFlagNutricional()
		val productId = product.getRefId()

		val productModel = ProductModel(
			itemId,
			itemDescription,
			complementName,
			itemName,
			imageUrl,
			finalPrice,
			listPrice,
			availableQuantity,
			pricePerUnitMeasurement,
			cartLimit,
			categoryId,
			badges,
			skuDataMeasurementUnitUn = skuDataMeasurementUnitUn,
			itemsMeasurementUnit = itemsMeasurementUnit,
			itemsUnitMultiplier = itemsUnitMultiplier,
			displayPpumUnit = priceMeasurementText,
			calculatedPromotions = calculatedPromotions,
			brand = brand,
			categoryTree = categoryTree,
			firstLevelCategoryId = firstLevelCategoryId,
			secondLevelCategoryId = secondLevelCategoryId,
			itemListName = prodCategoryName,
			images = itemImages,
			flagNutricional = nutricionalFlag,
			refId = productId
		)

		analyticsLogger.logSelectItem(
			ProductAnalytics(
				productModel.itemId, productModel.name, productModel.categoryTree,
				"",
				productModel.brand, productModel.price.toDouble(),
				"", "",
				getAnalyticsCategoryLabel(), 1L
			)
		)

		val intent = Intent()
		intent.putExtra(
			"com.norvilio.reg.spid35app.bundleKey.productDetailActivity",
			Gson().toJson(productModel)
		)
		context?.let { intent.setClassName(it, ProductDetailNav.activityClassName) }
		// Launched through the result launcher, so result codes 2 and 105 from the detail screen
		// trigger the navigation broadcast.
		activityResultLauncher.launch(intent)
	}

	/**
	 * Opens the similar-products collection with the item id and both category levels, using a
	 * fade transition.
	 */
	private fun openSimilarProducts(product: Product) {
		analyticsLogger.logSimilarProducts("PLP")
		val intent = Intent().apply {
			putExtra("similarProductId", product.getItemId())
			putExtra("similarProductCategory", product.firstLevelCategoryId)
			putExtra("similarProductSubCategory", product.secondLevelCategoryId)
			putExtra("layoutType", "similar_products")
			setClassName(requireContext(), "com.norvilio.reg.spid35app.home.CollectionActivity")
		}
		activityResultLauncher.launch(intent)

		requireActivity().overridePendingTransition(
			android.R.anim.fade_in,
			android.R.anim.fade_out
		)
	}

	private fun openCart() {
		val intent = Intent()
		context?.let { intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity") }
		activityResultLauncher.launch(intent)
	}

	/**
	 * Only one dialog is created. Later calls show it again only when it is not already showing.
	 * Its button shows the loader and retries launchGetData after 500 ms, and launchGetData checks
	 * the connection again.
	 */
	private fun showNoInternetFragment() {
		val currentDialog = noInternetDialog
		if (currentDialog == null) {
			hideLoading()
			noInternetDialog = NoInternetDialogFragment.newInstance(
				resources.getString(styleR.string.err_no_internet_conection),
				resources.getString(styleR.string.btn_no_internet_connection_update_btn),
				object : FullScreenDialogController {
					override fun onDialogButtonPressed() {
						showProgressDialog()
						lifecycleScope.launch {
							delay(500L)
							launchGetData()
						}
					}
				}
			)
			runOnUi {
				noInternetDialog?.show(childFragmentManager)
			}
		} else if (!currentDialog.isShowing()) {
			runOnUi {
				noInternetDialog?.show(childFragmentManager)
			}
		}
	}

	private fun showGeneralError(errorType: String? = null) {
		hideLoading()
		val title = getString(styleR.string.err_key_general)
		val description = getString(styleR.string.err_key_register_general_btn)

		showDialog(title, description, errorType)
	}

	/**
	 * Logs the message and shows the retry dialog; its button runs onBtnRetry after showing the
	 * loader.
	 */
	private fun showCartFailureDialog(errorType: String? = null, onBtnRetry: () -> Unit) {
		val description = getString(styleR.string.cart_fail_message)
		analyticsLogger.logErrorMessage(description)

		hideLoading()
		runOnUi {
			showDialog(
				getString(styleR.string.cart_fail_message),
				getString(styleR.string.cart_fail_message_first_btn),
				getString(styleR.string.cart_fail_message_second_btn),
				errorType,
				onBtnRetry
			)
		}
	}

	private fun showDialog(
		title: String,
		firstButton: String,
		secondButton: String,
		errorType: String?,
		onBtnRetry: () -> Unit
	) {
		hideLoading()
		// The cart dialog has one button: it retries. Leaving it with back closes it.
		messageDialog = CartMessageDialog.newInstance(
			message = title,
			primaryButton = firstButton
		) {
			it.close()
			showProgressDialog()
			onBtnRetry()
		}

		runOnUi {
			messageDialog?.show(childFragmentManager)
		}
	}

	private fun showDialog(title: String, description: String, errorType: String?) {
		hideLoading()
		dialog = FullScreenDialogFragment.newInstance(
			title,
			description,
			errorType,
			object : ConfirmDialogListener {
				override fun onConfirm() {
					dialog?.close()
				}
			}
		)
		dialog?.show(childFragmentManager)
	}

	private fun showCartCategoriesError() {
		hideLoading()
		runOnUi {
			binding.screenNotification.showNotification(
				MessageType.ERROR_CART,
				resources.getString(styleR.string.err_cart_categories_fail)
			)
			binding.screenNotification.makeVisible()
		}
	}

	private fun showCartAdultError() {
		hideLoading()
		runOnUi {
			binding.screenNotification.showNotification(
				MessageType.ERROR_CART,
				resources.getString(styleR.string.err_cart_is_adult)
			)
			binding.screenNotification.makeVisible()
		}
	}

	/**
	 * Both callbacks return false, so Glide still handles the image or the failure itself. The
	 * banner hides when the image fails to load and goes through showBanner's checks when it
	 * loads.
	 */
	private fun bannerRequestListener(): RequestListener<Drawable> = object : RequestListener<Drawable> {

		override fun onLoadFailed(
			e: GlideException?,
			model: Any?,
			target: Target<Drawable>,
			isFirstResource: Boolean,
		): Boolean {
			hideBanner()
			return false
		}

		override fun onResourceReady(
			resource: Drawable,
			model: Any,
			target: Target<Drawable>?,
			dataSource: DataSource,
			isFirstResource: Boolean,
		): Boolean {
			showBanner()
			return false
		}
	}

	/**
	 * The panel's button goes back through CatalogIntent.Back.
	 */
	private fun showEmptyProductsError() {
		analyticsLogger.logErrorMessage(getString(styleR.string.error_empty_products_body))
		hideLoading()
		with(binding.errorMessage) {
			setTitle(getString(styleR.string.error_empty_products_title))
			setMessage(getString(styleR.string.error_empty_products_body))
			setBtnText(getString(styleR.string.categories_btn_error_go_back))
			visible()
			setOnButtonClickedListener {
				onBackClicked()
			}
		}
	}

	/**
	 * The button hides the panel and retries from the first page.
	 */
	private fun showCategoriesGeneralError() {
		analyticsLogger.logErrorMessage(
			getString(styleR.string.error_categories_general_text1) + getString(styleR.string.error_categories_general_text2)
		)
		hideLoading()
		with(binding.errorMessage) {
			setTitle(getString(styleR.string.error_categories_general_text1))
			setMessage(getString(styleR.string.error_categories_general_text2))
			setBtnText(getString(styleR.string.categories_btn_error_retry))
			visible()
			setOnButtonClickedListener {
				gone()
				retryLoad()
			}
		}
	}

	/**
	 * Used for deeplinks with no products; the button broadcasts navigation destination 0.
	 */
	private fun showNoProductsError() {
		hideLoading()
		with(binding.errorMessage) {
			setTitle("")
			setMessage(getString(styleR.string.err_product_not_found_deeplink_plp))
			setBtnText(getString(styleR.string.btn_search_more_products))
			visible()
			setOnButtonClickedListener {
				sendNavigationBroadcast()
			}
		}
	}

	/**
	 * Shows the bar whose retry button was bound in bindClickListeners.
	 */
	private fun showPagingError() {
		analyticsLogger.logErrorMessage(getString(styleR.string.error_categories_paging_text))
		hideLoading()
		val view = binding.includeErrorPaging.root
		if (view.visibility != View.VISIBLE) {
			view.visibility = View.VISIBLE
		}
	}

	private fun hideErrorViewMessage() {
		runOnUi {
			binding.errorMessage.gone()
		}
	}

	private fun hideErrorContainer() {
		val view = binding.includeErrorPaging.root
		if (view.visibility == View.VISIBLE) {
			view.visibility = View.INVISIBLE
			view.visibility = View.GONE
		}
	}

	private fun hideBanner() {
		runOnUi {
			binding.bannerCard.visibility = View.GONE
		}
	}

	/**
	 * Shows the banner only after products have loaded, while isRefreshing is true and a URL was
	 * stored in the view's tag.
	 */
	private fun showBanner() {
		runOnUi {
			if (!isLoadingProducts && isRefreshing) {
				if (binding.banner.tag != "") {
					binding.bannerCard.visibility = View.VISIBLE
				}
			}
		}
	}

	/**
	 * The tag holds the URL so that showBanner knows whether there is an image; with no URL
	 * nothing is loaded.
	 */
	private fun setBanner(imageUrl: String?) {
		hideBanner()
		if (imageUrl.isNullOrEmpty()) {
			binding.banner.tag = ""
		} else {
			binding.banner.tag = imageUrl
			loadBannerImage(imageUrl)
		}
	}

	private fun loadBannerImage(imageUrl: String) {
		runOnUi {
			val context = context
			if (context != null) {
				Glide.with(context)
					.load(imageUrl)
					.centerCrop()
					.placeholder(styleR.drawable.shape_banner_placeholder)
					.transition(DrawableTransitionOptions.withCrossFade())
					.listener(bannerRequestListener())
					.into(binding.banner)
			}
		}
	}

	/**
	 * Hides the back button, state label, delivery window and title.
	 */
	private fun showOrderStatus() {
		runOnUi {
			with(binding.headerPlp) {
				ibBackButton.gone()
				orderStateLabel.invisible()
				tvDeliveryWindow.gone()
				tvTitleStatusBar.invisible()
			}
		}
	}

	private fun showHeaderControls() {
		runOnUi {
			with(binding.headerPlp) {
				ibBackButton.visible()
				updateDeliveryWindow()
				tvTitleStatusBar.visible()
			}
		}
	}

	private fun hideSortHeader() {
		sortHeaderAdapter?.hide()
	}

	private fun showSortHeader() {
		sortHeaderAdapter?.show()
	}

	/**
	 * The strip is shown only at the top of a list whose category has two or more subcategories.
	 */
	private fun updateSubcategoriesVisibility() {
		if (hasSubcategories && isAtTop) {
			updateHeaderState(HeaderAnimation.Subcategories.Show)
		} else {
			updateHeaderState(HeaderAnimation.Subcategories.Hide)
		}
	}

	/**
	 * Only the two Subcategories states change visibility; every state is recorded.
	 */
	private fun updateHeaderState(state: HeaderAnimation) {
		runOnUi {
			activeHeaderState = state
			when (state) {
				HeaderAnimation.Subcategories.Show ->
					binding.headerPlp.rvSubcategoriesList.visibility = View.VISIBLE
				HeaderAnimation.Subcategories.Hide ->
					binding.headerPlp.rvSubcategoriesList.visibility = View.GONE
				else -> {}
			}
		}
	}

	/**
	 * Lengths at or above maxLength are cut; with 25, a 25-character title becomes 25 characters
	 * plus "..", and a 24-character title is returned unchanged.
	 */
	fun truncateTitle(title: String, maxLength: Int): String {
		var result = title
		if (title.length >= maxLength) {
			result = title.substring(0, maxLength) + ".."
		}
		return result
	}

	/**
	 * Null or empty maps to "OrderByScoreDESC". A key that matches no option gives
	 * AnalyticsData("", false, ""). A match returns the shared object from sortOptions.
	 */
	private fun findOrderByWithLabel(orderBy: String?): AnalyticsData {
		val value = if (orderBy.isNullOrEmpty()) "OrderByScoreDESC" else orderBy
		return getSortOptions().find {
			it.orderBy == value
		} ?: AnalyticsData("", false, "")
	}

	private fun findOrderBy(item: AnalyticsData?): AnalyticsData {
		return findOrderByWithLabel(item?.orderBy)
	}

	/**
	 * Builds eight options from string resources on the first call, so it needs the fragment
	 * attached; the order here is the order shown in the sort sheet.
	 */
	private fun getSortOptions(): List<AnalyticsData> {
		if (sortOptions.isEmpty()) {
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_blank_label),
					false,
					getString(R.string.order_by_blank_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_best_discount_desc_label),
					false,
					getString(R.string.order_by_best_discount_desc_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_price_desc_label),
					false,
					getString(R.string.order_by_price_desc_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_price_asc_label),
					false,
					getString(R.string.order_by_price_asc_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_top_sale_desc_label),
					false,
					getString(R.string.order_by_top_sale_desc_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_release_date_desc_label),
					false,
					getString(R.string.order_by_release_date_desc_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_name_asc_label),
					false,
					getString(R.string.order_by_name_asc_filter)
				)
			)
			sortOptions.add(
				AnalyticsData(
					getString(R.string.order_by_name_desc_label),
					false,
					getString(R.string.order_by_name_desc_filter)
				)
			)
		}
		return sortOptions
	}

	private fun openSortWithBottomSheet() {

		val orderByFiltersList = getSortOptions()

		orderByFiltersList.forEach {
			// isSelected is set on the shared option objects, so it also changes what later
			// lookups return.
			it.isSelected = it.orderBy == viewModel.analyticsData?.orderBy
		}
		// Apply stores the chosen option, or the default when none is chosen, then reloads from
		// the first page. Cancel only closes the sheet.
		bottomSheet = OrderByFilterDialog.newInstance(
			getString(R.string.filter_dialog_text_title),
			getString(R.string.filter_dialog_text_btn_apply),
			getString(R.string.filter_dialog_text_btn_cancel),
			orderByFiltersList,
			{ dialog, selectedItem ->
				if (selectedItem != null) {
					viewModel.analyticsData = selectedItem
					analyticsLogger.logSortSelected(getAnalyticsCategoryLabel(), selectedItem.label)
				} else {
					viewModel.analyticsData = findOrderBy(selectedItem)
				}
				// Set orderBy before launchGetData, because launchGetData rebuilds selectedOrderBy
				// from orderBy. Assigning only viewModel.analyticsData would be overwritten by
				// the next load.
				orderBy = viewModel.analyticsData!!.orderBy
				dialog.dismiss()
				sortHeaderAdapter?.updateFilter(viewModel.analyticsData)
				launchGetData()
			},
			{ dialog -> dialog.dismiss() }
		)

		bottomSheet?.show(childFragmentManager)
	}

	companion object
}
