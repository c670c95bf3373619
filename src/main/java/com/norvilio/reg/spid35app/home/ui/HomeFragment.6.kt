package com.norvilio.reg.spid35app.home.ui

import adult.AdultConfirmationDialog
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseCartFragment
import birthdate.BirthDateDialog
import app.cart4.CartListener
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseXX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.HomeHeaderController
import databinding.FragmentHomeBinding
import event.HomeEvent
import extensions.gone
import extensions.registerReceiverCompat
import extensions.visible
import host.ActivityHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.TextClickListener
import loading.hide
import location.AddressHeader
import navigation.ListType
import navigation.ProductListArgs
import app.fullscreen.NoInternetDialogFragment
import nointernet.NoInternetDialogListener
import notification.NotificationType
import res.R
import state.HomeNavigationState
import common.WithoutStockDataModel

/**
 * Home screen fragment. It shows the header, banners, orders in course, search and cart, and it
 * starts the collection, similar-products and terms activities.
 */
class HomeFragment : BaseCartFragment(), CartListener, ActivityHost {

    /**
     * Created on the first no-internet popup and reused after that.
     */
    var noInternetDialog: NoInternetDialogFragment? = null

    private var cachedWidgets = hashMapOf<String, WithoutStockDataModel>()

    /** Dialog used to show the birth date popup */
    private lateinit var dialogDate: BirthDateDialog

    private lateinit var getSavedBirthdateState: String

    /**
     * While true, the next trackHomeScreen call sends one Home screen event and clears the flag.
     */
    private var homeTrackingPending = false

    private var cartPending = false
    /**
     * When true, getVisibleContent keeps pick-on-point redirect items.
     */
    private var isFromCache = false
    private var showDeliveryHeader = false
    private var showBanner = false
    private var showPromo = false
    private var hasLoaded = false

    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var isNavigating = false

    private lateinit var binding: FragmentHomeBinding
    private var addressHeader: AddressHeader? = null
    private val ordersReceiver = HomeOrdersReceiverBroadcast()
    private var headerController = HomeHeaderController()
    private var isSearchOpen = false
    /**
     * Registered in the property initializer because AndroidX accepts activity-result registration
     * only before the fragment is created. The callback is empty, so anything the launched
     * activity returns is ignored.
     */
    private val cartLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerForOrders(register: Boolean) {
        if (register) {
            requireActivity().registerReceiverCompat(
                ordersReceiver,
                IntentFilter("com.norvilio.reg.spid35app.action.ORDERS_HOME_RELOAD")
            )
        } else {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, so each call with false must follow a call with true.
            requireActivity().unregisterReceiver(ordersReceiver)
        }
    }

    private fun showAgeConfirmationDialog(model: ProductModel, storeId: String) {

        val title = resources.getString(R.string.dialog_is_adult_title)
        val body = resources.getString(R.string.dialog_is_adult_body)
        val negativeButton = resources.getString(R.string.dialog_is_adult_botton)

        AdultConfirmationDialog.newInstance(
            title,
            body,
            negativeButton,
        ) { fragment, isAdult ->
            if (isAdult) {
                analytics.trackAdultAccepted()
                fragment.x()

                executeSafely {
                    (activity as HomeActivity).showSpinner()
                }

                // Runs in the fragment's lifecycle scope, so adding to the cart is cancelled if
                // the fragment is destroyed before it finishes.
                lifecycleScope.launch(Dispatchers.b()) {
                    addProductToCart(model, storeId)
                }

            } else {
                analytics.trackAdultRejected()
                fragment.x()
            }
        }.show(childFragmentManager)
    }

    private fun refreshCart() {
        // Does nothing without an active session. Otherwise the refresh waits until the view is
        // ready.
        if (mainListener().hasActiveSession()) {
            runWhenViewReady {
                binding.cartView.refresh()
            }
        }
    }

    private fun openCollection(
        collectionId: String?,
        fragmentTitle: String?,
        orderBy: String?,
        isDeeplink: Boolean = false,
        layoutType: String = ""
    ) {
        viewModel.collectionState.setValue(HomeNavigationState.Collection)
        val intent = Intent()
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("fragmentTitle", fragmentTitle)
        intent.putExtra("orderBy", orderBy)
        intent.putExtra("isDeeplink", isDeeplink)
        intent.putExtra("layoutType", layoutType)
        intent.setClassName(requireContext(), COLLECTION_ACTIVITY)
        cartLauncher.launch(intent)
        // Called right after launching, so the fade replaces the default transition of the
        // activity just started.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun launchActivityForPermissions() {

        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->

        }
    }

    /**
     * One dialog instance is built and reused. Later calls only show it again if it is not already
     * showing. The loader is hidden only on the first call.
     */
    private fun showNoInternetPopup() {
        if (noInternetDialog == null) {
            runWhenViewReady { loader.hide() }

            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : NoInternetDialogListener {
                    override fun onActionClick() {
                        executeSafely {
                            (activity as HomeActivity).showSpinner()
                        }

                        lifecycleScope.launch {
                            recheckConnection()
                        }
                    }
                }
            )
            runWhenViewReady { noInternetDialog?.show(childFragmentManager) }
        } else {
            if (!noInternetDialog!!.isShowing()) runWhenViewReady { noInternetDialog?.show(childFragmentManager) }
        }
    }

    private fun registerForLocation() {
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
                if (permissionsMap[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    // Only a granted fine-location permission reselects the current address. A
                    // coarse-only grant or a denial leaves it unchanged.
                    selectAddress(currentSelectedAddress)
                }
            }
    }

    private fun showInternalOrdersComponent(orders: List<Order>) {
        binding.orderInCourseView.gone()
        binding.ordersInCourseComponent.visible()
        binding.ordersInCourseComponent.setupView(orders)
        binding.ordersInCourseComponent.setListener { openOrders() }
    }

    /**
     * Sends the screen event only while tracking is pending, then clears the flag either way.
     * Repeated calls report at most once until the flag is set true again.
     */
    private fun trackHomeScreen(eventValue: Boolean) {
        if (homeTrackingPending) {
            analytics.trackScreen("Home", eventValue)
        }

        homeTrackingPending = false
    }

    private fun loadHomeIfNeeded() {
        if (!mainListener().hasActiveSession()) {
            loadHome()
        }
    }

    private fun openDefaultCollection() {
        val bundle = Bundle()
        // Stores the key with a null value, so orderBy is present in the bundle but holds no
        // value.
        bundle.putString("orderBy", null)
        navigateTo(2, bundle)
    }

    private fun showProgress(shoppingListSize: Int) {
        binding.toolbar.toolbarView.setCartCount(shoppingListSize)
        refreshHeader()
        refreshCartBadge()
    }

    private fun openOrderStatusComponent(order: Order) {
        binding.ordersInCourseComponent.gone()
        binding.orderInCourseView.visible()
        binding.orderInCourseView.bind(order) {
            analytics.trackOrderInCourseClick()
            openOrderDetail(order.orderId)
        }
    }

    private fun analyzeOrdersPayments(orders: List<Order>) {
        orders.forEach {
            if (it.isAnAnalyticsPendingOrder()) {
                viewModel.onEvent(HomeEvent.TrackPendingOrder(it.orderId))
            }
        }
    }

    private fun goToProductList(categoryId: String?, categoryName: String, isFromAllCategoryContainer: Boolean = false) {
        // A null id opens the categories list without updating setFromAllCategories. Both branches
        // then call navigateTo(1).
        if (categoryId == null) mainListener().navigateToProductList(
            ProductListArgs(categoryName, fromHome = true, listType = ListType.CATEGORIES_LIST)
        )
        else {
            mainListener().setFromAllCategories(isFromAllCategoryContainer)
            mainListener().navigateToProductList(
                ProductListArgs(
                    categoryName,
                    Category(
                        categoryId.M("/"),
                        categoryId,
                        categoriesToInclude = arrayListOf()
                    ),
                    true,
                    listType = ListType.PRODUCTS_LIST
                )
            )
        }
        navigateTo(1)
    }

    private fun showUpdateAvailable() {
        loader.hide()

        binding.notificationView.setup(NotificationType.UPDATE, "")
        binding.notificationView.setDescriptionFromResource(R.string.update_soft_version_notification)
        binding.notificationView.setTextCallback(object : TextClickListener {
            override fun onTextClick() {
                analytics.trackUpdateClick()
                openAppUpdate()
            }
        })

        runWhenViewReady {
            binding.notificationView.show()
        }
    }

    private fun showBirthDatePopup(birthDate: String?) {
        // Shown only when no birth date is known and the feature is enabled.
        // getSavedBirthdateState must be assigned before this point, since reading an unset
        // lateinit throws UninitializedPropertyAccessException.
        if (birthDate.isNullOrEmpty() && birthDateFeature.isEnabled()) {
            val savedState = getSavedBirthdateState

            val title = getString(R.string.birth_date_popup_title)
            val message = getString(R.string.birth_date_popup_message)
            val button = getString(R.string.birth_date_popup_button)

            dialogDate = BirthDateDialog.newInstance(savedState, title, message, button) {
                viewModel.onEvent(HomeEvent.SaveBirthDate(it.selectedDate(), it))
            }

            runWhenViewReady {
                dialogDate.show(childFragmentManager)
            }
        }
    }

    private fun onSearchOpen(openQr: Boolean = false, openCart: Boolean = false) {
        headerController.collapse()
        isNavigating = openCart

        ui(true)

        cartPending = openQr
        // Reports the Home screen with true only if tracking is still pending.
        trackHomeScreen(true)

        binding.searchView.visible()
        binding.searchView2.visible()

        binding.searchProductHint.visible()

        binding.deliveryHeader.root.visibility = View.GONE
        binding.bannerContainer.root.visibility = View.GONE

        binding.toolbar.toolbarView.setSearchMode(true)

        binding.containerBody.visible()

        isSearchOpen = true
        refreshHeader()
        showSearchContent(true)
        setupSearchFocus()

        viewModel.setHeaderExpanded(false)
        clearSearch()
    }

    /**
     * The banner shows when any of the banner, birth date or promotions features is on and
     * hideBanner is false. Promotions show only when displayPromotions is null. With the feature
     * on, passing either true or false hides them.
     */
    private fun setVisibilities(searchOpened: Boolean, hideBanner: Boolean, displayPromotions: Boolean?) {
        showDeliveryHeader = !searchOpened

        showBanner = (bannerFeature.isEnabled() || birthDateFeature.isEnabled() || promotionsFeature.isEnabled()) && !hideBanner

        showPromo = promotionsFeature.isEnabled() && displayPromotions == null

        applyVisibilities()
    }

    private fun goToSimilarsProductList(product: ProductModel) {
        mainListener().setSkipReload(true)
        analytics.trackOrigin("PLP")
        val intent = Intent()
        intent.apply {
            putExtra (SIMILAR_PRODUCTS_ID, product.itemId)
            putExtra (SIMILAR_PRODUCTS_CATEGORY, product.firstLevelCategoryId)
            putExtra (SIMILAR_PRODUCTS_SUB_CATEGORY, product.secondLevelCategoryId)
            putExtra (SIMILAR_PRODUCTS_LAYOUT_TYPE, SIMILAR_PRODUCTS_LAYOUT)
        }

        intent.setClassName(requireContext(), COLLECTION_ACTIVITY)
        cartLauncher.launch(intent)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** Drops items without an image and, unless loaded from cache, pick-on-point redirect items */
    private fun getVisibleContent(response: HomeHeaderResponse) : List<ContentResponseXX> {
        // An empty image URL is dropped the same as a null one. With isFromCache true, redirect
        // items are kept unless they lack an image.
        return response.contents.filterNot {
            (it.shouldRedirectPickOnPointViaUrl() && !isFromCache) || it.image.url.isNullOrEmpty()
        }
    }

    private fun openTc(tcType: String) {
        mainListener().setSkipReload(true)

        val intent = Intent().apply {
            putExtra(TC_ACTIVITY_EXTRA, tcType)
        }
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.terms.TermsAndConsActivity")
        startActivity(intent)
    }

    private fun reloadHome() {
        mainListener().reloadHome(true, true)
    }

    private fun offSearchOpen() {
        trackHomeScreen(false)
        addressHeader?.setVisible(true)

        binding.deliveryHeader.root.visibility = View.GONE
    }

    private fun updateAddress(savedAddress: Address) {
        // Pick-on-point addresses use the beach spot icon. All other addresses use the location
        // icon.
        addressHeader?.showAddress(
            savedAddress,
            if (savedAddress.isPickOnPoint) R.drawable.ic_beach_spot
            else R.drawable.ic_location_cherry
        )
    }

    companion object {
        private const val TC_ACTIVITY_EXTRA = "com.norvilio.reg.spid35app.extra.termsOrPrivacy"
        private const val COLLECTION_ACTIVITY = "com.norvilio.reg.spid35app.home.CollectionActivity"
        private const val SIMILAR_PRODUCTS_ID = "similarProductId"
        private const val SIMILAR_PRODUCTS_CATEGORY = "similarProductCategory"
        private const val SIMILAR_PRODUCTS_SUB_CATEGORY = "similarProductSubCategory"
        private const val SIMILAR_PRODUCTS_LAYOUT_TYPE = "layoutType"
        private const val SIMILAR_PRODUCTS_LAYOUT = "similar_products"
    }
}
