package com.norvilio.reg.spid35app.cart.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import com.norvilio.reg.spid35app.R.string
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.cart.binding.FragmentCartBinding
import app.domain.IsArgentinaOrBrazilUseCase
import app.ui.fulldialog.FullScreenDialogFragment
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import cart.intent.CartIntent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideDialog
import pricing.QuantityState
import app.progress.DelayMode
import result.ApiResult
import app.checkout.state2.CheckoutInitial
import app.checkout.state2.CheckoutState
import state.DeletedProducts
import app.validation.PriceFormatter

@AndroidEntryPoint
class CartFragment : BaseCartFragment(), CoroutineScope, CartListener, CartItemActionListener, ActivityHost {

    private lateinit var country: String
    private lateinit var priceFormatter: PriceFormatter
    /**
     * Set from MinimumPurchaseSuccess; stays 0 until that state arrives.
     */
    private var minimumAmount = 0f
    /**
     * Set from PrimeSuccess; 0 until then or when the prime price is null.
     */
    private var minimumAmountForFreeShipping = 0f
    private var checkoutStartTime: Long = 0
    private var checkoutBlocked = false
    private var isCheckoutEnabled = false
    private var cartRefresher: CartRefresher? = null
    private var prime: Prime? = null

    private var hasCartError = false

    private var deliveryWindowsPending = false


    private var cartItemCount = 0

    private lateinit var cartStateHolder: NoInternetDialogFragment
    private var isFirstItemHighlighted = false


    private lateinit var binding: FragmentCartBinding


    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsTracker: AnalyticsLogger

    @Inject
    lateinit var shouldShowSheduling: IsArgentinaOrBrazilUseCase


    var cartAdapter: FullScreenDialogFragment? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentResultListener(
            "com.norvilio.reg.spid35app.home.ui.checkoutFragment"
        ) { _, result ->
            val connected = result.getBoolean("internetConnection", false)
            // The key defaults to false, so only an explicit true triggers the callback.
            if (connected) onInternetDarkCallback()
        }

        // True only when the host activity's intent carries the "CART_PUSH" extra. With no
        // activity it is false.
        deliveryWindowsPending = activity?.intent?.hasExtra("CART_PUSH") == true
        observeUiStates()
        setupClickListeners()
        setupProgressAnimation()

        binding.toolbarLayout.toolbarTitle.text = getString(string.cart_toolbar_title)

        country = view.context.resources.getString(string.country_iso)

        priceFormatter = PriceFormatter()

        cartViewModel.handleIntent(CartIntent.IsFirstTimeOnCartIntent(false))

        setupRecyclerView()

        cartViewModel.cartState.observe(viewLifecycleOwner) { cart ->
            resetCartState()
            val items = cart.items
            // resetCartState runs first, so an empty item list or a null orderFormId leaves the
            // cart in its reset state.
            if (items.isNullOrEmpty() || cart.orderFormId == null) return@observe
            onCartLoaded()
            applyCartModel(cart)

        }


        cartViewModel.editTooltipData.observe(viewLifecycleOwner) { shouldShowTooltip ->
            if (shouldShowTooltip) {
                refreshCart()
            } else hideTooltip()
        }

        cartViewModel.sellerReadyData.observe(viewLifecycleOwner) { shouldFetchCartOnResume ->
            if (shouldFetchCartOnResume) fetchCart()
        }


        // Window flags depend on dateKey. A null key gives (true, isAvailable) and skips
        // setEditingDelivery. An empty key gives (false, isAvailable). A non-empty key with no
        // window model gives (true, isAvailable). Only a non-empty key plus a model selects a
        // window.
        cartViewModel.deliveryWindowsLiveData.observe(viewLifecycleOwner) { window ->
            window.dateKey?.let { dateKey ->
                if (dateKey.isEmpty()) {
                    applyWindowFlags(
                        false,
                        window.isAvailable
                    )
                } else {
                    window.window?.let { model ->
                        onDeliveryWindowSelected(
                            dateKey,
                            window.label.orEmpty(),
                            model
                        )
                        setLoading(window.isAvailable)
                        if (isRetryPending()) {
                            reloadCart()
                        }
                    } ?: applyWindowFlags(
                        true,
                        window.isAvailable
                    )
                }
                // Runs for any non-null dateKey, whichever branch was taken above.
                setEditingDelivery(false)
            } ?: applyWindowFlags(
                true,
                window.isAvailable
            )
        }
        cartViewModel.cartQuantity.observe(viewLifecycleOwner) {
            // A count of 3 gives the title plus " (3)". Zero or a negative count shows the bare
            // title set earlier.
            val suffix = if (it > 0) " ($it)" else ""
            binding.toolbarLayout.toolbarTitle.text = getString(string.cart_toolbar_title) + suffix
        }

        cartViewModel.primeUserData.observe(viewLifecycleOwner) {
            // The total is refreshed on a prime user change only while a delivery is pending.
            if (isDeliveryPending()) {
                updateCartTotal(
                    cartManager.cart?.total_2?.toFloat()?.div(100) ?: return@observe
                )
            }
        }

        cartViewModel.handleIntent(CartIntent.ResetCartIntent)
        initialize()

        orderStateView.setState(DelayMode.NONE)

        val message = getString(com.norvilio.reg.spid35app.R.string.cart_message_button_products_deleted_cart)
        setScreenTitle(message)
        observeDeletedItems()
        observeAdultFlag()

        cartManager.setBusy(true)
        cartViewModel.firstTimeTooltipData.observe(viewLifecycleOwner) {
            setFirstItemHighlighted(it)
            cartViewModel.handleIntent(CartIntent.ResetCartIntent)
        }

        if (primeSettings.isEnabled) {
            cartViewModel.handleIntent(CartIntent.HideLoadingIntent)
        }
        cartViewModel.handleIntent(CartIntent.ReloadCartIntent)
    }

    override fun ActivityHost.showDialogFromParent() {
        showDialog(
            context = requireContext(),
            fragmentManager = parentFragmentManager,
        )
    }

    override fun onAddItem(product: CartOrderItemModel, position: Int) {
        removeProductFromCart(product.toProductModel(), position)
    }

    override fun onRemoveItem(product: CartOrderItemModel, position: Int) {
        // Items at a cart limit or available-quantity state skip onProductAdded and take the
        // seller and cart reload path.
        if (product.productViewType is QuantityState.CartLimit || product.productViewType is QuantityState.AvailableQuantity) {
            markItemRecentlyAdded(product.id)
            handleSellerClosed()
            loadCartIfNeeded()
        } else {
            val model = product.copy(position = position).asProductAddedModel
            onProductAdded(
                model,
                position
            )
        }


    }

    override fun onDeleteItem(product: CartOrderItemModel, position: Int) {
        // A quantity of exactly 1 removes the line. Any other quantity goes through a quantity
        // update instead.
        if (product.quantity == 1) {
            removeProductFromCart(product.toProductModel(), position)
        } else {
            updateProductQuantity(
                product.copy(position = position).toProductModel(), position = position
            )
        }


    }

    override fun renderUiStates(state: CheckoutState) {
        when (state) {
            is CheckoutState.Idle -> restartCart()
            is CheckoutState.Closed -> disableActionButtons()
            is CheckoutState.Loading -> showProgressDialog()
            is CheckoutState.Pending -> setupCartView()
            is CheckoutState.Ready -> showEmptyCartError()
            is CheckoutState.Refreshing -> {
                activity?.onBackPressed()
            }

            is CheckoutState.Refresh -> dispatchInitialLoad()
            is CheckoutState.NavigateCheckout -> {
                handleRefreshResult(
                    state.simulationResponseType,
                    state.shouldUseNativeCheckout,
                )
            }

            is CheckoutState.NavigateEditDeliveryTime -> {
                renderDeliveryWindows(state.deliveryWindowsResponse)
            }

            is CheckoutState.Cancelled -> {
                handlePermissionDenied()
            }

            is CheckoutState.Dismissed -> {}
            is CheckoutState.Shown -> showDialogFromParent()
            is CheckoutState.SellerSuccess -> showCartContent(state.shouldUseNativeCheckout)
            is CheckoutState.DeliveryWindowsSuccess -> {
                // Outside the add-delivery flow, the window error flag is cleared and the windows
                // feed scheduling. Inside it, they go to the delivery flow.
                if (state.isForAddDeliveryProcess.not()) {
                    deliveryWindowState.setWindowsError(false)
                    handleScheduledWindows(state.deliveryWindowsResponse)
                } else {
                    handleDeliveryWindows(state.deliveryWindowsResponse)
                }
            }

            is CheckoutState.DeliveryWindowsError -> {
                // Outside the add-delivery flow, a cart error defers the handling to the retry
                // action. Without one, scheduling gets an empty response with a 0 and empty
                // fields. Inside the add-delivery flow, checkout is opened with "error".
                if (state.isForAddDeliveryProcess.not()) {
                    deliveryWindowState.setWindowsError(true)
                    if (hasCartError) {
                        setRetryAction {
                            loadingDialogFragment.hideDialog()
                            binding.continueButton.isEnabled = false

                            handleSellerClosedWindows()
                        }
                    } else
                        handleScheduledWindows(DeliveryWindowsResponse(0, "", "", emptyList()))
                } else {
                    cartViewModel.handleIntent(CartIntent.NavigateCheckoutUiIntent("error", true))
                }
            }

            is CheckoutState.Failed -> showDialogInActivity(requireContext(), requireActivity())
            is CheckoutState.MinimumPurchaseSuccess -> {
                minimumAmount = state.minimumPurchase
            }

            is CheckoutState.Hidden -> hideDeliveryInfo()
            is CheckoutState.ShouldUseNativeCheckoutState -> sendDeliveryRequest(
                state.shouldUseNativeCheckout,
            )

            is CheckoutState.PrimeSuccess -> {
                // prime is stored before the conversion, so it stays set even if the conversion
                // below fails.
                prime = state.prime

                try {
                    // A null price sets 0. A failed conversion leaves the previous value and shows
                    // the general error dialog.
                    minimumAmountForFreeShipping =
                        prime?.content?.minimunPrice?.toFloat() ?: 0f

                } catch (e: Exception) {
                    showInfoDialog(
                        getString(string.err_key_general),
                        getString(string.err_key_general_btn)
                    ) {
                        cartViewModel.handleIntent(CartIntent.HideLoadingIntent)
                    }
                }

            }

            is CheckoutState.PrimeEmpty -> {

                showInfoDialog(
                    getString(string.err_key_general),
                    getString(string.err_key_general_btn)
                ) {
                    cartViewModel.handleIntent(CartIntent.HideLoadingIntent)
                }
            }

            is CheckoutState.Paused -> {
                showBlacklistedUser()
            }

            is CheckoutState.UserNotBlacklisted -> {

                isCheckoutEnabled = state.isCencoPrime
                cartViewModel.handleIntent(CartIntent.RefreshCartIntent)
            }

            is CheckoutState.Empty -> showLoader()
            is CheckoutState.UpsellingEmpty -> cartViewModel.handleIntent(CartIntent.OnStopIntent)
            is CheckoutState.UpsellingSuccess -> {
                setupUpselling()
            }

            is CheckoutState.SellerChanged -> {
                setErrorAndShow(state.seller.message.orEmpty())

            }

            is CheckoutState.SellerSelected -> {
                showErrorMessage(state.seller.message.orEmpty())

            }

            is CheckoutState.SellerOutOfTime -> {
                applyDeliverySla(
                    state.seller,
                    state.shouldUseNativeCheckout,
                )
            }

            is CheckoutState.CheckoutMessage -> showMessageDialog(
                title = state.bodyMessage,
                message = state.bodyHeader,
            )

            is CheckoutState.DismissDialog -> dismissLoading()
            is CheckoutState.SellerEmpty -> showGeneralError()
            is DeletedProducts -> {
                dismissLoadingDialog(loadingDialogFragment)
                showDeletedProductsDialog(state.deliveryResponse)
            }

            CheckoutInitial -> refreshDeliveryWindow()
            is CheckoutState.RefreshCookiesLoaded -> {
                CoroutineScope(Dispatchers.Main).launch {
                    val cookies = (cartManager.loadSeller() as ApiResult.Success).entity
                    val newCookies = state.refreshCookies.cookies
                    // A null or empty refreshed list leaves the held cookies untouched.
                    if (newCookies.isNullOrEmpty()) {
                        onCookiesNotRefreshed()
                    } else {
                        // Each cookie already held for the seller is swapped for the refreshed
                        // cookie of the same name, or kept if none matches. Refreshed cookies
                        // whose name is not already held are dropped. The domain tracks the last
                        // non-empty domain met while mapping. Because onEach runs only after the
                        // whole map, every cookie, refreshed ones included, gets that final
                        // domain: with held cookies a (no domain) and b (domain "x"), both results
                        // get "x".
                        var domain = ""
                        // Takes the refreshed cookie of the same name and puts the last known domain on every cookie
                        val cookiesToApply = cookies?.cookies?.map { current ->
                            if (!current.domain.isNullOrEmpty()) {
                                domain = current.domain!!
                            }
                            newCookies.firstOrNull { it.name == current.name } ?: current
                        }?.onEach {
                            it.domain = domain
                        }
                        // Null when the loaded seller has no cookie list; then no
                        // ChangeRefreshedCookies intent is sent.
                        cookiesToApply?.let {
                            cartViewModel.handleIntent(
                                CartIntent.ChangeRefreshedCookies(
                                    cookiesToApply
                                )
                            )
                        }
                    }

                }
            }

            is CheckoutState.Finished -> setCookiesToCheckout()
        }
    }

    override fun onScheduleDismissed() {
        binding.errorLayout.root.visibility = View.GONE
        // Clearing the flag makes a later DeliveryWindowsError take the plain scheduling path
        // instead of the retry action.
        hasCartError = false
        handleSellerClosed(true)
    }

    override fun ActivityHost.onRefresh() {
        cartViewModel.handleIntent(CartIntent.OnRefreshIntent)
    }

    companion object
}
