/*
 * Turns the home screen's intents into calls on a HomeProcessor and publishes what comes back as
 * LiveData. processIntent routes each ScreenIntent to a handler, and most handlers launch a
 * viewModelScope coroutine, dispatch one HomeAction and branch on the AppResult subtype, then
 * either set a UiState through setUiState or post to a dedicated LiveData such as orders,
 * deliveryWindows or bodyResult. A home load spans several intents: getSeller records startTime
 * and the seller, a forced getHomeData filters and numbers the header and body sections and stores
 * bodyCount, and emitBodyElements fetches each body collection and counts completions until
 * loading turns true. Mutable fields such as user, deliveryLocation, isNewUser and address are
 * shared between handlers, as are the jobs for the seller, the reload and the scheduled refresh.
 * Because of this, the order in which intents arrive changes what later handlers emit.
 */
package home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.deeplink.model.DeepLinkModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import app.unauthorized.user.UnauthorizedUserViewModel
import app.di.providers2.HomeProcessor
import app.home2.HomeAction
import app.result3.AcceptPrivacyFailure
import app.result3.AcceptPrivacySuccess
import app.result3.AcceptTermsFailure
import app.result3.AcceptTermsSuccess
import app.result3.AppResult
import app.ui.state2.SellerClosedUiState
import app.ui.state2.SellerExclusionZoneUiState
import app.ui.state2.SellerForcedCloseUiState
import app.ui.state2.SellerIdle
import app.ui.state2.SellerSuccess
import app.ui.state2.SellerUnavailable
import app.ui.state2.UiState
import ui.intent3.ScreenIntent
import event.HomeEvent
import app.progress.DelayMode
import seller.Seller
import app.cart.model.containsWindow
import telmerio.toContentResponseX
import logging.Logger as Logger2

/**
 * Every backend or storage access goes through homeProcessor.dispatchAction, and the subtype of
 * the returned AppResult picks the branch in each handler. resetCache and clearCachedInfo
 * implement the UnauthorizedUserViewModel hooks.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val homeProcessor: HomeProcessor,
) : ViewModel(), UnauthorizedUserViewModel<AppResult> {

    /**
     * Most handlers write to this one LiveData. An observer that is inactive while two states are
     * set in a row receives only the later one.
     */
    private val uiState = MutableLiveData<UiState>()
    private val userIntents = Channel<ScreenIntent>()
    /**
     * Starts at -1, before any tab is stored. getSelectedTab hands out this MutableLiveData
     * itself, so callers write it directly.
     */
    private val selectedTab = MutableLiveData<Int>(-1)
    /**
     * Starts at FAST. getSpeedMode exposes it mutable, and nothing in this class writes it.
     */
    private val speedMode = MutableLiveData(DelayMode.FAST)

    /**
     * Indexes below 10, including negative ones, give FAST, and 10 or more give DELAYED. For
     * example, index 9 gives FAST and index 10 gives DELAYED.
     */
    fun getSpeedForCount(index: Int) = if (index < 10) DelayMode.FAST else DelayMode.DELAYED

    /**
     * Receives one emission per successfully fetched body section, paired with its collection.
     * Each emission overwrites the last, so an observer has to handle each pair as it arrives.
     */
    internal val bodyResult = MutableLiveData<Pair<HomeBodyResponse, CollectionResponse?>>()
    val bodyResultLive: LiveData<Pair<HomeBodyResponse, CollectionResponse?>> = bodyResult
    /**
     * Set to false when getHomeData starts and to true after the last body collection fetch of
     * that load finishes. isReady relies on that meaning.
     */
    private val loading = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = loading
    /** The cart's unit count the home shows on its cart badge; the home screen publishes it from its cart. */
    val cartCount = MutableLiveData<Int>()
    /**
     * Starts as an empty list and is replaced only when getOrdersInCourse succeeds.
     */
    private val orders = MutableLiveData<List<Order>>(emptyList())
    private val ordersLive: LiveData<List<Order>> = orders
    /**
     * Posted only by getDeeplinkUrl, on success.
     */
    private val deepLink = MutableLiveData<DeepLinkModel>()
    private val deepLinkLive: LiveData<DeepLinkModel> = deepLink
    /**
     * Set on the main thread by getOrderDetail, on success only.
     */
    internal val orderDetail = MutableLiveData<OrderDetail>()
    /**
     * Holds the delivery name, the delivery channel and the first offered window. ("", "", null)
     * means windows were fetched but none could be chosen, and (null, null, null) means the
     * processor reported DeliveryWindowsNone.
     */
    private val deliveryWindows =
        MutableLiveData<Triple<String?, String?, DeliveryWindowModel?>>()
    private val deliveryWindowsLive:
            LiveData<Triple<String?, String?, DeliveryWindowModel?>> =
        deliveryWindows
    /**
     * Stays false until a ShouldShowFtuOnboarding request succeeds.
     */
    private val showOnboarding = MutableLiveData(false)
    private val showOnboardingLive: LiveData<Boolean> = showOnboarding
    /**
     * This class only ever posts true to it, once a scheduled refresh delay has elapsed.
     */
    internal val shouldRefreshHome = MutableLiveData(false)
    private val shouldRefreshHomeLive: LiveData<Boolean> = shouldRefreshHome

    var isMarked = false
    /**
     * Assigned only when getAddressLocal succeeds. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var address: Address
    /**
     * Stored by checkLegalDocuments and replaced after a successful birth-date save. While it is
     * null, saveUserBirthdate sends no request.
     */
    private var user: FullUserModel? = null
    /**
     * The job of the scheduled home refresh. scheduleRefresh cancels the previous one, so at most
     * one is pending.
     */
    private var pendingCartRefresh: Job? = null
    /**
     * Together with pendingReload, this job is what isRefreshing checks.
     */
    private var sellerJob: Job? = null
    private var pendingReload: Job? = null
    /**
     * bodyCount is the number of visible body sections from the last forced load. fetchedCount is
     * the number of collection fetches finished since getHomeData reset it. The load ends when
     * they become equal.
     */
    private var bodyCount: Int = 0
    private var fetchedCount: Int = 0
    /**
     * The last seller whose status was C000, C002, C003 or C004. isSellerChanged compares each new
     * seller against it.
     */
    var deliveryLocation: Seller? = null
    /**
     * Set to true when the seller request fails or returns another status, and never set back to
     * false in this class. Once true, getAddressLocal reports SuccessfulStateNoSeller.
     */
    private var isNewUser = false
    /**
     * Set by getSeller and read by the timing log in emitBodyElements.
     */
    private var startTime = 0L

    /**
     * Only this key maps to the general error; any other key is passed on inside GeneralErrorState.
     */
    private fun emitErrorState(err: String?) {
        // A null key also takes the else branch, so it yields GeneralErrorState(null).
        when (err) {
            "err_key_register_timed_out_code" -> setUiState(UiState.GeneralErrorState())
            else -> setUiState(UiState.GeneralErrorState(err))
        }
    }

    /**
     * Only "shortcuts" layouts are checked. Every other layout is kept.
     */
    private fun isBodyVisible(body: HomeBodyResponse): Boolean {
        return when (body.layout) {
            "shortcuts" -> {
                hasValidContent(body.contents)
            }
            else -> true
        }
    }

    /**
     * The header contents are first mapped to ContentResponseX, so the same shortcut check applies
     * as for body sections.
     */
    private fun isHeaderVisible(header: HomeHeaderResponse): Boolean {
        return when (header.layout) {
            "shortcuts" -> {
                val contents: List<ContentResponseX> = header.contents.map {
                    it.toContentResponseX()
                }
                hasValidContent(contents)
            }
            else -> true
        }
    }

    /**
     * An empty list fails. Every item needs a non-empty title, redirectType and image url, so one
     * incomplete shortcut hides the whole section. For example, three shortcuts where one has an
     * empty title give false.
     */
    private fun hasValidContent(contents: List<ContentResponseX>): Boolean {
        return contents.isNotEmpty() && contents.all {
            it.title.isNullOrEmpty().not() && it.redirectType.isNullOrEmpty().not() && it.image.url.isNullOrEmpty().not()
        }
    }

    /**
     * Any result other than ShouldShowBeachDeliveryResult counts as false.
     */
    private suspend fun isBeachDeliveryAvailable(firebaseRemoteConfig: FirebaseRemoteConfig): Boolean {
        val action = homeProcessor.dispatchAction(HomeAction.ShouldShowBeachDeliveryAction(firebaseRemoteConfig))
        return if (action is AppResult.ShouldShowBeachDeliveryResult) {
            action.shouldShowBeachDelivery
        } else {
            false
        }
    }

    /**
     * Dispatches Hide. Only OnboardingResult.Success posts, and any other result leaves
     * showOnboarding as it was.
     */
    private fun shouldShowFtuOnboarding() {
        viewModelScope.launch(Dispatchers.IO) {
            val action =
                homeProcessor.dispatchAction(HomeAction.Hide)
            if (action is AppResult.OnboardingResult.Success) {
                showOnboarding.postValue(action.shouldShowOnboarding)
            }
        }
    }

    /**
     * Falls back to a default-constructed AbandonedCartNotification when the result is of any
     * other type.
     */
    private suspend fun getAbandonedCartNotification(firebaseRemoteConfig: FirebaseRemoteConfig): AbandonedCartNotification {
        val action = homeProcessor.dispatchAction(HomeAction.GetAbandonedCartNotificationAction(firebaseRemoteConfig))
        return if (action is AppResult.AbandonedCartResult) {
            action.abandonedCartNotificationAction
        } else {
            AbandonedCartNotification()
        }
    }

    /**
     * Dispatches Close and returns its AppResult unchanged.
     */
    override suspend fun UnauthorizedUserViewModel<AppResult>.resetCache(): AppResult {
        return homeProcessor.dispatchAction(HomeAction.Close)
    }

    /**
     * Only sets the Loading state.
     */
    override fun UnauthorizedUserViewModel<AppResult>.clearCachedInfo() {
        setUiState(UiState.Loading)
    }

    /**
     * viewModelScope runs on the main dispatcher, so handlers running on IO can call this without
     * touching LiveData off the main thread. Once the scope is cancelled, the launch never runs
     * and the state is dropped.
     */
    fun setUiState(state: UiState) {
        viewModelScope.launch {
            getUiStateStream().value = state
        }
    }

    /**
     * A read-only view. getUiStateStream returns the same object as mutable, and saveOrderPending
     * and resetUiState write it synchronously through that getter.
     */
    fun getUiState(): LiveData<UiState> = getUiStateStream()

    fun getUiStateStream(): MutableLiveData<UiState> = uiState

    fun getOrdersLive(): LiveData<List<Order>> = ordersLive

    /**
     * The lock on this makes the increment atomic across concurrent fetches. Only the call whose
     * count equals bodyCount sets loading, after a 100 ms delay on the main thread. For example,
     * with bodyCount 4 only the fourth completion does it, and later counts never match again
     * until getHomeData resets fetchedCount.
     */
    internal suspend fun isLastBodyElementFetched() {
        val fetched = synchronized(this) { ++fetchedCount }
        if (fetched == bodyCount) {
            withContext(Dispatchers.Main) {
                delay(100L)
                loading.value = true
            }
        }
    }

    fun getSelectedTab() = selectedTab

    fun getDeepLinkLive(): LiveData<DeepLinkModel> = deepLinkLive

    fun getDeliveryWindowsLive(): LiveData<Triple<String?, String?, DeliveryWindowModel?>> {
        return deliveryWindowsLive
    }

    /**
     * Picks the first window of the first scheduled day, unless the window already selected is
     * still offered.
     */
    private fun publishDeliveryWindows(
        response: DeliveryWindowsResponse,
        selected: DeliveryWindowModel?
    ) {
        // Records whether a real window was posted. Every path that falls through without one
        // posts ("", "", null).
        var published = false
        // With no SLAs at all, control goes straight to the empty triple.
        if (response.slas.isNotEmpty()) {
            val sla = response.scheduledSla
            if (sla != null) {
                // The selected window is still offered, so nothing is published
                if (selected != null && sla.containsWindow(selected)) {
                    // Returning here posts nothing, so observers keep the previously published
                    // value.
                    return
                }
                // Only the first day is looked at. If that day has a null or empty date, or has no
                // windows, the result is ("", "", null) even when later days have windows.
                val dayWindow = sla.windows?.firstOrNull()
                if (dayWindow != null && dayWindow.date.isNullOrEmpty().not()) {
                    val firstWindow = dayWindow.deliveryWindows?.firstOrNull()
                    if (firstWindow != null) {
                        // postValue is used because this runs on an IO coroutine. A missing name
                        // or channel becomes "".
                        deliveryWindows.postValue(
                            Triple(
                                sla.deliveryName.orEmpty(),
                                sla.deliveryChannel.orEmpty(),
                                firstWindow
                            )
                        )
                        published = true
                    }
                }
            }
        }
        if (!published) {
            deliveryWindows.postValue(Triple("", "", null))
        }
    }

    fun getShowOnboardingLive() = showOnboardingLive

    fun getShouldRefreshHomeLive() = shouldRefreshHomeLive

    fun getSpeedMode() = speedMode

    /**
     * True while the seller fetch or the home reload is still active. When neither has been
     * started, it is false.
     */
    fun isRefreshing() = sellerJob?.isActive == true || pendingReload?.isActive == true

    /**
     * Success replaces the order list. EmptyResult sets Idle only when useAllChannels is false.
     * Any other result does nothing.
     */
    fun getOrdersInCourse(useAllChannels: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val action =
                homeProcessor.dispatchAction(HomeAction.GetOrdersInCourseAction(useAllChannels))
            if (action is AppResult.OrderListResult.Success) {
                orders.postValue(action.orderList.listOfOrders)
            } else if (action is AppResult.EmptyResult && useAllChannels.not()) {
                setUiState(UiState.Idle)
            }
        }
    }

    /**
     * Loads the home sections. Only a forced call republishes them; a non-forced call can only
     * schedule a refresh.
     */
    private fun getHomeData(force: Boolean, firebaseRemoteConfig: FirebaseRemoteConfig) {
        // These are set synchronously on the caller's thread before the coroutine starts, so that
        // isLastBodyElementFetched counts from zero for this load. Because loading.value is
        // written here, the call must happen on the main thread.
        loading.value = false
        fetchedCount = 0
        // Stored so that isRefreshing reports the reload while it runs.
        pendingReload = viewModelScope.launch(Dispatchers.IO) {
            val action = homeProcessor.dispatchAction(HomeAction.Start)
            when (action) {
                is AppResult.HomeResult.Success -> {
                    // Without force, a success emits no UI state and keeps the previous bodyCount.
                    if (force) {
                        val isBeachDelivery = isBeachDeliveryAvailable(firebaseRemoteConfig)
                        getAbandonedCartNotification(firebaseRemoteConfig)
                        val homeResponse = action.homeResponse
                        homeResponse.content.let { content ->
                            val body = content.homeBody.filter { isBodyVisible(it) }
                            val header = content.homeHeader.filter(::isHeaderVisible)
                            val filteredResponse =
                                homeResponse.copy(content.copy(body, header))
                            // isLastBodyElementFetched waits for this many completed fetches.
                            bodyCount = filteredResponse.content.homeBody.size
                            // Headers are numbered from 0 and body sections continue after them.
                            // For example, 2 headers and 3 body sections give headers 0 and 1 and
                            // bodies 2, 3 and 4. filter keeps the same element objects, so these
                            // writes also show through action.homeResponse.
                            filteredResponse.content.homeHeader.forEachIndexed { index, header ->
                                header.positionFromResponse = index
                            }
                            filteredResponse.content.homeBody.forEachIndexed { index, body ->
                                body.positionFromResponse = index + filteredResponse.content.homeHeader.size
                            }
                            setUiState(UiState.GetHomeDataSuccessfulState(filteredResponse, isBeachDelivery))
                        }
                    }
                    // This runs whether or not force is set. A null, zero or negative refreshAfter
                    // schedules nothing. The value goes to delay, so it is taken as milliseconds:
                    // 60000 marks the home for refresh after 60 seconds.
                    action.homeResponse.refreshAfter?.toLong()
                        ?.takeIf { it > 0L }?.let {
                            scheduleRefresh(it)
                        }
                }
                is AppResult.HomeResult.Error -> emitErrorState(action.errKey)
                is AppResult.EmptyResult -> setUiState(UiState.Idle)
                else -> {
                    // An unexpected result type is only logged, and the UI state stays as it was.
                    Logger2.e("Home Elements - Unknown HomeResult type")
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until every transform has finished. The async children
     * share its event loop, so they interleave on that one thread, and the results keep the input
     * order.
     */
    private fun <T, R> mapIndexedAsync(
        items: List<T>,
        transform: suspend (Int, T) -> R
    ): List<R> = runBlocking {
        items.mapIndexed { index, item -> async { transform(index, item) } }.awaitAll()
    }

    /**
     * The value is set through withContext(Main) because setValue must run on the main thread.
     * Failures publish nothing.
     */
    private fun getOrderDetail(orderNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = homeProcessor.dispatchAction(HomeAction.GetOrderDetailAction(orderNumber))
            if (action is AppResult.OrderDetailResult.Success) {
                withContext(Dispatchers.Main) {
                    orderDetail.value = action.orderDetail
                }
            }
        }
    }

    /**
     * Each element pairs a body section with a string. The whole pair goes into GetCollection, but
     * only the section is published with the collection.
     */
    private fun emitBodyElements(contents: List<Pair<HomeBodyResponse, String>>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Capturing the outer IO scope makes each fetch a child of this coroutine rather than
            // of mapIndexedAsync's runBlocking. Each transform therefore returns its Job at once,
            // and runBlocking does not wait for the network.
            val scope = this
            mapIndexedAsync(contents) { _, element ->
                scope.launch {
                    val action = homeProcessor.dispatchAction(HomeAction.GetCollection(element))
                    if (action is AppResult.CollectionsResult.Success) {
                        withContext(Dispatchers.Main) { bodyResult.value = Pair(element.first, action.collections) }
                    }
                    // Counted even when the fetch fails, so loading still ends when some
                    // collections do not load.
                    isLastBodyElementFetched()
                }
            }
            // Runs as soon as every fetch has been launched. The time is measured from getSeller's
            // startTime.
            Logger2.d("spid-performance:  home loaded in ${Calendar.getInstance().timeInMillis - startTime} mS")
        }
    }

    /** A refused answer only ends the sheet's progress (Dismissed); Disabled is the birth date's. */
    private fun acceptTermsAndConditions() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any result other than AcceptTermsSuccess ends in Dismissed, not only
            // AcceptTermsFailure.
            val newUser = homeProcessor.dispatchAction(HomeAction.Dismiss)
            when (newUser) {
                is AcceptTermsSuccess -> setUiState(UiState.Completed)
                is AcceptTermsFailure -> setUiState(UiState.Dismissed)
                else -> setUiState(UiState.Dismissed)
            }
        }
    }

    /**
     * Runs on the main dispatcher. Navigation happens either way, with a null user when the
     * profile request fails.
     */
    private fun goToBankAccount() {
        viewModelScope.launch {
            val action =
                homeProcessor.dispatchAction(HomeAction.Clear)
            if (action is AppResult.ProfileResult.Success) {
                setUiState(UiState.NavigateToBankAccountState(action.user))
            } else {
                setUiState(UiState.NavigateToBankAccountState(null))
            }
        }
    }

    /**
     * Dispatches Show. Only a GetBirthdateLocalSave result emits a state; anything else is
     * ignored.
     */
    private fun getBirthdateLocalSave() {
        viewModelScope.launch(Dispatchers.IO) {
            val action =
                homeProcessor.dispatchAction(HomeAction.Show)
            if (action is AppResult.GetBirthdateLocalSave) {
                setUiState(UiState.GetBirthdateLocalSave(action.localBirthdateSave))
            }
        }
    }

    /**
     * On success the user is stored for the birth-date flow, and null acceptance flags are
     * reported as false. The CencoPay info is shown only when the account is linked and the
     * feature is active.
     */
    private fun checkLegalDocuments(firebaseRemoteConfig: FirebaseRemoteConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            val dispatchAction =
                homeProcessor.dispatchAction(HomeAction.GetUser(firebaseRemoteConfig))
            when (dispatchAction) {
                is AppResult.UserResult.Success -> {
                    val fullUser = dispatchAction.user
                    user = dispatchAction.user
                    val termsAccepted = fullUser.termsAccepted
                    val policiesAccepted = fullUser.policyAccepted
                    val isNewsletterOptIn = fullUser.isNewsletterOptIn
                    val birthdate = fullUser.birthDate
                    val shouldRegisterCenco =
                        fullUser.cencoPay?.isLinked == true && dispatchAction.isCencoPayActive
                    setUiState(
                        UiState.GetUserUpdateInfo(
                            termsAccepted ?: false,
                            policiesAccepted ?: false,
                            isNewsletterOptIn,
                            birthdate,
                            shouldShowCencoPayInfo = shouldRegisterCenco,
                            isCencoPayActive = dispatchAction.isCencoPayActive
                        )
                    )
                    // Two states are set back to back. Per the note on uiState, an inactive
                    // observer would see only LogUserIdState. A missing userId or erpId becomes
                    // "".
                    setUiState(
                        UiState.LogUserIdState(fullUser.userId.orEmpty(), fullUser.erpId.orEmpty())
                    )
                }
                else -> setUiState(UiState.Cleared)
            }
        }
    }

    private fun updateUser(isNewsletterOptIn: Boolean?, rejectContactability: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both nullable flags are passed on as given.
            val action = homeProcessor.dispatchAction(HomeAction.UpdateUserAction(isNewsletterOptIn, rejectContactability))
            // The contact sheet's answer: Completed closes the sheet, Dismissed only its progress.
            if (action is AppResult.ProfileResult.Success) {
                setUiState(UiState.Completed)
            } else {
                setUiState(UiState.Dismissed)
            }
        }
    }

    private fun getSeller() {
        // The start of the timing that emitBodyElements logs.
        startTime = Calendar.getInstance().timeInMillis
        // Stored so that isRefreshing reports the seller request while it runs.
        sellerJob = viewModelScope.launch(Dispatchers.IO) {
            val action =
                homeProcessor.dispatchAction(HomeAction.Open)
            if (action is AppResult.GetSellerResult) {
                val seller = action.seller
                // For the statuses that store the seller, isSellerChanged runs before
                // deliveryLocation is updated, so it compares against the previous seller. C001
                // keeps the old deliveryLocation and leaves isNewUser alone.
                when (seller.status) {
                    "C000" -> {
                        setUiState(SellerClosedUiState(seller, isSellerChanged(seller)))
                        deliveryLocation = seller
                    }

                    "C001" -> {
                        setUiState(SellerUnavailable(seller))
                    }

                    "C002" -> {
                        setUiState(SellerExclusionZoneUiState(seller, isSellerChanged(seller)))
                        deliveryLocation = seller
                    }

                    "C003" -> {
                        setUiState(SellerForcedCloseUiState(seller, isSellerChanged(seller)))
                        deliveryLocation = seller
                    }

                    "C004" -> {
                        setUiState(SellerSuccess(isSellerChanged(seller)))
                        deliveryLocation = seller
                    }

                    else -> {
                        setUiState(SellerIdle)
                        isNewUser = true
                    }
                }
            } else {
                setUiState(SellerIdle)
                isNewUser = true
            }
        }
    }

    /**
     * The result is false only when both status and storeId match the stored location. The first
     * seller after none gives true, unless its status and storeId are both null. For example, the
     * same store moving from C004 to C000 gives true.
     */
    private fun isSellerChanged(seller: Seller?): Boolean {
        return !(deliveryLocation?.status == seller?.status &&
                deliveryLocation?.storeId == seller?.storeId)
    }

    /**
     * goToCheckoutTab takes priority over isNewUser. The address is stored after the state is set.
     * Results other than Success and AddressIdle are ignored.
     */
    private fun getAddressLocal(goToCheckoutTab: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val address = homeProcessor.dispatchAction(HomeAction.Stop)
            when (address) {
                is AppResult.AddressResult.Success -> {
                    when {
                        goToCheckoutTab ->
                            setUiState(UiState.AddressState.JustGetAddressSuccessfulState(address.address))
                        isNewUser ->
                            setUiState(
                                UiState.AddressState.SuccessfulStateNoSeller(
                                    address.address
                                )
                            )
                        else ->
                            setUiState(UiState.AddressState.SuccessfulState(address.address))
                    }
                    this@HomeViewModel.address = address.address
                }
                is AppResult.AddressResult.AddressIdle -> setUiState(UiState.AddressState.AddressIdle)
                else -> Unit
            }
        }
    }

    /**
     * Dispatches Retry. Any result other than AcceptPrivacySuccess ends in Dismissed.
     */
    private fun acceptPrivacyPolicies() {
        viewModelScope.launch(Dispatchers.IO) {
            val newUser = homeProcessor.dispatchAction(HomeAction.Retry)
            when (newUser) {
                is AcceptPrivacySuccess ->
                    setUiState(UiState.Completed)
                is AcceptPrivacyFailure -> setUiState(UiState.Dismissed)
                else -> setUiState(UiState.Dismissed)
            }
        }
    }

    /**
     * Cancelling first means only the latest delay counts. For example, scheduling 30 s and then
     * 10 s fires once, 10 s after the second call.
     */
    private fun scheduleRefresh(delayMillis: Long) {
        pendingCartRefresh?.cancel()
        pendingCartRefresh = viewModelScope.launch(Dispatchers.IO) {
            delay(delayMillis)
            shouldRefreshHome.postValue(true)
        }
    }

    /**
     * Clearing this job does not affect isRefreshing, which ignores it.
     */
    private fun cancelRefresh() {
        pendingCartRefresh?.cancel()
        pendingCartRefresh = null
    }

    // Waits for the request and returns its value, or an empty string when it fails
    fun resolveValue(value: String): String {
        var result = ""
        runBlocking(Dispatchers.IO) {
            val action = homeProcessor.dispatchAction(HomeAction.ConversorToBase64(value))
            if (action is AppResult.TextResult.Success) {
                result = action.value
            }
        }
        return result
    }

    /**
     * Three outcomes are handled: Success publishes a window, DeliveryWindowsNone posts all nulls
     * and DeliveryWindowsEmpty sets the Skipped state. Other results do nothing.
     */
    private fun getDeliveryWindows(
        cartId: String,
        cartItem: List<CartOrderItemModel>,
        selectedWindow: DeliveryWindowModel?, firebaseRemoteConfig: FirebaseRemoteConfig
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = homeProcessor.dispatchAction(
                HomeAction.GetDeliveryWindowsAction(cartId, firebaseRemoteConfig)
            )
            when (action) {
                is AppResult.DeliveryWindowsResult.Success ->
                    publishDeliveryWindows(action.response, selectedWindow)
                is AppResult.DeliveryWindowsResult.DeliveryWindowsNone ->
                    deliveryWindows.postValue(Triple(null, null, null))
                is AppResult.DeliveryWindowsResult.DeliveryWindowsEmpty -> setUiState(UiState.Skipped)
                else -> Unit
            }
        }
    }

    /**
     * The job is not stored, so only the cancellation of viewModelScope stops the 5-second Hidden
     * state.
     */
    private fun setEditTooltipShowingTime() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(5000L)
            setUiState(UiState.Hidden)
        }
    }

    /**
     * Writes synchronously, so it must be called on the main thread. The message comes before the
     * order id.
     */
    private fun saveOrderPending(orderId: String, msg: String) {
        getUiStateStream().value = UiState.ShowMessage(msg, orderId)
    }

    /**
     * Also a synchronous write that needs the main thread.
     */
    private fun resetUiState() {
        getUiStateStream().value = UiState.Reset
    }

    /**
     * Dispatches GetOrderAction for the id on the main dispatcher and ignores the result.
     */
    private fun removeLocalOrderPending(orderId: String) {
        viewModelScope.launch {
            homeProcessor.dispatchAction(HomeAction.GetOrderAction(orderId))
        }
    }

    /**
     * The LiveData is set first, so the screen updates at once. Persisting then happens in the
     * background, and its result is ignored.
     */
    private fun saveShouldShowCountriesBottomSheet(shouldShowCountries: Boolean) {
        shouldShowCountriesLiveLive.value = shouldShowCountries
        viewModelScope.launch(Dispatchers.IO) {
            homeProcessor.dispatchAction(
                HomeAction.SaveShouldShowCountriesBottomSheetAction(shouldShowCountries)
            )
        }
    }

    /**
     * Its result is ignored.
     */
    private fun saveDeeplinkUrl(deeplinkUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            homeProcessor.dispatchAction(
                HomeAction.SaveDeeplinkUrlAction(deeplinkUrl)
            )
        }
    }

    /**
     * Dispatches ClearDeeplink and posts the returned deeplinkUrl only on success.
     */
    private fun getDeeplinkUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            val action =
                homeProcessor.dispatchAction(HomeAction.ClearDeeplink)
            if (action is AppResult.DeepLinkResult.Success) {
                deepLink.postValue(action.deeplinkUrl)
            }
        }
    }

    /**
     * SavingBirthdate is emitted first. If checkLegalDocuments has not stored a user yet, the
     * state falls back to Initial and no request is sent. The answer is the birth-date dialog's:
     * Enabled when saved, Disabled when not.
     */
    private fun saveUserBirthdate(fullUser: FullUserModel) {
        setUiState(UiState.SavingBirthdate)
        viewModelScope.launch(Dispatchers.IO) {
            if (user == null) setUiState(UiState.Initial)
            else {
                val action = homeProcessor.dispatchAction(
                    HomeAction.SaveUserBirthdateAction(fullUser)
                )
                if (action is AppResult.ProfileResult.Success) {
                    // The user returned by the processor replaces the stored one, so later
                    // birth-date intents start from it.
                    user = action.user
                    setUiState(UiState.Enabled)
                } else {
                    setUiState(UiState.Disabled)
                }
            }
        }
    }

    /**
     * Only persists the flag. The showOnboarding LiveData is not updated here.
     */
    private fun saveShouldShowOnboarding(shouldShowOnboarding: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            homeProcessor.dispatchAction(
                HomeAction.SaveShouldShowOffersFtuOnboardingAction(shouldShowOnboarding)
            )
        }
    }

    /**
     * Must be called on the main thread, because several branches write LiveData synchronously:
     * loading in getHomeData, saveOrderPending, resetUiState, the countries flag and the cart
     * badge. Intents not listed fall to else and do nothing.
     */
    fun processIntent(userIntent: ScreenIntent) {
        // SaveUserBirthdate copies the stored user with only the birth date replaced; all fields
        // are null when no user is stored yet. LoadCartCount formats cartQuantity, using 0 when it
        // is unset.
        when (userIntent) {
            is ScreenIntent.CheckLegalDocuments -> checkLegalDocuments(userIntent.firebaseRemoteConfig)
            is ScreenIntent.UpdateUser ->
                updateUser(userIntent.isNewsletterOptIn, userIntent.rejectContactability)
            is ScreenIntent.AcceptTerms -> acceptTermsAndConditions()
            is ScreenIntent.AcceptPrivacyPolicies -> acceptPrivacyPolicies()
            is ScreenIntent.GetAddress -> getAddressLocal()
            is ScreenIntent.GetHomeData -> getHomeData(userIntent.force, userIntent.firebaseRemoteConfig)
            is ScreenIntent.EmitBodyElements -> emitBodyElements(userIntent.elements)
            is ScreenIntent.OpenNotifications -> setUiState(UiState.NavigateToNotifications)
            is ScreenIntent.OpenCart -> setUiState(UiState.NavigateToCart)
            is ScreenIntent.OpenBanner -> setUiState(UiState.NavigateToBanner(userIntent.payload))
            is ScreenIntent.OpenLink ->
                setUiState(UiState.NavigateToPlpUiState(userIntent.primary, userIntent.secondary))
            is ScreenIntent.OpenProfile -> setUiState(UiState.NavigateToProfile)
            is ScreenIntent.GetSeller -> getSeller()
            is ScreenIntent.GetAddressForCheckout -> getAddressLocal(true)
            is ScreenIntent.SetEditTooltipShowingTime -> setEditTooltipShowingTime()
            is ScreenIntent.CheckSession -> resetUnauthorizedUserCachedInfo(viewModelScope)
            is ScreenIntent.SaveShouldShowCountriesBottomSheet ->
                saveShouldShowCountriesBottomSheet(userIntent.shouldShow)
            is ScreenIntent.OpenAddresses -> setUiState(UiState.NavigateToAddresses)
            is ScreenIntent.SaveDeeplinkUrl -> saveDeeplinkUrl(userIntent.url)
            is ScreenIntent.GetDeeplinkUrl -> getDeeplinkUrl()
            is ScreenIntent.GetOrderDetail -> getOrderDetail(userIntent.orderNumber)
            is ScreenIntent.GetDeliveryWindows -> getDeliveryWindows(
                userIntent.cartId,
                userIntent.cartItems,
                userIntent.selectedWindow,
                userIntent.firebaseRemoteConfig
            )
            is ScreenIntent.ShouldShowFtuOnboarding -> shouldShowFtuOnboarding()
            is ScreenIntent.SaveShouldShowOnboarding -> saveShouldShowOnboarding(userIntent.shouldShow)
            is ScreenIntent.CancelRefresh -> cancelRefresh()
            is ScreenIntent.SaveOrderPending -> saveOrderPending(userIntent.orderId, userIntent.message)
            is ScreenIntent.ResetState -> resetUiState()
            is ScreenIntent.SaveUserBirthdate -> saveUserBirthdate(
                FullUserModel(
                    user?.id,
                    user?.userId,
                    user?.firstName,
                    user?.lastName,
                    user?.email,
                    user?.phone,
                    user?.documentType,
                    user?.document,
                    user?.isAdult,
                    user?.termsAccepted,
                    user?.policyAccepted,
                    user?.dateConsentLGPD,
                    user?.isNewsletterOptIn,
                    user?.rejectedContactability,
                    userIntent.birthDate
                )
            )
            is ScreenIntent.GetBirthdateLocalSave -> getBirthdateLocalSave()
            is ScreenIntent.GoToBankAccount -> goToBankAccount()
            is ScreenIntent.OpenOrders -> setUiState(UiState.NavigateToOrders)
            is ScreenIntent.OpenDeepLink -> setUiState(UiState.NavigateToShortcutState(userIntent.payload))
            is ScreenIntent.RemoveLocalOrderPending -> removeLocalOrderPending(userIntent.orderId)
            is ScreenIntent.LoadCartCount -> cartQuantityText.value = formatCartQuantity(cartQuantity.value ?: 0)
            is ScreenIntent.BankAccountOpenedUiIntent -> setUiState(UiState.Loading)
            else -> Unit
        }
    }

    /** Units in the cart, as home's cart listener last counted them: [cartCount] itself, so the badge shows them. */
    val cartQuantity = cartCount

    /** The cart count as the header badge shows it. */
    val cartQuantityText = MutableLiveData("")

    /** The badge text for [quantity] units: nothing for an empty cart, at most "99+". */
    fun formatCartQuantity(quantity: Int): String = when {
        // Zero and negative counts both give an empty badge.
        quantity <= 0 -> ""
        // For example, 99 shows "99" and 100 shows "99+".
        quantity > MAX_BADGE_QUANTITY -> "$MAX_BADGE_QUANTITY+"
        else -> quantity.toString()
    }

    /** The value as the analytics events carry it (see [resolveValue]). */
    fun copyValue(value: String?): String = resolveValue(value.orEmpty())

    /** Ready once the home has stopped loading and no refresh is running. */
    fun isReady(): Boolean = loading.value == true && !isRefreshing()

    private val shouldShowPaymentInfo = MutableLiveData(false)
    private val paymentActive = MutableLiveData(false)

    fun setShouldShowPaymentInfo(shouldShow: Boolean) {
        shouldShowPaymentInfo.value = shouldShow
    }

    fun setPaymentActive(isActive: Boolean) {
        paymentActive.value = isActive
    }

    /** The header's error tooltip was tapped: the addresses open to fix the address. */
    fun processIntent(tooltipMessage: String) {
        // This overload is chosen by its String parameter. It logs the message and then goes
        // through the ScreenIntent overload to NavigateToAddresses.
        Logger2.log("header action: $tooltipMessage")
        processIntent(ScreenIntent.OpenAddresses)
    }

    /**
     * Simply forwards to processIntent.
     */
    fun onIntent(userIntent: ScreenIntent) = processIntent(userIntent)

    /** Whether the countries sheet should show, as last saved. */
    val shouldShowCountriesLiveLive = MutableLiveData(false)

    private val headerExpanded = MutableLiveData(true)

    fun setHeaderExpanded(expanded: Boolean) {
        headerExpanded.value = expanded
    }

    /** What the home screen reports the user did. */
    fun onEvent(event: HomeEvent) {
        // SaveBirthDate goes back through processIntent, so it takes the same path, copying the
        // stored user, as a direct SaveUserBirthdate intent.
        when (event) {
            is HomeEvent.TrackPendingOrder -> Logger2.log("pending order shown: ${event.orderId}")
            is HomeEvent.SaveBirthDate -> processIntent(ScreenIntent.SaveUserBirthdate(event.birthDate, event.dialog))
        }
    }

    /** Where home navigated last (a collection, ...). */
    val collectionState = MutableLiveData<state.HomeNavigationState>()

    /** Whether the home's notification banner was showing when home was left. */
    val bannerVisible = MutableLiveData(false)

    fun setBannerVisibility(visible: Boolean) {
        bannerVisible.value = visible
    }

    /**
     * MAX_BADGE_QUANTITY is the highest count the badge shows as a number.
     */
    private companion object {
        const val MAX_BADGE_QUANTITY = 99
    }
}
