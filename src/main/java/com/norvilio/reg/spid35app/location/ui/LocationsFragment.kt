/*
 * Shows the user's delivery addresses with a search field, a current-location row and a per-item
 * edit/delete menu, and sends the user on to the menu, cart, login, or the confirm, search and
 * edit screens, depending on how the hosting activity opened it. User actions become
 * AddressEditUiIntent values passed to LocationsViewModel through sendUiEvent. The view model
 * answers through viewState, and renderUiStates turns each state into a dialog, a list update or a
 * navigation step. Flags read in onCreate from the activity and intent extras, plus isFromAccount
 * set in onCreateView, choose the navigation actions and the back behaviour. Device location is
 * fetched on an IO scope tied to job, and pending click flags then decide which intent follows.
 */
package com.norvilio.reg.spid35app.location.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.SpidAnalyticsLogger as AnalyticsLogger
import base.BaseCallbacks
import notification.ScreenNotificationCallback
import app.cart4.CartManager as CommonCart

import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.location.LocationAccountActivity
import com.norvilio.reg.spid35app.location.LocationActivity
import com.norvilio.reg.spid35app.location.R
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.ui.adapters.AddressSearchAdapter
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationFragmentComponent
import com.norvilio.reg.spid35app.style.R as StyleR
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dialog.ConfirmDialog as ConfirmationDialog
import app.domain.IsCountryMismatchUseCase as IsBrazilCurrentCountryUseCase
import app.location.binding.LocationsBinding as FragmentLocationsBinding
import app.ui.fulldialog.FullScreenDialogFragment as InfoDialog
import app.ui.fulldialog.ConfirmDialogListener as InfoDialogListener

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import locationservice.LocationService
import connectivity.ConnectivityChecker as NetworkUtils
import app.fullscreen.NoInternetDialogFragment as NoInternetDialog
import app.fullscreen.FullScreenDialogController as NoInternetDialogListener
import messages.MessageType as NotificationType
import dialog.FullScreenDialog
import host.ActivityHost
import timber.log.Timber
import address.intents.AddressEditUiIntent
import app.state.location.EditAddressState
import app.home3.SetIsHomeDeprecatedUseCase
import app.home3.SetHomeVisibilityUseCase as SetNeedsToEvaluateLocationUseCase
import location.viewmodel.LocationsViewModel

/**
 * Serves as the adapter's listener for address taps, the item menu, beach delivery, search and the
 * current-location row, and as the ActivityHost that shows the session-expired dialog.
 */
class LocationsFragment : BaseFragment(), AddressSearchAdapter.SearchActionListener, ActivityHost {
    private lateinit var binding: FragmentLocationsBinding
    /**
     * Set false by ResetState and true by DismissedDialogState. It chooses between the Open intent
     * and the local list in manageAddressNavigation, and between the logout dialog and login in
     * manageBackPressed.
     */
    private var loggedIn: Boolean = false

    @Inject
    lateinit var isBrazilCurrentCountry: IsBrazilCurrentCountryUseCase
    /**
     * Copied from LocationActivity in readActivityExtras and set true when an address is tapped.
     * When true at view creation, addresses load directly without the remote-config step. It also
     * gates the postal-code check in handleAddressSelection.
     */
    private var fixingCupError = false
    /**
     * Pending-action flags set just before requestLocation and consumed by checkPendingActions
     * once the location step ends. The current-location flag wins if both are set.
     */
    private var currentLocationClicked = false
    private var searchClicked = false

    private var fromHome: Boolean = false
    private var locationPermissionGranted: Boolean = false
    /**
     * Null until a fetch returns a location. It is passed to the confirm and search screens, and
     * null versus non-null chooses between Confirm and Retry.
     */
    private var currentLatLng: LatLng? = null
    private lateinit var addressesAdapter: AddressSearchAdapter
    /**
     * Only the location fetch runs in this IO scope. onDestroyView cancels the job's children but
     * not the job, so a recreated view can still launch fetches here.
     */
    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Holds the most recent info dialog. Confirm listeners dismiss through this field, so
     * replacing it before a confirm makes that confirm dismiss the newer dialog.
     */
    var currentDialog: InfoDialog? = null
        private set

    /**
     * Read from the "fromCart" and "fromCheckout" extras, which default to false when absent. If
     * either is true, navigateToHome sends Close instead of leaving for the menu.
     */
    private var goToCart: Boolean = false
    private var comesFromCheckout = false

    /**
     * Created on first need and reused afterwards, so repeated no-internet states never stack
     * several dialogs.
     */
    var noInternetDialog: NoInternetDialog? = null
        private set
    /**
     * Assigned in onCreate and later passed inside GetShouldShowBeachDeliveryUIntent, so the view
     * model reads the beach-delivery flag from it.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Copied from LocationActivity in onViewCreated. When true, the beach-delivery screen opens
     * right away, and the value is also passed on as that screen's go-back-home extra.
     */
    private var goToPickOnPoint: Boolean = false

    @Inject
    lateinit var commonCart: CommonCart

    /**
     * The locally stored address from GetAddressLocalSuccessState. It is marked as selected in the
     * adapter, and its delete menu item is hidden.
     */
    private var currentAddress: Address? = null

    @Inject
    lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase

    @Inject
    lateinit var setNeedsToEvaluateLocation: SetNeedsToEvaluateLocationUseCase

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    var baseCallbacks: BaseCallbacks? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * The fragment's own context uses the main dispatcher. Location fetching runs in the separate
     * IO scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Built on first access with the injected factory, so it must not be touched before
     * injectDependencies runs. The first access is observeUiState in onViewCreated.
     */
    private val viewModelLazy: LocationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LocationsViewModel::class.java)
    }

    /**
     * System back takes the same path as the toolbar back button.
     */
    override fun onBackPressed() {
        manageBackPressed()
    }

    /**
     * Passes true so that a tap marks both the activity and this fragment as fixing a postal code,
     * which turns on the check. If the address passes, it is cleared of pick-on-point and saved
     * locally through the view model.
     */
    override fun onAddressSelected(item: Address) {
        handleAddressSelection(item, true) {
            item.isPickOnPoint = false
            sendUiEvent(
                AddressEditUiIntent.SaveAddressLocalUIntent(item)
            )
        }
    }

    /**
     * logEvent is false when onViewCreated opens this screen automatically, so only real taps are
     * logged as beach-delivery clicks.
     */
    override fun onBeachDeliveryToggle(logEvent: Boolean) {
        if (logEvent) {
            analyticsLogger.logBeachDeliveryClick()
        }
        findNavController().navigate(
            R.id.action_locationFragment_to_beachDeliveryFragment,
            bundleOf("com.norvilio.reg.spid35app.extra.shouldGoBackToHome" to goToPickOnPoint)
        )
    }

    /**
     * The postal-code check needs all three of isMismatch true, an invalid postal code and
     * fixingCupError set. For example, a list tap inside LocationActivity (z1 true) on an invalid
     * address with isMismatch true opens the editor instead of running action. With z1 false, the
     * check applies only if the activity had already set the flag.
     */
    private fun handleAddressSelection(r: Address, z1: Boolean, action: () -> Unit) {
        if (z1) {
            (requireActivity() as? LocationActivity)?.let { activity ->
                activity.fixingCepError = true
                fixingCupError = true
            }
        }

        // Brazilian addresses with an invalid postal code must be edited before they can be used
        if (isBrazilCurrentCountry.isMismatch() && !r.isPostalCodeValidBrasil() && fixingCupError) {
            // Loading is dismissed before the edit screen opens so it doesn't stay over it.
            loadingDialogFragment.dismiss()
            // When the address has no geoCoordinate, neither the editor nor action runs, so the
            // tap has no effect.
            r.geoCoordinate?.let {
                sendUiEvent(
                    AddressEditUiIntent.EditLocationUIntent(
                        it, r
                    )
                )
            }
        } else {
            action()
        }
    }

    /**
     * The reflection step may throw on some platform versions. The finally block still hides
     * delete for the current address and shows the menu, with or without icons.
     */
    override fun onAddressMenuClick(address: Address, root: View) {
        PopupMenu(context, root).apply {
            inflate(R.menu.addresses_popup_menu)
            setupAddressMenu(this, address)

            try {
                // Forces the popup menu to show the item icons
                val popup = PopupMenu::class.java.getDeclaredField("mPopup").apply {
                    // mPopup is a private field, so access must be opened before it can be read.
                    isAccessible = true
                }.get(this)

                popup.javaClass
                    .getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                    .invoke(popup, true)

            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                // Comparing nullable ids means an address with a null id also matches when
                // currentAddress is null, so its delete item is hidden as well.
                if (address.id == currentAddress?.id) {
                    menu.findItem(R.id.delete).isVisible = false
                }
                show()
            }
        }
    }

    /**
     * Edit does nothing for an address without geoCoordinate. Delete requires a non-null id,
     * because !! throws otherwise, and first asks the view model to show a confirmation.
     */
    private fun setupAddressMenu(popup: PopupMenu, r: Address) {
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.edit -> r.geoCoordinate?.let {
                    sendUiEvent(
                        AddressEditUiIntent.EditLocationUIntent(
                            it, r
                        )
                    )
                }

                R.id.delete -> {
                    sendUiEvent(
                        AddressEditUiIntent.ShowDeleteConfirmationDialogUIntent(
                            r.id!!
                        )
                    )
                }
            }
            // Returning true marks every click as handled, including unknown item ids.
            true
        }
    }

    private var isFromAccount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the flags are ready when onCreateView and onViewCreated
        // read them.
        readActivityExtras()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Both calls are asynchronous and nothing waits for them, so loadRemoteConfig reads
        // whatever values are active at that moment.
        remoteConfig.fetchAndActivate()
        remoteConfig.fetch(0L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationsBinding.inflate(inflater, container, false)
        // Set here so that isFromAccount is known before applyToolbarIcon and the title logic in
        // onViewCreated run.
        checkAccountActivity()
        return binding.root
    }

    override fun onDestroyView() {
        // Stops a running location fetch, so its postDelayed callbacks don't touch a destroyed
        // binding.
        job.cancelChildren()
        super.onDestroyView()
    }

    private fun checkAccountActivity() {
        if (activity is LocationAccountActivity) {
            isFromAccount = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 444 matches requestLocationPermission, and only the first result, fine location, is
        // checked. If fine is denied but coarse is granted, the flag stays false. Nothing here
        // ever sets it back to false.
        if (requestCode == 444 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true
        }
    }

    override fun onResume() {
        super.onResume()
        val context = context
        // Checking again on resume picks up a permission the user granted in system settings while
        // away.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true
        }
    }

    /**
     * Receives every state from viewState and maps it to one UI action. Several states clear or
     * hide loading through the helpers they call.
     */
    fun renderUiStates(uiState: EditAddressState) {
        when (uiState) {
            is EditAddressState.ClearedAddressState -> Unit

            is EditAddressState.SavingAddressState -> {
                // SavingAddressState is shown as the no-internet dialog.
                showNoInternetConnection()
            }

            is EditAddressState.ValidatingAddressState -> {
                loadingDialogFragment.showLoading(childFragmentManager)
            }

            is EditAddressState.SearchingState -> {
                navigateToSearchLocation()
            }

            is EditAddressState.FoundAddressState -> {
                navigateToConfirmLocation()
            }

            is EditAddressState.NavigateToEditLocationsState -> {
                navigateToEditAddress(uiState.geocordinates, uiState.address)
            }

            is EditAddressState.ResetState -> {
                // Asks for permission, marks the user as logged out and reloads the addresses, in
                // that order.
                requestLocationPermission()
                loggedIn = false
                requestAddresses()
            }

            is EditAddressState.DismissedDialogState -> {
                // Marks the user as logged in, then sends Submit.
                loggedIn = true
                sendOpenEvent()
            }

            is EditAddressState.UserDataValidationState.UserDataCompleteState -> {
                requestLocationPermission()
                requestAddresses()
            }

            is EditAddressState.UserDataValidationState.UserDataIncomplete -> {
                showMissingUserDataDialog(uiState.fullUser)
            }

            is EditAddressState.ClosedAddressState -> {
                manageAddressNavigation()
            }

            is EditAddressState.GetAddressLocalSuccessState -> {
                // Stores the local address, then runs the postal-code check without setting the
                // fixing flags. Only a passing address continues to manageAddressNavigation.
                currentAddress = uiState.addressLocal

                currentAddress?.let {
                    handleAddressSelection(it, false) {
                        manageAddressNavigation()
                    }
                }
            }

            is EditAddressState.GetAllAddressesSuccessState -> {
                showAddresses(uiState.addressList)
            }

            is EditAddressState.CancelledAddressState -> {
                showCantGetAddressesError()
            }

            is EditAddressState.DeleteConfirmationDialogState -> {
                showDeleteAddressDialog(uiState.id)
            }

            is EditAddressState.DeleteAddressErrorState -> {
                showNotDeletedError()
            }

            is EditAddressState.ConfirmedState, is EditAddressState.DeletingState -> {
                // Both states open the session-expired dialog through the ActivityHost extension.
                showSessionExpired()
            }

            is EditAddressState.DeleteRequestedState -> Unit

            is EditAddressState.GenericErrorState -> {
                // errorCode becomes the dialog subtitle, and confirming triggers the activity's
                // back handling.
                showErrorDialog(uiState.errorCode) {
                    activity?.onBackPressed()
                }
            }

            is EditAddressState.OpenedState -> {
                showGeneralError()
            }

            is EditAddressState.SelectedState -> {
                showErrorDialog {
                    activity?.onBackPressed()
                }
            }

            is EditAddressState.NoAddressState -> {
                // NoAddressState counts as a confirmed address and leads to the home flow.
                onAddressConfirmed()
            }

            is EditAddressState.AddressSavedState -> {
                showLocationPermissionDialog()
            }

            is EditAddressState.HiddenState -> {
                navigateToLogin()
            }

            is EditAddressState.AddressValidationState.ValidAddressState -> {
                navigateToCartAndFinish()
            }

            is EditAddressState.AddressValidationState.InvalidAddressState -> {
                showErrorDialog {
                    navigateToMenu()
                }
            }

            is EditAddressState.AddressValidationState.PendingValidationState -> {
                finishToMenu()
            }

            is EditAddressState.ShouldShowBeachDeliveryState -> {
                // Builds a new adapter with the beach-delivery setting, then sends Save.
                setupAddressesList(uiState.shouldShowBeachDelivery)
                sendNoAddressesEvent()
            }

            is EditAddressState.ShownState -> {
                // Opens the same dialog as showSessionExpired, but calls it directly.
                showSessionExpiredDialog(requireContext(), parentFragmentManager)
            }
        }
    }

    /**
     * Outside the cart and checkout flows, it opens the menu activity and finishes this one.
     * Otherwise the view model decides through Close.
     */
    private fun navigateToHome() {
        if (!goToCart && !comesFromCheckout) {
            loadingDialogFragment.hideLoading()
            findNavController().navigate(R.id.action_locationFragment_to_navigation_menu_activity)
            requireActivity().finish()
        } else {
            sendUiEvent(AddressEditUiIntent.Close)
        }
    }

    /**
     * Cart reload and both home flags are set before navigation, so the menu sees the new state.
     */
    private fun onAddressConfirmed() {
        commonCart.retryLoad()
        setNeedsToEvaluateLocation.setHomeVisibility(true)
        setIsHomeDeprecatedUseCase.setHomeDeprecated(true)
        navigateToHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must run first, because observeUiState builds the view model from the injected
        // factory.
        injectDependencies()
        observeUiState()
        setupBackButton()
        applyToolbarIcon()
        setupErrorNotification()

        // When a postal code is being fixed, addresses are requested at once. Otherwise the
        // beach-delivery flag is requested first, and its state builds the adapter and sends Save.
        if (fixingCupError) {
            requestAddresses()
        } else {
            loadRemoteConfig()
            if (!isFromAccount) {
                // Skipped in the account flow, where applyToolbarIcon has already set a different
                // title.
                binding.header.tvTitleStatusBar.setText(getString(StyleR.string.locations_toolbar_title))
            }

            (requireActivity() as? LocationActivity)?.let {
                // Only read on the non-fixing path, so a postal-code fix never jumps straight to
                // beach delivery.
                goToPickOnPoint = it.shouldGoToPickOnPoint
                if (goToPickOnPoint) {
                    onBeachDeliveryToggle(false)
                }
            }
        }
    }

    private fun injectDependencies() {
        // The application context must implement CoreComponentProvider, or this cast throws
        // ClassCastException.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerLocationFragmentComponent.factory().create(coreComponent).injectLocations(this)
    }

    private fun observeUiState() {
        // States are delivered only while the view lifecycle is active.
        viewModelLazy.viewState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun setupBackButton() {
        binding.header.ivBackButton.setOnClickListener {
            manageBackPressed()
        }
    }

    private fun applyToolbarIcon() {
        // The account title takes priority. Only outside the account flow does coming from home
        // swap the back arrow for a close icon, and a null context leaves the drawable null.
        if (isFromAccount) {
            binding.header.tvTitleStatusBar.setText(StyleR.string.locations_add_address)
        } else if (fromHome) {
            binding.header.ivBackButton.setImageDrawable(
                context?.let {
                    ResourcesCompat.getDrawable(it.resources, StyleR.drawable.ic_close_white, null)
                }
            )
        }
    }

    private fun setupErrorNotification() {
        val notificationView = binding.errorNotification
        // The general error text is loaded ahead of time without makeVisible. Later error paths
        // replace the text and call makeVisible.
        notificationView.inflateLayout()
        notificationView.showNotification(
            NotificationType.ERROR,
            getString(StyleR.string.err_key_location_general)
        )
        notificationView.setCallback(object : ScreenNotificationCallback {
            override fun onAction() = notificationView.hide()
        })
    }

    private fun readActivityExtras() {
        // Only LocationActivity supplies fromHome and the fixing flag. Other hosts keep the false
        // defaults.
        if (requireActivity() is LocationActivity) {
            val activityLocation = requireActivity() as LocationActivity
            fromHome = activityLocation.comingFromHome
            fixingCupError = activityLocation.fixingCepError
        }
        requireActivity().intent.extras?.let { goToCart = it.getBoolean("fromCart") }
        requireActivity().intent.extras?.let { comesFromCheckout = it.getBoolean("fromCheckout") }
    }

    private fun loadRemoteConfig() {
        sendUiEvent(
            AddressEditUiIntent.GetShouldShowBeachDeliveryUIntent(remoteConfig)
        )
    }

    private fun checkPendingActions() {
        // Runs after the location step. A current-location tap takes priority, and a search tap
        // becomes Dismiss.
        if (currentLocationClicked) {
            sendCurrentLocationEvent()
        } else if (searchClicked) {
            searchClicked = false
            sendUiEvent(AddressEditUiIntent.Dismiss)
        }
    }

    private fun sendCurrentLocationEvent() {
        // The flag is cleared first so a later fetch doesn't replay the action. A found location
        // sends Retry, and a null one sends Confirm.
        currentLocationClicked = false
        if (currentLatLng != null) {
            sendUiEvent(AddressEditUiIntent.Retry)
        } else {
            sendUiEvent(AddressEditUiIntent.Confirm)
        }
    }

    /**
     * Every user intent from this screen goes through this single call to the view model.
     */
    private fun sendUiEvent(uiEvent: AddressEditUiIntent) = viewModelLazy.handleIntent(uiEvent)

    private fun sendOpenEvent() = sendUiEvent(AddressEditUiIntent.Submit)

    private fun manageAddressNavigation() {
        // For example, loggedIn true outside the account flow sends Open. loggedIn false shows
        // only the local list. In the account flow, loading is simply hidden.
        when {
            loggedIn && !isFromAccount -> {
                sendUiEvent(
                    AddressEditUiIntent.Open
                )
            }

            !loggedIn && !isFromAccount -> {
                // Needs addressesAdapter to be initialised already. Reading a lateinit property
                // before that throws.
                loadAddresses()
            }

            else -> {
                loadingDialogFragment.hideLoading()
            }
        }
    }

    /**
     * The name says no addresses, but the intent it sends is Save.
     */
    private fun sendNoAddressesEvent() = sendUiEvent(AddressEditUiIntent.Save)

    private fun navigateToLogin() {
        Timber.d("ToLogin - navigateToLogin")
        val intent = Intent()
        intent.putExtras(
            Bundle().apply {
                putBoolean("com.norvilio.reg.spid35app.extra.toLogin", true)
            }
        )
        // The target is named as a string, so nothing here depends on the login class at compile
        // time. The toLogin extra goes with it, and this activity then finishes.
        context?.let { intent.setClassName(it, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity") }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun navigateToMenu() {
        loadingDialogFragment.hideLoading()
        findNavController().navigate(R.id.action_locationFragment_to_navigation_menu_activity)
        requireActivity().finish()
    }

    private fun finishToMenu() {
        // navigateToMenu also hides loading and finishes, so both of those steps happen twice on
        // this path.
        loadingDialogFragment.hideLoading()
        navigateToMenu()
        requireActivity().finish()
    }

    private fun navigateToCartAndFinish() {
        loadingDialogFragment.hideLoading()
        navigateToCart()
        requireActivity().finish()
    }

    private fun navigateToCart() {
        // finish only schedules the teardown, so the cart activity still starts afterwards.
        requireActivity().finish()
        val intent = Intent()
        context?.let { intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity") }
        startActivity(intent)
    }

    /**
     * Each error helper logs the message key text to analytics before showing it in the
     * notification view. This one and showNotDeletedError also hide loading, while
     * showGeneralError does not.
     */
    private fun showCantGetAddressesError() {
        analyticsLogger.logError(getString(StyleR.string.err_key_location_cant_get_addresses))
        loadingDialogFragment.hideLoading()
        binding.errorNotification.showNotification(
            NotificationType.ERROR,
            getString(StyleR.string.err_key_location_cant_get_addresses)
        )
        binding.errorNotification.makeVisible()
    }

    private fun showGeneralError() {
        analyticsLogger.logError(getString(StyleR.string.err_key_location_general))
        binding.errorNotification.showNotification(
            NotificationType.ERROR,
            getString(StyleR.string.err_key_location_general)
        )
        binding.errorNotification.makeVisible()
    }

    private fun showNotDeletedError() {
        analyticsLogger.logError(getString(StyleR.string.err_key_location_not_deleted))
        loadingDialogFragment.hideLoading()
        binding.errorNotification.showNotification(
            NotificationType.ERROR,
            getString(StyleR.string.err_key_location_not_deleted)
        )
        binding.errorNotification.makeVisible()
    }

    private fun navigateToConfirmLocation() {
        val currentLocation = Bundle().apply {
            // currentLatLng may be null, and it is stored as is.
            putParcelable("com.norvilio.reg.spid35app.extra.latLng", currentLatLng)
        }
        // The account flow uses a separate navigation action to the same kind of destination. The
        // edit and search helpers make the same choice.
        if (isFromAccount) {
            findNavController()
                .navigate(R.id.action_locationsFragment_to_confirmLocationFragment2, currentLocation)
        } else {
            findNavController().navigate(R.id.action_locationFragment_to_confirmLocationFragment, currentLocation)
        }
        // Reset to the cleared state so that LiveData doesn't replay FoundAddressState and
        // navigate again when the view is recreated.
        viewModelLazy.postState(EditAddressState.ClearedAddressState)
    }

    /**
     * Yes sends Cancel to the view model, and no only closes the dialog.
     */
    private fun showLogoutDialog() {
        ConfirmationDialog.newInstance(
            title = getString(StyleR.string.location_close_session_dialog_mssg),
            positiveText = getString(StyleR.string.yes_go_back),
            negativeText = getString(StyleR.string.cancel),
            onPositive = {
                it.dismiss()
                sendUiEvent(AddressEditUiIntent.Cancel)
            },
            onNegative = { it.dismiss() }
        ).show(childFragmentManager)
    }

    private fun showLocationPermissionDialog() {
        loadingDialogFragment.hideLoading()
        ConfirmationDialog.newInstance(
            title = getString(StyleR.string.location_permission_dialog_mssg),
            positiveText = getString(StyleR.string.go_to_confirm),
            negativeText = getString(StyleR.string.cancel),
            onPositive = ::goToLocationSettings,
            onNegative = { it.dismiss() }
        ).show(childFragmentManager)
    }

    private fun goToLocationSettings(dialog: DialogFragment) {
        dialog.dismiss()
        try {
            // Opens the system location-source settings, so the user can turn location on and
            // retry.
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
            // Falls back to the app details screen when the location settings can't be opened
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            // The package name comes from the application context and is null if the fragment has
            // already lost its activity.
            intent.data = Uri.fromParts("package", activity?.applicationContext?.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * A new adapter replaces the old one each time, so whatever the old adapter was showing is
     * lost. The parameter decides whether the beach-delivery entry is enabled.
     */
    private fun setupAddressesList(isAddingFirstAddress: Boolean) {
        val addressesRecyclerView = binding.locationsList
        addressesRecyclerView.layoutManager = LinearLayoutManager(activity)
        addressesAdapter = AddressSearchAdapter(this, analyticsLogger)
        addressesRecyclerView.adapter = addressesAdapter
        addressesAdapter.setBeachDeliveryEnabled(isAddingFirstAddress)
    }

    private fun showInfoDialog(
        title: String,
        buttonText: String,
        description: String?,
        onClick: () -> Unit,
    ) {
        loadingDialogFragment.hideLoading()
        // Stored in currentDialog because the listener dismisses the dialog through that field.
        currentDialog = InfoDialog.newInstance(
            title,
            buttonText,
            description,
            object : InfoDialogListener {
                override fun onConfirm() {
                    currentDialog?.dismiss()
                    onClick.invoke()
                }
            }
        )
        currentDialog?.show(childFragmentManager)
    }

    private fun requestAddresses() {
        sendUiEvent(
            AddressEditUiIntent.Load
        )
    }

    private fun showMissingUserDataDialog(currentUser: FullUserModel) {
        loadingDialogFragment.hideLoading()
        val dialog = InfoDialog.newInstance(
            getString(StyleR.string.err_key_missing_user_data_mssg),
            getString(StyleR.string.register_check_data),
            callback = object : InfoDialogListener {
                override fun onConfirm() {
                    currentDialog?.dismiss()
                    // Passes the full user on to the incomplete-data screen, which lets the user
                    // finish their profile.
                    navigateIncompleteUserData(currentUser)
                }
            })
        dialog.setImage(StyleR.raw.bolsa_12)
        currentDialog = dialog
        dialog.show(childFragmentManager)
    }

    private fun requestLocationPermission() {
        val context = context
        // If permission is already granted, only the flag is set. Otherwise fine and coarse are
        // requested together.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true
        } else {
            // The request code is checked in onRequestPermissionsResult
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                444
            )
        }
    }

    override fun onAddAddressLayoutReady(layoutActualLocation: ConstraintLayout) {
        // The tap hides any error first. With permission, it fetches the location and then sends
        // Retry or Confirm. Without it, the view model gets Back.
        layoutActualLocation.setOnClickListener {
            binding.errorNotification.hide()
            if (locationPermissionGranted) {
                currentLocationClicked = true
                requestLocation()
            } else {
                sendUiEvent(AddressEditUiIntent.Back)
            }
        }
    }

    override fun onSearchViewReady(etSearch: SearchView) {
        // Focus is cleared at once, so the field behaves like a button and gains focus again on
        // the next tap.
        etSearch.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etSearch.clearFocus()
                if (locationPermissionGranted) {
                    searchClicked = true
                    requestLocation()
                } else {
                    sendUiEvent(AddressEditUiIntent.Dismiss)
                }
            }
        }
    }

    private fun navigateToSearchLocation() {
        val currentLocation = Bundle()
        // The latitude and longitude keys are both left out when no location is known.
        currentLatLng?.let {
            currentLocation.putDouble("com.norvilio.reg.spid35app.extra.latitude", it.latitude)
        }
        currentLatLng?.let {
            currentLocation.putDouble("com.norvilio.reg.spid35app.extra.longitude", it.longitude)
        }

        if (isFromAccount) {
            findNavController()
                .navigate(R.id.action_locationsFragment_to_searchLocationFragment2, currentLocation)
        } else {
            findNavController()
                .navigate(R.id.action_locationFragment_to_searchLocationFragment, currentLocation)
        }
        viewModelLazy.postState(EditAddressState.ClearedAddressState)
    }

    private fun showDeleteAddressDialog(addressId: String) {
        loadingDialogFragment.hideLoading()
        // Confirming sends the delete intent carrying this id, and cancel only closes the dialog.
        ConfirmationDialog.newInstance(
            title = getString(StyleR.string.delete_address_dialog_mssg),
            positiveText = getString(StyleR.string.yes_delete),
            negativeText = getString(StyleR.string.cancel),
            onPositive = {
                it.dismiss()
                sendUiEvent(AddressEditUiIntent.DeleteAddressUIntent(addressId))
            },
            onNegative = { it.dismiss() }
        ).show(childFragmentManager)
    }

    private fun navigateIncompleteUserData(currentUser: FullUserModel) {
        val intent = Intent().apply {
            val bundle = Bundle().apply {
                // FullUserModel is put in as Serializable, so it must implement it.
                putSerializable("com.norvilio.reg.spid35app.extra.fullUserModel", currentUser)
            }
            putExtras(bundle)
        }
        context?.let { intent.setClassName(it, "com.norvilio.reg.spid35app.location.IncompleteUserDataActivity") }
        startActivity(intent)
        requireActivity().finish()
    }

    override var fullScreenDialog: FullScreenDialog? = null

    override fun ActivityHost.onSessionDialogAccepted() {
        // Accepting the session dialog sends Clear to the view model.
        sendUiEvent(AddressEditUiIntent.Clear)
    }

    fun ActivityHost.showSessionExpired() {
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    /**
     * The subtitle is optional and shown under the general error title. backPress runs after the
     * dialog is dismissed.
     */
    private fun showErrorDialog(subTitle: String? = null, backPress: () -> Unit) {
        analyticsLogger.logError(getString(StyleR.string.err_key_general))
        loadingDialogFragment.hideLoading()
        showInfoDialog(
            title = getString(StyleR.string.err_key_general),
            buttonText = getString(StyleR.string.err_key_general_btn),
            description = subTitle
        ) {
            backPress()
        }
    }

    private fun showAddresses(list: Addresses) {
        // If the list state arrives before the beach-delivery state, an adapter is built with
        // beach delivery off.
        if (!::addressesAdapter.isInitialized) {
            setupAddressesList(false)
        }
        currentAddress?.let {
            addressesAdapter.updateSelectedAddress(it)
        }

        // Prepends the dummy entry to the list it was given, and addressList must be non-null for
        // the submit.
        list.addDummyAddressToListAtFirst()
        addressesAdapter.submitList(list.addressList!!)
        loadingDialogFragment.hideLoading()
    }

    private fun loadAddresses() {
        loadingDialogFragment.hideLoading()
        // Builds a list from scratch: the dummy entry first, then the local address if one exists.
        val addresses = Addresses(ArrayList())
        addresses.addDummyAddressToListAtFirst()
        currentAddress?.let {
            addresses.addLocalAddress(it)
            addressesAdapter.updateSelectedAddress(it)
        }
        addressesAdapter.submitList(addresses.addressList!!)
    }

    private fun navigateToEditAddress(latLng: LatLng, address: Address) {
        val bundle =
            Bundle().apply {
                // The fromEditAddress flag tells the confirm screen it is editing the existing
                // address passed with it, not creating a new one.
                putBoolean("com.norvilio.reg.spid35app.extra.fromEditAddress", true)
                putParcelable("com.norvilio.reg.spid35app.extra.latLng", latLng)
                putParcelable("com.norvilio.reg.spid35app.extra.addressToEdit", address)
            }
        if (isFromAccount) {
            findNavController()
                .navigate(R.id.action_locationsFragment_to_confirmLocationFragment2, bundle)
        } else {
            findNavController()
                .navigate(R.id.action_locationFragment_to_confirmLocationFragment, bundle)
        }
        viewModelLazy.postState(EditAddressState.ClearedAddressState)
    }

    private fun manageBackPressed() {
        Timber.d("Workflow - manageBackPressed $isFromAccount")
        // The account flow pops back to locationsAccountFragment and keeps it. Other flows follow
        // the order fromHome, checkout, cart, loggedIn, then login. For example, fromHome and
        // goToCart both true calls navigateToHome, which then sends Close.
        if (isFromAccount) {
            findNavController()
                .popBackStack(R.id.locationsAccountFragment, false)
        } else {

            Timber.d("Workflow - manageBackPressed Home $fromHome Cart $goToCart Logged $loggedIn")
            when {
                fromHome -> {
                    navigateToHome()
                }

                comesFromCheckout -> {
                    // The guard skips finish when the fragment is no longer attached.
                    activity?.let {
                        requireActivity().finish()
                    }
                }

                goToCart -> {
                    navigateToCart()
                }

                loggedIn -> {
                    showLogoutDialog()
                }

                else -> {
                    navigateToLogin()
                }
            }
        }
    }

    /**
     * Callers check locationPermissionGranted before this runs. If location services are off, the
     * fetch is skipped, and pending actions use whatever currentLatLng already holds, which may be
     * null.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        val locationService = LocationService()
        if (locationService.isLocationEnabled(requireActivity())) {
            getCurrentLocation(locationService)
        } else {
            getCurrentLocation(locationService, false)
        }
    }

    private fun getCurrentLocation(locationService: LocationService, sendEvent: Boolean = true) {
        if (sendEvent) {
            // Loading appears only after 200 ms. Once the fetch ends, loading is hidden and
            // pending actions run 300 ms later on the main thread. A fetch that takes 100 ms shows
            // loading at 200 ms and hides it at 400 ms.
            binding.root.postDelayed({
                loadingDialogFragment.showLoading(parentFragmentManager)
            }, 200L)

            coroutineScope.launch {
                // Runs on an IO thread, and the result is read later on the main thread from the
                // posted callback.
                currentLatLng = locationService.fetchCurrentLocation(requireActivity())

                binding.root.postDelayed({
                    loadingDialogFragment.hideLoading()
                    checkPendingActions()
                }, 300L)
            }

        } else {
            checkPendingActions()
        }
    }

    fun showNoInternetConnection() {
        // The dialog is built once. After that, it is only shown again if it isn't already
        // showing.
        if (noInternetDialog == null) {
            runOnUi {
                loadingDialogFragment.hideLoading()
            }
            noInternetDialog = NoInternetDialog.newInstance(
                titleText = resources.getString(StyleR.string.err_no_internet_conection),
                buttonText = resources.getString(StyleR.string.btn_no_internet_connection_update_btn),
                controller = object : NoInternetDialogListener {
                    override fun onDialogButtonPressed() {
                        runOnUi {
                            loadingDialogFragment.showLoading(childFragmentManager)
                        }
                        // Waits 2 s before checking the network. On success, the dialog closes and
                        // a confirmation banner follows. On failure, loading is hidden and the
                        // dialog stays open.
                        lifecycleScope.launch {
                            delay(2000L)
                            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                                runOnUi {
                                    loadingDialogFragment.hideLoading()
                                }
                                noInternetDialog?.dismiss()
                                onInternetConnectionDark()
                            } else {
                                runOnUi {
                                    loadingDialogFragment.hideLoading()
                                }
                            }
                        }
                    }
                }
            )
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else {
            // Only reached after the dialog has been created, so the !! always finds a value here.
            if (!noInternetDialog!!.isShowing()) {
                runOnUi {
                    noInternetDialog?.show(childFragmentManager)
                }
            }
        }
    }

    private fun onInternetConnectionDark() {
        runOnUi {
            loadingDialogFragment.hideLoading()
        }
        // The connection banner appears after 1 s and hides itself 3 s later. This runs in
        // lifecycleScope, so it stops when the fragment is destroyed.
        lifecycleScope.launch {
            delay(1000L)
            binding.errorNotification.showNotification(
                NotificationType.CONNECTION,
                requireContext().getString(StyleR.string.internet_connection_ok_message)
            )
            binding.errorNotification.makeVisible()
            delay(3000L)
            binding.errorNotification.hide()
        }
    }

    companion object
}
