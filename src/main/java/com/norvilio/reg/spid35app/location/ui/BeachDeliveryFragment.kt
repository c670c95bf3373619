/*
 * Shows a list of beach delivery spots and lets the user pick one, driven by the state LiveData of
 * BeachDeliveryViewModel. In onViewCreated the fragment injects its dependencies, observes the
 * state, wires the clicks and the list, and then sends the first intent. Each state goes through
 * renderUiStates to one handler: it navigates home, fills the adapter, opens an error dialog,
 * shows the retry panel, opens the no-internet dialog, or shows loading. Picking a spot sends a
 * save intent back to the view model, and a later refresh state takes the user home.
 */
package com.norvilio.reg.spid35app.location.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.binding.FragmentBeachDeliveryBinding
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import app.state.location.AddressListState as BeachDeliveryUiState
import com.norvilio.reg.spid35app.location.ui.adapters.BeachSpotAdapter
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationFragmentComponent
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import connectivity.ConnectivityChecker
import extensions.hide
import extensions.show
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.home3.SetHomeVisibilityUseCase
import app.home3.SetIsHomeDeprecatedUseCase
import address.intents.AddressUiIntent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import messages.MessageType
import app.resourceids.ViewIds
import app.resources2.StringResources
import location.viewmodel.BeachDeliveryViewModel

internal class BeachDeliveryFragment : BaseFragment() {

    /**
     * Read only by the lazy viewModel, so injection must happen before the first viewModel access.
     * Otherwise the lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment
    /**
     * Its listener is set in setupAddressList, and it receives rows only from showAddresses.
     */
    @Inject
    lateinit var beachDeliveryAdapter: BeachSpotAdapter
    @Inject
    lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase
    @Inject
    lateinit var setNeedsToEvaluateLocation: SetHomeVisibilityUseCase

    private lateinit var binding: FragmentBeachDeliveryBinding
    /**
     * Kept after the first creation so that later no-internet states reuse one instance instead of
     * stacking new dialogs.
     */
    private var noInternetDialog: NoInternetDialogFragment? = null
    private var generalErrorDialog: FullScreenDialogFragment? = null

    /**
     * Set once in onCreate, and it decides whether back pops the nav stack or closes the activity.
     */
    private var shouldGoBackToHome: Boolean = false

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[BeachDeliveryViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If there are no arguments or the key is missing, the flag stays false and back just
            // pops.
            shouldGoBackToHome = it.getBoolean("com.norvilio.reg.spid35app.extra.shouldGoBackToHome", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so no helper below may run before this line.
        binding = FragmentBeachDeliveryBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analyticsHelper?.logScreenView("Posto para entrega", javaClass.simpleName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because observeUiState touches the lazy viewModel, which
        // needs the injected factory.
        injectDependencies()
        observeUiState()
        setupClickListeners()
        setupAddressList()
        // Sent after observation starts so that the states this intent produces reach
        // renderUiStates.
        dispatchLoadAction()
        binding.header.tvTitleStatusBar.setText(getString(StringResources.beach_delivery_toolbar_title))
        // Runs before showConnectionRestored can use errorNotification.
        binding.errorNotification.inflateLayout()
    }

    /**
     * Dispatches the initial intent to the view model.
     */
    private fun dispatchLoadAction() {
        dispatchAction(
            intent = AddressUiIntent.Dismiss
        )
    }

    private fun dispatchAction(intent: AddressUiIntent) {
        viewModel.handleIntent(intent)
    }

    /** Marks the location as set up and navigates to the home screen. */
    private fun markSetupAndNavigateHome() {
        // Both flags are written before navigating, because navigateToHome finishes this activity.
        setNeedsToEvaluateLocation.setHomeVisibility(true)
        setIsHomeDeprecatedUseCase.setHomeDeprecated(true)
        this.navigateToHome()
    }

    /**
     * Show and hide the views when the view model state changes.
     */
    fun renderUiStates(uiState: BeachDeliveryUiState) {
        // Each state maps to exactly one handler. For example, AddressListIdleState shows the
        // retry panel and EmptyAddressListState opens the no-internet dialog.
        when (uiState) {
            is BeachDeliveryUiState.AddressListRefreshState -> markSetupAndNavigateHome()
            is BeachDeliveryUiState.GetAllAddressesSuccessState -> showAddresses(uiState.addressList)
            is BeachDeliveryUiState.AddressListErrorState -> showErrorDialog { activity?.onBackPressed() }
            is BeachDeliveryUiState.AddressListIdleState -> showGeneralError()
            is BeachDeliveryUiState.EmptyAddressListState -> showNoInternetConnection()
            is BeachDeliveryUiState.AddressListLoadingState -> showLoadingState()
        }
    }

    /** Performs the dependencies injection for the fragment. */
    private fun injectDependencies() {
        // The application object must implement CoreComponentProvider, or this cast throws
        // ClassCastException.
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()

        DaggerLocationFragmentComponent.factory()
            .create(appComponent)
            .injectBeachDelivery(this)
    }

    /** Defines the listeners for the buttons in the UI. */
    private fun setupClickListeners() {
        binding.header.ivBackButton.setOnClickListener { onBackPressed() }
        binding.errorBeachDelivery.btnErrorGeneralProductsRetryButton.setOnClickListener {
            // Retry hides the panel first so that the loading state that follows is not covered by
            // it.
            analyticsHelper?.logEvent("reporteBeachLoadFailedRetry")
            hideErrorGeneralProducts()
            dispatchLoadAction()
        }
    }

    /** Initializes the list of beach delivery spots. */
    private fun setupAddressList() = with(binding.beachSpotsList) {
        layoutManager = LinearLayoutManager(requireActivity())
        beachDeliveryAdapter.setBeachSpotListener(object : BeachSpotAdapter.BeachSpotListener {
            // The analytics label joins street, number and neighborhood, with null parts as empty
            // text. For example, street null, number "12" and neighborhood "Centro" give " 12 -
            // Centro".
            override fun onBeachSpotSelected(address: Address) {
                "${address.street.orEmpty()} ${address.number.orEmpty()} - ${address.neighborhood.orEmpty()}".also { selectedAddress ->
                    analyticsHelper?.logEvent("reporteBeachSpotSelected", selectedAddress)
                }
                // This mutates the same Address object that the adapter passed in, and then sends
                // it for saving.
                address.apply { isPickOnPoint = true }.also { selectedAddress ->
                    dispatchAction(AddressUiIntent.SaveAddressLocalUIntent(selectedAddress))
                }
            }
        })
        adapter = beachDeliveryAdapter
    }

    private fun showAddresses(r: Addresses) {
        runOnUi {
            hideLoadingDialog()
            hideErrorGeneralProducts()
            // apply is called without a safe call, so showEmptySpots runs even when
            // analyticsHelper is null.
            if (r.addressList.isNullOrEmpty()) analyticsHelper?.logEvent("reporteNoReferencePoints").apply { showEmptySpots() }
            else r.addDummyAddressToListAtFirst().also { hideEmptySpots() }
            // A null list leaves the adapter unchanged. An empty list is still passed, which
            // clears the rows shown.
            r.addressList?.let { beachDeliveryAdapter.setAddresses(it) }
        }
    }

    private fun hideEmptySpots() {
        runOnUi {
            binding.emptySpotsLayout.hide()
        }
    }

    /**
     * Displays `FullScreenDialogFragment` with the given title, button label and message.
     *
     * This function also executes the [action] of interest when the confirm button of the dialog is pressed.
     *
     * @param title - The dialog title.
     * @param buttonText - The confirm button label.
     * @param message - An optional message shown in the dialog.
     * @param action - A function with no parameters that represents the action to execute when the confirm button is pressed.
     *
     */
    private fun showActionDialog(
        title: String,
        buttonText: String,
        message: String?,
        action: () -> Unit
    ) {
        LoadingDialogHelper.hide(loadingDialogFragment)
        // The dialog is stored in a field so that its own confirm callback can dismiss it through
        // generalErrorDialog.
        generalErrorDialog = FullScreenDialogFragment.newInstance(
            message = title,
            btnText = buttonText,
            callback = object : ConfirmDialogListener {
                override fun onConfirm() {
                    // The dialog is dismissed before action runs, so an action that leaves the
                    // screen does not leave the dialog behind.
                    generalErrorDialog?.dismiss()
                    action()
                }
            }
        )
        val dialog = generalErrorDialog
        // It is shown on childFragmentManager, so the dialog belongs to this fragment.
        dialog?.show(childFragmentManager)
    }

    /** Displays an error message with a reload button. */
    private fun showGeneralError() {
        // Logged outside runOnUi, so the event is recorded before the panel is drawn.
        analyticsHelper?.logEvent("reporteBeachLoadFailed")
        runOnUi {
            hideLoadingDialog()
            binding.errorBeachDelivery.layout.show()
            binding.errorBeachDelivery.tvErrorGeneralProductsSubtitle.setText(getString(StringResources.beach_delivery_error_message_2))
            binding.errorBeachDelivery.tvErrorGeneralProductsTitle.setText(getString(StringResources.beach_delivery_error_message))
            binding.errorBeachDelivery.btnErrorGeneralProductsRetryButton.text = getString(StringResources.error_retry)
            binding.errorBeachDelivery.layout.show()
        }
    }

    /**
     * Displays a `FullScreenDialogFragment` for error alerts and executes a
     * specified action when the button is pressed.
     *
     * @param message - An optional error message.
     * @param action - A function to execute when the button in the dialog is clicked.
     */
    private fun showErrorDialog(
        message: String? = null,
        action: () -> Unit
    ) {
        LoadingDialogHelper.hide(loadingDialogFragment)
        // Title and button come from fixed resources. The caller's message is only passed along to
        // showActionDialog.
        val title = getString(StringResources.err_key_general)
        val buttonText = getString(StringResources.err_key_general_btn)

        showActionDialog(
            title = title,
            buttonText = buttonText,
            message = message,
            action = action
        )
    }

    private fun showEmptySpots() {
        runOnUi {
            binding.emptySpotsLayout.show()
        }
    }

    private fun hideErrorGeneralProducts() {
        runOnUi {
            binding.errorBeachDelivery.layout.hide()
        }
    }

    private fun hideLoadingDialog() {
        runOnUi {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
    }

    private fun showLoadingDialog() {
        runOnUi {
            LoadingDialogHelper.show(loadingDialogFragment, childFragmentManager)
        }
    }

    /** Shows the no-connection dialog, whose button retries the connection and reloads the spots. */
    private fun showNoInternetConnection() {
        // The first call creates the dialog. Later calls only show it again when it is not already
        // on screen.
        noInternetDialog.let { dialog ->
            if (dialog != null) {
                if (!dialog.isShowing()) runOnUi { noInternetDialog?.show(childFragmentManager) }
            } else {
                // On the first call the loading dialog is hidden so that it does not sit over the
                // no-internet dialog.
                runOnUi { LoadingDialogHelper.hide(loadingDialogFragment) }
                noInternetDialog = NoInternetDialogFragment.newInstance(
                    titleText = resources.getString(StringResources.err_no_internet_conection),
                    buttonText = resources.getString(StringResources.btn_no_internet_connection_update_btn),
                    controller = object : FullScreenDialogController {
                        override fun onDialogButtonPressed() {
                            lifecycleScope.launch {
                                // On a retry with a live connection, the dialog is dismissed, the
                                // restored banner is queued and the spots are reloaded.
                                if (ConnectivityChecker.isConnected(requireContext())) {
                                    noInternetDialog?.dismiss()
                                    showConnectionRestored()
                                    dispatchLoadAction()
                                } else {
                                    // With no connection, the loading dialog flashes for 500 ms as
                                    // feedback and the dialog stays open.
                                    showLoadingDialog()
                                    delay(500)
                                    hideLoadingDialog()
                                }
                            }
                        }
                    }
                )
                runOnUi { noInternetDialog?.show(childFragmentManager) }
            }
        }
    }

    /** Navigates to the home screen. */
    private fun navigateToHome() {
        runOnUi {
            LoadingDialogHelper.hide(loadingDialogFragment)
            // The nav action opens the menu activity, and finishing this activity keeps the user
            // from coming back here with back.
            findNavController().navigate(ViewIds.action_beachDeliveryFragment_to_NavigationMenuActivity)
            requireActivity().finish()
        }
    }

    private fun showLoadingState() {
        // The retry panel is hidden so that a new load does not show the old error under the
        // spinner.
        hideErrorGeneralProducts()
        showLoadingDialog()
    }

    /** Observes the view model state with the view lifecycle. */
    private fun observeUiState() = viewModel.getState().observe(viewLifecycleOwner, ::renderUiStates)

    override fun onBackPressed() {
        // The flag comes from onCreate: false pops the nav stack, and true closes the whole
        // activity.
        if (!shouldGoBackToHome) {
            findNavController().popBackStack()
        } else requireActivity().finish()
    }

    /** Briefly shows a notification that the internet connection is back. */
    private fun showConnectionRestored() {
        lifecycleScope.launch {
            // The 1000 ms wait lets the no-internet dialog close before the banner appears. The
            // banner then stays for 3000 ms and is hidden.
            delay(1000)
            with(binding.errorNotification) {
                showNotification(
                    notificationType = MessageType.CONNECTION,
                    message = requireContext().getString(StringResources.internet_connection_ok_message)
                )
                makeVisible()
                delay(3000)
                hide()
            }
        }
    }
}
