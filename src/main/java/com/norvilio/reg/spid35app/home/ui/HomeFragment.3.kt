package com.norvilio.reg.spid35app.home.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import analytics.SpidAnalyticsLogger
import animation.ShowcaseView
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import cart.toProductAdded
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.remoteconfig.SaveConfigListUseCase
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeData
import com.google.gson.Gson
import app.config.ProductDetailNav
import app.ui.screens.HomeFragmentBinding
import app.extensions.getHtmlStringWithArgs
import extensions.hide
import extensions.show
import host.ActivityHost
import ui.intent3.ScreenIntent
import javax.inject.Inject
import loading.dismissLoading
import metrics.AnalyticsTracker
import app.order.span.OrderStateView
import ui.orderstatus.OrderStatusViewModel
import res.R
import service.HomeService
import common.WithoutStockDataModel
import terms.UpdateTermsDialog
import analytics2.ProductAnalytics
import home.viewmodel.HomeViewModel
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : BaseCartFragment(), CartListener, ActivityHost {

    private val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: HomeFragmentBinding
    private var homeResponse: HomeResponse? = null
    private var deliveryWindowView: OrderStateView? = null
    private var isRefreshing = false
    private var hasLoaded = false
    private var scheduledJob: UpdateTermsDialog? = null
    private var pendingJob: UpdateTermsDialog? = null
    private lateinit var cartView: HeaderHomeData
    private var isNavigating: Boolean = false
    private var collectionProducts: HashMap<String, WithoutStockDataModel>? = null
    private var cachedWidgets: HashMap<String, WithoutStockDataModel>? = null
    private var address: Address? = null
    private var savedValue: String? = null

    @Inject
    lateinit var analytics: SpidAnalyticsLogger

    @Inject
    lateinit var saveConfigListUseCase: SaveConfigListUseCase

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var homeService: HomeService

    private val ordersReceiver = HomeOrdersReceiverBroadcast()
    private var bottomSheet2: ComposeBottomSheetDialog? = null

    private val matchedHeaders: MutableList<Triple<String, String, Int>> = mutableListOf()
    private val pendingSections: MutableList<Triple<String, String, Int>> = mutableListOf()
    private val headerViews: MutableList<View> = mutableListOf()
    private var cartListeners: List<ShowcaseView> = emptyList()
    private lateinit var fragmentAttached: AtomicBoolean

    /**
     * This removes the product from the cart, not adds it. Both local caches drop the same itemId
     * so they stay in step with the cart. Without an initialized cart manager, only a login prompt
     * is shown.
     */
    private fun addProductToCart(product: ProductModel, sectionName: String) {
        if (cartManager.isInitialized()) {
            // This is set before removeProduct is called.
            cartAction = BaseCartFragment.CartAction.REMOVE_CART_ACTION
            cartManager.removeProduct(
                product.toProductAdded(),
                productName = "Home Vitrina: ${product.personalizePrefix}$sectionName",
            )
            collectionProducts?.remove(product.itemId)
            cachedWidgets?.remove(product.itemId)
            runWhenReady {
                cartListeners.forEach { it.refresh() }
            }
        } else {
            displayMessage(getString(R.string.cart_login_to_add_items))
        }
    }

    private fun updateDeliveryWindow() {
        // The express icon is shown when there is no selected window or no view to show it in
        cartManager.getSelectedWindow()?.let { selectedWindow ->
            val dateStr = formatDeliveryDate(selectedWindow.startDateUtc ?: "")
            val timeStr = selectedWindow.formattedTimeWindow
            // A null promises value counts as false and picks the plain message.
            val messageTemplate = if (OrderStatusViewModel.getInstance().promises == true) {
                R.string.cart_selected_window_order_in_course_home
            } else {
                R.string.cart_selected_window_home
            }
            val htmlMessage = getHtmlStringWithArgs(
                resources,
                messageTemplate,
                "$dateStr $timeStr"
            )
            // When this view is null the block yields null, so the elvis below still runs and
            // shows the express icon.
            deliveryWindowView?.let { textView ->
                cartView.labelVisibility(true)
                cartView.allowLabelState()
                cartView.setShowIconExpress(false)
                textView.text = htmlMessage
                textView.setLoading(true)
            }
        } ?: cartView.setShowIconExpress(true)
    }

    private lateinit var cartLauncher: ActivityResultLauncher<Intent>

    private fun sendSectionEvent(
        s: String,
        coverageId: String,
        gridContent: String?,
        product: String?
    ) {
        // Both branches behave the same way. A coverage id not listed here logs and opens nothing.
        // Null product or grid content is passed on as an empty string.
        when (coverageId) {
            "_category" -> {
                analytics.logAisleMenuOpen()
                openSection(coverageId, s, product ?: "", gridContent ?: "")
            }

            "_frequent",
            "_personalize",
            "_collection",
                -> {
                analytics.logAisleMenuOpen()
                openSection(coverageId, s, product ?: "", gridContent ?: "")
            }
        }
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private fun onAddressChanged(address: Address) {
        // The address is stored and applied only while the home is marked deprecated.
        if (addressGate.isHomeDeprecated()) {
            this.address = address
            applyAddressToCart()
            addressPresenter.setHomeVisibility(false)
        }
    }

    private fun trackAddToCart(product: ProductModel, sectionName: String) {
        // oldPrice takes product.price and price takes product.listPrice.
        cartManager.addProduct(
            ProductAddedModel(
                productId = product.itemId,
                name = product.name,
                imageUrl = product.imageUrl,
                oldPrice = product.price,
                price = product.listPrice,
                category = product.productCategories,
                brand = product.brand,
                categoryTree = product.categoryTree,
            ),
            productName = "Home Vitrina: ${product.personalizePrefix}$sectionName",
        )
        // Extra data is attached after addProduct, under the same itemId.
        cartManager.updateProductData(
            productId = product.itemId, productDataExtra = ProductDataExtra(
                cartLimit = product.cartLimit,
                availableQuantity = product.availableQuantity,
                categoryId = product.categoryId,
                badges = product.badges,
                skuDataMeasurementUnitUn = product.skuDataMeasurementUnitUn,
                itemsMeasurementUnit = product.itemsMeasurementUnit,
                itemsUnitMultiplier = product.itemsUnitMultiplier,
            )
        )
        runWhenReady {
            cartListeners.forEach { it.refresh() }
        }
    }

    private fun openProductDetail(
        product: ProductModel,
        sectionName: String
    ) {
        analytics.logProductClick(
            ProductAnalytics(
                id = product.itemId,
                name = product.name,
                categories = product.categoryTree,
                variant = "",
                brand = product.brand,
                price = product.price,
                list1 = "",
                list2 = "",
                list3 = "Home Vitrina: ${product.personalizePrefix}$sectionName",
                position = 1,
                dimension26 = product.calculatedPromotions?.takeIf { it.isNotEmpty() }?.get(0)?.text
                    ?: ""
            )
        )
        val intent = Intent()
        val gson = Gson()
        // This must be set before serializing, or the detail screen gets the product without its
        // list name.
        product.itemListName = "Home Vitrina: ${product.personalizePrefix}$sectionName"
        val json = gson.toJson(product)
        cartManager.setSyncEnabled(true)
        intent.putExtra("com.norvilio.reg.spid35app.bundleKey.productDetailActivity", json)
        context?.let {
            intent.setClassName(
                it,
                ProductDetailNav.getActivityClassName()
            )
        }
        cartLauncher.launch(intent)
    }

    private fun setupScrollListener() {
        val scrollBounds = Rect()
        binding.nestedScrollView.getHitRect(scrollBounds)
        // The bounds were read once above and are reused for every scroll event.
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            headerViews.forEach { targetView ->
                trackViewVisibility(targetView, scrollBounds)
            }
        }
    }

    private fun refreshLocation() {
        setSelectedWindow(cartManager.getUnitCount())
    }

    private fun hideProgress() {
        runWhenReady {
            binding.distanceCTooltip.visibility = View.GONE
        }
    }

    private fun showBirthdateSavedMessage(success: Boolean) {
        if (success.not()) {
            binding.incBirthdateSavedMessage.message.setText(getString(R.string.birth_date_saved_error_message))
            binding.incBirthdateSavedMessage.icon.setImageResource(R.drawable.red_exclamation_octagon)
        } else {
            binding.incBirthdateSavedMessage.message.setText(getString(R.string.birth_date_saved_success_message))
            binding.incBirthdateSavedMessage.icon.setImageResource(R.drawable.ic_check_green)
        }

        binding.incBirthdateSavedMessage.root.show()
    }

    private fun confirmTerms() {
        viewModel.handleIntent(ScreenIntent.ConfirmTermsUiIntent)
    }

    private fun openTerms() {
        openTermsActivity("terms")
    }

    private fun hideBirthdateSavedMessage() {
        binding.incBirthdateSavedMessage.root.hide()
    }

    /**
     * Adds a header view once, recording its title, layout and response position under either
     * matched or pending, depending on whether the current response lists it.
     */
    private fun insertHeaderView(
        headerView: View,
        layout: String,
        s: String,
        coverageId: Int,
    ) {
        // Any result other than -1 ends the method here without adding the view, so a repeated
        // call for a lookup that already succeeds changes nothing.
        if (resolveLayoutPosition(
                s,
                layout,
                coverageId
            ) != -1
        ) return
        val content = homeResponse?.content ?: return
        // The argument s is compared with the entry's layout, and the argument named layout with
        // its title. The triples below store them in that order: title, layout, position.
        val insertIndex = content.homeHeader.indexOfFirst {
            it.layout == s && it.title == layout && it.positionFromResponse == coverageId
        }
        if (insertIndex == -1) {
            pendingSections.add(Triple(layout, s, coverageId))
            // Sorting after every add keeps each list ordered by the position from the response,
            // whatever order the headers arrive in.
            pendingSections.sortBy { it.third }
        } else {
            matchedHeaders.add(Triple(layout, s, coverageId))
            matchedHeaders.sortBy { it.third }
        }
        val position = resolveLayoutPosition(s, layout, coverageId)
        // position must lie between 0 and headerViews.size, or the list insert on the next line
        // throws.
        binding.containerBody.addView(headerView, position)
        headerViews.add(position, headerView)
    }

    private fun showSellerError(message: String) {
        viewModel.handleIntent(
            ScreenIntent.ShowMessageUiIntent(
                message,
                resources.getString(R.string.seller_error_title_msg)
            )
        )
    }

    private fun showTermsDialog() {
        // A non-null pendingJob blocks a second terms dialog while one is pending.
        if (pendingJob == null) {
            val message = resources.getString(R.string.ui_component_dialog_update_terms_description)
            val checkBoxLabel = resources.getString(R.string.ui_component_dialog_update_terms_check_box)
            val primaryButton = resources.getString(R.string.ui_component_dialog_update_terms_btn)
            val isB2B = isChileCurrentCountry()
            val dialog = UpdateTermsDialog.create(message, checkBoxLabel, primaryButton, isB2B)
            dialog.setListener(object : UpdateTermsDialog.Listener {
                override fun onPrimaryClick() {
                    confirmTerms()
                }

                override fun onSecondaryClick() {
                    openTerms()
                }

                override fun onTertiaryClick() {
                    dismissTermsProgress()
                }

                // Dismissing also clears isNavigating, so navigation is allowed again.
                override fun onDismiss() {
                    isNavigating = false
                    resetTermsState()
                }
            })

            this@HomeFragment.pendingJob = dialog
            runWhenReady {
                pendingJob?.show(childFragmentManager)
            }
        }
    }

    private fun showRegisterTimeoutError() {
        // The same string resource serves as the logged error key and as the dialog message.
        analytics.logGenericError(getString(R.string.err_key_pass_recovery_timed_out_code))
        runWhenReady {
            loadingDialogFragment.dismissLoading()
        }
        showErrorDialog(
            getString(R.string.err_key_pass_recovery_timed_out_code),
            getString(R.string.err_key_register_timed_out_code_btn)
        )
    }

    private fun dismissTermsProgress() {
        loadingDialogFragment.dismissLoading()
    }

    private fun shouldReloadContent(): Boolean {
        // This is read before the short-circuiting checks, so the flag is cleared on every call,
        // even when another condition already forces a reload.
        val shouldRefresh =
            isHomeDeprecatedUseCase.readAndClearHomeDeprecated()
        return binding.containerBody.childCount == 0
        || shouldRefresh
        || homeResponse == null
        || isRefreshing
    }

    private fun showComposeDialog(coverageId: String, sectionTitle: String) {
        // This guard stops bottom sheets from stacking. Dismiss and cancel both clear the field so
        // the next call can open a new one.
        if (bottomSheet2 == null) {
            val composeDialog = ComposeBottomSheetDialog.create(
                isDraggable = true,
                content = {
                    SectionTitleContent(
                        sectionTitle = sectionTitle,
                        sectionActionText = coverageId,
                        home = this,
                    )
                }
            )
            composeDialog.setDismissListener {
                bottomSheet2 = null
            }
            composeDialog.setCancelListener {
                bottomSheet2 = null
            }
            this@HomeFragment.bottomSheet2 = composeDialog
            composeDialog.show(
                childFragmentManager,
                "HomeFragment"
            )
        }
    }

    private fun setShimmerVisible(visible: Boolean) {
        runWhenReady {
            val shimmerBody = binding.shimmerBody
            if (visible) {
                shimmerBody.showShimmer(true)
                shimmerBody.show()
                // Returns early so the hide steps below run only when the shimmer is turned off.
                return@runWhenReady
            }

            shimmerBody.f()
            shimmerBody.a()
            shimmerBody.hide()
        }
    }

    private companion object {
        private fun onRetryClick(fragment: HomeFragment) {
            fragment.refreshHome()
        }

        private fun onActionClick(fragment: HomeFragment, view: View) {
            fragment.viewModel.handleIntent(ScreenIntent.EmptyUiIntentV)
        }
    }
}
