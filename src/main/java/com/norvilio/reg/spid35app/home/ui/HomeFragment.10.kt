package com.norvilio.reg.spid35app.home.ui

import analytics.SpidAnalyticsLogger as AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import birthdate.BirthDateDialog
import bottomsheet.HomeBottomSheet
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.remoteconfig.SaveDataCancelOrderUseCase
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl
import databinding.FragmentHomeBinding
import dialogs.SharedDialogHandler
import app.extensions.appendFirstDay
import extensions.gone
import extensions.visible
import intents.HomeIntent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.hideLoading
import location.SetNeedsToEvaluateLocation
import mappers.mapContentToBody
import mappers.mapShortcuts
import messages.MessageType
import notification.ScreenNotificationCallback
import app.resources2.StringResources
import scope.StateHolderOwner
import state.StateHolder
import tracking.AnalyticsTracker
import app.ui.state2.SellerClosed
import app.ui.state2.SellerExclusionZone
import app.ui.state2.SellerForcedClose
import app.ui.state2.SellerIdle
import app.ui.state2.SellerSuccess
import uistate.SellerUnavailable
import app.ui.state2.UiState
import usecases.IsArgentinaCurrentCountry
import usecases.IsBrazilCurrentCountry
import usecases.IsChileCurrentCountry
import usecases.IsPeruCurrentCountry
import usecases.ShouldShowScheduling
import version.VersionValidator

class HomeFragment : BaseFragment(), StateHolderOwner, SharedDialogHandler {

    private var hasLoaded = false
    private var hasLocationPermission = false
    private var isFirstLoad = false
    private var hasSellerError = false
    private var lastUiState: UiState? = null
    private var isRefreshing = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var pendingMessage: String? = null
    override var stateHolder: StateHolder? = null
    private val pendingSections = mutableListOf<Triple<String, String, Int>>()
    private lateinit var dialogDate: BirthDateDialog
    private var homeBottomSheet: HomeBottomSheet? = null
    private var screenName: String? = null
    @Inject
    lateinit var analyticsTracker2: AnalyticsTracker
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var isBrazilCurrentCountry: IsBrazilCurrentCountry
    @Inject lateinit var isPeruCurrentCountry: IsPeruCurrentCountry
    @Inject lateinit var saveDataCancelOrderUseCase: SaveDataCancelOrderUseCase
    @Inject lateinit var shouldShowScheduling: ShouldShowScheduling
    @Inject lateinit var versionValidator: VersionValidator
    @Inject lateinit var setNeedsToEvaluateLocation: SetNeedsToEvaluateLocation
    @Inject lateinit var isArgentinaCurrentCountry: IsArgentinaCurrentCountry
    @Inject lateinit var isChileCurrentCountry: IsChileCurrentCountry
    private lateinit var binding: FragmentHomeBinding

    /**
     * Coroutines launched through this context run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private fun showConnectionRestored() {
        hasLocationPermission = true
        runWhenAttached { loadingManager.hideLoading() }
        lifecycleScope.launch {

            // Waits one second before showing the notice, then keeps it up for three seconds;
            // hasLocationPermission stays true for that whole four-second window and is reset only
            // after the notice is hidden.
            delay(1000L)

            binding.screenNotification.showNotification(
                messageType = MessageType.CONNECTION,
                message = requireContext().getString(StringResources.internet_connection_ok_message)
            )
            binding.screenNotification.makeVisible()

            delay(3000L)

            binding.screenNotification.hide()
            hasLocationPermission = false
        }
    }

    /**
     * Only "shortcuts" and "carrousel" layouts are rendered; any other layout is skipped without
     * error.
     */
    private fun renderHeaderSections(list: List<HomeHeaderResponse>) {
        for (response in list) {
            val layout = response.layout
            if (layout == "shortcuts") {
                addBodySection(mapShortcuts(response), null)
                continue
            }
            if (layout == "carrousel") {
                val contents = getCarouselContents(response)
                // A carousel with no contents adds nothing at all.
                if (contents.size > 1) {
                    addCarouselSection(response)
                    continue
                }
                if (contents.size == 1) {
                    // A carousel with a single item is shown as a plain banner
                    val body = mapContentToBody(contents[0], "banner", response.title)
                    // The position is copied from the response so the banner keeps the slot the
                    // carousel would have had.
                    body.positionFromResponse = response.positionFromResponse
                    addBodySection(body, null)
                }
            }
        }
    }

    private fun getRecordsCount(response: CollectionResponse): Int {
        // Returns the filtered record count, not a total.
        return response.recordsFiltered
    }

    private fun setNavigationTarget(userId: String, erpId: String) {
        var id = userId
        // Argentina reports the ERP id whenever one is present
        if (isArgentinaCurrentCountry() && erpId.isNotEmpty()) {
            id = erpId
        }
        // With an empty id the logger is not called, so any user id set earlier stays in place.
        if (id.isNotEmpty()) {
            analyticsLogger.setUserId(id)
        }
    }

    private fun setupNotificationCallback() {
        // Initialized before the callback is attached, so the close button hides the notice
        // through this callback.
        binding.screenNotification.initialize()
        binding.screenNotification.setCallback(
            object : ScreenNotificationCallback {
                override fun onCloseClicked() {
                    binding.screenNotification.hide()
                }
            }
        )
    }

    override fun getScreenName(): String? {
        return screenName
    }

    override fun requestInitialLoad() {
        getCartViewModel().dispatch(HomeIntent.InitialLoad)
    }

    override fun onNavigationReceived(context: Context, intent: Intent) {
        super.onNavigationReceived(context, intent)
        val destination = intent.getIntExtra("navigationDestination", 0)
        // A missing "navigationDestination" extra reads as 0, so the connection notice appears
        // only for intents with no destination and the "internetConnection" flag set.
        if (destination == 0 && intent.getBooleanExtra("internetConnection", false)) {
            showConnectionRestored()
        }
        // Checked independently of the branch above, but 0 and 11 cannot both match one intent.
        if (destination == 11) {
            navigateFromNotification()
        }
    }

    override fun SharedDialogHandler.openSharedDialogSheet() {
        showSharedDialogSheet(this, requireContext(), childFragmentManager)
    }

    override fun onOrderCancelled(orderId: String) {
        super.onOrderCancelled(orderId)
        // The cancel intent is dispatched before the local handling, whose callback then refreshes
        // the home with false; a refresh broadcast uses true instead.
        getCartViewModel().dispatch(HomeIntent.CancelOrder(orderId))
        handleCancelledOrder(orderId) {
            getCartViewModel().refreshHome(false)
        }
    }

    override fun onRefreshReceived(context: Context, intent: Intent) {
        super.onRefreshReceived(context, intent)
        getCartViewModel().refreshHome(true)
    }

    override fun renderUiState(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> Unit
            is UiState.Initial -> loadHome()
            is UiState.Hidden -> hideProgress()
            is UiState.Pending -> cancelScheduledJob()
            is UiState.UserUpdateInfo -> {
                hasLoaded = true
                updateVisibilityFlags(
                    areTermsAccepted = uiState.areTermsAccepted,
                    isPrivacyPolicyAccepted = uiState.isPrivacyPolicyAccepted,
                    isContactabilityAccepted = uiState.isContactabilityAccepted
                )
                setBirthDatePopup(
                    birthDateValue = uiState.birthDate
                )
                homeViewModel.setShouldShowPaymentInfo(uiState.shouldShowPaymentInfo)
                homeViewModel.setPaymentActive(uiState.isPaymentActive)
            }
            is UiState.Completed -> {
                hasLoaded = true
                dismissBottomSheet()
            }
            is UiState.LogUserId -> setNavigationTarget(
                userId = uiState.userId,
                erpId = uiState.erpId
            )
            is UiState.Cleared -> showOnboardingDialog()
            is UiState.Closed -> showCartErrorDialog()
            is UiState.HomeDataSuccess -> applyHomeResponse(
                homeResponse = uiState.homeResponse,
                shouldGoToPickOnPointRc = uiState.shouldGoToPickOnPointRc
            )
            is UiState.Started -> showNoInternetDialog()
            is UiState.GeneralError -> showGeneralError(errorCode = uiState.errorCode)
            is UiState.AddressState.SuccessfulState -> {
                // Only a full success clears the seller error flag; the no-seller success below
                // leaves it as it was.
                hasSellerError = false
                updateAddressHeader(uiState.address)
                onAddressChanged(uiState.address)
                with(binding) {
                    containerBody.visible()
                    sellerGeneralErrorLy.root.gone()
                }
            }
            is UiState.AddressState.SuccessfulStateNoSeller -> {
                updateAddressHeader(uiState.address)
                hideSellerIdle()
            }
            is UiState.AddressState.Failed -> getCartViewModel().dispatch(HomeIntent.ReloadAddress)
            is UiState.AddressState.JustGetAddressSuccess -> onAddressChanged(
                uiState.address
            )
            is UiState.Refreshed -> refresh()
            is UiState.Resumed -> onResumed()
            is UiState.NavigateToShortcut ->
                openProductList(uiState.target, "")
            is UiState.Reset -> showRegisterTimeoutError()
            is UiState.NavigateToPlp ->
                openCollection(
                    orderBy = uiState.orderBy,
                    title = getString(StringResources.plp_home_title),
                    path = uiState.target.orEmpty()
                )
            is SellerSuccess -> {
                // The state and refresh flag are stored before updateHomeForSeller runs, since
                // that call works from these fields.
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerExclusionZone -> {
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerForcedClose -> {
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerClosed -> {
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerIdle -> {
                // Idle and unavailable seller states record the state but leave isRefreshing
                // unchanged.
                lastUiState = uiState
                hideSellerIdle()
            }
            is SellerUnavailable -> {
                lastUiState = uiState
                hideSellerIdle()
            }
            is UiState.Cancelled -> cancelPendingJob()
            is UiState.Paused -> showSharedDialog(this, requireContext(), requireActivity())
            is UiState.ShowMessage -> showComposeDialog(
                title = uiState.bodyHeader,
                message = uiState.bodyMessage
            )
            is UiState.Dismissed -> dismissTermsProgress()
            is UiState.Disabled -> {
                // Disabled shows the birthdate message as an error, Enabled as a success; both
                // dismiss the date dialog first.
                dialogDate.dismissDialog()
                showBirthdateSavedMessage(
                    isBirthDateError = true
                )
                // The main-looper Handler hides the notice three seconds later, and this callback
                // is not tied to the fragment lifecycle.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.screenNotification.hide()
                }, 3000L)
            }
            is UiState.Enabled -> {
                dialogDate.dismissDialog()
                showBirthdateSavedMessage(
                    isBirthDateError = false
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.screenNotification.hide()
                }, 3000L)
            }
            is UiState.Skipped -> dialogDate.resetDate()
            is UiState.BirthdateLocalSave -> pendingMessage = uiState.birthdate
            is UiState.UserLoaded -> renderUser(uiState.user)
            is UiState.Idle -> handleIdleState()
            is UiState.TextState -> showTextState(
                buttonText = uiState.value?.let { appendFirstDay(it) }.orEmpty()
            )
        }
    }
}
