/*
 * Shows one product's detail screen and lets the user add it to the cart, keeping the add controls
 * in step with the cart manager. The product arrives in one of two ways. A SKU in the activity
 * intent is requested through the view model, and the reply comes back as a UI state that
 * renderProductDetail draws. A JSON ProductModel in the intent extras is parsed and drawn at once
 * by loadProductFromIntent. Between onResume and onPause the fragment is a cart listener. Each
 * cart update pushes a unit count into viewModel.selectedIndex, which redraws the cart badge and
 * the quantity controls. Items the cart reports as unavailable go into pendingStock with a 4000 ms
 * expiry, and stockTimer prunes them and refreshes the out-of-stock banner. Adding checks the cart
 * limit first, then fetches seller info off the main thread and branches to a direct add, an adult
 * confirmation, an error notification or a no-internet dialog.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dialog.FullScreenDialog
import analytics.SpidAnalyticsLogger
import app.cart4.CartListener
import app.cart4.CartState2
import app.cart4.CartManager
import app.cart4.toProductAdded
import app.nodes.Ancestor
import app.dialog2.CartMessageDialog
import adult.AdultConfirmDialog
import app.pricing.hasDiscount
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.cart.model.Result
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail
import pg.ProductDetailState as ProductDetailUiState
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import com.norvilio.reg.style.extensions.showLoadingDialog
import com.norvilio.reg.style.extensions.setVisibilityWithFallback as toggleVisibility
import com.norvilio.reg.style.extensions.setVisibilityWithFallback as visibleIf
import com.google.gson.Gson
import app.locale.CountryUtils
import app.ui.binding2.FragmentProductDetailBinding
import app.di.modules.ProductDetailComponent
import analytics2.ProductAnalytics
import app.validation.PriceFormatter
import host.ActivityHost
import app.productdetail.ProductDetailIds
import app.ui.imagesize.ImageSize
import app.ui.imagesize.buildSizedUrl
import product.intent.ProductWsIntent
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import loading.LoadingDialogFragment
import loading.hideLoading as dismissLoading
import loading.showLoading
import logging.Logger as Logger2
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import messages.MessageType
import pricing.PriceDisplay
import pricing.PriceUtils as PricingUtils
import pricing.QuantityState
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.RawIds
import app.resources2.StringResources
import notification.ScreenNotificationCallback
import common.TimerController
import common.WithoutStockDataModel
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.dialogs.DialogCallbacks
import extensions.gone
import extensions.invisible
import extensions.show
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductDetailFragment : NotifyAlarmBaseFragment(), CoroutineScope, CartListener, ActivityHost {

    /**
     * A single dialog instance shared by nearly every path. It is shown with childFragmentManager
     * and dismissed again on success, error and cancel alike.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    /**
     * Receives screen views, view-item events, add and cancel events, deeplink results and every
     * cart error message logged by this fragment.
     */
    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Used only by the lazy viewModel below. It must be injected before the view model is first
     * read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Formats every visible price together with countryIso, and is also handed to
     * PricingUtils.buildPriceDisplay for the unit-price labels.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter

    /** The injected loading dialog, under the name the fragment's callback pieces use. */
    val loadingDialog: LoadingDialogFragment
        get() = loadingDialogFragment

    /**
     * Holds the two-button failure dialog built by showAlertDialogWithCallback. Its callbacks
     * dismiss it through this field, so the field is assigned before the dialog is shown. It can
     * be read from outside but is only set here.
     */
    var locationDialog: FullScreenTwoButtonsVariantDialog? = null
        private set
    /**
     * Built lazily through the injected factory and scoped to this fragment. Touching it before
     * injectDependencies runs in onCreate would hit an uninitialized viewModelFactory.
     */
    private val viewModel: rg.ProductDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[rg.ProductDetailViewModel::class.java]
    }
    /**
     * Assigned in onCreateView. Every view update in this class goes through it, so none of those
     * methods may run before the view is inflated.
     */
    private lateinit var binding: FragmentProductDetailBinding
    /**
     * Read from a string resource in onCreate, and left empty if there is no context. It drives
     * price formatting and the clarification checks on offers.
     */
    private var countryIso = ""
    /**
     * Created once on the first no-internet result and reused afterwards. showNoInternetDialog
     * only shows it again when it is not already showing.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    /**
     * The error dialog from showKeyError. Confirming it finishes the activity.
     */
    private var keyDialog: FullScreenDialogFragment? = null
    /**
     * The product being shown. renderProductDetail sets it from the loaded state, and
     * loadProductFromIntent sets it from the JSON extra. While it is null, cart lookups use "" as
     * the item id and the analytics event is skipped.
     */
    private var product: ProductModel? = null
    /**
     * Only coroutineContext below reads it. It must be assigned before that property is read.
     */
    private lateinit var navigateLocationJob: Job
    /**
     * Copied from the fragment arguments in onCreateView, or "" when absent.
     */
    private var email = ""
    /**
     * Copied from the product, with -1 when the product has no value. Together with cartLimit it
     * feeds PricingUtils.buildQuantityState in renderQuantityState.
     */
    private var availableQuantity = 0
    /**
     * Copied from the product, with -1 when missing. It is passed to buildQuantityState next to
     * availableQuantity.
     */
    private var cartLimit = 0
    /**
     * Set from the intent in onCreate. When true, analytics events and cart adds use "PDP BY
     * DYNAMICLINKS" instead of the product's own list name.
     */
    private var isDeeplink = false
    /**
     * Stays true until the first setDescriptionFlag call. This makes the deeplink result log at
     * most once, and lets onProductError choose the deeplink error view over the key dialog.
     */
    private var firstLoad = true
    /**
     * Taken from the "productSku" extra only for deeplinks. It is used solely to build the
     * deeplink screen name.
     */
    private var deeplinkSku = ""
    /**
     * Backing field for the fullScreenDialog property required by ActivityHost.
     */
    private var listener: FullScreenDialog? = null
    /**
     * Maps a cart item id to its out-of-stock record, where time is the epoch-millisecond expiry.
     * It is replaced with an empty map on each onResume, so it is null before the first resume.
     * During that window the put and lookup calls do nothing.
     */
    private var pendingStock: HashMap<String, WithoutStockDataModel>? = null

    // Refreshes the out-of-stock banner while items flagged by the cart are pending.
    private val stockTimer = object : TimerController {
        // Kotlin would name this property's setter setRunning, which would clash with the
        // setRunning override below. The JvmName moves it to markRunning. syncOutOfStockItems
        // reads the flag so it does not restart a running timer.
        @set:JvmName("markRunning") var isRunning: Boolean = false
        override var timer: CountDownTimer? = null
        // Matches the 4000 ms expiry that syncOutOfStockItems stamps on each pendingStock entry,
        // with 1000 ms between ticks.
        override val remaining: Long = 4000L
        override val interval: Long = 1000L

        // Only stores the flag that syncOutOfStockItems checks before starting the timer.
        override fun setRunning(value: Boolean) {
            isRunning = value
        }

        // Only a true value starts the timer; false leaves it as it is.
        override fun setActive(value: Boolean) {
            if (value) startTimer(false)
        }

        override fun onCancelled() {
        }

        // Prunes expired entries before redrawing, so the banner reflects only items still inside
        // their 4000 ms window.
        override fun onTick() {
            removeExpiredStockEntries()
            updateStockMessage()
        }

        // Restarts only while entries remain. Once the map is empty or null the timer stays
        // stopped until onResume or the next cart sync starts it again.
        override fun onFinished() {
            if (!pendingStock.isNullOrEmpty()) {
                startTimer(true)
            }
        }
    }

    /**
     * Logs a view-item event for the current product and does nothing while product is null. It is
     * called from onResume and again from renderProductDetail once a product loads. The promotion
     * name is the first calculated promotion's text, or "" when there are no promotions or that
     * text is null.
     */
    private fun sendProductViewEvent() {
        val country = requireContext().resources.getString(StringResources.country_iso)
        // A fresh formatter is built here only to turn the country string into a currency code for
        // the event.
        val formatter = PriceFormatter()
        product?.let {
            val promoName = if (!it.calculatedPromotions.isNullOrEmpty()) {
                it.calculatedPromotions!![0].text
            } else {
                ""
            }
            // The blank positional arguments are sent as empty strings, and quantity is fixed at
            // one unit per view.
            analyticsLogger.logViewItem(
                ProductAnalytics(
                    it.itemId,
                    it.name,
                    it.categoryTree,
                    "",
                    it.brand,
                    it.price.toDouble(),
                    formatter.currencyCode(country),
                    "",
                    itemListName = if (isDeeplink) "PDP BY DYNAMICLINKS" else it.itemListName,
                    quantity = 1L,
                    promotionName = promoName ?: ""
                )
            )
        }
    }

    /**
     * Handles the Loaded UI state for a product fetched by SKU. It stores the product, logs the
     * view and deeplink result, and hides the loader. Then it fills name, unit-price labels,
     * description, price, image and badges, redraws the quantity controls and decides the
     * out-of-stock banner. The text follows the loaded ProductDetail, while quantities and limits
     * follow the converted ProductModel.
     */
    private fun renderProductDetail(detail: ProductDetail) {
        // Reports the deeplink as successful, but only on the first load of a deeplinked screen.
        setDescriptionFlag(true)
        product = detail.toProductModel()
        sendProductViewEvent()
        // Closes the loader opened by showLoadingState or loadProductFromIntent.
        dismissLoadingDialog(loadingDialogFragment)

        // Reveals the container that loadProductFromIntent hid while the request was in flight.
        binding.containerProduct.show()
        availableQuantity = product?.availableQuantity ?: -1
        cartLimit = product?.cartLimit ?: -1

        binding.tvName.text = detail.name
        // These labels are looked up through the fragment view rather than the binding. If the
        // view is gone both are null, and every update below is skipped through the safe calls.
        val tvSaleUnitDetail = view?.findViewById<TextView>(ProductDetailIds.tvSaleUnitDetailView)
        val tvPpumDetail = view?.findViewById<TextView>(ProductDetailIds.tvPpumDetailView)
        // PricingUtils decides from the unit data and price per measurement unit whether to show
        // the per-unit price, the sale unit, both or neither. The when below maps each result onto
        // the two labels.
        val display = PricingUtils.buildPriceDisplay(
            ppum = product?.skuDataMeasurementUnitUn,
            pum = product?.itemsMeasurementUnit,
            discountPerUnitMeasurementValue = product?.itemsUnitMultiplier,
            priceFormatter = priceFormatter,
            salePrice = product?.pricePerMeasurementUnit?.toFloat(),
            country = countryIso,
            context = requireContext(),
            checkoutLabelResId = StringResources.price_per_measurement,
            ppumLabel = product?.displayPpumUnit,
        )

        // Each branch shows the labels it fills and hides the others. Any other PriceDisplay
        // subtype hides both, just like Hidden.
        when (display) {
            is PriceDisplay.ShowPpum -> runOnUi {
                tvPpumDetail?.text = display.ppum
                tvPpumDetail?.show()
                tvSaleUnitDetail?.gone()
            }
            is PriceDisplay.ShowSaleUnit -> runOnUi {
                tvSaleUnitDetail?.text = display.saleUnit
                tvSaleUnitDetail?.show()
                tvPpumDetail?.gone()
            }
            is PriceDisplay.Hidden -> runOnUi {
                tvSaleUnitDetail?.gone()
                tvPpumDetail?.gone()
            }
            is PriceDisplay.ShowBoth -> runOnUi {
                tvSaleUnitDetail?.text = display.saleUnit
                tvSaleUnitDetail?.show()
                tvPpumDetail?.text = display.ppum
                tvPpumDetail?.show()
            }
            else -> runOnUi {
                tvSaleUnitDetail?.gone()
                tvPpumDetail?.gone()
            }
        }
        // Uses the first item's complement name when it is non-empty, and the description
        // otherwise. The items!! and [0] throw if the product has no items.
        setDescription(detail.description ?: "", detail.items!![0].complementName ?: "")

        // Both prices fall back to 0 when the first item or its prices are missing.
        val price = detail.items.firstOrNull()?.prices?.price ?: 0F
        val listPrice = detail.items.firstOrNull()?.prices?.listPrice ?: 0F
        // A discounted product shows the struck-through list price next to the sale price; any
        // other product shows a single price.
        if (detail.isProductWithDiscount()) {
            showDiscountPrice(price, listPrice)
        } else {
            showPriceOnly(price)
        }

        // Loads the first image of the first item, or an empty URL when there is none.
        loadProductImage(detail.items.firstOrNull()?.images?.firstOrNull() ?: "")

        // Best price takes the first badge slot and careful prices the second. When only careful
        // prices is set, it moves to the first slot. With both true, slot 1 shows minimalprice and
        // slot 2 shows ic_careful_prices. loadProductFromIntent orders these two the other way
        // round.
        detail.badges?.let { badges ->
            if (badges.bestPrice == true) {
                binding.ivDetailCard1.setImageResource(DrawableIds.minimalprice)
                binding.ivDetailCard1.visibility = View.VISIBLE
                if (badges.carefulPrices == true) {
                    binding.ivDetailCard2.setImageResource(DrawableIds.ic_careful_prices)
                    binding.ivDetailCard2.visibility = View.VISIBLE
                }
            } else if (badges.carefulPrices == true) {
                binding.ivDetailCard1.setImageResource(DrawableIds.ic_careful_prices)
                binding.ivDetailCard1.visibility = View.VISIBLE
            }
        }

        // Runs after availableQuantity and cartLimit are refreshed, so the quantity state uses
        // this product's limits.
        renderQuantityState()
        // The offer widget's showDiscount call returns whether it should be visible, and that
        // result sets the visibility directly.
        binding.widgetOffer.visibility =
            if (binding.widgetOffer.showDiscount(detail.isProductWithDiscount(), 18f)) View.VISIBLE else View.GONE

        val itemId = product?.itemId ?: ""
        val quantity = product?.quantity ?: 0

        // Position -1 is a placeholder; isWithoutStock only checks whether pendingStock holds this
        // item id. The banner text depends on the cart's format for the item. A format that is
        // non-empty and not "un" gets the weighable wording, and anything else gets the
        // non-weighable one.
        if (isWithoutStock(WithoutStockDataModel(id = itemId, quantity = quantity, position = -1))) {
            Logger2.log("WITHOUT_STOCK  PDP_************************************************************************")
            val measurementUnit = cartManager().getItemFormat(product?.itemId ?: "")
            if (measurementUnit.isMeasurementUnitValid()) {
                binding.tvWithoutStockMessage.text = requireContext().resources.getString(
                    StringResources.without_stock_message_pdp_weighable
                )
            } else {
                binding.tvWithoutStockMessage.text = requireContext().resources.getString(
                    StringResources.without_stock_message_pdp_no_weighable
                )
            }
            binding.cvWithoutStock.visibility = View.VISIBLE
        } else {
            Logger2.log("WITHOUT_STOCK  Shouldn't show")
            binding.cvWithoutStock.visibility = View.GONE
        }
    }

    /**
     * Entry point for both add buttons. It checks that the cart is ready and under its limit, then
     * asks the cart manager for seller info on the IO dispatcher. The Result.BothState reply then
     * decides whether to add directly, ask for adult confirmation, show an error or show the
     * no-internet or session dialogs.
     */
    private fun onShowcaseAddProductClicked(productModel: ProductModel) {
        if (cartManager().isInitialized) {
            // Adding goes ahead only while the cart's unit limit (none if unset) exceeds selectedIndex,
            // which counts as 0 when unset. Otherwise the cart-limit notification is shown.
            if ((cartManager().cart?.cartLimit ?: Int.MAX_VALUE) > (viewModel.selectedIndex.value ?: 0)) {
                // The loader is shown here only when the cart reports delivery as unavailable.
                // Otherwise the seller lookup runs without it.
                if (!cartManager().isDeliveryAvailable || !cartManager().isDeliveryAvailable) {
                    loadingDialogFragment.showLoading(childFragmentManager)
                }

                // The network call runs on IO inside lifecycleScope. All UI work in the reply is
                // switched back to Main through withContext.
                lifecycleScope.launch(Dispatchers.IO) {
                    // host is null once the fragment is detached, and the lookup is then
                    // abandoned.
                    if (host == null) return@launch
                    // Throws ClassCastException if fetchSellerInfo returns a Result that is
                    // not a BothState.
                    val response = cartManager().fetchSellerInfo(productModel.categoryId)
                            as Result.BothState
                    // Waiting and Refreshing lead to the categories error. Cancelled, Paused and
                    // Started lead to the adult error. Stopped opens the no-internet dialog,
                    // Finished the session dialog, and Queued adds directly. Any other state does
                    // nothing.
                    withContext(Dispatchers.Main) { when (response) {
                        is Result.BothState.SuccessBoth -> {
                            loadingDialogFragment.dismissLoading()
                            // Throws if boolean is null. True adds straight away; false routes the
                            // add through the confirmation dialog.
                            if (response.boolean!!) {
                                trackAndAddToCart(productModel)
                            } else {
                                showAdultDialog(productModel)
                            }
                        }
                        is Result.BothState.Waiting -> {
                            loadingDialogFragment.dismissLoading()
                            showCategoriesError()
                        }
                        is Result.BothState.Cancelled -> {
                            loadingDialogFragment.dismissLoading()
                            showAdultErrorNotification()
                        }
                        is Result.BothState.Refreshing -> {
                            loadingDialogFragment.dismissLoading()
                            showCategoriesError()
                        }
                        is Result.BothState.Paused -> {
                            loadingDialogFragment.dismissLoading()
                            showAdultErrorNotification()
                        }
                        is Result.BothState.Stopped -> {
                            // The loader is dismissed inside showNoInternetDialog, but only when
                            // the dialog is created for the first time.
                            showNoInternetDialog()
                        }
                        is Result.BothState.Started -> {
                            runOnUi { loadingDialogFragment.dismissLoading() }
                            showAdultErrorNotification()
                        }
                        is Result.BothState.Finished -> {
                            // Calls the ActivityHost extension with this fragment as receiver, so
                            // the session-expired dialog opens on the parent fragment manager.
                            this@ProductDetailFragment.showOnParent()
                        }
                        is Result.BothState.Queued -> {
                            // Adds without the adult check. The loader is not dismissed in this
                            // branch.
                            trackAndAddToCart(productModel)
                        }
                        else -> Unit
                    } }
                }
            } else {
                // The cart is already at its limit: the loader is closed and the cart-limit
                // notification offers a link to the cart.
                runOnUi {
                    loadingDialogFragment.dismissLoading()
                    showCartLimitError()
                }
            }
        } else {
            // Without an initialized cart nothing is fetched, and the user is asked to log in
            // first.
            loadingDialogFragment.dismissLoading()
            showMessage(getString(StringResources.cart_login_to_add_items))
        }
    }

    /**
     * Reads the product source from the activity intent; either source, both or neither can be
     * present. A "productSku" extra starts a web-service fetch whose result arrives later through
     * renderUiStates. A JSON extra is parsed and drawn at once. The quantity controls and stock
     * banner are then refreshed in every case.
     */
    private fun loadProductFromIntent() {
        dismissLoadingDialog(loadingDialogFragment)
        // Hides the content and add controls until the fetched product is drawn, which
        // renderProductDetail does by showing containerProduct again.
        requireActivity().intent.extras?.getString("productSku")?.let {
            loadingDialogFragment.showLoading(childFragmentManager)
            binding.containerProduct.invisible()
            binding.btnAdd.invisible()
            binding.containerAddAndRemove.invisible()
            viewModel.handleIntent(ProductWsIntent.GetProductFromWsUiIntent(it))
        }

        val bundle = requireActivity().intent.extras
        val productModel = bundle?.getString("com.norvilio.reg.spid35app.bundleKey.productDetailActivity")
        if (productModel != null) {
            // Gson fills the Kotlin model directly, and availableQuantity and cartLimit fall back
            // to -1 when absent.
            product = Gson().fromJson(productModel, ProductModel::class.java)
            availableQuantity = product?.availableQuantity ?: -1
            cartLimit = product?.cartLimit ?: -1

            binding.tvName.text = product?.name ?: ""

            val tvSaleUnitDetail = view?.findViewById<TextView>(ProductDetailIds.tvSaleUnitDetailView)
            val tvPpumDetail = view?.findViewById<TextView>(ProductDetailIds.tvPpumDetailView)
            val display = PricingUtils.buildPriceDisplay(
                ppum = product?.skuDataMeasurementUnitUn,
                pum = product?.itemsMeasurementUnit,
                discountPerUnitMeasurementValue = product?.itemsUnitMultiplier,
                priceFormatter = priceFormatter,
                salePrice = product?.pricePerMeasurementUnit?.toFloat(),
                country = countryIso,
                context = requireContext(),
                checkoutLabelResId = StringResources.price_per_measurement,
                ppumLabel = product?.displayPpumUnit,
            )

            when (display) {
                is PriceDisplay.ShowPpum -> runOnUi {
                    tvPpumDetail?.text = display.ppum
                    tvPpumDetail?.show()
                    tvSaleUnitDetail?.gone()
                }
                is PriceDisplay.ShowSaleUnit -> runOnUi {
                    tvSaleUnitDetail?.text = display.saleUnit
                    tvSaleUnitDetail?.show()
                    tvPpumDetail?.gone()
                }
                is PriceDisplay.Hidden -> runOnUi {
                    tvSaleUnitDetail?.gone()
                    tvPpumDetail?.gone()
                }
                is PriceDisplay.ShowBoth -> runOnUi {
                    tvSaleUnitDetail?.text = display.saleUnit
                    tvSaleUnitDetail?.show()
                    tvPpumDetail?.text = display.ppum
                    tvPpumDetail?.show()
                }
                else -> runOnUi {
                    tvSaleUnitDetail?.gone()
                    tvPpumDetail?.gone()
                }
            }
            // Uses a zero discount ratio, so the decision rests on the price and list price alone.
            val showDiscount = PricingUtils.shouldShowDiscount(
                price = product?.price ?: 0F,
                listPrice = product?.listPrice ?: 0F,
                discountRatio = 0f
            )
            if (showDiscount) {
                // The first time, the widget is built through showDiscount(true); after that only
                // its visibility is toggled.
                if (!binding.widgetOffer.wasCreated) {
                    binding.widgetOffer.showDiscount(true)
                } else {
                    binding.widgetOffer.visibility = View.VISIBLE
                }
                showDiscountPrice(product?.price ?: 0F, product?.listPrice ?: 0F)
            } else {
                showPriceOnly(product?.price ?: 0F)
                if (binding.widgetOffer.wasCreated) {
                    binding.widgetOffer.visibility = View.GONE
                }
            }

            // The number of calculated promotions decides the offer widgets. Both are turned off
            // first. Then one promotion fills the primary widget, two fill both, and any other
            // count leaves both off.
            val offerTes = product!!.calculatedPromotions
            if (!offerTes.isNullOrEmpty()) {
                binding.widgetOffer.visibleIf(binding.widgetOffer.showDiscount(false))
                binding.secondaryWidgetOffer.visibleIf(binding.secondaryWidgetOffer.showDiscount(false))
                when (offerTes.size) {
                    1 -> {
                        binding.widgetOffer.visibleIf(binding.widgetOffer.showDiscount(true))
                        binding.widgetOffer.setOfferText(offerTes[0].text!!)
                        // Countries that need clarifications show that text for a product without
                        // a discount. The secondary offer, offer text and new price are hidden in
                        // that case.
                        if (CountryUtils.shouldShowClarifications(countryIso) && product?.let { !it.hasDiscount() } == true) {
                            binding.tvClarifications.show()
                            binding.secondaryWidgetOffer.gone()
                            binding.offerText.gone()
                            binding.tvNewPrice.gone()
                        } else {
                            binding.tvClarifications.gone()
                        }
                        // A promotion with any cards attached gets the yellow rounded background.
                        if (offerTes[0].cards.size > 0) {
                            binding.widgetOffer.setOfferBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    DrawableIds.ic_button_round_york_yellow_corner_offer_10
                                )!!
                            )
                        }
                        // Type "offer" replaces the text set above with the generic offer string;
                        // any other type uses the promotion text, or "" when it is null.
                        if (offerTes[0].type == "offer") {
                            binding.widgetOffer.setOfferText(requireContext().resources.getString(StringResources.offer))
                        } else {
                            binding.widgetOffer.setOfferText(offerTes[0].text ?: "")
                        }
                    }

                    2 -> {
                        binding.widgetOffer.toggleVisibility(binding.widgetOffer.showDiscount(true))
                        binding.secondaryWidgetOffer.visibleIf(binding.secondaryWidgetOffer.showDiscount(true))
                        binding.offerText.visibility = View.VISIBLE
                        if (CountryUtils.shouldShowClarifications(countryIso) && product?.let { !it.hasDiscount() } == true) {
                            binding.tvClarifications.visibility = View.VISIBLE
                        } else {
                            binding.tvClarifications.visibility = View.GONE
                        }
                        // Promotion 0 goes to the primary widget and promotion 1 to the secondary,
                        // each with the same background and text rules as the single-offer case.
                        for (i in offerTes.indices) {
                            (if (i == 0) binding.widgetOffer else binding.secondaryWidgetOffer).apply {
                                if (offerTes[i].cards.size > 0) {
                                    setOfferBackground(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            DrawableIds.ic_button_round_york_yellow_corner_offer_10
                                        )!!
                                    )
                                }
                                if (offerTes[i].type == "offer") {
                                    setOfferText(requireContext().resources.getString(StringResources.offer))
                                } else {
                                    setOfferText(offerTes[i].text ?: "")
                                }
                            }
                        }
                    }

                    else -> {
                        binding.widgetOffer.visibleIf(binding.widgetOffer.showDiscount(false))
                        binding.secondaryWidgetOffer.visibleIf(binding.secondaryWidgetOffer.showDiscount(false))
                    }
                }
            }
            // The model's complement name wins over its description when it is non-empty.
            setDescription(product?.description ?: "", product?.complementName ?: "")

            // The URL is resized for the detail page; the !! throws when the model has no
            // imageUrl.
            loadProductImage(
                product?.imageUrl?.let {
                    it.buildSizedUrl(ImageSize.PDP())
                }!!
            )

            // Here careful prices takes the first slot. With both flags true, slot 1 shows
            // ic_careful_prices and slot 2 shows minimalprice.
            product?.badges?.let { badges ->
                if (badges.carefulPrices == true) {
                    binding.ivDetailCard1.setImageResource(DrawableIds.ic_careful_prices)
                    binding.ivDetailCard1.visibility = View.VISIBLE

                    if (badges.bestPrice == true) {
                        binding.ivDetailCard2.setImageResource(DrawableIds.minimalprice)
                        binding.ivDetailCard2.visibility = View.VISIBLE
                    }
                } else if (badges.bestPrice == true) {
                    binding.ivDetailCard1.setImageResource(DrawableIds.minimalprice)
                    binding.ivDetailCard1.visibility = View.VISIBLE
                }
            }
        }

        // Runs even when neither extra was present, in which case the quantity state and stock
        // check use "" as the item id.
        renderQuantityState()
        val itemId = product?.itemId ?: ""
        val quantity = product?.quantity ?: 0

        if (isWithoutStock(WithoutStockDataModel(id = itemId, quantity = quantity, position = -1))) {
            Logger2.log("WITHOUT_STOCK  PDP_************************************************************************")
            val measurementUnit = cartManager().getItemFormat(product?.itemId ?: "")
            if (measurementUnit.isMeasurementUnitValid()) {
                binding.tvWithoutStockMessage.text = requireContext().resources.getString(
                    StringResources.without_stock_message_pdp_weighable
                )
            } else {
                binding.tvWithoutStockMessage.text = requireContext().resources.getString(
                    StringResources.without_stock_message_pdp_no_weighable
                )
            }
            binding.cvWithoutStock.visibility = View.VISIBLE
        } else {
            Logger2.log("WITHOUT_STOCK  Shouldn't show")
            binding.cvWithoutStock.visibility = View.GONE
        }
    }

    /**
     * Run on each stockTimer tick. It repeats the loaders' banner decision for the current
     * product, and does nothing while product is null.
     */
    private fun updateStockMessage() {
        product?.let {
            val itemId = it.itemId ?: ""
            val quantity = product?.quantity ?: 0

            if (isWithoutStock(WithoutStockDataModel(id = itemId, quantity = quantity, position = -1))) {
                Logger2.log("WITHOUT_STOCK  PDP_************************************************************************")
                val measurementUnit = cartManager().getItemFormat(product?.itemId ?: "")
                if (measurementUnit.isMeasurementUnitValid()) {
                    binding.tvWithoutStockMessage.text = requireContext().resources.getString(
                        StringResources.without_stock_message_pdp_weighable
                    )
                } else {
                    binding.tvWithoutStockMessage.text = requireContext().resources.getString(
                        StringResources.without_stock_message_pdp_no_weighable
                    )
                }
                binding.cvWithoutStock.visibility = View.VISIBLE
            } else {
                Logger2.log("WITHOUT_STOCK  Shouldn't show")
                binding.cvWithoutStock.visibility = View.GONE
            }
        }
    }

    /**
     * Observer of viewModel.selectedIndex: the value becomes the cart icon count, and the add
     * controls are redrawn against the cart.
     */
    private fun renderCartQuantity(quantity: Int) {
        binding.headerDetail.cartIcon.setCount(quantity)
        renderQuantityState()
    }

    /**
     * For example, complementName "500 g pack" with any description shows "500 g pack"; an empty
     * complementName shows the description.
     */
    private fun setDescription(description: String, complementName: String) {
        if (complementName.isNotEmpty()) {
            setDescriptionText(complementName)
        } else {
            setDescriptionText(description)
        }
    }

    /**
     * Despite its name, this wires the header cart icon. With a ready cart, a tap opens the cart,
     * or only shows the loader while the cart is refreshing. Without a cart it asks the user to
     * log in.
     */
    private fun setupQuantityStepper() {
        binding.headerDetail.cartIcon.setCallback(object : Ancestor {
            override fun onCartClicked() {
                if (cartManager().isInitialized) {
                    if (cartManager().isRefreshing) {
                        loadingDialogFragment.showLoading(childFragmentManager)
                    } else {
                        analyticsLogger.logCartIconClick("PDP")
                        openCartActivity()
                    }
                } else {
                    showMessage(getString(StringResources.cart_login_to_open_cart))
                }
            }

            // The icon reports loading until the cart manager is initialized.
            override val isCartLoading: Boolean get() = !cartManager().isInitialized
        })
    }

    /**
     * The notification layout must be inflated before its callback is set. Its action button only
     * hides it.
     */
    private fun setupScreenNotification() {
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    private fun setStatusBarColor() {
        context?.let { ctx ->
            val statusBarColor = ContextCompat.getColor(ctx, ColorResources.background_alternative)
            activity?.window?.statusBarColor = statusBarColor
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the badge stops updating once the view is destroyed.
     */
    private fun observeCartQuantity() {
        viewModel.selectedIndex.observe(viewLifecycleOwner, ::renderCartQuantity)
    }

    /**
     * The application context must implement CoreComponentProvider, otherwise the cast throws. It
     * runs first in onCreate, before any injected field is read.
     */
    private fun injectDependencies() {
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        ProductDetailComponent.builder().create(coreComponent).injectFragment(this)
    }

    /**
     * Both add targets share one path. The plus icon adds one more unit through
     * increaseProductQuantity.
     */
    private fun setupClickListeners() {
        binding.headerDetail.ibBackButton.setOnClickListener { finishScreen() }
        binding.lytBtnAdd.setOnClickListener { addToCartOrShowError() }
        binding.btnAdd.setOnClickListener { addToCartOrShowError() }
        binding.ivPlus.setOnClickListener { increaseProductQuantity() }
    }

    /**
     * Renders the text as HTML with no extra flags. The title is shown only when the result is
     * non-empty and is not hidden here; the NoQuantity state hides it instead.
     */
    private fun setDescriptionText(description: String) {
        binding.tvDescription.text = Html.fromHtml(description, 0)
        if (binding.tvDescription.text.isNotEmpty()) {
            binding.tvDescriptionTitle.show()
        }
    }

    /**
     * Confirming the dialog finishes the activity through finishScreen, which also stops the stock
     * timer.
     */
    private fun showKeyDialog(title: String, buttonText: String, message: String?) {
        loadingDialogFragment.dismissLoading()
        keyDialog = FullScreenDialogFragment.newInstance(title, buttonText, message, object : ConfirmDialogListener {
            override fun onConfirm() {
                finishScreen()
            }
        })
        keyDialog?.show(childFragmentManager)
    }

    /**
     * Logs the adult error, closes the loader and shows the error in the screen notification.
     */
    private fun showCartAdultError() {
        analyticsLogger.logErrorCart(getString(StringResources.err_cart_is_adult))
        loadingDialogFragment.dismissLoading()
        binding.screenNotification.showNotification(
            MessageType.ERROR_CART,
            resources.getString(StringResources.err_cart_is_adult)
        )
        runOnUi { binding.screenNotification.makeVisible() }
    }

    /**
     * The same notification flow as the adult error, but with the categories failure text.
     */
    private fun showCategoriesError() {
        analyticsLogger.logErrorCart(getString(StringResources.err_cart_categories_fail))
        loadingDialogFragment.dismissLoading()
        binding.screenNotification.showNotification(
            MessageType.ERROR_CART,
            resources.getString(StringResources.err_cart_categories_fail)
        )
        runOnUi { binding.screenNotification.makeVisible() }
    }

    /**
     * With no product loaded yet there is nothing to add, and the adult error notification is
     * shown instead.
     */
    private fun addToCartOrShowError() {
        if (product != null) {
            onShowcaseAddProductClicked(product!!)
        } else {
            showCartAdultError()
        }
    }

    /**
     * Shown for the Cancelled, Paused and Started seller results; it logs and displays the adult
     * error text.
     */
    private fun showAdultErrorNotification() {
        analyticsLogger.logErrorCart(getString(StringResources.err_cart_is_adult))
        loadingDialogFragment.dismissLoading()
        binding.screenNotification.showNotification(
            MessageType.ERROR_CART,
            resources.getString(StringResources.err_cart_is_adult)
        )
        runOnUi { binding.screenNotification.makeVisible() }
    }

    /**
     * Adds the product, then stores its limits, stock, category, badges and unit data under its
     * item id. The cart manager can then use them for this item.
     */
    private fun trackAndAddToCart(productModel: ProductModel) {
        cartManager().addProduct(
            ProductAddedModel(
                itemId = productModel.itemId,
                name = productModel.name,
                imageUrl = productModel.imageUrl,
                price = productModel.price,
                listPrice = productModel.listPrice,
                productCategories = productModel.productCategories,
                brand = productModel.brand,
                categoryTree = productModel.categoryTree
            ),
            source = if (isDeeplink) "PDP BY DYNAMICLINKS" else productModel.itemListName,
        )
        cartManager().updateProductData(
            productModel.itemId,
            ProductDataExtra(
                cartLimit = productModel.cartLimit,
                availableQuantity = productModel.availableQuantity,
                categoryId = productModel.categoryId,
                badges = productModel.badges,
                skuDataMeasurementUnitUn = productModel.skuDataMeasurementUnitUn,
                itemsMeasurementUnit = productModel.itemsMeasurementUnit,
                itemsUnitMultiplier = productModel.itemsUnitMultiplier
            )
        )
        runOnUi { renderQuantityState() }
    }

    /**
     * Builds the two-button failure dialog. The first button, or a dismiss request, closes it and
     * finishes the activity with the default result code 2. The second button closes it, shows the
     * loader and runs the callback, which in every caller here is cartManager().retryLoad().
     */
    private fun showAlertDialogWithCallback(
        title: String,
        firstButton: String,
        secondButton: String,
        message: String?,
        callback: () -> Unit
    ) {
        runOnUi { loadingDialogFragment.dismissLoading() }
        locationDialog = FullScreenTwoButtonsVariantDialog.newInstance(
            title,
            firstButton,
            secondButton,
            message,
            object : DialogCallbacks {
                override fun onFirstButtonClick() {
                    runOnUi { loadingDialogFragment.dismissLoading() }
                    locationDialog?.dismiss()
                    finishWithResult()
                }

                override fun onDismissRequested(): Boolean {
                    runOnUi { loadingDialogFragment.dismissLoading() }
                    locationDialog?.dismiss()
                    finishWithResult()
                    // After the same cleanup as the first button, it returns whatever the
                    // DialogCallbacks default returns.
                    return super.onDismissRequested()
                }

                override fun onSecondButtonClick() {
                    locationDialog?.dismiss()
                    runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                    callback()
                }
            },
            0,
            RawIds.bolsa_6
        )
        runOnUi { locationDialog?.show(childFragmentManager) }
    }

    /**
     * Keys are gathered first and removed in a second loop, because removing from a HashMap while
     * iterating it would throw ConcurrentModificationException. For example, an entry stamped at
     * T+4000 is removed by the first call made after T+4000.
     */
    private fun removeExpiredStockEntries() {
        val date = Date()
        val expiredKeys = ArrayList<String>()
        pendingStock?.let { stock ->
            for ((key, value) in stock) {
                if (date.time > value.time) {
                    expiredKeys.add(key)
                }
            }
        }
        for (key in expiredKeys) {
            Logger2.log("WITHOUT_STOCK cleanArrayTime -> $key ")
            // The copy is only used for the log line.
            val auxProductInfo = pendingStock?.get(key)?.copy()
            Logger2.log("WITHOUT_STOCK  cleanArrayTime  auxProductInfo -> $auxProductInfo ")
            pendingStock?.remove(key)
        }
    }

    /**
     * Skipped when the fragment has no context. showProductImage also loads into the same
     * ImageView from renderQuantityState, and with Glide the later request on a target replaces
     * the earlier one.
     */
    private fun loadProductImage(imageUrl: String) {
        context?.let { ctx ->
            Glide.with(ctx)
                .load(imageUrl)
                .fitCenter()
                .error(DrawableIds.ic_error_red_circle)
                .into(binding.ivProduct)
        }
    }

    /**
     * Only hides the notification when it currently reports itself visible.
     */
    private fun hideScreenNotificationIfNeeded() {
        if (binding.screenNotification.getVisibilityStatus()) {
            runOnUi { binding.screenNotification.hide() }
        }
    }

    /**
     * Logs the deeplink result only on the first call for a deeplinked screen, then clears
     * firstLoad whatever the outcome.
     */
    private fun setDescriptionFlag(success: Boolean) {
        if (firstLoad && isDeeplink) {
            analyticsLogger.logDeeplinkResult(deeplinkScreenName(), success)
        }
        firstLoad = false
    }

    /**
     * Adds one more unit of the current product and redraws the controls at once. A change
     * reported by the cart later updates them again through the selectedIndex observer.
     */
    private fun increaseProductQuantity() {
        if (cartManager().isInitialized) {
            product?.toProductAdded()?.let { model ->
                val itemListName = if (isDeeplink) "PDP BY DYNAMICLINKS" else product?.itemListName ?: ""
                cartManager().addProduct(model, source = itemListName)
            }
            renderQuantityState()
        } else {
            showMessage(getString(StringResources.cart_login_to_add_items))
        }
    }

    /**
     * On confirm it logs the add, closes the dialog, shows the loader and runs onAdultConfirmed on
     * the IO dispatcher. On cancel it only logs and closes.
     */
    private fun showAdultDialog(productModel: ProductModel) {
        AdultConfirmDialog.newInstance(
            resources.getString(StringResources.dialog_is_adult_title),
            resources.getString(StringResources.dialog_is_adult_body),
            resources.getString(StringResources.dialog_is_adult_botton)
        ) { dialog, isConfirmed ->
            if (isConfirmed) {
                analyticsLogger.logAddToCart()
                dialog.dismiss()
                loadingDialogFragment.showLoading(childFragmentManager)
                lifecycleScope.launch(Dispatchers.IO) {
                    onAdultConfirmed(true, productModel)
                }
            } else {
                analyticsLogger.logCancelTransaction()
                dialog.dismiss()
            }
        }.show(childFragmentManager)
    }

    /**
     * For example, deeplinkSku "123" gives "PDP: 123".
     */
    private fun deeplinkScreenName(): String = "PDP: $deeplinkSku"

    /**
     * Shows one formatted price and hides the old/new pair used by showDiscountPrice.
     */
    private fun showPriceOnly(price: Float) {
        binding.tvPrice.visibility = View.VISIBLE
        binding.tvOldPrice.visibility = View.GONE
        binding.tvNewPrice.visibility = View.GONE
        binding.tvPrice.text = priceFormatter.format(price, countryIso)
    }

    /**
     * Formats both prices and adds the strike-through flag to the old price with a bitwise or,
     * keeping its other paint flags.
     */
    private fun showDiscountPrice(newPrice: Float, oldPrice: Float) {
        binding.tvPrice.invisible()
        binding.tvOldPrice.show()
        binding.tvNewPrice.show()

        binding.tvOldPrice.text = priceFormatter.format(oldPrice, countryIso)
        binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.tvNewPrice.text = priceFormatter.format(newPrice, countryIso)
    }

    /**
     * Loads the PDP-sized image with the placeholder as both loading and error drawable. A null
     * product or URL passes a null model to Glide.
     */
    private fun showProductImage(productModel: ProductModel?) {
        runOnUi {
            Glide.with(requireContext())
                .load(productModel?.imageUrl?.let { it.buildSizedUrl(ImageSize.PDP()) })
                .placeholder(DrawableIds.ic_product_detail_placeholder)
                .error(DrawableIds.ic_product_detail_placeholder)
                .into(binding.ivProduct)
        }
    }

    /**
     * Bound to viewLifecycleOwner; every state goes through renderUiStates.
     */
    private fun observeUiState() {
        viewModel.state.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Only copies the cart's total units into selectedIndex, which redraws the badge, and hides
     * any visible notification.
     */
    private fun setupStockTimerCart() {
        viewModel.selectedIndex.value = cartManager().totalUnits
        hideScreenNotificationIfNeeded()
    }

    /**
     * Each cart message whose code contains "itemQuantityNotAvailable" and carries an ean marks
     * the cart items with that ean as out of stock for 4000 ms, keyed by item id. For example, at
     * time T an item "42" matching the message's ean becomes pendingStock["42"] with time T+4000.
     * The same cart is returned.
     */
    private fun syncOutOfStockItems(cart: CartModel): CartModel {
        val date = Date()
        cart.messages?.forEach { message ->
            if (message.code.orEmpty().contains("itemQuantityNotAvailable")) {
                message.fields?.ean?.let { ean ->
                    cart.items?.forEach { item ->
                        if (item.ean == ean) {
                            pendingStock?.put(
                                item.id,
                                WithoutStockDataModel(
                                    id = item.id,
                                    quantity = item.quantity,
                                    time = date.time + 4000L
                                )
                            )
                        }
                    }
                }
            }
        }
        // Starts the timer only if it is not already running, so repeated cart updates do not
        // restart it.
        if (!stockTimer.isRunning) {
            stockTimer.startTimer(true)
        }
        return cart
    }

    /**
     * For example, "un" and "" give false, and any other format such as "kg" gives true.
     */
    private fun String.isMeasurementUnitValid(): Boolean = this != "un" && this.isNotEmpty()

    /**
     * Prunes expired entries, then reports whether the item id is still pending. For a hit it also
     * writes the given quantity into the stored entry's position field. A null map gives false.
     */
    private fun isWithoutStock(data: WithoutStockDataModel): Boolean {
        removeExpiredStockEntries()
        Logger2.log("WITHOUT_STOCK isWithoutStock -> $pendingStock")

        var isWithoutStock = false
        pendingStock?.let { stockMap ->
            Logger2.log("WITHOUT_STOCK isWithoutStock -> ${data.id} MAP NOT NULLLL")
            isWithoutStock = stockMap[data.id] != null
            if (isWithoutStock) {
                val stored = stockMap[data.id]!!
                stockMap[data.id] = stored.copy(position = data.quantity)
            }
            Logger2.log("WITHOUT_STOCK isWithoutStock -> ${data.id} => $isWithoutStock ")
        }
        return isWithoutStock
    }

    /**
     * Looks up the cart's quantity, price and format for the current item.
     * PricingUtils.buildQuantityState, fed the cart quantity, availableQuantity and cartLimit,
     * picks which add or stepper controls are visible, the image tint and the error line.
     */
    @SuppressLint("SetTextI18n")
    private fun renderQuantityState() {
        val quantityInCart = cartManager().getQuantityFor(product?.itemId ?: "")
        val price = cartManager().getProductPrice(product?.itemId ?: "")
        val measurementUnit = cartManager().getItemFormat(product?.itemId ?: "")
        when (PricingUtils.buildQuantityState(quantityInCart, availableQuantity, cartLimit)) {
            is QuantityState.NonItem -> {
                showProductImage(product)
                // An empty ColorMatrix is the identity, which clears any gray filter left by an
                // earlier state.
                binding.ivProduct.colorFilter = ColorMatrixColorFilter(ColorMatrix())
                binding.containerAddAndRemove.gone()
                binding.containerAddAndRemove.isClickable = false
                binding.ivPlus.show()
                binding.ivPlus.isEnabled = true
                binding.llErrorAvailableQuantity.gone()
                binding.btnAdd.show()
                binding.btnAdd.isEnabled = true
                binding.btnAdd.isClickable = true
            }

            is QuantityState.AvailableQuantity -> {
                showProductImage(product)
                val colorMatrix = ColorMatrix()
                // Saturation 0 renders the image in grayscale while the item is held at its
                // available quantity.
                colorMatrix.setSaturation(0f)
                binding.ivProduct.colorFilter = ColorMatrixColorFilter(colorMatrix)
                binding.ivDelete.background =
                    AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_minus)
                binding.tvAddAndRemove.text =
                    PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                binding.ivPlus.invisible()
                binding.ivPlus.isEnabled = false
                binding.btnAdd.invisible()
                binding.btnAdd.isClickable = false
                binding.ivMinus.invisible()
                binding.ivMinus.isClickable = false
                binding.containerAddAndRemove.show()
                binding.containerAddAndRemove.isClickable = true
                // A cart quantity above one uses the plural wording; 0 or 1 uses the singular.
                if (quantityInCart > 1) {
                    binding.tvErrorAvailableQuantity.text =
                        resources.getString(StringResources.cart_error_available_quantity_plural) + " " +
                            PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                } else {
                    binding.tvErrorAvailableQuantity.text =
                        resources.getString(StringResources.cart_error_available_quantity_singular) + " " +
                            PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                }
                binding.llErrorAvailableQuantity.requestLayout()
                binding.llErrorAvailableQuantity.show()
            }

            is QuantityState.CartLimit -> {
                // At the cart limit the image is grayed, the plus and add buttons are hidden, and
                // the limit message shows the current quantity.
                showProductImage(product)
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                binding.ivProduct.colorFilter = ColorMatrixColorFilter(colorMatrix)
                binding.ivDelete.background =
                    AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_minus)
                binding.tvAddAndRemove.text =
                    PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                binding.ivPlus.invisible()
                binding.ivPlus.isEnabled = false
                binding.ivMinus.invisible()
                binding.ivMinus.isClickable = false
                binding.btnAdd.invisible()
                binding.btnAdd.isClickable = false
                binding.containerAddAndRemove.show()
                binding.containerAddAndRemove.isClickable = true
                binding.tvErrorAvailableQuantity.text =
                    resources.getString(StringResources.cart_error_cart_limit) + " " +
                        PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                binding.llErrorAvailableQuantity.requestLayout()
                binding.llErrorAvailableQuantity.show()
            }

            is QuantityState.UniqueItem -> {
                // A single-unit item shows the delete icon in the stepper instead of the minus
                // icon.
                showProductImage(product)
                binding.ivProduct.colorFilter = ColorMatrixColorFilter(ColorMatrix())
                binding.ivDelete.background =
                    AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_delete)
                binding.tvAddAndRemove.text =
                    PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                binding.llErrorAvailableQuantity.gone()
                binding.ivPlus.show()
                binding.ivPlus.isEnabled = true
                binding.ivDelete.show()
                binding.ivDelete.isEnabled = true
                binding.ivMinus.invisible()
                binding.ivMinus.isEnabled = false
                binding.btnAdd.invisible()
                binding.btnAdd.isClickable = false
                binding.containerAddAndRemove.show()
                binding.containerAddAndRemove.isClickable = true
            }

            is QuantityState.CommonItem -> {
                showProductImage(product)
                binding.ivProduct.colorFilter = ColorMatrixColorFilter(ColorMatrix())
                binding.ivDelete.background =
                    AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_minus)
                binding.tvAddAndRemove.text =
                    PricingUtils.formatMeasurement(quantityInCart, price, measurementUnit)
                binding.llErrorAvailableQuantity.gone()
                binding.ivPlus.show()
                binding.ivPlus.isEnabled = true
                binding.btnAdd.invisible()
                binding.btnAdd.isClickable = false
                binding.containerAddAndRemove.show()
                binding.containerAddAndRemove.isClickable = true
            }

            is QuantityState.NoQuantity -> {
                // Out of stock: the description block is hidden when the product has none. Each
                // color channel becomes the same weighted mix of the inputs, so the image turns
                // gray while alpha passes through unchanged. The add controls are removed.
                showProductImage(product)
                if (product?.description.isNullOrEmpty()) {
                    binding.tvDescription.gone()
                    binding.tvDescriptionTitle.gone()
                }
                val colorMatrix = ColorMatrix()
                colorMatrix.set(
                    floatArrayOf(
                        .1f, .1f, .1f, .69f, 0f,
                        .1f, .1f, .1f, .69f, 0f,
                        .1f, .1f, .1f, .69f, 0f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                binding.ivProduct.colorFilter = ColorMatrixColorFilter(colorMatrix)
                binding.btnAdd.gone()
                binding.containerAddAndRemove.gone()
                binding.tvErrorAvailableQuantity.text =
                    resources.getString(StringResources.cart_error_without_stock)
                binding.llErrorAvailableQuantity.requestLayout()
                binding.llErrorAvailableQuantity.show()
            }

            else -> Unit
        }
    }

    /**
     * Opens the cart screen by class name with request code 1. Without a context the intent has no
     * target class. Only result code 2 is acted on, in onActivityResult.
     */
    private fun openCartActivity() {
        val intent = Intent()
        context?.let { ctx ->
            intent.setClassName(ctx, "com.norvilio.reg.spid35app.cart.CartActivity")
        }
        startActivityForResult(intent, 1)
    }

    /**
     * Sets the result on the host activity and closes it. The default code 2 is the same value
     * onActivityResult reacts to.
     */
    fun finishWithResult(resultCode: Int = 2) {
        requireActivity().setResult(resultCode)
        requireActivity().finish()
    }

    /**
     * Called on the IO dispatcher from the adult dialog. A confirmed adult marks the cart flag
     * with setCouponApplied(true), then adds the product with performChecks off and redraws the
     * controls through runOnUi. The loader is dismissed in both branches.
     */
    fun onAdultConfirmed(isAdult: Boolean, productModel: ProductModel) {
        if (isAdult) {
            cartManager().setCouponApplied(true)
            cartManager().addProduct(
                ProductAddedModel(
                    itemId = productModel.itemId,
                    name = productModel.name,
                    imageUrl = productModel.imageUrl,
                    price = productModel.price,
                    listPrice = productModel.listPrice,
                    productCategories = productModel.productCategories,
                    brand = productModel.brand,
                    categoryTree = productModel.categoryTree
                ),
                source = if (isDeeplink) "PDP BY DYNAMICLINKS" else productModel.itemListName,
                performChecks = false
            )
            runOnUi { renderQuantityState() }
        }
        loadingDialogFragment.dismissLoading()
    }

    /**
     * The message starts empty and is filled from the cart-limit resource. Tapping its text opens
     * the cart.
     */
    private fun showCartLimitError() {
        analyticsLogger.logErrorCart(getString(StringResources.cart_error_cartlimit))
        loadingDialogFragment.dismissLoading()
        binding.screenNotification.showNotification(MessageType.ERROR_CART, "")
        binding.screenNotification.setDescriptionFromResourceGeneral(StringResources.cart_error_cartlimit)
        binding.screenNotification.setTextCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                openCartActivity()
            }
        })
        binding.screenNotification.makeVisible()
    }

    /**
     * Logs the failure and, through runOnUi, closes the loader and opens the two-button dialog
     * with onRetry on its second button.
     */
    private fun showFailMessage(message: String? = null, onRetry: () -> Unit) {
        analyticsLogger.logErrorCart(getString(StringResources.cart_fail_message))
        runOnUi {
            loadingDialogFragment.dismissLoading()
            showAlertDialogWithCallback(
                getString(StringResources.cart_fail_message),
                getString(StringResources.cart_fail_message_first_btn),
                getString(StringResources.cart_fail_message_second_btn),
                message,
                onRetry
            )
        }
    }

    /**
     * Checks firstLoad before setDescriptionFlag clears it. A failed first load shows the inline
     * deeplink error; a later failure shows the key dialog that finishes the screen.
     */
    private fun onProductError() {
        if (firstLoad) {
            showDeeplinkError()
        } else {
            showKeyError()
        }
        setDescriptionFlag(false)
    }

    /**
     * Uses the general key error text for both the log and the dialog title.
     */
    private fun showKeyError(message: String? = null) {
        analyticsLogger.logErrorCart(getString(StringResources.err_key_general))
        loadingDialogFragment.dismissLoading()
        showKeyDialog(
            getString(StringResources.err_key_general),
            getString(StringResources.err_key_register_general_btn),
            message
        )
    }

    private fun showLoadingState() {
        showLoadingDialog(loadingDialogFragment)
    }

    /**
     * Opens the session-expired dialog on the parent fragment manager. When accepted,
     * onSessionDialogAccepted cancels the product request.
     */
    fun ActivityHost.showOnParent() {
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    /**
     * Loading shows the loader, Error goes to onProductError and Loaded draws the product. Idle
     * and any other state do nothing.
     */
    fun renderUiStates(uiState: ProductDetailUiState) {
        when (uiState) {
            is ProductDetailUiState.Loading -> showLoadingState()
            is ProductDetailUiState.Idle -> Unit
            is ProductDetailUiState.Error -> onProductError()
            is ProductDetailUiState.Loaded -> renderProductDetail(uiState.product)
            else -> Unit
        }
    }

    /**
     * Stops the stock timer before finishing, so no tick runs after the screen starts closing.
     */
    fun finishScreen() {
        stockTimer.cancelTimer()
        requireActivity().finish()
    }

    /**
     * ActivityHost's dialog slot, stored in listener.
     */
    override var fullScreenDialog: FullScreenDialog?

        get() = listener

        set(value) {

            this.listener = value

        }

    /**
     * Shows the inline not-found view for a deeplinked product; its home button finishes with
     * result code 2.
     */
    fun showDeeplinkError() {
        runOnUi { loadingDialogFragment.dismissLoading() }
        val errorView = binding.includeErrorEmptyProductsDeeplink.root
        binding.includeErrorEmptyProductsDeeplink.tvDeeplinkErrMsg.text =
            resources.getString(StringResources.err_product_not_found_deeplink_pdp)
        binding.includeErrorEmptyProductsDeeplink.btnHome.setOnClickListener { finishWithResult() }
        if (errorView.visibility != View.VISIBLE) {
            errorView.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the dialog on first use. Its button shows the loader and reloads the cart in
     * lifecycleScope, and the resulting cart events dismiss the loader. Later calls only re-show
     * the same dialog when it is not already showing.
     */
    fun showNoInternetDialog() {
        if (noInternetDialog == null) {
            runOnUi { loadingDialogFragment.dismissLoading() }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(StringResources.err_no_internet_conection),
                resources.getString(StringResources.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                        lifecycleScope.launch {
                            cartManager().reloadCart()
                        }
                    }
                }
            )
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else {
            if (!noInternetDialog!!.isShowing()) {
                runOnUi {
                    noInternetDialog?.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Combines navigateLocationJob with the main dispatcher; reading it requires that lateinit job
     * to be assigned.
     */
    override val coroutineContext: CoroutineContext
        get() = navigateLocationJob + Dispatchers.Main

    /**
     * Each failure event opens the failure dialog with cartManager().retryLoad() as the retry. The
     * load and update success events re-sync out-of-stock items, then publish totalItems or
     * totalUnits through selectedIndex and close the loader. The update events also hide the
     * notification. The alert events only publish totalUnits. The cart!! calls throw if these
     * events arrive without a cart. The method returns true in every case.
     */
    override fun onCartUpdate(listenerType: CartState2): Boolean {
        when (listenerType) {
            is CartState2.CartLoadState.CartLoadSingletonA -> Unit
            is CartState2.CartLoadState.OnFetchCartInitFail ->
                showFailMessage(listenerType.errorCode) { cartManager().retryLoad() }
            is CartState2.CartLoadState.OnGetExtraDataFail ->
                showFailMessage(listenerType.errorCode) { cartManager().retryLoad() }
            CartState2.CartLoadState.CartLoadSingletonC -> {
                syncOutOfStockItems(cartManager().cart!!)
                // This load event and CartUpdateSingletonI publish totalItems, while the other
                // events publish totalUnits.
                viewModel.selectedIndex.value = cartManager().totalItems
                runOnUi { loadingDialogFragment.dismissLoading() }
            }
            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError ->
                showFailMessage(listenerType.errorCode) { cartManager().retryLoad() }
            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError ->
                showFailMessage(listenerType.errorCode) { cartManager().retryLoad() }
            is CartState2.CartUpdateState.OnSellerEmpty ->
                showFailMessage(listenerType.errorCode) { cartManager().retryLoad() }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail ->
                showFailMessage { cartManager().retryLoad() }
            is CartState2.CartUpdateState.OnUpdateCartFail ->
                showFailMessage(listenerType.errorCode) { cartManager().retryLoad() }
            CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                syncOutOfStockItems(cartManager().cart!!)
                viewModel.selectedIndex.value = cartManager().totalUnits
                hideScreenNotificationIfNeeded()
                runOnUi { loadingDialogFragment.dismissLoading() }
            }
            CartState2.CartUpdateState.CartUpdateSingletonI -> {
                syncOutOfStockItems(cartManager().cart!!)
                viewModel.selectedIndex.value = cartManager().totalItems
                hideScreenNotificationIfNeeded()
                runOnUi { loadingDialogFragment.dismissLoading() }
            }
            CartState2.CartAlertState.CartAlertSingletonA -> {
                viewModel.selectedIndex.value = cartManager().totalUnits
            }
            CartState2.CartAlertState.CartAlertSingletonB -> {
                viewModel.selectedIndex.value = cartManager().totalUnits
                hideScreenNotificationIfNeeded()
            }
            else -> Unit
        }
        return true
    }

    /**
     * Result code 2 from the cart screen is passed on by finishing this screen with the same code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            finishWithResult()
        }
    }

    /**
     * Injection runs before anything reads an injected field. The deeplink SKU is read only when
     * the intent marks a deeplink.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        countryIso = context?.resources?.getString(StringResources.country_iso) ?: ""
        isDeeplink = requireActivity().intent.getBooleanExtra("isDeeplink", false)
        if (isDeeplink) {
            deeplinkSku = requireActivity().intent.getStringExtra("productSku") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root.
        binding = FragmentProductDetailBinding.inflate(inflater, container, false)
        email = arguments?.getString("email") ?: ""
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is also removed in onPause; removing it here as well covers the view being
        // torn down.
        cartManager().removeListener(this)
        super.onDestroyView()
    }

    /**
     * Stops the stock timer and cart callbacks while the screen is not in the foreground. onResume
     * reverses each of these steps.
     */
    override fun onPause() {
        stockTimer.cancelTimer()
        cartManager().removeListener(this)
        super.onPause()
        unregisterScheduleReceiver()
    }

    /**
     * A new empty pendingStock drops entries stamped before the pause. The listener is added
     * before the cart reads, so updates after this point reach onCartUpdate. The badge and
     * controls sync only when a cart exists or the manager is initialized, and the stock timer is
     * started each time.
     */
    override fun onResume() {
        pendingStock = HashMap()
        super.onResume()
        registerScheduleReceiver()
        analyticsLogger.logScreenView("PDP", this.javaClass.simpleName)
        cartManager().addListener(this)
        if (cartManager().cart != null) {
            setupStockTimerCart()
        }
        if (cartManager().isInitialized) {
            renderQuantityState()
        }
        sendProductViewEvent()
        stockTimer.startTimer(true)
    }

    /**
     * Observers and listeners are set up before loadProductFromIntent. This way the view, the
     * header and the notification exist when the loaded state or the parsed product is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        setupClickListeners()
        observeCartQuantity()
        setStatusBarColor()
        binding.headerDetail.cartIcon.initView()
        setupScreenNotification()
        setupQuantityStepper()
        loadProductFromIntent()
    }

    /**
     * Accepting the session dialog sends the cancel intent for the product request to the view
     * model.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(ProductWsIntent.ProductWsCancelIntent)
    }

    companion object
}
