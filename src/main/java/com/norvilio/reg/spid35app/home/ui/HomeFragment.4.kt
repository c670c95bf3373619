package com.norvilio.reg.spid35app.home.ui

import account.ChangePasswordUseCase
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseXX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.domain.IsArgentinaOrBrazilUseCase
import app.ui.screens.HomeFragmentBinding
import fulldialog.ClickListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.home3.GetIsHomeDeprecatedUseCase
import ui.intent3.ScreenIntent
import telmerio.toHomeBodyResponse
import app.home.res.IdResources
import app.home.res.LayoutResources
import hometracking.HomeTracker
import home.viewmodel.HomeViewModel
import host.ActivityHost
import infodialog.InfoDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogHelper
import logging.Logger as Logger2
import messages.MessageType
import perf.PerformanceTrace
import shortcuts.ContentCarouselView
import shortcuts.ContentItemMapper
import shortcuts.ShortcutItem
import animation.ShowcaseView
import analytics.SpidAnalyticsLogger

class HomeFragment : BaseCartFragment(), CartListener, ActivityHost {

    private lateinit var binding: HomeFragmentBinding
    private lateinit var pagingAdapter: PerformanceTrace

    private var errorFragment: FullScreenDialogFragment? = null
    private var cartHandler: ChangePasswordUseCase? = null
    private var isFirstLoad = false
    private var isFromCache = false
    private var homeTraceStarted = false
    private var hasSellerError = false

    @Inject lateinit var analytics: SpidAnalyticsLogger
    @Inject lateinit var analyticsTracker2: HomeTracker
    @Inject lateinit var analyticsTracker: GetIsHomeDeprecatedUseCase
    @Inject lateinit var cartRepository2: IsArgentinaOrBrazilUseCase

    private lateinit var cartListeners: MutableList<ShowcaseView>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var cartLauncher: ActivityResultLauncher<Intent>

    /**
     * With nothing to reload, the cart is still started fresh but loaders, tracing and home
     * requests are skipped.
     */
    private fun loadHome() {
        if (shouldReloadContent()) {
            showLoaders()
            cartManager.initializeCart(freshCart = true, forceRefresh = true)
        } else {
            clearHomeState()
            cartManager.initializeCart(freshCart = true)
            return
        }

        // The first load only opens the cart as if from a cart push and returns, so the cart sync,
        // trace and home data requests below wait for a later call.
        if (isFirstLoad) {
            isFirstLoad = false
            openCart(true)
            return
        }

        // Cart submit and reload run off the main thread; nothing here waits for them before the
        // home requests are sent.
        lifecycleScope.launch(Dispatchers.IO) {
            cartManager.submitCart()
            cartManager.reloadCart()
        }

        // The guard keeps "HomeTrace" from starting more than once per fragment; the flip below
        // always sets the flag to true.
        if (!homeTraceStarted) {
            pagingAdapter.beginTrace("HomeTrace")
            homeTraceStarted = !homeTraceStarted
        }

        // Legal documents are checked after home data and location, in that order of dispatch.
        viewModel.handleIntent(ScreenIntent.GetHomeDataIntent(true, remoteConfig))
        refreshLocation()
        viewModel.handleIntent(ScreenIntent.CheckLegalDocumentsUiIntent(remoteConfig))
    }

    /**
     * Elements that redirect Pick On Point by URL are drawn only when the content came from cache.
     */
    private fun renderBodyItem(element: HomeBodyResponse, response: CollectionResponse?) {
        if (element.shouldRedirectPickOnPointViaUrl() && !isFromCache) {
            return
        }
        element.shouldNotifyAnalytics = true
        // Any layout not listed here is silently not rendered.
        when (element.layout) {
            "shortcuts" -> renderShortcuts(element)
            "banner" -> renderBanner(element)
            "recommended_for_you" -> {
                element.redirectType = "_personalize"
                renderProductCarousel(element, response)
            }
            "showcase" -> renderProductCarousel(element, response)
            "carrousel" -> {
                // With two or more visible contents the carousel header is shown; with exactly one
                // it is turned into a plain banner; with none nothing is added.
                val visible: List<ContentResponseXX> = filterVisibleContents(element.toHomeHeaderResponse())
                if (visible.size > 1) {
                    showCarouselHeader(element.toHomeHeaderResponse())
                } else if (visible.size == 1) {
                    // The rebuilt element has layout "banner", so the recursive call ends in
                    // renderBanner and cannot loop.
                    val first = toHomeBodyResponse(
                        visible[0],
                        "banner",
                        element.title
                    )
                    // The original position is copied so the lone banner takes the carousel's
                    // slot.
                    first.positionFromResponse = element.positionFromResponse
                    renderBodyItem(first, null)
                }
            }
            "frequent_products" -> {
                element.redirectType = "_frequent"
                renderProductCarousel(element, response)
            }
        }
    }

    private fun showOrdersInCourseExpiredDialog(orderTime: String, default: () -> Unit) {
        val res = requireContext().resources
        val title = res.getString(StringResources.orders_in_course_expired_time_order_title)
        val body = res.getString(StringResources.orders_in_course_expired_time_order_message, orderTime)
        val action = res.getString(StringResources.understood)
        val dialog = InfoDialog.create(title, body, action, listener = RetryCallback(default))
        dialog.show(childFragmentManager)
    }

    private fun dispatchRetry() {
        viewModel.handleIntent(ScreenIntent.RetryUiIntent)
    }

    private fun launchAppStoreIntent() {
        // The market: link is tried first; if no app handles it, the exception is logged and the
        // web store page is opened instead.
        try {
            val uri = if (isChileCurrentCountry.execute()) {
                "market://details?id=com.example.app.cl"
            } else {
                "market://details?id=com.example.app"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (ex: Exception) {
            Logger2.error(ex)
            val uri = if (isChileCurrentCountry.execute()) {
                "https://play.google.com/store/apps/details?id=com.example.app.cl"
            } else {
                "https://play.google.com/store/apps/details?id=com.example.app"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    private fun renderBanner(element: HomeBodyResponse) {
        val container = FrameLayout(requireActivity())
        val inflater = LayoutInflater.from(requireContext())
        // Small and regular banners use different layouts, so the image view id must be chosen the
        // same way below.
        val layoutRes = if (element.isSmallBanner()) {
            LayoutIds.layout_small_banner
        } else {
            LayoutResources.layout_banner
        }
        val bannerView = inflater.inflate(layoutRes, container, false)
        val imageRes = if (element.isSmallBanner()) {
            ViewIds.ivBanner
        } else {
            IdResources.banner_iv
        }
        val imageView = bannerView.findViewById<ImageView>(imageRes)
        // The image is loaded only while a context is attached; otherwise the view keeps no image.
        context?.let {
            Glide.with(it)
                .load(element.image.url)
                .placeholder(DrawableIds.shape_rectangle_grey_200x60)
                .into(imageView)
        }
        imageView.setOnClickListener {
            showBanner(element, true)
            openCollection(
                element.redirectType,
                element.target,
                element.title,
                element.orderby ?: ""
            )
        }
        // Only the regular layout has a title view; an empty title hides it.
        if (!element.isSmallBanner()) {
            val titleView = bannerView.findViewById<TextView>(IdResources.banner_title_tv)
            if (element.title.isEmpty()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = element.title
            }
        }
        container.addView(bannerView)
        // The element is stored as the tag so the inserted view can be matched back to its data.
        container.tag = element
        // Banners built from a carousel header are inserted under the "carrousel" layout name, not
        // "banner".
        val layout = if (element.isHeaderResponse()) "carrousel" else element.layout
        insertHeaderView(container, element.title, layout, element.positionFromResponse)
    }

    private fun showErrorDialog(title: String, message: String, action: String? = null) {
        // The loading dialog is hidden even when a seller error suppresses the error dialog.
        registerDismissAction {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
        Logger2.info("showError isSellerErrorPresent: $hasSellerError")
        // While a seller error is present no generic error dialog replaces it.
        if (!hasSellerError) {
            errorFragment = FullScreenDialogFragment.newInstance(title, message, action, object : ClickListener {
                override fun onConfirm() {
                    viewModel.handleIntent(ScreenIntent.ErrorConfirmedUiIntent)
                }
            })
            registerDismissAction {
                cartMessageDialog?.show(childFragmentManager)
            }
        }
    }

    private fun checkSoftVersion() {
        if (!versionValidator.isVersionValid(requireContext(), remoteConfig, "android_soft_version")) {
            showUpdateNotification()
        }
    }

    private fun openBankAccount(user: FullUserModel?) {
        val intent = Intent()
        // The email extra is added only for a non-null user.
        user?.let {
            intent.putExtra("email", it.email)
        }
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity")
        startActivity(intent)
        viewModel.handleIntent(ScreenIntent.BankAccountOpenedUiIntent)
    }

    private fun refreshCartState(resetSwipe: Boolean = false) {
        // The busy state is cleared only once the view model has stopped refreshing.
        if (!viewModel.isRefreshing) {
            setCartBusy(false)
        }
        if (resetSwipe) {
            setShimmerVisible(false)
        }
    }

    /**
     * When opened from a cart push, auto-refresh is turned on and the CART_PUSH extra marks the
     * intent.
     */
    private fun openCart(fromCartPush: Boolean = false) {
        if (fromCartPush) {
            navigator.setAutoRefresh(true)
        }
        cartManager.setSyncEnabled(true)
        val intent = Intent().apply {
            putExtra("navigationOrigin", "fromHome")
            if (fromCartPush) {
                putExtra("CART_PUSH", true)
            }
        }
        // Without an attached context no target class is set on the intent before launch.
        context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity")
        }
        cartLauncher.launch(intent)
    }

    private fun renderShortcuts(element: HomeBodyResponse) {
        val source = element.contents
        val items = ArrayList<ShortcutItem>()
        // Contents without an image pass a null URL to the mapper.
        source.forEach {
            val imageUrl = it.image?.url
            items.add(
                ContentItemMapper.map(
                    it.title,
                    imageUrl,
                    it.redirectType,
                    it.target,
                    it.active,
                    it.orderby
                )
            )
        }
        var carousel: ContentCarouselView? = null
        context?.let {
            carousel = ContentCarouselView(it, analytics, items)
        }
        // The carousel exists only when a context was attached, so nothing is inserted otherwise.
        carousel?.let {
            it.render()
            it.setCallback(BodyItemCallback(element, this))
            it.tag = element
            insertHeaderView(it, element.title, element.layout, element.positionFromResponse)
        }
    }

    private fun showCartCategoriesError() {
        val errorMessage = getString(StringResources.err_cart_categories_fail)
        analytics.logGenericError(errorMessage)
        registerDismissAction {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
        binding.screenNotification.showNotification(
            MessageType.ERROR_CART,
            resources.getString(StringResources.err_cart_categories_fail)
        )
        // The notification is made visible after the loading dialog has been dismissed.
        registerDismissAction {
            binding.screenNotification.makeVisible()
        }
    }

    private fun renderProductCarousel(element: HomeBodyResponse, response: CollectionResponse?) {
        // A missing response or an empty product list adds no carousel at all.
        if (response != null) {
            val products = response.products
            if (!products.isNullOrEmpty()) {
                context?.let {
                    val carousel = ShowcaseView(it, analytics)
                    // Each carousel is kept in cartListeners.
                    cartListeners.add(carousel)
                    carousel.showProducts(
                        element.target ?: "",
                        element.redirectType ?: "",
                        element.orderby ?: "",
                        element.title,
                        buildProductModels(response, element.layout == "recommended_for_you"),
                        ProductAddListener(this),
                        ProductRemoveListener(this),
                        ProductIncrementListener(this),
                        ProductDecrementListener(this),
                        ProductFavoriteListener(this),
                        ProductCheckoutListener(this),
                        getFilteredRecordCount(response),
                        ProductCarouselCallback(carousel, response, this, element),
                        { itemId -> cartItemsMap?.containsKey(itemId) ?: false },
                        { itemId -> quantityMap?.get(itemId)?.quantity ?: -1 },
                        { !cartManager.isCheckoutEnabled() },
                        cartManager.totalAmount
                    )
                    insertHeaderView(carousel, element.title, element.layout, element.positionFromResponse)
                }
            }
        }
    }

    private fun showFullScreenError(
        title: String,
        explanation: String,
        action: String,
        callback: () -> Unit
    ) {
        Logger2.info("showErrorFullScreenGetCart isSellerErrorPresent: $hasSellerError")
        if (!hasSellerError) {
            // An error fragment that is already added blocks a second one from being created.
            if (errorFragment != null) {
                if (errorFragment!!.isAdded) return
            }
            registerDismissAction {
                LoadingDialogHelper.hide(loadingDialogFragment)
            }
            errorFragment = FullScreenDialogFragment.newInstance(
                title,
                explanation,
                action,
                FullScreenCallback(callback, this)
            )
            registerDismissAction {
                cartMessageDialog?.let {
                    // The first dismissal only sets loadingFlag; the cart message dialog is shown
                    // on later dismissals, once the flag is already set.
                    if (loadingFlag.get()) {
                        it.show(childFragmentManager)
                    } else {
                        loadingFlag.set(true)
                    }
                }
            }
        }
    }
}
