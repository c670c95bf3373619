package com.norvilio.reg.spid35app.home.ui

import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import base.BaseHomeFragment
import app.cart4.CartListener
import category.CategoryPathFormatter
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import config.AppSettings
import country.CountryMapper
import databinding.LayoutHomeBinding
import deliverywindow.GenericBottomSheet
import header.CartButtonCallback
import ui.intent3.ScreenIntent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.HomeEventListener
import loading.LoadingDialogHelper
import location.LocationUtil
import logging.Logger as Logger2
import productsheet.ProductBottomSheetDialog
import app.resources2.StringResources

// This file shows part of the HomeFragment class. This part holds the cart setup,
// product impression tracking, product model building, the distance check to the
// saved address, and the error and retry screens.
// Used here, declared in other parts:
// private fun showMessage(message: String)
// private val viewModel: HomeViewModel
// private fun showErrorDialog(title: String, buttonText: String, message: String)
// private fun showFullScreenError(title: String, buttonText: String, message: String, onRetry: () -> Unit)
// private fun initDeliveryWindows()
// private fun buildHomeBodyList()
// private fun broadcastCartState(value: Boolean)
// private fun postDeferred(action: () -> Unit)
// private fun addHeaderSections(list: List<HomeHeaderResponse>)
// private fun openCart(value: Boolean = false)
// private fun refreshCartState(value: Boolean = false)
// val loadingDialogFragment: LoadingDialogFragment
class HomeFragment : BaseHomeFragment(), CartListener, HomeEventListener {

    private var homeResponse: HomeResponse? = null

    private var isFromCache: Boolean = false

    private var address: Address? = null

    private lateinit var binding: LayoutHomeBinding

    @Inject
    lateinit var analytics: SpidAnalyticsLogger

    // Ubicación / permisos
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var hasLocationPermission = false

    private var bottomSheet: ProductBottomSheetDialog? = null

    private var bottomSheet2: ComposeBottomSheetDialog? = null

    private var hasCoverageError: Boolean = false

    private var deliveryWindowView: GenericBottomSheet? = null

    @Inject
    lateinit var locationUtil: LocationUtil

    @Inject
    lateinit var appSettings: AppSettings

    // ================================
    // ANALYTICS
    // ================================

    private fun trackProductImpressions(response: CollectionResponse) {
        val list = ArrayList<ProductAnalytics>()
        val listName = "Home Vitrina: " + response.itemListTitle
        // Caps tracking at the first 12 products, the same limit buildProductModels uses. A
        // lastVisiblePosition of 4 logs products 0 to 4, and 20 logs 0 to 11.
        val lastVisible = minOf(response.lastVisiblePosition, 11)
        response.products?.take(lastVisible + 1)?.forEachIndexed { index, product ->
            if (product.shouldNotifyAnalytics) {
                // Only the first calculated promotion's text is sent; with no promotions it is an
                // empty string.
                val promotionText = if (!product.calculatedPromotions.isNullOrEmpty()) {
                    product.calculatedPromotions?.firstOrNull()?.text
                } else {
                    ""
                }
                // Products without items add no analytics entry, so the logged index keeps the
                // product's position in the response and can skip numbers.
                product.items?.firstOrNull()?.let { item ->
                    list.add(
                        ProductAnalytics(
                            item.itemId ?: "",
                            item.name ?: "",
                            CategoryPathFormatter.format(product.categoryTree),
                            "",
                            product.brand ?: "",
                            item.prices?.price?.toDouble() ?: 0.0,
                            "",
                            "",
                            listName,
                            1L,
                            index,
                            promotionText ?: ""
                        )
                    )
                }
            }
            // The flag is cleared for every product in the visible range, even ones skipped for
            // having no items, so each product is reported at most once until something sets the
            // flag again.
            product.shouldNotifyAnalytics = false
        }
        // Nothing is logged when no product in range still needed reporting.
        if (list.isNotEmpty()) {
            analytics.logViewItemList(list, listName)
        }
    }

    // ================================
    // CART
    // ================================

    private fun setupCart() {
        // Dismissing the delivery window sheet counts as an add-address click and then opens the
        // cart.
        deliveryWindowView?.onDismiss {
            // Trackear selección de botón agregar dirección
            analytics.logAddAddressButtonClick()
            viewModel.handleIntent(ScreenIntent.OpenCart)
        }
    }

    private fun setupCartButton() {
        binding.headerHome.iconCart.setCallback(object : CartButtonCallback {

            override fun onCartClick() {
                if (cartManager.isUserLogged()) {
                    if (cartManager.isCartSyncPending()) {
                        // While a cart sync is pending, opening is deferred and the cart-opened
                        // event is not logged.
                        postDeferred { openCart() }
                    } else {
                        analytics.logCartOpened("Home (inicio)")
                        openCart()
                    }
                } else {
                    // Logged-out users get a message instead of the cart.
                    showMessage(getString(StringResources.cart_login_to_open_cart))
                }
            }

            // The cart button is locked exactly when the click handler would refuse to open the
            // cart.
            override fun isCartLocked(): Boolean {
                return !cartManager.isUserLogged()
            }
        })
    }

    private fun setupCartCountry() {
        val manager = cartManager
        val countryMapper = CountryMapper()
        val countryIso = requireContext().resources.getString(StringResources.country_iso)
        // The cart country comes from the country_iso string resource, mapped by CountryMapper.
        manager.setCountry(countryMapper.map(countryIso))
    }

    private fun getCartQuantity(productId: String): Int {
        return cartManager.getQuantity(productId)
    }

    // ================================
    // PRODUCTOS
    // ================================

    private fun buildProductModels(response: CollectionResponse, isGrid: Boolean): List<ProductModel> {
        val list = ArrayList<ProductModel>()
        // At most 12 products become models. Products without items are dropped, so the list can
        // be shorter than 12.
        response.products?.take(12)?.forEach { product ->
            product.items?.firstOrNull()?.let { item ->
                val skuCount = product.properties?.skuData?.size ?: 0
                // Solo se toma la unidad del primer SKU si existe alguno
                val measurementUnitUn = if (skuCount > 0) {
                    product.properties?.skuData?.get(0)?.measurementUnitUn
                } else {
                    null
                }
                list.add(
                    ProductModel(
                        item.itemId ?: "",
                        product.description ?: "",
                        item.complementName,
                        item.name ?: "",
                        item.images?.firstOrNull() ?: "",
                        item.prices?.price ?: 0f,
                        item.prices?.listPrice ?: 0f,
                        item.availableQuantity ?: 0,
                        (product.pricePerMeasurementUnit ?: 0f).toDouble(),
                        product.cartLimit ?: 0,
                        product.categoryId ?: "",
                        product.badges,
                        measurementUnitUn = measurementUnitUn,
                        measurementUnit = item.measurementUnit,
                        unitMultiplier = item.unitMultiplier,
                        displayPpumUnit = product.displayPpumUnit,
                        calculatedPromotions = product.calculatedPromotions,
                        brand = product.brand ?: "",
                        categoryName = CategoryPathFormatter.format(product.categoryTree),
                        categoryTreeId = product.categoryTree?.id,
                        secondLevelCategoryId = product.categoryTree?.secondLevelCategoryId,
                        isGrid = isGrid,
                        images = item.images ?: emptyList(),
                        flagNutricional = product.flagNutricional,
                        refId = product.refId
                    )
                )
            }
        }
        return list
    }

    // ================================
    // HOME
    // ================================

    private fun onHomeLoaded(response: HomeResponse, fromCache: Boolean) {
        isFromCache = fromCache
        // The dismiss action is set before the header, body and cart state are built, so
        // dismissing hides the loading dialog.
        setOnDismissAction { LoadingDialogHelper.hide(loadingDialogFragment) }
        // The response and the cache flag are stored before the screen is rebuilt from them.
        homeResponse = response
        addHeaderSections(response.content.homeHeader)
        broadcastCartState(true)
        buildHomeBodyList()
        refreshCartState()
        initDeliveryWindows()
    }

    // ================================
    // PERMISOS / UBICACIÓN
    // ================================

    private fun getMyDistanceToAddress(targetAddress: Address) {
        // Calcular la distancia en Dispatchers.Default
        lifecycleScope.launch(Dispatchers.Default)
        {
            // Without location permission the coroutine ends and no distance is shown.
            if (!locationUtil.hasPermission(requireActivity())) return@launch

            // Location.distanceBetween writes the distance in meters into index 0 of this array.
            val distanceDeliveryMyLocation = FloatArray(1)
            val myLocationLatLng = locationUtil.getCurrentLatLng(requireActivity())

            Logger2.debug("addressLatLng -> " + "${targetAddress.geoCoordinate?.latitude ?: 0.0}," + "${targetAddress.geoCoordinate?.longitude ?: 0.0}")
            Logger2.debug("myLocationLatLng -> ${myLocationLatLng.latitude},${myLocationLatLng.longitude}")

            // A current position of exactly 0,0 is taken as no fix, so no distance is shown.
            if (myLocationLatLng.latitude == 0.0 && myLocationLatLng.longitude == 0.0) return@launch

            Location.distanceBetween(
                targetAddress.geoCoordinate?.latitude ?: 0.0,
                targetAddress.geoCoordinate?.longitude ?: 0.0,
                myLocationLatLng.latitude,
                myLocationLatLng.longitude,
                distanceDeliveryMyLocation
            )

            Logger2.debug("distance -> ${distanceDeliveryMyLocation[0]}")
            // The distance is worked out on Dispatchers.Default, and only the UI call is moved to
            // the main thread.
            withContext(Dispatchers.Main) { showDistanceToAddress(distanceDeliveryMyLocation[0]) }
        }
    }

    // ================================
    // UI / ERROR HANDLING
    // ================================

    private fun showGeneralError(message: String) {
        // Trackear error general mostrado
        analytics.logGenericError(getString(StringResources.err_key_general))
        // Dismissing the error dialog also hides the loading dialog.
        setOnDismissAction {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
        showErrorDialog(
            getString(StringResources.err_key_general),
            getString(StringResources.err_key_register_general_btn),
            message
        )
    }

    /**
     * Shows a full-screen error whose button runs onRetry, unlike showGeneralError, which only
     * shows a dialog.
     */
    private fun showError(message: String, onRetry: () -> Unit) {
        // Trackear error con retry mostrado
        analytics.logGenericError(getString(StringResources.err_key_general))

        // The error is logged under the general error key, whatever the message.
        setOnDismissAction { LoadingDialogHelper.hide(loadingDialogFragment) }

        showFullScreenError(
            getString(StringResources.err_key_general),
            getString(StringResources.err_key_register_general_btn),
            message,
            onRetry
        )
    }
}
