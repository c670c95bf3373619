/*
 * Runs a product search screen with a search box, a two-column paged result grid and a cart
 * header. Typing shows search history, and past three characters a 500 ms debounce asks the view
 * model for autocomplete. A submit or a picked suggestion clears the grid and runs launchGetData,
 * which decorates each paged product with its cart quantity and two kinds of short-lived row
 * markers. Cart events arrive in onCartUpdate, which updates the header count and redraws rows
 * through updateProductItem. Screen visibility goes through manageStates, whose changes are posted
 * on one shared handler that drops earlier posts. onCreate injects, onViewCreated builds the views
 * and adapter, and onResume recreates the marker maps before listening to the cart.
 */
package com.norvilio.reg.spid35app.search.ui

import app.search.intent.SearchIntent
import app.search.ui.ProductClickListener
import app.search.ui.ProductGridAdapter
import app.search.ui.ProductSearchAdapter
import app.search.ui.SearchItemAnimator
import app.search.ui.SearchItemCallback
import adult.AdultConfirmDialog
import analytics2.ProductAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseCartFragment
import app.cart.model.Result
import app.cart4.CartState2
import app.cart4.CartListener
import app.cart4.toProductAdded
import cartblocked.CartBlockedDialog
import app.nodes.Ancestor
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import com.norvilio.reg.spid35app.search.domain.model.Product
import effects.NavigationEffect
import effects.Dismiss
import effects.Restart
import effects.Exit
import effects.Reset
import com.google.gson.Gson
import app.search.binding.FragmentSearchBinding
import app.di9.SearchComponent
import app.ui.fulldialog.FullScreenDialogFragment
import app.ui.fulldialog.ConfirmDialogListener
import extensions.gone
import extensions.setScreenMode
import extensions.visible
import app.validation.PriceFormatter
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
import keyboard.hideKeyboard
import loading.LoadingDialogFragment
import loading.hideLoading as dismissLoading
import loading.showLoading
import logging.Logger
import messages.MessageType
import app.config.ProductDetailNav
import connectivity.ConnectivityChecker
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import keyboard.closeKeyboard
import keyboard.hideSoftKeyboard
import keyboard.showSoftKeyboard
import notification.ScreenNotificationCallback
import app.pricing.StateTransition
import resources.R
import app.search.ProductAction
import app.search.SearchStatus
import app.search.updateProductView
import common.TimerController
import common.WithoutStockDataModel
import analytics.SpidAnalyticsLogger
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.injection.wrappers.SearchViewModel
import pricing.QuantityState

/**
 * Listens to commonCart only between onResume and onPause, so cart changes made while paused are
 * seen here only through what onResume reads back.
 */
class SearchFragment : BaseCartFragment(), CartListener, ActivityHost {

    /**
     * Rows marked from cart messages, keyed by item id. Each entry holds the cart quantity and an
     * expiry 3000 ms after the message, and that quantity is passed to updateProductView as the
     * stock value, or -1 when the id is absent. The map is null before the first onResume and is
     * replaced by an empty map on every resume.
     */
    private var pendingCartItems: HashMap<String, WithoutStockDataModel>? = null
    /**
     * Rows marked after an add was refused or an alert card arrived, keyed by item id. Presence
     * alone makes updateProductView's updating flag true. Entries expire 3000 ms after insertion,
     * and each insertion into either map removes the same id from the other one.
     */
    private var pendingSearchItems: HashMap<String, WithoutStockDataModel>? = null
    /**
     * True when the activity was opened with intent data. It makes NoResultsStatus show the
     * deep-link message and makes validateVisibilityOfRecyclerViews skip the focus wait.
     * trackDeepLinkSearch clears it, so only the first results or empty answer count as the
     * deep-link search.
     */
    private var isDeepLinkSearch = false
    private var isFromBanner = false
    /**
     * True only when a navigation broadcast came from origin 3 to destination 2, or when the
     * grandparent arguments say so. It keeps the back button visible and makes onBackPressed go to
     * destination 3 once instead of finishing the host.
     */
    private var isFromOffers = false
    /**
     * Holds the latest focus-wait coroutine. A new wait overwrites the reference, and
     * onNavigationChanged cancels whichever job is stored when a broadcast is not a search
     * destination.
     */
    private var searchJob: Job? = null

    /**
     * Shown and hidden through the imported showLoading and dismissLoading extensions. Almost
     * every path that shows a dialog, message or new state dismisses it first.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Created in initRecyclerView during onViewCreated. Touching it earlier throws because the
     * property is lateinit. Rows are read by position with peek and changed in place by
     * updateProductItem.
     */
    lateinit var productAdapter: ProductGridAdapter
    /**
     * Kept so it can be registered on the adapter. It updates the result count label whenever rows
     * are inserted.
     */
    private lateinit var adapterObserver: RecyclerView.AdapterDataObserver
    /**
     * Created on the first no-internet case and then reused. Later calls only show it again when
     * it is not already showing.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    /**
     * Replaced by a new two-button dialog each time showCartFailureDialog runs. The callbacks
     * dismiss whichever instance is stored at click time.
     */
    var keyErrorDialog: FullScreenTwoButtonsVariantDialog? = null
        private set
    private lateinit var binding: FragmentSearchBinding
    var serviceDialog: FullScreenDialogFragment? = null
        private set
    /**
     * The SearchView's inner text field, looked up by the appcompat search_src_text id. If the
     * lookup gives null, every text read, clear and focus listener below is skipped.
     */
    private var searchEditText: EditText? = null
    /**
     * Set by searchFromText and cleared by showHistoryIfIdle. While it is set, an empty text does
     * not show history, gaining focus does not switch to IdleStatus, and submitted words are not
     * written to search history.
     */
    private var isSearchingProgrammatically = false
    private var hasFocusChanged = false
    /**
     * Set by a submit or a picked suggestion. showHistoryIfIdle reads it once and clears it, so
     * the history redraw that follows a search is skipped a single time.
     */
    private var skipNextQuery = false
    /**
     * Set in onSaveInstanceState. It makes onResume skip loadSearchHistory and
     * registerScheduleReceiver, and it stays set until resetSearchInput consumes it, which then
     * keeps the restored text instead of clearing it.
     */
    private var restoredFromState = false
    /**
     * Sort order copied into viewModel.getCategory() before each data submit. It comes from
     * grandparent arguments, broadcast extras or this fragment's arguments on later resumes, and
     * null means no order was given.
     */
    private var orderBy: String? = null
    /**
     * False during the first resume and true from then on. On every later resume onResume
     * recomputes orderBy from the arguments.
     */
    private var restoreArguments = false
    /**
     * Message of the last refresh error, or "none" after launchGetData resets it. The value
     * "error_empty_list" is the one NoResultsStatus checks before logging a failed deep-link
     * search.
     */
    private var lastErrorState = "none"
    /**
     * Lazy, so the provider is first built when the view model is first used, after onCreate has
     * run injectDependencies.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }
    /**
     * The only handler used by postCallback. Each post removes every message still queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isFirstResume = true
    private var isQueryEmpty = true
    /**
     * Latest text from onQueryTextChange. It names the analytics list and is compared with
     * submittedQuery when a NavigateCheckout effect arrives.
     */
    private var currentQuery = ""
    private var submittedQuery = ""
    /**
     * Highest last-visible grid position seen while scrolling down, or -1 before any scroll.
     * launchGetData resets it, and notifyProductsAnalytics reports positions 0 up to this value.
     */
    private var lastTrackedPosition = -1
    /**
     * Batch of viewed products for logViewItemList. It is emptied after each send.
     */
    private var pendingAnalyticsProducts = ArrayList<ProductAnalytics>()
    /**
     * Lets logSearchResults fire once per launched search. launchGetData sets it and
     * trackSearchResults clears it.
     */
    private var shouldTrackResults = true
    /**
     * Last submitted or picked word. It is used by the results and no-results analytics, not by
     * the request itself.
     */
    private var searchQuery = ""

    // Periodically clears expired stock and update markers from the product list.
    private val refreshTimer = object : TimerController {
        // Mirrors setRunning calls. updateItemQuantity and updateCartMessages check it so a timer
        // that is already running is not restarted.
        var isRunning = false
            private set
        override var timer: CountDownTimer? = null
        override val remaining = 4000L
        override val interval = 1000L

        override fun onTick() {
            removeExpiredItems()
        }

        // Starts another run only while either pending map has entries, and null maps count as
        // empty. Once both are empty, the cycle stops until onResume, updateItemQuantity or
        // updateCartMessages starts it again.
        override fun onFinished() {
            if (pendingCartItems.isNullOrEmpty() && pendingSearchItems.isNullOrEmpty()) {
                return
            }
            startTimer(true)
        }

        // Only true starts the timer here; false changes nothing.
        override fun setActive(value: Boolean) {
            if (value) startTimer(false)
        }

        override fun onCancelled() {
        }

        override fun setRunning(running: Boolean) {
            isRunning = running
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Product detail, cart and similar-products screens all return
     * here. Result code 2 sends a navigation broadcast with connection false after 500 ms, 105
     * sends one with connection true, and any other code does nothing.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            if (resultCode != 2) {
                if (resultCode == 105) {
                    lifecycleScope.launch {
                        delay(500L)
                        sendNavigationBroadcast(true)
                    }
                }
            } else {
                lifecycleScope.launch {
                    delay(500L)
                    sendNavigationBroadcast()
                }
            }
        }

    /**
     * One-shot 500 ms debounce. onFinish reads the text field as it is when the timer ends, not
     * the text that started it.
     */
    private val searchTimer = object : CountDownTimer(500L, 500L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            viewModel.handleIntent(SearchIntent.GetProductAutocompleteList(searchEditText?.text.toString()))
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Items are redrawn, with the full-cart notice, only when adds are refused (checkout disabled).
     */
    private fun refreshWhenIdle() {
        if (!commonCart.isCheckoutEnabled) {
            hideCartProgress()
            refreshAllItems()
        }
    }

    /**
     * Sends nothing when the batch is empty, and the list name uses currentQuery at send time.
     */
    private fun sendPendingAnalytics() {
        if (pendingAnalyticsProducts.isNotEmpty()) {
            analyticsLogger.logViewItemList(pendingAnalyticsProducts, analyticsListName())
            pendingAnalyticsProducts.clear()
        }
    }

    /**
     * Logs only while the deep-link flag is set, then always clears it. A deep-link search is
     * therefore reported at most once, with or without results.
     */
    private fun trackDeepLinkSearch(hasResults: Boolean) {
        if (isDeepLinkSearch) {
            analyticsLogger.logDeepLinkSearch(analyticsListName(), hasResults)
        }
        isDeepLinkSearch = false
    }

    /**
     * A cart click checks three cases in order: a cart that is not initialized shows the login
     * message, a cart with pending updates shows the blocked dialog, and otherwise the click is
     * logged and the cart screen opens. The icon reports loading until the cart is initialized.
     */
    private fun setupCartButton() {
        binding.headerSearch.cartIcon.initView()
        binding.headerSearch.cartIcon.setCallback(object : Ancestor {
            override fun onCartClicked() {
                if (commonCart.isInitialized) {
                    if (commonCart.hasPendingUpdates) {
                        CartBlockedDialog.newInstance().show(childFragmentManager)
                    } else {
                        analyticsLogger.logCartIconClick("PDP Search")
                        openCartActivity()
                    }
                } else {
                    showMessage(getString(R.string.cart_login_to_open_cart))
                }
            }

            override val isCartLoading: Boolean get() = !commonCart.isInitialized
        })
    }

    /**
     * Acts only with a grid layout manager and at least one row. The view model is asked for a
     * delayed log only when the last visible position passes the previous maximum. For example,
     * with the maximum at 3, reaching 7 stores 7 and asks, while scrolling back to 5 asks nothing.
     */
    private fun onScrollChanged() {
        runOnUi {
            val layoutManager = binding.rvProducts.layoutManager
            if (layoutManager != null) {
                if (productAdapter.itemCount > 0 && layoutManager is GridLayoutManager) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    if (lastVisible > lastTrackedPosition) {
                        lastTrackedPosition = lastVisible
                        viewModel.delayPlpAnalyticsLog()
                    }
                }
            }
        }
    }

    /**
     * Checks positions 0 to lastTrackedPosition, capped by the current item count. With
     * lastTrackedPosition 5 and four rows, positions 0 to 3 are checked, and -1 checks none. Each
     * product still flagged is unflagged before it is queued, so a loaded product is reported
     * once, and then the batch is sent.
     */
    private fun notifyProductsAnalytics() {
        val lastPosition = lastTrackedPosition + 1
        for (position in 0 until lastPosition) {
            if (position < productAdapter.itemCount) {
                val product = productAdapter.peek(position)
                if (product != null && product.shouldNotifyAnalytics) {
                    product.shouldNotifyAnalytics = false
                    addPendingAnalytics(product, position)
                }
            }
        }
        sendPendingAnalytics()
    }

    /**
     * Builds a new history adapter from viewModel.analytics.search(text) on every call. When the
     * view is gone, the adapter is set to null.
     */
    private fun showSearchHistory(text: String) {
        runOnUi { loadingDialogFragment.dismissLoading() }
        binding.rvSearchHistory.layoutManager =
            LinearLayoutManager(view?.context, LinearLayoutManager.VERTICAL, false)
        val historyAdapter = view?.let {
            ProductSearchAdapter(it.context, viewModel.analytics.search(text), createItemSearchListener())
        }
        binding.rvSearchHistory.adapter = historyAdapter
    }

    /**
     * The loop checks focus before each wait, so an already focused box waits not at all.
     * Otherwise it requests focus after each 500 ms wait, at most four times (attempts 0 to 3),
     * and the keyboard is shown only if focus was gained.
     */
    private fun forceToFocusSearchView() {
        searchJob = lifecycleScope.launch {
            var attempt = 0
            while (attempt <= 3 && !binding.searchView.hasFocus()) {
                delay(500L)
                runOnUi { binding.searchView.requestFocus() }
                attempt++
            }
            if (binding.searchView.hasFocus()) {
                showSoftKeyboard(requireActivity(), 1)
            }
        }
    }

    private fun setupScreenNotification() {
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    /**
     * For example, a current query of "rice" gives "PLP Search: rice". The name is read at each
     * use, so it follows later typing.
     */
    private fun analyticsListName(): String = "PLP Search: $currentQuery"

    private fun refreshCartQuantity() {
        renderCartQuantity(commonCart.totalUnits)
    }

    /**
     * Each analyticsReady emission reports the rows reached so far.
     */
    private fun observeSearchResults() {
        viewModel.analyticsReady.observe(viewLifecycleOwner) { notifyProductsAnalytics() }
    }

    /**
     * selectedIndex drives the header count. onCartUpdate fills it from totalItems for some cart
     * states and from totalUnits for others.
     */
    private fun observeCartQuantity() {
        viewModel.selectedIndex.observe(viewLifecycleOwner, ::renderCartQuantity)
    }

    /**
     * The application context must implement CoreComponentProvider, or the cast throws. The
     * injected members, and the factory used by the lazy view model, are filled here.
     */
    private fun injectDependencies() {
        val coreComponent =
            (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        SearchComponent.factory().create(coreComponent).inject(this)
    }

    /**
     * Two columns, vertical, not reversed.
     */
    private fun createGridLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    }

    private fun setupSearchView() {
        searchEditText = binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        binding.headerSearch.ibBackButton.setOnClickListener {
            viewModel.handleIntent(SearchIntent.NavigateBackIntent)
        }
        // Retries the failed page and posts the hiding of the paging error panel.
        binding.lytPagingError.retryButton.setOnClickListener {
            productAdapter.retry()
            hidePagingError()
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The first branch tests the field's own text, not newText. A blank field typed by the
            // user shows history, goes idle and empties the grid. Text under three characters
            // shows history but posts EmptyStatus, which hides the history list again. From three
            // characters on, the debounce restarts, so "ab" hides the lists while "abc" leads to
            // autocomplete after 500 ms of no typing. Returning false leaves the SearchView's own
            // handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                currentQuery = newText
                binding.tvQuantity.gone()
                if (searchEditText?.text.isNullOrBlank() && !isSearchingProgrammatically) {
                    showSearchHistory(newText)
                    manageStates(SearchStatus.IdleStatus)
                    viewModel.getCategory()?.orderBy = orderBy
                    productAdapter.submitData(lifecycle, PagingData.empty())
                } else if (newText.length < 3) {
                    showSearchHistory(newText)
                    manageStates(SearchStatus.EmptyStatus)
                } else {
                    debounceQuery()
                }
                return false
            }

            // A blank submit only records the word and hides the count. Otherwise the grid is
            // emptied and EmptyStatus is posted before launchGetData, so old rows are gone while
            // the new pager starts. The category must exist, because productName is set through a
            // non-null assertion. Returning false lets SearchView run its default submit action.
            override fun onQueryTextSubmit(query: String): Boolean {
                skipNextQuery = true
                binding.tvQuantity.gone()
                submittedQuery = query
                if (query.isNotEmpty() && !query.isBlank()) {
                    searchQuery = query
                    viewModel.getCategory()?.orderBy = orderBy
                    productAdapter.submitData(lifecycle, PagingData.empty())
                    manageStates(SearchStatus.EmptyStatus)
                    viewModel.getCategory()!!.productName = query
                    viewModel.analytics.addProductSearch(query)
                    if (!isSearchingProgrammatically) {
                        sendAction(SearchIntent.PutProductSearchHistory(viewModel.analytics.productSearchHistory))
                    }
                    launchGetData()
                    binding.searchView.clearFocus()
                }
                return false
            }
        })
        // Gaining focus drops the current results by submitting empty paging data. A focus gained
        // during a programmatic search does not switch the screen to IdleStatus.
        searchEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                analyticsLogger.sendFocusEvent()
                viewModel.getCategory()?.orderBy = orderBy
                productAdapter.notifyDataSetChanged()
                productAdapter.submitData(lifecycle, PagingData.empty())
                hasFocusChanged = true
                if (!isSearchingProgrammatically) {
                    manageStates(SearchStatus.IdleStatus)
                }
            }
        }
        searchEditText?.setOnClickListener {
            analyticsLogger.sendFocusEvent()
            manageStates(SearchStatus.IdleStatus)
        }
    }

    /**
     * Linear scan over the loaded rows by item id, returning -1 when no row matches.
     * removeExpiredItems relies on it because the stored positions may no longer match the list.
     */
    private fun indexOfItem(itemId: String): Int {
        val itemCount = productAdapter.itemCount
        for (position in 0 until itemCount) {
            val product = productAdapter.peek(position)
            if (product != null && product.getItemId() == itemId) {
                return position
            }
        }
        return -1
    }

    /**
     * A tap opens similar products and a long press opens product detail. An add goes through the
     * showcase checks, and a remove clears both markers for the id before removing it from the
     * cart and redrawing the row. All of this needs an initialized cart, otherwise only the login
     * message shows.
     */
    private fun createProductListener(): ProductClickListener {
        return object : ProductClickListener {
            override fun onProductSelected(product: Product) {
                viewModel.handleIntent(SearchIntent.NavigateToSimilarProductsUiIntent(product))
            }

            override fun onProductLongPressed(product: Product) {
                viewModel.handleIntent(SearchIntent.NavigateProductDetail(product))
            }

            override fun onProductFilterChanged(productOperation: ProductAction) {
                if (commonCart.isInitialized) {
                    if (productOperation is ProductAction.Add) {
                        onShowcaseAddProductClicked(productOperation.product.toProductModel())
                    } else if (productOperation is ProductAction.Remove) {
                        pendingSearchItems?.remove(productOperation.product.getItemId())
                        pendingCartItems?.remove(productOperation.product.getItemId())
                        commonCart.removeProduct(
                            productOperation.product.toProductModel().toProductAdded(),
                            source = analyticsListName()
                        )
                        updateProductItem(productOperation.product.adapterPosition)
                    }
                } else {
                    showMessage(getString(R.string.cart_login_to_add_items))
                }
            }
        }
    }

    private fun quantityFor(itemId: String): Int {
        return commonCart.getQuantityFor(itemId)
    }

    /**
     * Does nothing during a programmatic search. Right after a state restore it only consumes
     * restoredFromState, keeping the restored text. Otherwise it clears the text, clears and then
     * requests focus again, and hides the keyboard.
     */
    private fun resetSearchInput() {
        if (!isSearchingProgrammatically) {
            if (restoredFromState) {
                restoredFromState = false
            } else {
                searchEditText?.text?.clear()
                binding.searchView.clearFocus()
                binding.searchView.requestFocus()
                hideSoftKeyboard(requireActivity())
            }
        }
    }

    /**
     * setQuery with submit false sets the text without calling onQueryTextSubmit, but it still
     * fires onQueryTextChange, which can restart the debounce for three or more characters.
     * Cancelling searchTimer right after stops that autocomplete request. The remaining steps
     * mirror a submit, plus logging a search with results.
     */
    private fun createItemSearchListener(): SearchItemCallback {
        return object : SearchItemCallback {
            override fun onSearchItemSelected(itemSearch: ItemSearch) {
                skipNextQuery = true
                binding.searchView.setQuery(itemSearch.name, false)
                searchTimer.cancel()
                viewModel.getCategory()!!.productName = itemSearch.name
                viewModel.analytics.addProductSearch(itemSearch.name)
                if (!isSearchingProgrammatically) {
                    sendAction(SearchIntent.PutProductSearchHistory(viewModel.analytics.productSearchHistory))
                }
                viewModel.getCategory()?.orderBy = orderBy
                productAdapter.submitData(lifecycle, PagingData.empty())
                binding.searchView.clearFocus()
                analyticsLogger.logSearchWithResults(itemSearch.name)
                searchQuery = itemSearch.name
                launchGetData()
            }
        }
    }

    /**
     * Skipped during a programmatic search. Otherwise it goes idle and sends
     * ClearSearchHistoryIntent to the view model.
     */
    private fun loadSearchHistory() {
        runOnUi {
            if (!isSearchingProgrammatically) {
                manageStates(SearchStatus.IdleStatus)
                viewModel.handleIntent(SearchIntent.ClearSearchHistoryIntent)
            }
        }
    }

    private fun initializeSearch() {
        viewModel.handleIntent(SearchIntent.RetryIntent)
    }

    /**
     * Runs for the NavigateCart effect. It redraws history only when neither a programmatic search
     * nor a just-submitted word is in progress, and it always clears both flags afterwards.
     */
    private fun showHistoryIfIdle() {
        if (!isSearchingProgrammatically && !skipNextQuery) {
            showSearchHistory(searchEditText?.text.toString())
            manageStates(SearchStatus.IdleStatus)
        }
        skipNextQuery = false
        isSearchingProgrammatically = false
    }

    /**
     * Builds a new single-button dialog each time and stores it, so the confirm callback dismisses
     * the dialog that is current at click time.
     */
    private fun showKeyErrorDialog(title: String, buttonText: String, message: String?) {
        runOnUi { loadingDialogFragment.dismissLoading() }
        serviceDialog = FullScreenDialogFragment.newInstance(title, buttonText, message, object : ConfirmDialogListener {
            override fun onConfirm() {
                serviceDialog?.dismiss()
            }
        })
        serviceDialog?.show(childFragmentManager)
    }

    /**
     * Logs the error, dismisses loading and shows the categories-failure notice in the screen
     * notification.
     */
    private fun showCategoriesError() {
        analyticsLogger.logGenericError(getString(R.string.err_cart_categories_fail))
        runOnUi { loadingDialogFragment.dismissLoading() }
        runOnUi {
            binding.screenNotification.showNotification(
                MessageType.ERROR_CART,
                resources.getString(R.string.err_cart_categories_fail)
            )
            binding.screenNotification.makeVisible()
        }
    }

    /**
     * Goes through postCallback, so a later post before it runs discards it.
     */
    private fun hideRecyclerViews() {
        postCallback {
            binding.rvProducts.visibility = View.INVISIBLE
            binding.rvSearchHistory.visibility = View.INVISIBLE
        }
    }

    private fun showAdultError() {
        analyticsLogger.logGenericError(getString(R.string.err_cart_is_adult))
        runOnUi {
            loadingDialogFragment.dismissLoading()
            binding.screenNotification.showNotification(
                MessageType.ERROR_CART,
                resources.getString(R.string.err_cart_is_adult)
            )
            binding.screenNotification.makeVisible()
        }
    }

    private fun hideErrorMessage() {
        binding.lytInScreenErrorMessage.gone()
    }

    /**
     * The first button and a dismiss request both close the dialog and send a navigation broadcast
     * with connection false. The second button shows loading and runs onRetry, and the result of
     * that retry arrives later through onCartUpdate.
     */
    private fun showCartFailureDialog(
        title: String,
        firstButtonText: String,
        secondButtonText: String,
        onRetry: () -> Unit
    ) {
        runOnUi { loadingDialogFragment.dismissLoading() }
        keyErrorDialog = FullScreenTwoButtonsVariantDialog.newInstance(
            title,
            firstButtonText,
            secondButtonText,
            null,
            object : DialogCallbacks {
                override fun onFirstButtonClick() {
                    runOnUi { loadingDialogFragment.dismissLoading() }
                    keyErrorDialog?.dismiss()
                    sendNavigationBroadcast()
                }

                override fun onDismissRequested(): Boolean {
                    runOnUi { loadingDialogFragment.dismissLoading() }
                    keyErrorDialog?.dismiss()
                    sendNavigationBroadcast()
                    return super.onDismissRequested()
                }

                override fun onSecondButtonClick() {
                    keyErrorDialog?.dismiss()
                    runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                    onRetry()
                }
            },
            0,
            R.raw.bolsa_6
        )
        runOnUi { keyErrorDialog?.show(childFragmentManager) }
    }

    /**
     * Goes through postCallback. Called inside a posted manageStates action, it drops whatever
     * else is still queued on the handler and runs one message later.
     */
    private fun hidePagingError() {
        postCallback {
            binding.lytPagingError.panel.visibility = View.INVISIBLE
            binding.lytPagingError.panel.visibility = View.GONE
        }
    }

    /**
     * Shows the in-screen message with an empty title and no button, after logging it.
     */
    private fun showGeneralError() {
        analyticsLogger.logGenericError(getString(R.string.error_search_general_text2))
        binding.lytInScreenErrorMessage.apply {
            setTitle("")
            setMessage(getString(R.string.error_search_general_text2))
            hideButton()
            visible()
        }
    }

    /**
     * The scroll listener reacts only to dy of 0 or more, so scrolling up never moves the
     * analytics mark. The adapter is given the font scale. The insert observer shows the result
     * count unless recordsFiltered is -1; for example, 42 fills the search_results_quantity text
     * with "42".
     */
    private fun initRecyclerView() {
        binding.rvProducts.apply {
            layoutManager = createGridLayoutManager()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy >= 0) {
                        onScrollChanged()
                    }
                }
            })
            productAdapter = ProductGridAdapter(createProductListener(), resources.configuration.fontScale)
            itemAnimator = SearchItemAnimator()
            adapter = productAdapter
            adapterObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    if (viewModel.getCategory()?.recordsFiltered != -1) {
                        binding.tvQuantity.text = context.resources.getString(
                            R.string.search_results_quantity,
                            viewModel.getCategory()?.recordsFiltered.toString()
                        )
                        binding.tvQuantity.visibility = View.VISIBLE
                    } else {
                        binding.tvQuantity.gone()
                    }
                }
            }
            productAdapter.registerAdapterDataObserver(adapterObserver)
            // Refresh states only. NotLoading with no items leaves the screen state unchanged. An
            // error with items already loaded shows the paging error and keeps the list. An error
            // with none, or an empty answer (the items may still be the previous word's), shows
            // NoResultsStatus, which checks lastErrorState.
            viewLifecycleOwner.lifecycleScope.launch {
                productAdapter.loadStateFlow.collectLatest { loadStates ->
                    when (val refreshState = loadStates.refresh) {
                        is LoadState.NotLoading -> if (productAdapter.itemCount > 0) {
                            manageStates(SearchStatus.SuccessStatus)
                            trackDeepLinkSearch(true)
                            trackSearchResults()
                        }
                        is LoadState.Error -> {
                            lastErrorState = refreshState.error.message ?: "none"
                            if (productAdapter.itemCount > 0 && lastErrorState != "error_empty_list") {
                                manageStates(SearchStatus.ErrorStatus)
                            } else {
                                manageStates(SearchStatus.NoResultsStatus)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Its button only sends a navigation broadcast with connection false.
     */
    private fun showDeepLinkNotFound() {
        runOnUi { loadingDialogFragment.dismissLoading() }
        binding.lytInScreenErrorMessage.apply {
            setTitle("")
            setMessage(getString(R.string.err_product_not_found_deeplink_plp))
            setBtnText(getString(R.string.btn_search_more_products))
            showButton()
            visible()
            setOnButtonClickedListener { sendNavigationBroadcast() }
        }
    }

    /**
     * Resets tracking, sort order and error state before anything else, so the state for a new
     * word is reset even when offline.
     */
    private fun launchGetData() {
        lastTrackedPosition = -1
        shouldTrackResults = true
        viewModel.getCategory()?.orderBy = orderBy
        lastErrorState = "none"
        // Runs on Dispatchers.IO in the fragment's lifecycleScope. When offline, it shows the
        // dialog and leaves the grid as the caller left it.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!ConnectivityChecker.isConnected(requireContext())) {
                showNoInternetDialog()
                return@launch
            }
            // The old results are cleared here too, before the new ones: the caller's clearing can
            // be superseded by the submit below, and the new results would then be diffed against
            // the old ones without an insertion, which is what sets the count.
            productAdapter.submitData(PagingData.empty())
            // collectLatest drops the mapping of an earlier emission when the pager emits new
            // paging data.
            viewModel.createProductPager().collectLatest { pagingData ->
                // Each product arrives without its row state: it gets its cart quantity and
                // markers as updateProductItem gives them (the first commit's
                // productToSubmitMapperJob), so a new search shows what is in the cart.
                productAdapter.submitData(pagingData.map { product ->
                    product.updateProductView(
                        quantityFor(product.getItemId()),
                        pendingSearchItems?.containsKey(product.getItemId()) ?: false,
                        pendingCartItems?.get(product.getItemId())?.quantity ?: -1,
                        !commonCart.isCheckoutEnabled
                    )
                })
            }
        }
    }

    /**
     * Accepting logs the add, shows loading and adds the product on an IO coroutine with isCreate
     * true. Declining only logs and closes the dialog.
     */
    private fun showAdultDialog(product: ProductModel) {
        val title = resources.getString(R.string.dialog_is_adult_title)
        val body = resources.getString(R.string.dialog_is_adult_body)
        val buttonText = resources.getString(R.string.dialog_is_adult_botton)
        AdultConfirmDialog.newInstance(title, body, buttonText) { dialog, isAdult ->
            if (isAdult) {
                analyticsLogger.logAddToCart()
                dialog.dismiss()
                runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                lifecycleScope.launch(Dispatchers.IO) {
                    addToCartWithCallback(true, product)
                }
            } else {
                analyticsLogger.logCancelLoginToCart()
                dialog.dismiss()
            }
        }.show(childFragmentManager)
    }

    /**
     * removeCallbacksAndMessages(null) drops every queued action of mainHandler, so only the
     * newest one in a burst runs. For example, posting EmptyStatus and then IdleStatus before the
     * loop turns leaves only IdleStatus's visibility changes.
     */
    private fun postCallback(action: () -> Unit) {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post { action() }
    }

    /**
     * Builds the dialog once; its button shows loading, dismisses the dialog and runs
     * launchGetData again. Later calls only show it again when it is not already showing.
     */
    private fun showNoInternetDialog() {
        val dialog = noInternetDialog
        if (dialog == null) {
            runOnUi { loadingDialogFragment.dismissLoading() }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                        lifecycleScope.launch {
                            noInternetDialog?.dismiss()
                            launchGetData()
                        }
                    }
                }
            )
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        } else if (!dialog.isShowing()) {
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        }
    }

    /**
     * Logs the paging error, then posts the panel to visible, subject to postCallback's dropping
     * rule.
     */
    private fun showPagingError() {
        analyticsLogger.logGenericError(getString(R.string.error_categories_paging_text))
        postCallback {
            binding.lytPagingError.panel.visibility = View.VISIBLE
        }
    }

    /**
     * Requires items to be non-null with a first entry whose prices hold both a price and a list
     * price, because of the non-null assertions. Missing strings become "", while a missing cart
     * limit or available quantity becomes -2. The model is passed to the detail screen as Gson
     * JSON under the bundle key, with the target class from ProductDetailNav.
     */
    private fun openProductDetail(product: Product) {
        val itemId = product.items!![0].id ?: ""
        val description = product.description ?: ""
        val complementName = product.items.firstOrNull()?.complementName ?: ""
        val name = product.items.firstOrNull()?.name ?: ""
        val imageUrl = product.items.firstOrNull()?.images?.firstOrNull()?.toString() ?: ""
        val price = product.items.firstOrNull()!!.prices?.price!!
        val listPrice = product.items.firstOrNull()!!.prices?.listPrice!!
        val pricePerMeasurementUnit = product.pricePerMeasurementUnit?.toDouble()
        val categoryId = product.categoryId ?: ""
        val cartLimit = product.cartLimit ?: -2
        val availableQuantity = product.items.firstOrNull()?.availableQuantity ?: -2
        val model = ProductModel(
            itemId,
            description,
            complementName,
            name,
            imageUrl,
            price,
            listPrice,
            availableQuantity,
            pricePerMeasurementUnit,
            cartLimit,
            categoryId,
            product.badges,
            skuDataMeasurementUnitUn = product.skuDataMeasurementUnitUn,
            itemsMeasurementUnit = product.itemsMeasurementUnit,
            itemsUnitMultiplier = product.itemsUnitMultiplier,
            displayPpumUnit = product.displayPpumUnit,
            calculatedPromotions = product.calculatedPromotions,
            brand = product.brand ?: "",
            categoryTree = product.categoryTree ?: "",
            firstLevelCategoryId = product.firstLevelCategoryId,
            secondLevelCategoryId = product.secondLevelCategoryId,
            itemListName = analyticsListName(),
            images = product.items.firstOrNull()?.images ?: emptyList(),
            flagNutricional = product.getFlagNutricional(),
            refId = product.getRefId()
        )
        // The first promotion's text, or "" when there are none. The ?: "" below also covers a
        // null text.
        val promotionText = if (!model.calculatedPromotions.isNullOrEmpty()) {
            model.calculatedPromotions!![0].text
        } else {
            ""
        }
        // Logs the selection with quantity 1 and no currency.
        analyticsLogger.logSelectItem(
            ProductAnalytics(
                model.itemId,
                model.name,
                model.categoryTree,
                "",
                model.brand,
                model.price.toDouble(),
                "",
                "",
                analyticsListName(),
                1L,
                itemCategory5 = promotionText ?: ""
            )
        )
        val intent = Intent()
        intent.putExtra("com.norvilio.reg.spid35app.bundleKey.productDetailActivity", Gson().toJson(model))
        context?.let { intent.setClassName(it, ProductDetailNav.activityClassName) }
        activityResultLauncher.launch(intent)
    }

    private fun observeUiStates() {
        viewModel.observeState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Opens the cart screen by class name through the shared launcher.
     */
    private fun openCartActivity() {
        val intent = Intent()
        context?.let { intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity") }
        activityResultLauncher.launch(intent)
    }

    /**
     * Used on resume when a cart already exists. It takes the count from totalUnits, then redraws
     * the rows.
     */
    private fun restoreCartState() {
        val quantity = commonCart.totalUnits
        viewModel.selectedIndex.value = quantity
        viewModel.loadMode.value = viewModel.toLoadMode(quantity)
        showCartProgressIfNeeded()
        runOnUi { refreshAllItems() }
    }

    /**
     * Always targets destination 0. The connection flag defaults to false, and only result code
     * 105 passes true.
     */
    private fun sendNavigationBroadcast(connection: Boolean = false) {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        intent.putExtra("navigationDestination", 0)
        intent.putExtra("internetConnection", connection)
        requireActivity().sendBroadcast(intent)
    }

    /**
     * Hides the cart icon, loads the given raw animation and shows it in place of the static
     * image.
     */
    private fun showSellerErrorAnimation(animation: Int) {
        binding.headerSearch.cartIcon.setVisible(false)
        binding.lytSellerError.lottieAnimation.setAnimation(animation)
        binding.lytSellerError.lottieAnimation.visibility = View.VISIBLE
        binding.lytSellerError.sellerErrorIv.visibility = View.GONE
    }

    private fun handleNoAction() {
    }

    private fun openSimilarProducts(product: Product) {
        analyticsLogger.logSimilarProducts("PLP")
        val intent = Intent()
        intent.putExtra("similarProductId", product.getItemId())
        intent.putExtra("similarProductCategory", product.firstLevelCategoryId)
        intent.putExtra("similarProductSubCategory", product.secondLevelCategoryId)
        intent.putExtra("layoutType", "similar_products")
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.home.CollectionActivity")
        activityResultLauncher.launch(intent)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Skipped for deep-link searches. If results are visible, waits up to four 500 ms steps for
     * them to be hidden before taking focus. If they stay visible, focus is left alone. The wait is
     * kept in searchJob too, so a navigation that brings a search (the offers' banner, whose new
     * search hides the list while it loads) stops it before the focus empties that search's list.
     */
    private fun validateVisibilityOfRecyclerViews() {
        if (!isDeepLinkSearch) {
            if (binding.rvProducts.visibility != View.VISIBLE) {
                forceToFocusSearchView()
            } else {
                searchJob = lifecycleScope.launch {
                    var attempt = 0
                    while (attempt <= 3 && binding.rvProducts.visibility == View.VISIBLE) {
                        delay(500L)
                        attempt++
                    }
                    if (binding.rvProducts.visibility != View.VISIBLE) {
                        forceToFocusSearchView()
                    }
                }
            }
        }
    }

    /**
     * Redraws every loaded row from current cart and marker state, and each redraw runs on the UI
     * thread.
     */
    private fun refreshAllItems() {
        val itemCount = productAdapter.itemCount
        for (position in 0 until itemCount) {
            updateProductItem(position)
        }
    }

    /**
     * For each message whose code contains "itemQuantityNotAvailable" and has an ean, every cart
     * item with that ean gets a stock marker. For example, item "12" with quantity 3 at time T
     * becomes an entry (12, 3, T+3000), and its updating marker is removed. The timer starts if
     * markers exist and it is idle. The cart is returned unchanged.
     */
    private fun updateCartMessages(cart: CartModel): CartModel {
        val date = Date()
        cart.messages?.forEach { message ->
            if (message.code?.contains("itemQuantityNotAvailable") == true) {
                message.fields?.ean?.let { ean ->
                    cart.items?.forEach { cartItem ->
                        if (cartItem.ean == ean) {
                            pendingCartItems?.put(
                                cartItem.id,
                                WithoutStockDataModel(cartItem.id, cartItem.quantity, date.time + 3000L)
                            )
                            pendingSearchItems?.remove(cartItem.id)
                        }
                    }
                }
            }
        }
        if (!pendingCartItems.isNullOrEmpty() && !refreshTimer.isRunning) {
            refreshTimer.startTimer(true)
        }
        return cart
    }

    /**
     * With isCreate false it only dismisses loading. With true it turns on auto refresh before
     * adding, then redraws the row at the product's adapter position. Unlike addProductToCart, it
     * stores no extra product data.
     */
    private fun addToCartWithCallback(isCreate: Boolean, product: ProductModel) {
        if (isCreate) {
            commonCart.setAutoRefresh(true)
            commonCart.addProduct(
                ProductAddedModel(
                    product.itemId,
                    product.name,
                    product.imageUrl,
                    product.price,
                    product.listPrice,
                    product.adapterPosition,
                    productCategories = product.productCategories,
                    brand = product.brand,
                    categoryTree = product.categoryTree
                ),
                source = analyticsListName()
            )
            runOnUi { updateProductItem(product.adapterPosition) }
        }
        runOnUi { loadingDialogFragment.dismissLoading() }
    }

    /**
     * Dismisses loading and shows the cart progress view with auto-dismiss.
     */
    private fun hideCartProgress() {
        runOnUi {
            loadingDialogFragment.dismissLoading()
            binding.progressCart.showWithAutoDismiss()
        }
    }

    /**
     * Logs the error and shows the two-button failure dialog on the UI thread. onRetry runs only
     * from its second button.
     */
    private fun showCartFailure(message: String? = null, onRetry: () -> Unit) {
        analyticsLogger.logGenericError(getString(R.string.cart_fail_message))
        runOnUi {
            loadingDialogFragment.dismissLoading()
            showCartFailureDialog(
                getString(R.string.cart_fail_message),
                getString(R.string.cart_fail_message_first_btn),
                getString(R.string.cart_fail_message_second_btn),
                onRetry
            )
        }
    }

    /**
     * Logs the error and shows the single-button dialog, with the given message as its body.
     */
    private fun showKeyError(message: String?) {
        analyticsLogger.logGenericError(getString(R.string.err_key_general))
        runOnUi { loadingDialogFragment.dismissLoading() }
        showKeyErrorDialog(
            getString(R.string.err_key_general),
            getString(R.string.err_key_register_general_btn),
            message
        )
    }

    /**
     * Handles the Exit effect: it broadcasts cart enabled, resets the input, shows the cart icon
     * and search box again, and hides the seller error panel.
     */
    private fun enableCart() {
        runOnUi { loadingDialogFragment.dismissLoading() }
        sendCartStateBroadcast(true)
        resetSearchInput()
        binding.headerSearch.cartIcon.setVisible(true)
        updateDeliveryWindow()
        binding.searchView.visibility = View.VISIBLE
        binding.lytSellerError.rootView.visibility = View.GONE
    }

    /**
     * Restart shows the static image and the coverage message. Reset plays one animation with the
     * out-of-time-range message, and Dismiss or any other effect plays another with the
     * high-demand message. The search box becomes INVISIBLE, so it keeps its space, and the header
     * label and delivery window are hidden.
     */
    private fun showSellerError(state: NavigationEffect) {
        runOnUi { loadingDialogFragment.dismissLoading() }
        sendCartStateBroadcast(false)
        val message = if (state == Restart) {
            binding.headerSearch.cartIcon.setVisible(false)
            binding.lytSellerError.lottieAnimation.visibility = View.GONE
            binding.lytSellerError.sellerErrorIv.visibility = View.VISIBLE
            resources.getString(R.string.seller_coverage_error_msg)
        } else if (state == Dismiss) {
            showSellerErrorAnimation(R.raw.bolsa_11)
            resources.getString(R.string.seller_high_demand_error)
        } else if (state == Reset) {
            showSellerErrorAnimation(R.raw.bolsa_7)
            resources.getString(R.string.seller_out_of_time_range_error)
        } else {
            showSellerErrorAnimation(R.raw.bolsa_11)
            resources.getString(R.string.seller_high_demand_error)
        }
        binding.headerSearch.orderStateLabel.visibility = View.GONE
        binding.headerSearch.tvDeliveryWindow.gone()
        binding.searchView.visibility = View.INVISIBLE
        binding.lytSellerError.sellerErrorTv.text = message
        binding.lytSellerError.rootView.visibility = View.VISIBLE
        binding.lytSellerError.lottieAnimation.playAnimation()
    }

    /**
     * Ignores position -1. It clears any stock marker, then adds an updating marker only if none
     * exists, so repeated calls keep the first expiry. For example, a call at T adds an entry
     * expiring at T+3000, and a second call at T+1000 leaves it as it is. The timer is started if
     * it is idle.
     */
    private fun updateItemQuantity(itemId: String, position: Int) {
        if (position != -1) {
            pendingCartItems?.remove(itemId)
            val updatingItems = pendingSearchItems
            if (updatingItems != null && updatingItems[itemId] == null) {
                val quantity = commonCart.getQuantityFor(itemId)
                val expirationDate = 3000L + Date().time
                updatingItems[itemId] = WithoutStockDataModel(itemId, quantity, expirationDate, position)
            }
            if (!refreshTimer.isRunning) {
                refreshTimer.startTimer(true)
            }
        }
    }

    /**
     * A null cart limit allows any count. An add goes ahead only when the limit exceeds the header
     * count in selectedIndex, so a limit of 30 with a count of 30 is refused. Seller info is
     * fetched on IO and each result picks one outcome: add the product, ask for adult
     * confirmation, show an error, show the no-internet dialog or show the session dialog. A
     * refused add marks and redraws only AvailableQuantity or CartLimit rows.
     */
    private fun onShowcaseAddProductClicked(product: ProductModel) {
        if (commonCart.isInitialized) {
            val maxItems = commonCart.cart?.cartLimit ?: Int.MAX_VALUE
            if (maxItems > (viewModel.selectedIndex.value ?: 0)) {
                if (!commonCart.isDeliveryAvailable || !commonCart.isDeliveryAvailable) {
                    runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    val response = commonCart.fetchSellerInfo(product.categoryId)
                        as Result.BothState
                    when (response) {
                        is Result.BothState.SuccessBoth -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            if (response.boolean!!) {
                                addProductToCart(product)
                            } else {
                                showAdultDialog(product)
                            }
                        }
                        is Result.BothState.Waiting -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            showCategoriesError()
                        }
                        is Result.BothState.Cancelled -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            showAdultError()
                        }
                        is Result.BothState.Refreshing -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            showCategoriesError()
                        }
                        is Result.BothState.Paused -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            showAdultError()
                        }
                        is Result.BothState.Stopped -> showNoInternetDialog()
                        is Result.BothState.Started -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            showAdultError()
                        }
                        is Result.BothState.Finished ->
                            this@SearchFragment.handleSessionExpired()
                        is Result.BothState.Queued -> addProductToCart(product)
                        else -> {}
                    }
                }
            } else {
                runOnUi {
                    loadingDialogFragment.dismissLoading()
                    hideCartProgress()
                    if (product.productViewType is QuantityState.AvailableQuantity ||
                        product.productViewType is QuantityState.CartLimit
                    ) {
                        updateItemQuantity(product.itemId, product.adapterPosition)
                        updateProductItem(product.adapterPosition)
                    }
                }
            }
        } else {
            runOnUi { loadingDialogFragment.dismissLoading() }
            showMessage(getString(R.string.cart_login_to_add_items))
        }
    }

    private fun sendAction(intent: SearchIntent) {
        viewModel.handleIntent(intent)
    }

    private fun renderCartQuantity(quantity: Int) {
        binding.headerSearch.cartIcon.setCount(quantity)
    }

    /**
     * Adds the product, then stores its limit, stock, category, badges and measurement data under
     * its item id, then redraws its row.
     */
    private fun addProductToCart(product: ProductModel) {
        commonCart.addProduct(
            ProductAddedModel(
                product.itemId,
                product.name,
                product.imageUrl,
                product.price,
                product.listPrice,
                product.adapterPosition,
                productCategories = product.productCategories,
                brand = product.brand,
                categoryTree = product.categoryTree
            ),
            source = analyticsListName()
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
        runOnUi { updateProductItem(product.adapterPosition) }
    }

    /**
     * Uses the currency for the country_iso resource, quantity 0 and the row position, unlike
     * logSelectItem, which uses quantity 1 and no currency.
     */
    private fun addPendingAnalytics(product: Product, position: Int) {
        val countryIso = requireContext().resources.getString(R.string.country_iso)
        val priceFormatter = PriceFormatter()
        val model = product.toProductModel()
        val promotionText = if (!model.calculatedPromotions.isNullOrEmpty()) {
            model.calculatedPromotions!![0].text
        } else {
            ""
        }
        pendingAnalyticsProducts.add(
            ProductAnalytics(
                model.itemId,
                model.name,
                model.categoryTree,
                "",
                model.brand,
                model.price.toDouble(),
                priceFormatter.currencyCode(countryIso),
                "",
                analyticsListName(),
                0L,
                position,
                promotionText ?: ""
            )
        )
    }

    /**
     * Restarts the 500 ms window. Keystrokes at 0, 300 and 600 ms give one autocomplete request at
     * about 1100 ms, with the text as of then.
     */
    private fun debounceQuery() {
        searchTimer.cancel()
        searchTimer.start()
    }

    /**
     * Expired ids are gathered first and removed afterwards, because removing from a HashMap while
     * forEach walks it throws ConcurrentModificationException. An entry expires only when the
     * current time is strictly past its time. Each removed id is redrawn at the position
     * indexOfItem finds for it now, and ids no longer loaded are skipped.
     */
    private fun removeExpiredItems() {
        val date = Date()
        val expiredStockItems = ArrayList<String>()
        val expiredUpdatingItems = ArrayList<String>()
        pendingCartItems?.forEach { (itemId, item) ->
            if (date.time > item.time) {
                expiredStockItems.add(itemId)
            }
        }
        for (itemId in expiredStockItems) {
            pendingCartItems?.remove(itemId)
            val position = indexOfItem(itemId)
            if (position != -1) {
                updateProductItem(position)
            }
        }
        pendingSearchItems?.forEach { (itemId, item) ->
            if (date.time > item.time) {
                expiredUpdatingItems.add(itemId)
            }
        }
        for (itemId in expiredUpdatingItems) {
            pendingSearchItems?.remove(itemId)
            val position = indexOfItem(itemId)
            if (position != -1) {
                updateProductItem(position)
            }
        }
    }

    /**
     * Marks the search as programmatic, posts EmptyStatus, then, posted on the field, sets the
     * text and dispatches an Enter key-down to it.
     */
    private fun searchFromText(text: String) {
        isSearchingProgrammatically = true
        postCallback {
            manageStates(SearchStatus.EmptyStatus)
            runOnUi { loadingDialogFragment.dismissLoading() }
        }
        searchEditText?.let { editText ->
            editText.post {
                editText.setText(text)
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            }
        }
    }

    /**
     * Acts only when checkout is enabled: it dismisses the cart progress and redraws all rows.
     */
    private fun showCartProgressIfNeeded() {
        if (commonCart.isCheckoutEnabled) {
            runOnUi {
                binding.progressCart.dismiss()
                refreshAllItems()
            }
        }
    }

    /**
     * Logs results for the current searchQuery once per launchGetData.
     */
    private fun trackSearchResults() {
        if (shouldTrackResults) {
            analyticsLogger.logSearchResults(searchQuery)
        }
        shouldTrackResults = false
    }

    /**
     * Tells the rest of the app whether the cart can be used: true from enableCart, false from
     * showSellerError.
     */
    private fun sendCartStateBroadcast(enabled: Boolean) {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
        intent.putExtra("com.norvilio.reg.spid35app.extra.cartEnable", enabled)
        requireContext().sendBroadcast(intent)
    }

    /**
     * Stops the marker timer and clears the text, which fires onQueryTextChange, before choosing
     * where to go. The offers case is taken once, because its flag is cleared before navigating to
     * destination 3.
     */
    override fun onBackPressed() {
        refreshTimer.cancelTimer()
        loadingDialogFragment.dismissLoading()
        searchEditText?.text?.clear()
        manageStates(SearchStatus.EmptyStatus)
        if (canNavigateBack()) {
            navigateBack()
        } else if (isFromOffers) {
            isFromOffers = false
            navigateTo(3)
        } else {
            finishHost()
        }
    }

    /**
     * onNavigationChanged runs first, for every broadcast. Destination 6 resets the box and
     * history, then either focuses it with the keyboard or hides the lists, and returns before the
     * sort and text handling. Any other broadcast with extras replaces orderBy with the extra, or
     * with null when the extra is absent, even if it carries no searchText. A search starts only
     * when searchText is present.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        onNavigationChanged(context, intent)
        val extras = intent.extras
        if (extras != null) {
            if (extras.getInt("navigationDestination", 0) == 6) {
                searchEditText?.text?.clear()
                showSearchHistory("")
                if (extras.getBoolean("showKeyboard", false)) {
                    manageStates(SearchStatus.IdleStatus)
                    isFromBanner = false
                    forceToFocusSearchView()
                } else {
                    manageStates(SearchStatus.EmptyStatus)
                }
                return
            }
            orderBy = extras.getString("orderBy", null)
            viewModel.getCategory()?.orderBy = orderBy
            val searchText = extras.getString("searchText")
            isQueryEmpty = searchText.isNullOrEmpty()
            isFromBanner = extras.getBoolean("isFromBanner", false)
            if (searchText != null) {
                closeKeyboard()
                searchFromText(searchText)
            }
        }
    }

    /**
     * The offers flag is recomputed on every broadcast and is true only for origin 3 with
     * destination 2. A broadcast without the search-destination flag cancels the pending focus
     * wait. The back button is updated only once the binding exists.
     */
    fun onNavigationChanged(context: Context, intent: Intent) {
        val navigationOrigin = intent.getIntExtra("navigationOrigin", 0)
        val isSearchTab = intent.getIntExtra("navigationDestination", 0) == 2
        val isSearchDestination = intent.getBooleanExtra("isSearchDestination", false)
        isFromOffers = navigationOrigin == 3 && isSearchTab
        if (!isSearchDestination) {
            searchJob?.cancel()
        }
        if (this::binding.isInitialized) {
            binding.headerSearch.ibBackButton.visibility =
                if (!canNavigateBack() && !isFromOffers) View.GONE else View.VISIBLE
        }
    }

    /**
     * Maps each state to the visibility of history, results, count label and error panels, and all
     * of these changes are posted and subject to postCallback's dropping rule. EmptyStatus also
     * hides the count at once. NoResultsStatus shows the deep-link message or the general error,
     * logs a failed deep-link search only for "error_empty_list", and always logs the word as
     * having no results.
     */
    fun manageStates(searchProductStates: SearchStatus) {
        runOnUi { loadingDialogFragment.dismissLoading() }
        Logger.log("SearchFragment - manageSates: $searchProductStates")
        runOnUi { loadingDialogFragment.dismissLoading() }
        when (searchProductStates) {
            is SearchStatus.EmptyStatus -> {
                postCallback {
                    binding.rvSearchHistory.visibility = View.INVISIBLE
                    binding.rvProducts.visibility = View.INVISIBLE
                    binding.tvQuantity.visibility = View.GONE
                    hideErrorMessage()
                    hidePagingError()
                }
                binding.tvQuantity.visibility = View.GONE
            }
            is SearchStatus.IdleStatus -> postCallback {
                binding.rvSearchHistory.visibility = View.VISIBLE
                binding.rvProducts.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
                hideErrorMessage()
                hidePagingError()
            }
            is SearchStatus.SuccessStatus -> postCallback {
                binding.rvProducts.visibility = View.VISIBLE
                binding.rvSearchHistory.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.VISIBLE
                hideErrorMessage()
                hidePagingError()
            }
            is SearchStatus.ErrorStatus -> postCallback {
                showPagingError()
                hideErrorMessage()
                binding.rvSearchHistory.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
            }
            is SearchStatus.NoResultsStatus -> postCallback {
                binding.rvSearchHistory.visibility = View.INVISIBLE
                binding.rvProducts.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
                hidePagingError()
                if (isDeepLinkSearch) {
                    showDeepLinkNotFound()
                    if (lastErrorState == "error_empty_list") {
                        trackDeepLinkSearch(false)
                    }
                } else {
                    showGeneralError()
                }
                analyticsLogger.logSearchWithoutResults(searchQuery)
            }
            else -> {}
        }
    }

    /**
     * Needs at least one loaded row and a position below the item count. The peeked product is
     * changed in place for quantity, bar data and view type. The old and new bar data go to the
     * adapter as the change payload. For example, a product with 2 in the cart, no markers and
     * checkout enabled gets updateProductView(2, false, -1, false).
     */
    fun updateProductItem(position: Int) {
        runOnUi {
            if (productAdapter.itemCount > 0 && position < productAdapter.itemCount) {
                val product = productAdapter.peek(position)
                if (product != null) {
                    val quantity = quantityFor(product.getItemId())
                    val isUpdating = pendingSearchItems?.containsKey(product.getItemId()) ?: false
                    val stockQuantity = pendingCartItems?.get(product.getItemId())?.quantity ?: -1
                    val updatedProduct = product.updateProductView(
                        quantity,
                        isUpdating,
                        stockQuantity,
                        !commonCart.isCheckoutEnabled
                    )
                    val previousBarData = product.productBarDataInput2
                    product.quantity = updatedProduct.quantity
                    product.productBarDataInput2 = updatedProduct.productBarDataInput2
                    product.productViewType = updatedProduct.productViewType
                    val currentBarData = updatedProduct.productBarDataInput2
                    productAdapter.notifyItemChanged(position, StateTransition(previousBarData, currentBarData))
                }
            }
        }
    }

    /**
     * Returns true for every state. Failure states show the two-button dialog whose retry calls
     * commonCart.retryLoad. Some states take the header count from totalItems and others from
     * totalUnits. One state reads the cart's messages into stock markers first, an alert card adds
     * an updating marker, and four states show the no-internet dialog.
     */
    override fun onCartUpdate(listenerType: CartState2): Boolean {
        when (listenerType) {
            is CartState2.CartUpdateState.OnUpdateCartFail -> showCartFailure(listenerType.errorCode) {
                commonCart.retryLoad()
            }
            is CartState2.CartUpdateState.OnSellerEmpty -> showCartFailure(listenerType.errorCode) {
                commonCart.retryLoad()
            }
            CartState2.CartLoadState.CartLoadSingletonC -> {
                val itemsCount = commonCart.totalItems
                viewModel.selectedIndex.value = itemsCount
                viewModel.loadMode.value = viewModel.toLoadMode(itemsCount)
                runOnUi {
                    loadingDialogFragment.dismissLoading()
                    refreshAllItems()
                }
            }
            CartState2.CartUpdateState.CartUpdateSingletonI -> {
                val itemsCount = commonCart.totalItems
                viewModel.selectedIndex.value = itemsCount
                viewModel.loadMode.value = viewModel.toLoadMode(itemsCount)
                runOnUi {
                    loadingDialogFragment.dismissLoading()
                    refreshAllItems()
                }
            }
            is CartState2.CartSuccessState.OnSuccess -> {
                val itemsCount = commonCart.totalItems
                viewModel.selectedIndex.value = itemsCount
                viewModel.loadMode.value = viewModel.toLoadMode(itemsCount)
                runOnUi {
                    loadingDialogFragment.dismissLoading()
                    refreshAllItems()
                }
            }
            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> showCartFailure(listenerType.errorCode) {
                commonCart.retryLoad()
            }
            is CartState2.CartLoadState.OnFetchCartInitFail -> showCartFailure(listenerType.errorCode) {
                commonCart.retryLoad()
            }
            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> showCartFailure(listenerType.errorCode) {
                commonCart.retryLoad()
            }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail -> showCartFailure {
                commonCart.retryLoad()
            }
            is CartState2.CartLoadState.OnGetExtraDataFail -> showCartFailure(listenerType.errorCode) {
                commonCart.retryLoad()
            }
            CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                val quantity = commonCart.totalUnits
                viewModel.selectedIndex.value = quantity
                viewModel.loadMode.value = viewModel.toLoadMode(quantity)
                showCartProgressIfNeeded()
                runOnUi { refreshAllItems() }
            }
            CartState2.CartSuccessState.CartSuccessSingletonA -> {
                val cart = commonCart.cart
                // This state needs commonCart.cart to be non-null because of the assertion, and
                // the returned cart is not used.
                updateCartMessages(cart!!)
                val itemsCount = commonCart.totalItems
                viewModel.selectedIndex.value = itemsCount
                viewModel.loadMode.value = viewModel.toLoadMode(itemsCount)
                showCartProgressIfNeeded()
                runOnUi { refreshAllItems() }
            }
            CartState2.CartOtherState.CartOtherSingletonA -> {
                val quantity = commonCart.totalUnits
                viewModel.selectedIndex.value = quantity
                viewModel.loadMode.value = viewModel.toLoadMode(quantity)
                refreshWhenIdle()
            }
            CartState2.CartLoadState.CartLoadSingletonA -> {
                val quantity = commonCart.totalUnits
                viewModel.selectedIndex.value = quantity
                viewModel.loadMode.value = viewModel.toLoadMode(quantity)
                showCartProgressIfNeeded()
            }
            is CartState2.CartAlertState.OnShowAlertCard -> updateItemQuantity(listenerType.itemId, listenerType.position)
            CartState2.CartFailState.CartFailSingletonA -> showNoInternetDialog()
            CartState2.CartFailState.CartFailSingletonC -> showNoInternetDialog()
            CartState2.CartFailState.CartFailSingletonD -> showNoInternetDialog()
            CartState2.CartLoadState.CartLoadSingletonF -> showNoInternetDialog()
            else -> {}
        }
        return true
    }

    /**
     * Points orderStateLabel and deliveryWindowView at the header's views.
     */
    override fun refresh() {
        orderStateLabel = binding.headerSearch.orderStateLabel
        deliveryWindowView = binding.headerSearch.tvDeliveryWindow
    }

    /**
     * Injection runs here, before any injected member or the lazy view model is used by the view
     * callbacks. The schedule receiver is registered here and again on each resume that is not a
     * state restore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        registerScheduleReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Navigation broadcasts are taken while started: the tab host keeps the pages next to the
     * shown tab started, and a text handed from there (the offers' banner) comes as the tab opens.
     */
    override fun onStart() {
        super.onStart()
        registerBroadcastReceiver()
    }

    /**
     * Unregisters before super.onStop, mirroring the registration in onStart.
     */
    override fun onStop() {
        unregisterBroadcastReceiver()
        super.onStop()
    }

    /**
     * Stops the marker timer so its ticks stop calling removeExpiredItems once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        refreshTimer.cancelTimer()
        super.onDestroy()
    }

    /**
     * Hides the keyboard while the view still exists.
     */
    override fun onDestroyView() {
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Stops cart events, then reports the rows reached so far. isQueryEmpty is reset here, so
     * later resumes clear orderBy unless a broadcast set a word in between.
     */
    override fun onPause() {
        super.onPause()
        commonCart.removeListener(this)
        closeKeyboard()
        hideErrorMessage()
        isQueryEmpty = true
        notifyProductsAnalytics()
    }

    /**
     * The marker maps are replaced before the cart listener is added, so events after this point
     * write into the new maps. The first resume only sets restoreArguments. Each later resume sets
     * orderBy to null for an empty query, or to this fragment's "orderBy" argument otherwise. The
     * timer start and focus check come last, after the sort order has been given to the category.
     */
    override fun onResume() {
        setScreenMode(2)
        pendingCartItems = HashMap()
        pendingSearchItems = HashMap()
        commonCart.addListener(this)
        if (commonCart.cart != null) {
            restoreCartState()
        }
        initializeSearch()
        analyticsLogger.logScreenView("PLP Search", this.javaClass.simpleName)
        super.onResume()
        updateDeliveryWindow()
        if (!restoredFromState) {
            registerScheduleReceiver()
            loadSearchHistory()
        }
        if (restoreArguments) {
            orderBy = null
            if (isQueryEmpty) {
                orderBy = null
            } else {
                arguments?.let { orderBy = it.getString("orderBy") }
            }
            isFirstResume = false
        }
        if (isFirstResume) {
            isFirstResume = false
            restoreArguments = true
        }
        refreshCartQuantity()
        viewModel.getCategory()?.orderBy = orderBy
        refreshTimer.startTimer(true)
        validateVisibilityOfRecyclerViews()
    }

    /**
     * The flag set here changes the next resume and the next resetSearchInput.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        restoredFromState = true
    }

    /**
     * The adapter is created after the search listeners are set up, which works because those
     * listeners read productAdapter only when they fire. Deep-link data is read and then cleared
     * from the activity intent, so it is seen once. Arguments are read from the grandparent
     * fragment. A searchText key there starts a programmatic search with its orderBy, or with null
     * when that key is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiStates()
        setupSearchView()
        setupScreenNotification()
        hideRecyclerViews()
        observeCartQuantity()
        setupCartButton()
        observeSearchResults()
        refreshCartQuantity()
        binding.headerSearch.tvTitleStatusBar.text = resources.getString(R.string.menu_search)
        initialize()
        initRecyclerView()
        observeDeletedItems()
        isDeepLinkSearch = requireActivity().intent?.data != null
        requireActivity().intent?.data = null
        isFromBanner = parentFragment?.parentFragment?.arguments?.getBoolean("isFromBanner", false) as Boolean
        isFromOffers = parentFragment?.parentFragment?.arguments?.getBoolean("isFromOffers", false) as Boolean
        binding.headerSearch.ibBackButton.visibility =
            if (!canNavigateBack() && !isFromOffers) View.GONE else View.VISIBLE
        if (parentFragment?.parentFragment?.arguments?.containsKey("searchText") == true) {
            orderBy = null
            if (parentFragment?.parentFragment?.arguments?.containsKey("orderBy") == true) {
                orderBy = parentFragment?.parentFragment?.arguments?.getString("orderBy", null)
            }
            val searchText = parentFragment?.parentFragment?.arguments?.getString("searchText", "")
            isQueryEmpty = searchText.isNullOrEmpty()
            viewModel.getCategory()?.orderBy = orderBy
            val text = parentFragment?.parentFragment?.arguments?.getString("searchText", "")
            searchFromText(text ?: " ")
        } else {
            isQueryEmpty = true
        }
    }

    /**
     * Shows the session-expired dialog with the parent fragment manager.
     */
    fun ActivityHost.handleSessionExpired() {
        this.showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    /**
     * Turns view model effects into screen actions. NavigateBack and NavigateRetry do nothing
     * here, while NavigateHome runs the full back handling. Exit re-enables the cart, and Restart,
     * Dismiss and Reset show the seller error panel.
     */
    fun renderUiStates(uiState: NavigationEffect) {
        when (uiState) {
            NavigationEffect.NavigateBack -> {}
            NavigationEffect.NavigateFinish -> runOnUi {
                loadingDialogFragment.showLoading(childFragmentManager)
            }
            is NavigationEffect.Error -> showKeyError(uiState.errorCode)
            is NavigationEffect.NavigateProductDetail -> openProductDetail(uiState.product)
            is NavigationEffect.NavigateToSimilarProductsUiState -> openSimilarProducts(uiState.product)
            NavigationEffect.NavigateRetry -> handleNoAction()
            NavigationEffect.NavigateHome -> onBackPressed()
            Exit -> enableCart()
            Restart -> showSellerError(uiState)
            Dismiss -> showSellerError(uiState)
            Reset -> showSellerError(uiState)
            NavigationEffect.NavigateCheckout -> {
                showSearchHistory(searchEditText?.text.toString())
                // Suggestions for the word being typed show; a late answer leaves a submitted word's results.
                if (currentQuery != submittedQuery) manageStates(SearchStatus.IdleStatus)
            }
            NavigationEffect.NavigateCart -> showHistoryIfIdle()
            NavigationEffect.NavigateLogin -> this.openLogin(requireContext(), requireActivity())
            NavigationEffect.NavigateWishlist -> showNoInternetDialog()
            else -> {}
        }
    }

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * Asks the view model to load its initial state again once the session dialog is accepted.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(SearchIntent.LoadInitialIntent)
    }

    companion object
}
