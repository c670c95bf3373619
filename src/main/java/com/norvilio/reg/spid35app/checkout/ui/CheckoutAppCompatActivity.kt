/*
 * Hosts the checkout as a Compose NavHost with three routes, checkout, deliveryMode and pickup,
 * under a view-based header and notification. Every state from the view model goes through
 * onState. There loadNext first issues the next request of the load chain: delivery check, cards,
 * checkout priced for the chosen card, then delivery dates. onState then copies the answers into
 * mutableStateOf holders, which the Compose screens read and recompose on. Screen actions come
 * back through onScreenIntent and the companion's helpers, and a successful payment opens the
 * order's detail and finishes.
 */
package com.norvilio.reg.spid35app.checkout.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.ViewModelProvider
import analytics.SpidAnalyticsLogger
import app.checkout.CheckoutViewModel
import app.checkout.databinding.CheckoutActivityBinding
import app.checkout.di.DaggerCheckoutComponent
import app.checkout.intent.CheckoutIntent
import app.checkout.state4.CheckoutState
import app.dialog.FullScreenDialogOneButton
import app.delivery.DeliveryDay
import app.delivery.DeliveryInfo
import app.delivery.DeliveryTimeWindow
import app.resources2.ArrayResources
import app.resources2.StringResources
import app.validation.PriceFormatter
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import androidx.navigation.NavHostController
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.delivery.PaymentMethod
import app.delivery.selectFavoriteOrFirst
import app.delivery.toCardList
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import messages.MessageType

/**
 * Checkout screen started by the cart with the simulation and store extras. Its state comes from
 * [CheckoutViewModel]; the Compose pieces of this package call back into the members below.
 */
class CheckoutAppCompatActivity : BaseActivity() {

    lateinit var analyticsTracker: SpidAnalyticsLogger

    lateinit var loadingDialogFragment: LoadingDialogFragment

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModels is lazy, and its factory lambda runs on first access, after the inject call in
     * onCreate.
     */
    val viewModel: CheckoutViewModel by viewModels { viewModelFactory }

    lateinit var modalBottomSheet: ComposeBottomSheetDialog

    var fullScreenDialog: FullScreenDialogOneButton? = null

    /**
     * Read and written only through the companion's getErrorSheet and setErrorSheet.
     */
    private var errorSheet: ComposeBottomSheetDialog? = null

    private lateinit var binding: CheckoutActivityBinding

    /**
     * Filled from the starting intent's extras. An empty simulationResponseType makes primaryFlag
     * false in the delivery mode and is also passed as isBlank.
     */
    private var simulationResponseType = ""
    private var isStoreClosed = false
    private var storeOpeningTime: String? = null
    private var isPrimeUser = false
    /**
     * Set only by setSelectedString. refreshCheckout and the coupon flow price the checkout with
     * it, and loadNext falls back to it when no card is chosen. It may still be null.
     */
    private var paymentMethod: String? = null
    private var changedString = ""
    private var selectedString = ""
    private var user: FullUserModel? = null

    // What the Compose checkout shows; the view model's states fill them in.
    private val checkoutState = mutableStateOf<Checkout?>(null)
    private val addressState = mutableStateOf<Address?>(null)
    // The chosen delivery (shown on the checkout) and, once the SLA answer is in, its days.
    private val deliveryState = mutableStateOf(DeliveryInfo())
    private val isDelivery = mutableStateOf(true)
    private val datesLoading = mutableStateOf(true)
    /**
     * The delivery sent with AddDeliveryPickupPersonUiIntent, held until the answer arrives.
     * PickupSuccess makes it the shown delivery, and PickupLoading drops it.
     */
    private var pendingDelivery: DeliveryInfo? = null
    /**
     * Null until CheckoutNavHost first composes, hence the safe calls in the back button and in
     * onState.
     */
    private var navController: NavHostController? = null
    private var minimumAmountForFreeShipping = 0f
    private var freeShippingMessage = ""
    /**
     * Null until the user loads or a person is chosen. onUserSelected on the checkout screen
     * replaces it, and PickupSuccess sets the saved person.
     */
    private val pickupPersonState = mutableStateOf<PickupPersonForm?>(null)
    private val userState = mutableStateOf<FullUserModel?>(null)
    private val paymentMethodState = mutableStateOf<PaymentMethod?>(null)
    private val cartItemsState = mutableStateOf<List<CheckoutItem>>(emptyList())
    private val couponState = mutableStateOf<CartItemAction>(CartItemAction.DefaultAction())
    private val tooltipVisible = mutableStateOf(false)
    private val pickupExpanded = mutableStateOf(false)
    private val termsAccepted = mutableStateOf(false)
    private val paymentReady = mutableStateOf(false)
    private val canSubmit = mutableStateOf(false)
    private var couponCode: String? = null
    /**
     * Once-flags, so repeated CardsState or CouponSuccess answers request the checkout and the
     * dates only once per loadData. loadData resets both, and paymentsLauncher resets only
     * checkoutRequested.
     */
    private var checkoutRequested = false
    private var datesRequested = false

    // Back from the payment methods: the cards again (the one chosen there first) and the checkout priced for it.
    private val paymentsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Clearing the flag lets the next CardsState reach GetCheckout again; otherwise loadNext
        // would skip it.
        checkoutRequested = false
        viewModel.onUserIntent(CheckoutIntent.GetCardsUiIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before viewModel is first read.
        DaggerCheckoutComponent.newFactory()
            .create((applicationContext as CoreComponentProvider).getComponent())
            .inject(this)

        // Missing keys keep the field defaults, and with no extras at all the block is skipped.
        intent.extras?.also {
            simulationResponseType = it.getString("simulationResponseType") ?: ""
            isStoreClosed = it.getBoolean("isStoreClosed", false)
            storeOpeningTime = it.getString("storeOpeningTime")
            isPrimeUser = it.getBoolean("isPrimeUser", false)
            minimumAmountForFreeShipping = it.getFloat("minimumAmountForFreeShipping", 0f)
            freeShippingMessage = it.getString("minimumAmountForFreeShippingMessage").orEmpty()
        }
        deliveryState.value = viewModel.getDeliveryInfo().copy()

        binding = CheckoutActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.screenNotification.inflateLayout()
        binding.header.ivBackButton.setOnClickListener {
            // Leaving from the delivery mode asks first (back to the checkout, or to the cart).
            if (navController?.currentDestination?.route == "deliveryMode") {
                ShowTimeWindowDialog(this)()
            } else {
                viewModel.onUserIntent(CheckoutIntent.BackPressedUiIntent)
            }
        }

        // The activity is the owner, so states arrive while it is at least started. Every state,
        // including those that only move the chain on, goes through onState.
        viewModel.getUiState().observe(this) { onState(it) }
        binding.composeView.setContent { CheckoutNavHost() }
        // Called after the observer is registered, so the chain's first answers reach onState.
        loadData(this)
    }

    /**
     * The casts present nullable holders as State of non-null types. Generic types are erased, so
     * the casts succeed while the holders still hold null.
     */
    @Suppress("UNCHECKED_CAST")
    @androidx.compose.runtime.Composable
    private fun CheckoutNavHost() {
        // Reading paymentMethodState by delegation during composition makes this function
        // recompose when the chosen card changes, which rebuilds content with the new method.
        val method by paymentMethodState
        val content = CheckoutScreenContent(
            setToolbarTitle = { title, select, interact -> applyTitleFlags(this, title, select, interact) },
            paymentMethod = method,
            onPaymentChanged = PaymentSelectionHandler(this, paymentMethodState),
            screenTitle = "",
            toolbarElevation = 0f,
            isVisibleState = tooltipVisible,
            onIntent = ::onScreenIntent,
            contentFlags = 0,
            onUserSelected = { selected -> pickupPersonState.value = pickupPersonOf(selected) },
            currentUserState = userState as State<FullUserModel>,
            isExpandedState = pickupExpanded,
            onProceed = { pickupExpanded.value = false },
            onCartAction = DiscountSheetLauncher(this),
            cartItemsState = cartItemsState,
            onSelectionDone = { loadingDialogFragment.showLoading(supportFragmentManager) },
            hasFlag = false,
            isLoadingState = paymentReady,
            isCompletedState = termsAccepted,
            analytics = analyticsTracker,
            checkoutState = checkoutState as State<Checkout>,
            addressState = addressState as State<Address>,
            deliveryState = deliveryState,
            pickupPersonState = pickupPersonState as State<PickupPersonForm>,
            canSubmitState = canSubmit,
            cartItemActionState = couponState
        )
        // The controller is remembered across recompositions and copied into the field, so the
        // back button and onState can navigate from outside composition.
        val navController = rememberNavController().also { navController = it }
        // The delivery mode: the days and windows of the SLA answer, saved for the pickup person.
        val deliveryContent = CheckoutContent(
            onHeaderChange = { title, select, interact -> applyTitleFlags(this, title, select, interact) },
            distanceKm = minimumAmountForFreeShipping,
            label = freeShippingMessage,
            flag = isPrimeUser,
            onBack = { onScreenIntent(CheckoutIntent.ChangeAddressUiIntent) },
            isBlank = simulationResponseType,
            primaryFlag = simulationResponseType.isNotEmpty(),
            secondaryFlag = viewModel.hasTimeZoneRestrictions(),
            nameLabel = viewModel.getFirstRestrictionMessage().orEmpty(),
            phoneLabel = storeOpeningTime.orEmpty(),
            onAddressSelected = ::onScreenIntent,
            onRetry = ActivityFinisher(this),
            addressState = isDelivery,
            checkoutState = checkoutState,
            addressValue = addressState,
            deliveryWindow = deliveryState,
            expandedFlag = datesLoading,
            onClose = { navController.popBackStack() },
            personState = pickupPersonState,
            onFilter = SlotSelectionValidator(this)
        )
        // Who picks the order up: the user, or another person's name, document and phone.
        val pickupContent = PickupToolbarContent(
            onHeaderChange = { title, select, interact -> applyTitleFlags(this, title, select, interact) },
            onBack = { navController.popBackStack() },
            onIntent = ::onScreenIntent,
            window = deliveryState,
            flag = pickupExpanded,
            person = pickupPersonState
        )
        // checkout is the start route. deliveryMode and pickup are reached only through navigate
        // calls in onState, and the back button compares the current route with the exact string
        // deliveryMode.
        NavHost(navController = navController, startDestination = "checkout") {
            composable("checkout") { content.renderScreen(it) }
            composable("deliveryMode") { deliveryContent.renderContent(it) }
            composable("pickup") { pickupContent.renderToolbar(it) }
        }
    }

    /** The next step of [loadData] once [state] answers the one before. */
    private fun loadNext(state: CheckoutState) {
        // UserState2, AddressState and CardsState match every subtype, not only success, so the
        // chain also goes on after a failed answer. A CouponSuccess is needed for the dates.
        when (state) {
            is CheckoutState.UserState2 -> viewModel.onUserIntent(CheckoutIntent.CheckDeliveryUiIntent)
            is CheckoutState.AddressState -> viewModel.onUserIntent(CheckoutIntent.GetCardsUiIntent)
            is CheckoutState.CardsState -> if (!checkoutRequested) {
                checkoutRequested = true
                // With a successful cards answer, the favourite card or the first one supplies the
                // payment type. When that gives null, or the answer is not a success,
                // paymentMethod is sent instead.
                viewModel.onUserIntent(CheckoutIntent.GetCheckout((state as? CheckoutState.CardsState.CardsSuccess)?.let {
                    selectFavoriteOrFirst(toCardList(it.cards).toMutableList())?.paymentType
                } ?: paymentMethod))
            }
            is CheckoutState.CouponState.CouponSuccess -> if (!datesRequested) {
                // The dates are asked for after the first CouponSuccess, the state that carries
                // the checkout, so the delivery mode loads only once a checkout exists.
                datesRequested = true
                viewModel.onUserIntent(CheckoutIntent.GetDeliveryDatesUiIntent)
            }
            else -> Unit
        }
    }

    /** What the screen asks for: placing the order is paid with the chosen card, the rest goes to the view model. */
    private fun onScreenIntent(intent: CheckoutIntent) {
        // Any intent not listed here goes to the view model unchanged.
        when (intent) {
            is CheckoutIntent.ValidateCuponCode -> {
                // The code is kept so onCouponAnswer can show it as applied, or put it back in the
                // field with the error message.
                couponCode = intent.code
                viewModel.onUserIntent(intent)
            }
            is CheckoutIntent.PlaceOrder -> placeOrder()
            is CheckoutIntent.AddDeliveryPickupPersonUiIntent -> {
                // The loader shown here is hidden by either PickupSuccess or PickupLoading in
                // onState.
                pendingDelivery = intent.deliveryBody
                loadingDialogFragment.showLoading(supportFragmentManager)
                viewModel.onUserIntent(intent)
            }
            else -> viewModel.onUserIntent(intent)
        }
    }

    private fun placeOrder() {
        val method = paymentMethodState.value
        val checkout = checkoutState.value
        // Without a checkout the order is not placed and only the loader is hidden. Without a
        // card, the payment_select message is shown as well.
        if (method == null || checkout == null) {
            loadingDialogFragment.hideLoading()
            // No card to pay with: the screen says so.
            if (method == null) handleError(getString(StringResources.payment_select))
            return
        }
        // The request pays with the chosen card's payment type for the checkout's selected SLA,
        // with no delivery window. The card's paymentId goes along as the second argument.
        viewModel.onUserIntent(
            CheckoutIntent.ConfirmCheckoutUiIntent(
                PaymentRequestBody(paymentSystem = method.paymentType, selectedSla = checkout.selectedSla, deliveryWindow = null),
                method.paymentId
            )
        )
    }

    /**
     * The SLA answer as the delivery mode's days: one day per date, with the windows every SLA
     * offers that date (an express window is sent as the store's promise, see
     * CheckoutViewModel.addDelivery).
     */
    private fun deliveryDays(slas: List<SlaWindowsModel>): List<DeliveryDay> {
        // Today is read once, so every date in this call is compared with the same day.
        val today = LocalDate.now()
        val dayNames = resources.getStringArray(ArrayResources.cart_another_day_delivery)
        // Windows with a null or empty date are dropped. The group key is the date's first ten
        // characters, which LocalDate.parse reads as an ISO date, so SLAs offering the same day
        // share one group. flatten then joins their window lists in SLA order.
        return slas.flatMap { sla -> sla.windows.orEmpty().filter { !it.date.isNullOrEmpty() }.map { sla to it } }
            .groupBy({ it.second.date!!.take(10) }) { (sla, date) ->
                date.deliveryWindows.orEmpty().map { window ->
                    val express = sla.internalId == "Express"
                    // Only an SLA whose internalId is exactly Express is marked express and shows
                    // the icon. Missing prices and taxes become 0, and missing texts become empty
                    // strings.
                    DeliveryTimeWindow(
                        deliveryChannel = sla.deliveryChannel.orEmpty(),
                        deliveryName = sla.deliveryName.orEmpty(),
                        price = window.price ?: 0,
                        lisPrice = window.lisPrice ?: 0,
                        tax = window.tax ?: 0,
                        startDateUtc = window.startDateUtc.orEmpty(),
                        endDateUtc = window.endDateUtc.orEmpty(),
                        isExpress = express,
                        showIcon = express,
                        title = sla.deliveryName.orEmpty(),
                        time = window.formattedTimeWindow
                    )
                }
            }
            .map { (date, windows) ->
                val day = LocalDate.parse(date)
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. % 7 therefore maps
                // Sunday to 0 and Monday to Saturday to 1 to 6, so the array must start with
                // Sunday and hold seven names.
                DeliveryDay(
                    day = if (day == today) getString(StringResources.cart_today_delivery) else dayNames[day.dayOfWeek.value % 7],
                    date = day.format(DateTimeFormatter.ofPattern("dd/MM")),
                    listOfTimeWindows = windows.flatten(),
                    isToday = day == today
                )
            }
    }

    /**
     * A null user gives null, and missing names or phone become empty strings.
     */
    private fun pickupPersonOf(model: FullUserModel?): PickupPersonForm? = model?.let {
        PickupPersonForm(firstName = it.firstName.orEmpty(), lastName = it.lastName.orEmpty(), phone = it.phone.orEmpty())
    }

    /** The coupon's answer: 200 applies it (the checkout is read again), any other status shows its message on the field. */
    private fun onCouponAnswer(status: Int, message: String) {
        val code = couponCode
        if (status == 200) {
            // A success with no code kept resets the field to its default action.
            couponState.value = if (code == null) CartItemAction.DefaultAction() else CartItemAction.AddSuccessfulAction(code)
            viewModel.onUserIntent(CheckoutIntent.GetCheckout(paymentMethod, true, code))
        } else {
            couponState.value = CartItemAction.EditAction(code, true, message)
        }
    }

    private fun onState(state: CheckoutState) {
        // loadNext runs before the when, so the next request is sent even for states the when
        // ignores. CardsSuccess picks the card the same way loadNext does, so the card shown and
        // the card used to price the checkout agree.
        loadNext(state)
        when (state) {
            is CheckoutState.UserState2.UserSuccess -> onUserLoaded(state.userModel)
            is CheckoutState.AddressState.AddressSuccess -> addressState.value = state.address
            is CheckoutState.CardsState.CardsSuccess ->
                paymentMethodState.value = selectFavoriteOrFirst(toCardList(state.cards).toMutableList())
            is CheckoutState.CouponDeleteState.CouponDeleteSuccess -> onCouponAnswer(state.state, state.message)
            is CheckoutState.CouponState.CouponLoading,
            is CheckoutState.CouponDeleteState.CouponDeleteLoading -> loadingDialogFragment.showLoading(supportFragmentManager)
            is CheckoutState.CouponState.CouponSuccess -> {
                loadingDialogFragment.hideLoading()
                checkoutState.value = state.checkout
                // Set on the first checkout answer and never cleared in this class.
                paymentReady.value = true
                // The discounts sheet's lines ("Total descuentos"): each discount and its amount.
                cartItemsState.value = state.checkout.discounts.details.map {
                    CheckoutItem(it.name, PriceFormatter().formatDiscount(it.value / 100, state.checkout.address.country), 0)
                }
            }
            is CheckoutState.CouponDeleteState.CouponDeleteError -> {
                loadingDialogFragment.hideLoading()
                handleError(state.couponCode.orEmpty())
            }
            is CheckoutState.PaymentState.PaymentSuccess -> {
                loadingDialogFragment.hideLoading()
                // The order's detail opens as the app's other starters open it; the cart reloads on 105.
                startActivity(Intent().setClassName(this, "com.norvilio.reg.spid35app.orders.OrderDetailActivity")
                    .putExtra("com.norvilio.reg.spid35app.extra.orderId", state.paymentResponseData.orderGroup)
                    .putExtra("com.norvilio.reg.spid35app.extra.isFromCheckout", true))
                setResult(105)
                finish()
            }
            is CheckoutState.PaymentState.PaymentError -> {
                loadingDialogFragment.hideLoading()
                handleError(state.visualErrorKey ?: state.errorKey.orEmpty())
            }
            is CheckoutState.GenericError -> {
                loadingDialogFragment.hideLoading()
                handleError(state.errorCode.orEmpty())
            }
            is CheckoutState.CloseScreen -> finish()
            is CheckoutState.SlaUiState -> {
                // Tells the delivery mode that the dates have arrived.
                datesLoading.value = false
                // A new object is set instead of changing the held one, because changing the held
                // object would not notify Compose.
                deliveryState.value = deliveryState.value.copy().apply { updateDates(deliveryDays(state.slaWindows)) }
            }
            is CheckoutState.OpenDeliveryOptions -> navController?.navigate("deliveryMode")
            is CheckoutState.OpenPickupPerson -> navController?.navigate("pickup")
            // The payment row's "Cambiar": the payment methods, started as the account tab starts them.
            is CheckoutState.OpenPaymentMethods -> paymentsLauncher.launch(
                Intent().setClassName(this, "com.norvilio.reg.spid35app.payments.ui.PaymentsActivity")
                    .putExtra("firstName", user?.firstName).putExtra("lastName", user?.lastName).putExtra("email", user?.email)
                    .putExtra("com.norvilio.reg.spid35app.bundleKey.document", user?.document)
                    .putExtra("com.norvilio.reg.spid35app.bundleKey.id", user?.id)
            )
            is CheckoutState.OpenTerms -> startActivity(
                Intent().setClassName(this, "com.norvilio.reg.spid35app.terms.TermsAndConsActivity")
                    .putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", "terms")
            )
            is CheckoutState.PickupState.PickupSuccess -> {
                loadingDialogFragment.hideLoading()
                pendingDelivery?.let { deliveryState.value = it }
                pendingDelivery = null
                pickupPersonState.value = state.pickupPerson
                refreshCheckout()
            }
            is CheckoutState.PickupState.PickupLoading -> {
                // The window could not be scheduled: the sheet says so and the days are asked again.
                loadingDialogFragment.hideLoading()
                pendingDelivery = null
                // The sheet's callback asks for the dates straight from the view model, without
                // going through datesRequested.
                ShowTimeWindowErrorSheet(this).showTimeWindowError { viewModel.onUserIntent(CheckoutIntent.GetDeliveryDatesUiIntent) }
            }
            else -> Unit
        }
    }

    fun onUserLoaded(model: FullUserModel?) {
        user = model
        userState.value = model
        // Fills the pickup person only when none is set yet, so a person chosen on the screen
        // survives a later user answer.
        if (pickupPersonState.value == null) pickupPersonState.value = pickupPersonOf(model)
    }

    fun onUserUpdated(model: FullUserModel?) {
        user = model
        // Keeps the user for the payment methods' extras and prices the checkout again, but leaves
        // userState and the pickup person as they are.
        refreshCheckout()
    }

    fun refreshCheckout() {
        // Sends paymentMethod as setSelectedString last set it, which may be null.
        viewModel.onUserIntent(CheckoutIntent.GetCheckout(paymentMethod))
    }

    fun retry() {
        // The view model's delivery retry runs first, then the whole chain starts again from the
        // user.
        viewModel.retryDelivery()
        loadData(this)
    }

    fun handleError(message: String) {
        showMessage(message)
    }

    fun showMessage(message: String) {
        // The checkout's notification draws only the payment-method messages, once shown.
        binding.screenNotification.showNotification(MessageType.CARD_ADD_ERROR, message)
        binding.screenNotification.showContainer()
    }

    fun showErrorDialog(title: String, body: String, btnText: String, errorCode: String) {
        // One full-screen error at a time; its button clears the reference again.
        if (fullScreenDialog == null) {
            val dialog = FullScreenDialogOneButton.build(title, body, btnText, errorCode)
            dialog.setActionListener(SheetCleanupListener(dialog, this))
            fullScreenDialog = dialog
            dialog.show(supportFragmentManager, "fullScreenDialog")
        }
    }

    fun showAlertDialog(
        dialogId: Int,
        positoveBtnText: String,
        negativeBtnText: String,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit,
        cancelable: Boolean
    ) {
        // The message is a string resource id. setCancelable(false) stops the back key and outside
        // taps from closing the dialog, so one of the two callbacks has to run.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(dialogId)
            .setPositiveButton(positoveBtnText) { _, _ -> positiveCallback() }
            .setNegativeButton(negativeBtnText) { _, _ -> negativeCallback() }
            .setCancelable(cancelable)
            .show()
    }

    companion object {
        fun applyTitleFlags(
            activity: CheckoutAppCompatActivity,
            title: String,
            selectMethod: Boolean,
            shouldRequireInteract: Boolean
        ) {
            activity.binding.header.tvTitleStatusBar.text = title
            // The back button is disabled only when selectMethod is true and shouldRequireInteract
            // is false. For example, (true, false) disables it, while (true, true) and (false,
            // either) enable it.
            activity.binding.header.ivBackButton.isEnabled = shouldRequireInteract || !selectMethod
        }

        fun getErrorSheet(activity: CheckoutAppCompatActivity): ComposeBottomSheetDialog? = activity.errorSheet

        fun setErrorSheet(activity: CheckoutAppCompatActivity, sheet: ComposeBottomSheetDialog?) {
            activity.errorSheet = sheet
        }

        /**
         * Loads the user, then the address, the cards, the checkout (priced for the chosen card) and
         * the delivery dates, each once the one before has answered.
         */
        fun loadData(activity: CheckoutAppCompatActivity) {
            // Clearing both flags lets this new chain request the checkout and the dates again.
            activity.checkoutRequested = false
            activity.datesRequested = false
            activity.viewModel.onUserIntent(CheckoutIntent.GetUserUiIntent)
        }

        fun resetState(activity: CheckoutAppCompatActivity) {
            activity.viewModel.onUserIntent(CheckoutIntent.ClearStateUiIntent)
        }

        fun setChangedString(activity: CheckoutAppCompatActivity, value: String) {
            activity.changedString = value
        }

        fun setSelectedString(activity: CheckoutAppCompatActivity, value: String) {
            activity.selectedString = value
            // Also sets paymentMethod, which refreshCheckout, the coupon answer and the cards
            // fallback in loadNext send.
            activity.paymentMethod = value
        }
    }
}
