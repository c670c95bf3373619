/*
 * Drives a checkout screen by turning each CheckoutIntent into either an immediate navigation
 * state or a background request, and publishing the outcome as a CheckoutState in a LiveData.
 * Loaders run on Dispatchers.Default, send one CheckoutAction to CheckoutProcessor, map its
 * CheckoutResult reply to a CheckoutState and pass it to postUiState. The SLA, coupon, payment and
 * checkout requests need the cart's orderFormId and post nothing when the cart has none. Delivery
 * scheduling, delivery info, restrictions and SLA windows all live in the shared CartManager. A
 * second LiveData carries a promise value picked from the seller's table for the cart's item
 * count.
 */
package app.checkout

import app.checkout.action.CheckoutAction
import analytics2.ProductAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.model.DeliveryBody
import app.cart4.CartManager
import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowToSend
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsToSendBody
import com.norvilio.reg.spid35app.domain.model.cart.PromiseToSendBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import app.date.DateUtils
import app.checkout.intent.CheckoutIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.delivery.DeliveryInfo
import checkout.CheckoutProcessor
import app.checkout.state3.CheckoutState as CheckoutResult
import app.inject.session.GetSellerLocalUseCase
import app.checkout.state4.CheckoutState
import javax.inject.Inject

/**
 * CartManager is state shared with the rest of the app: this class reads it and also changes it by
 * storing delivery info, selecting windows, removing items and resetting the cart.
 */
class CheckoutViewModel @Inject constructor(
    private val checkoutProcessor: CheckoutProcessor,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val commonCart: CartManager
) : ViewModel() {

    /**
     * Starts at Initial so a new observer gets a value at once; getUiState exposes the same
     * mutable object.
     */
    private val uiState: MutableLiveData<CheckoutState> = MutableLiveData(CheckoutState.Initial)

    private val userIntents = Channel<CheckoutIntent>()

    /**
     * Has no value until the init coroutine posts one, and stays empty if no range in the promise
     * table matches the item count.
     */
    private val promiseLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Null until the init coroutine has read the seller, and stays null if the seller's table is
     * null.
     */
    private var promises: List<Promise>? = null

    /**
     * Loads the seller's promise table and applies it to the current cart size.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            val seller = getSellerLocalUseCase.getSellerLocal()
            promises = seller.promiseTable
            // Uses the item count at this moment; nothing in this class recomputes the promise
            // when the cart changes later.
            applyPromiseForDay(commonCart.totalItems)
        }
    }

    fun getPromiseLiveData(): MutableLiveData<Int> = promiseLiveData

    fun getUiState(): MutableLiveData<CheckoutState> = uiState

    /**
     * Callers run on Dispatchers.Default; the state is set on the main thread, so every state
     * reaches the observers, also when answers arrive together.
     */
    fun postUiState(state: CheckoutState) {
        // launch with no dispatcher runs on viewModelScope's main dispatcher; once the ViewModel
        // is cleared the scope is cancelled and a state posted afterwards is dropped.
        viewModelScope.launch {
            getUiState().value = state
        }
    }

    /**
     * Navigation intents post a fixed state right away, and CloseClicked, BackPressed,
     * DismissError and CancelCheckout all post CloseScreen. Data intents start a loader that posts
     * later, and intents not listed fall to the else branch and do nothing.
     */
    fun onUserIntent(userIntent: CheckoutIntent) {
        when (userIntent) {
            is CheckoutIntent.SummaryClicked -> postUiState(CheckoutState.OpenSummary)
            is CheckoutIntent.CheckDeliveryUiIntent -> loadAddressLocal()
            is CheckoutIntent.DeliveryOptionsClicked -> postUiState(CheckoutState.OpenDeliveryOptions)
            is CheckoutIntent.CloseClicked -> postUiState(CheckoutState.CloseScreen)
            is CheckoutIntent.ChangeAddressUiIntent -> postUiState(CheckoutState.OpenAddress)
            is CheckoutIntent.BackPressedUiIntent -> postUiState(CheckoutState.CloseScreen)
            is CheckoutIntent.ChangePaymentMethodUiIntent -> postUiState(CheckoutState.OpenPaymentMethods)
            is CheckoutIntent.ClearStateUiIntent -> resetAllCachedInfo()
            is CheckoutIntent.GetCardsUiIntent -> loadListOfCards()
            is CheckoutIntent.AddCardUiIntent -> postUiState(CheckoutState.OpenAddCard)
            is CheckoutIntent.CouponClicked -> postUiState(CheckoutState.OpenCoupon)
            is CheckoutIntent.AddDeliveryUiIntent -> addDelivery(
                userIntent.deliveryBody,
                userIntent.personAddress,
                userIntent.startDate,
                userIntent.sToday,
                userIntent.daysOfTheWeekNames
            )
            is CheckoutIntent.SaveDateWithRestrictionLocallyUiIntent -> saveDelivery(
                userIntent.deliveryBody,
                userIntent.startDate,
                userIntent.sToday,
                userIntent.daysOfTheWeekNames
            )
            is CheckoutIntent.AddDeliveryPickupPersonUiIntent -> addDeliveryPickupPerson(
                userIntent.deliveryBody,
                userIntent.personAddress
            )
            is CheckoutIntent.DismissErrorUiIntent -> postUiState(CheckoutState.CloseScreen)
            is CheckoutIntent.PickupPersonClicked -> postUiState(CheckoutState.OpenPickupPerson)
            is CheckoutIntent.ShowTermsUiIntent -> postUiState(CheckoutState.OpenTerms)
            is CheckoutIntent.OrderDetailClicked -> postUiState(CheckoutState.OpenOrderDetail)
            is CheckoutIntent.CancelCheckoutUiIntent -> postUiState(CheckoutState.CloseScreen)
            is CheckoutIntent.ValidateCuponCode -> validateCoupon(userIntent.code, userIntent.isDelete)
            is CheckoutIntent.GetCheckout -> loadCheckout(
                userIntent.paymentMethod,
                userIntent.isAfterCoupon,
                userIntent.cuponCode
            )
            is CheckoutIntent.ConfirmCheckoutUiIntent -> payForOrder(
                userIntent.paymentRequestBody,
                userIntent.cardToken
            )
            is CheckoutIntent.HelpClicked -> postUiState(CheckoutState.OpenHelp)
            is CheckoutIntent.GetUserUiIntent -> loadLocalUser()
            is CheckoutIntent.UpdateCheckoutUiIntent -> loadFullUser()
            is CheckoutIntent.GetDeliveryDatesUiIntent -> loadNewSla()
            else -> Unit
        }
    }

    /**
     * Bounds are inclusive, and each promise whose range holds the count is posted in list order.
     * Example: ranges 1..5 to 2 and 6..10 to 3 with items = 7 post 3. When ranges overlap, several
     * posts can land before the main thread runs, and LiveData then keeps only the last.
     */
    private fun applyPromiseForDay(items: Int) {
        promises?.let {
            for (promise in it) {
                if (items in promise.from..promise.to) {
                    promiseLiveData.postValue(promise.promise)
                }
            }
        } ?: let {
            // Reached only when the table is null; an empty table or a count outside every range
            // posts nothing.
            promiseLiveData.postValue(-3)
        }
    }

    /**
     * Null when there is no cart or the cart has no order form id; the order-bound loaders use
     * this null to skip their request.
     */
    private fun currentOrderFormId(): String? = commonCart.cart?.orderFormId

    /**
     * The two UTC strings are turned into the cart's time data before the restriction check; with
     * no cart the result is an empty list.
     */
    fun getRestrictedCartItems(startDateUtc: String, endDateUtc: String) =
        commonCart.cart?.let {
            it.getRestrictedItems(it.dateUtcToTimeData(startDateUtc, endDateUtc))
        } ?: emptyList()

    /**
     * Same check as getRestrictedCartItems, reduced to whether anything matched; false when there
     * is no cart.
     */
    fun hasRestrictedItems(startDateUtc: String, endDateUtc: String) =
        commonCart.cart?.let {
            it.getRestrictedItems(it.dateUtcToTimeData(startDateUtc, endDateUtc)).isNotEmpty()
        } ?: false

    fun hasTimeZoneRestrictions() =
        commonCart.cart?.let {
            it.hasRestrictionsTimeZone()
        } ?: false

    /**
     * Returns the first restriction's message, or an empty string when there is no cart or its
     * restriction list is null or empty.
     */
    fun getFirstRestrictionMessage() =
        commonCart.cart.let { cart ->
            when {
                cart != null && cart.restrictions?.isNotEmpty() == true -> {
                    cart.restrictions!![0].message
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * Removes every item that is restricted for the given window from the cart, with performChecks
     * turned off for each removal.
     */
    fun addRestrictedItemsToCart(startDateUtc: String, endDateUtc: String) =
        getRestrictedCartItems(startDateUtc, endDateUtc).forEach { cartOrderItemModel ->
            commonCart.removeAll(cartOrderItemModel.asProductAddedModel, performChecks = false)
        }

    /**
     * Builds a new list with one analytics entry per cart item, in cart order; it is empty when
     * the cart or its items are null.
     */
    fun getCartProductAnalytics() = mutableListOf<ProductAnalytics>().apply {
        commonCart.cart?.items?.forEach {
            this.add(it.toProductAnalytics())
        }
    }

    fun getDeliveryInfo() = commonCart.deliveryInfo

    private fun loadAddressLocal() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only AddressState answers are mapped: Success carries the address, Empty becomes
            // AddressLoading, and any other answer posts nothing.
            when (val state = checkoutProcessor.handleAction(CheckoutAction.BackAction)) {
                is CheckoutResult.AddressState.Success -> {
                    postUiState(
                        CheckoutState.AddressState.AddressSuccess(
                            state.address
                        )
                    )
                }

                is CheckoutResult.AddressState.Empty -> {
                    postUiState(CheckoutState.AddressState.AddressLoading)
                }

                else -> {}
            }
        }
    }

    private fun loadLocalUser() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only UserState2 answers are mapped; Empty becomes UserLoading and any other answer
            // posts nothing.
            when (val state =
                checkoutProcessor.handleAction(CheckoutAction.RetryCheckoutAction)) {
                is CheckoutResult.UserState2.Success -> {
                    postUiState(
                        CheckoutState.UserState2.UserSuccess(
                            state.userLocal
                        )
                    )
                }

                is CheckoutResult.UserState2.Empty -> {
                    postUiState(CheckoutState.UserState2.UserLoading)
                }

                else -> {}
            }
        }
    }

    fun loadFullUser() {
        viewModelScope.launch(Dispatchers.Default) {
            // Each UserUpdateState answer becomes a shipping state, an error carrying its code, or
            // Cancelled when the answer is Idle.
            when (val state =
                checkoutProcessor.handleAction(CheckoutAction.CancelCheckoutAction)) {
                is CheckoutResult.UserUpdateState.UserBlacklisted -> {
                    postUiState(CheckoutState.ShippingState.ShippingIdle)
                }

                is CheckoutResult.UserUpdateState.Success -> {
                    postUiState(CheckoutState.ShippingState.ShippingEmpty)
                }

                is CheckoutResult.UserUpdateState.Error -> {
                    postUiState(CheckoutState.GenericError(state.errorCode))
                }

                is CheckoutResult.Idle -> {
                    postUiState(CheckoutState.Cancelled)
                }

                else -> {
                    // Unlike the other loaders, any unmatched answer posts an error here, built
                    // with no error code.
                    postUiState(CheckoutState.GenericError())
                }
            }
        }
    }

    fun getSlaWindows() = commonCart.slaWindows

    /**
     * Payment
     */
    private fun loadListOfCards() {
        viewModelScope.launch(Dispatchers.Default) {
            // The bank-account answer only sets this flag; no state is posted until the cards
            // answer arrives.
            var hasBankAccount = false
            when (val accountsState =
                checkoutProcessor.handleAction(CheckoutAction.SubmitCheckoutAction)) {
                is CheckoutResult.BankAccountsState.Success -> {
                    // True only for a Success whose account list is non-null and non-empty; an
                    // empty list, null or any other answer leaves it false.
                    if (accountsState.data.accounts != null && accountsState.data.accounts?.isNotEmpty() == true) {
                        hasBankAccount = true
                    }
                }

                else -> {
                    hasBankAccount = false
                }
            }

            // Runs only after the bank-account request has returned, because both calls are made
            // one after the other in the same coroutine.
            when (val cardsState =
                checkoutProcessor.handleAction(CheckoutAction.RefreshCheckoutAction)) {
                is CheckoutResult.CardsState.Success -> {
                    // The favorite lookup is a third request, made before CardsSuccess is posted
                    // with the cards and the bank-account flag.
                    val loadCards = checkFavoriteCardFromFetchedCards(cardsState.cards)
                    postUiState(
                        CheckoutState.CardsState.CardsSuccess(
                            loadCards, hasBankAccount
                        )
                    )
                }

                is CheckoutResult.CardsState.Empty -> {
                    postUiState(CheckoutState.CardsState.CardsLoading)
                }

                else -> {}
            }
        }
    }

    private suspend fun checkFavoriteCardFromFetchedCards(cards: List<PaymentCard>): List<PaymentCard> {
        // toMutableList makes a new list that holds the same card objects, so the isFavorite
        // changes below also show in the list passed in.
        val loadCards = cards.toMutableList()
        when (val paymentCardState =
            checkoutProcessor.handleAction(CheckoutAction.ReloadCartAction)) {
            is CheckoutResult.PaymentMethodState.Success -> {
                val favoriteCard = paymentCardState.paymentMethod
                //reset favorite
                loadCards.forEach { it.isFavorite = false }
                val card = loadCards.find {
                    it.token == favoriteCard.paymentId
                }
                // Example: tokens A, B, C and a favorite paymentId of B leave only B marked. With
                // no matching token no card is marked, and if the favorite request fails the flags
                // keep their fetched values.
                card?.isFavorite = true
            }
            else -> {
            }
        }
        return loadCards
    }

    /**
     * Sla
     */
    private fun loadNewSla() {
        val orderFormId: String? = currentOrderFormId()
        orderFormId?.let {
            viewModelScope.launch(Dispatchers.Default) {
                // A missing cart or item list sends an empty list rather than skipping the
                // request.
                val items = commonCart.cart?.items ?: emptyList()
                when (val slaWindowState =
                    checkoutProcessor.handleAction(CheckoutAction.GetSlaAction(it, items))) {
                    is CheckoutResult.SlaState.Success -> {
                        postUiState(
                            CheckoutState.SlaUiState(
                                slaWindowState.sla
                            )
                        )
                    }

                    else -> {//Then errored
                        postUiState(CheckoutState.GenericError())
                    }
                }
            }
        }
    }

    /**
     * Coupon
     */
    private fun validateCoupon(cuponCode: String?, isDelete: Boolean?) {
        val orderFormId: String? = currentOrderFormId()
        orderFormId?.let {
            viewModelScope.launch(Dispatchers.Default) {
                when (val cuponState = checkoutProcessor.handleAction(
                    CheckoutAction.CheckCuponCodeAction(
                        if (isDelete == true) null else cuponCode,
                        it
                    )
                )) {
                    is CheckoutResult.CouponState.Valid -> {
                        // A valid answer is reported as a success with status 200 and an empty
                        // message, while an invalid one carries the server's own status and
                        // message in the same state type.
                        postUiState(
                            CheckoutState.CouponDeleteState.CouponDeleteSuccess(
                                200, ""
                            )
                        )
                    }

                    is CheckoutResult.CouponState.CuponInvalid -> {
                        postUiState(
                            CheckoutState.CouponDeleteState.CouponDeleteSuccess(
                                cuponState.cuponResponseStatus,
                                cuponState.cuponResponseMessage
                            )
                        )
                    }

                    is CheckoutResult.CouponState.Empty -> {
                        // An empty answer is an error only for a delete, and it carries the code
                        // that was asked to be removed; otherwise it shows as loading.
                        if (isDelete == true) {
                            postUiState(
                                CheckoutState.CouponDeleteState.CouponDeleteError(
                                    cuponCode
                                )
                            )
                        } else {
                            postUiState(CheckoutState.CouponDeleteState.CouponDeleteLoading)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    //pay
    private fun payForOrder(
        paymentRequestBody: PaymentRequestBody,
        currencyPaySymbol: String
    ) {
        val orderFormId: String? = currentOrderFormId()
        orderFormId?.let {
            // The caller's request body is changed in place before the request starts, so it
            // always carries the cart's current order form id.
            paymentRequestBody.orderFormId = it

            viewModelScope.launch(Dispatchers.Default) {
                // The second argument is passed through unchanged as the action's second value.
                when (val payState = checkoutProcessor.handleAction(
                    CheckoutAction.PayCheckoutAction(
                        paymentRequestBody, currencyPaySymbol
                    )
                )) {
                    is CheckoutResult.PaymentState.Success -> {
                        postUiState(
                            CheckoutState.PaymentState.PaymentSuccess(
                                payState.paymentResponseData
                            )
                        )
                    }

                    is CheckoutResult.PaymentState.Error -> {
                        // Both error keys from the answer are forwarded as they are; answers other
                        // than Success or Error post nothing.
                        postUiState(
                            CheckoutState.PaymentState.PaymentError(
                                payState.errorKey,
                                payState.visualErrorKey
                            )
                        )
                    }

                    else -> {}
                }

            }
        }
    }

    /**
     * Core
     */
    private fun loadCheckout(paymentMethod: String?, isAfterCoupon: Boolean, cuponCode: String?) {
        val orderFormId: String? = currentOrderFormId()
        orderFormId?.let {
            viewModelScope.launch(Dispatchers.Default) {
                when (val checkoutState = checkoutProcessor.handleAction(
                    CheckoutAction.GetCheckoutAction(
                        it, paymentMethod
                    )
                )) {
                    is CheckoutResult.CheckoutResultState.Success -> {
                        // isAfterCoupon and the coupon code are not used by the request; they are
                        // echoed into the state so the observer can tell which flow asked for it.
                        postUiState(
                            CheckoutState.CouponState.CouponSuccess(
                                isAfterCoupon,
                                checkoutState.checkout,
                                cuponCode
                            )
                        )
                    }

                    is CheckoutResult.CheckoutResultState.Empty -> {
                        postUiState(CheckoutState.CouponState.CouponLoading)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun resetAllCachedInfo() {
        // GlobalScope is not cancelled when this ViewModel is cleared, so the reset still runs if
        // the screen closes right after the intent.
        GlobalScope.launch(Dispatchers.Default) {
            checkoutProcessor.handleAction(CheckoutAction.ResetCheckoutAction)
        }
    }

    private fun saveDelivery(
        deliveryInfo: DeliveryInfo, startDate: String, sToday: String, gAndTs: Array<String>
    ) {
        // The promotion is applied on both paths. showIcon resets the cart instead of selecting
        // a window.
        commonCart.deliveryInfo = deliveryInfo
        // deliveryInfo is stored before the branch, so the cart keeps it whichever branch runs.
        // This runs on the caller's thread when called from onUserIntent, and on
        // Dispatchers.Default when called from addDelivery.
        if (deliveryInfo.showIcon) {
            commonCart.resetCart()
        } else {
            // The label is built from the start date, sToday and the name array through DateUtils.
            // The window model takes its start and end from deliveryInfo and sets its three other
            // fields to 0.
            commonCart.selectDeliveryWindow(
                dcId = deliveryInfo.deliveryChannel,
                name = deliveryInfo.deliveryName,
                deliveryDateLabel = DateUtils.getDeliveryDateLabel(startDate, sToday, gAndTs),
                deliveryWindow = deliveryInfo.time,
                windowModel = DeliveryWindowModel(
                    deliveryInfo.startDateUtc,
                    deliveryInfo.endDateUtc,
                    0,
                    0,
                    0
                )
            )
            // The loader flag is only set on the window branch; the reset branch leaves it as it
            // was.
            commonCart.setShowLoader(true)
        }
    }

    fun retryDelivery() {
        // retryLoad runs before resetCart.
        commonCart.retryLoad()
        commonCart.resetCart()
    }

    fun reloadCart() {
        // Same as retryDelivery but without resetting the cart.
        commonCart.retryLoad()
    }

    private fun addDelivery(
        deliveryInfo: DeliveryInfo,
        pickupPersonForm: PickupPersonForm,
        startDate: String,
        sToday: String,
        gAndTs: Array<String>
    ) {
        // The body is built on the caller's thread before the coroutine starts; only the network
        // calls run on Dispatchers.Default.
        val body: DeliveryBody
        // A showIcon delivery sends a promise body with a fixed promise rather than one from
        // deliveryInfo. Any other delivery sends its window dates and prices.
        if (deliveryInfo.showIcon) {
            body = PromiseToSendBody(
                deliveryName = deliveryInfo.deliveryName,
                deliveryChannel = deliveryInfo.deliveryChannel,
                promise = "35"
            )
        } else {
            body = DeliveryWindowsToSendBody(
                deliveryName = deliveryInfo.deliveryName,
                deliveryChannel = deliveryInfo.deliveryChannel,
                deliveryWindow = DeliveryWindowToSend(
                    startDateUtc = deliveryInfo.startDateUtc,
                    endDateUtc = deliveryInfo.endDateUtc,
                    price = deliveryInfo.price,
                    lisPrice = deliveryInfo.listPrice,
                    tax = deliveryInfo.tax
                )
            )
        }

        viewModelScope.launch(Dispatchers.Default) {
            // A confirmed form sends no address; an unconfirmed one is converted to a
            // pickup-person address and sent with the body.
            val pickupPersonAddress =
                if (pickupPersonForm.isConfirmed) null else pickupPersonForm.toPickupPersonAddress()
            val resAdded = commonCart.scheduleDelivery(
                body = body, address = pickupPersonAddress
            )
            // verifySeller is called even when scheduling returned no entity, so a failed schedule
            // still costs a second request.
            val resultVerify = commonCart.verifySeller()
            // Both calls must return a non-null entity; only then is the delivery written into the
            // cart locally.
            if (resAdded.entity != null && resultVerify.entity != null) {
                saveDelivery(deliveryInfo, startDate, sToday, gAndTs)
                // Posted after saveDelivery returns, so observers see the cart already updated.
                postUiState(CheckoutState.DeliveryState.DeliverySuccess(deliveryInfo))
            } else {
                // On failure the cart's delivery info and window stay as they were.
                postUiState(CheckoutState.DeliveryState.DeliveryFailure)
            }
        }
    }

    private fun addDeliveryPickupPerson(
        deliveryInfo: DeliveryInfo, pickupPersonForm: PickupPersonForm
    ) {
        val body: DeliveryBody
        // The body rules match addDelivery: a showIcon delivery sends the fixed promise, and any
        // other sends the window dates and prices.
        if (deliveryInfo.showIcon) {
            body = PromiseToSendBody(
                deliveryName = deliveryInfo.deliveryName,
                deliveryChannel = deliveryInfo.deliveryChannel,
                promise = "35"
            )
        } else {
            body = DeliveryWindowsToSendBody(
                deliveryName = deliveryInfo.deliveryName,
                deliveryChannel = deliveryInfo.deliveryChannel,
                deliveryWindow = DeliveryWindowToSend(
                    startDateUtc = deliveryInfo.startDateUtc,
                    endDateUtc = deliveryInfo.endDateUtc,
                    price = deliveryInfo.price,
                    lisPrice = deliveryInfo.listPrice,
                    tax = deliveryInfo.tax
                )
            )
        }

        viewModelScope.launch(Dispatchers.Default) {
            val pickupPersonAddress =
                if (pickupPersonForm.isConfirmed) null else pickupPersonForm.toPickupPersonAddress()
            val resAdded = commonCart.scheduleDelivery(
                body = body, address = pickupPersonAddress
            )
            val resultVerify = commonCart.verifySeller()
            // Same two-call check as addDelivery, but success only reports the form and leaves the
            // cart's delivery info and window unchanged.
            if (resAdded.entity != null && resultVerify.entity != null) {
                postUiState(CheckoutState.PickupState.PickupSuccess(pickupPersonForm))
            } else {
                // Failure is posted as PickupLoading rather than as a separate failure state.
                postUiState(CheckoutState.PickupState.PickupLoading)
            }
        }
    }
}
