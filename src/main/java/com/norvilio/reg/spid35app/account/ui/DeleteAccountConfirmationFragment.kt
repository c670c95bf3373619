/*
 * Screen that confirms account deletion. It injects dependencies in onCreateView, then in
 * onViewCreated observes the view model's state LiveData, sets up the no-connection banner, sends
 * an Abort intent and attaches click listeners. Taps become AccountDeletionUiIntent values sent to
 * the view model, and renderUiStates maps each emitted state to a loading dialog, a full-screen
 * dialog, disclaimer text, a banner, navigation or an app restart. The schedule receiver is
 * registered only between onResume and onPause.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.binding.DeleteAccountConfirmationBinding
import account.di.AccountComponents
import analytics.SpidAnalyticsLogger
import app.help.state.CountryState as DeleteAccountConfirmationUiState
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dialog.FullScreenDialog
import androidx.navigation.fragment.findNavController
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import host.ActivityHost
import app.resources.ids.ViewIds
import ui.intent2.AccountDeletionUiIntent
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import messages.MessageType
import notification.ScreenNotificationCallback
import app.resources2.StringResources
import javax.inject.Inject
import viewmodel2.DeleteAccountConfirmationViewModel

class DeleteAccountConfirmationFragment :
    NotifyAlarmBaseFragment(),
    ActivityHost {

    /**
     * This single injected loading dialog is shown for Cleared and dismissed before the
     * disclaimer, each full-screen dialog and the no-connection banner.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Lazy so the provider is built on first use, after injectDependencies has set
     * viewModelFactory; touching it earlier would hit an uninitialized lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DeleteAccountConfirmationViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView; every view callback reads it, so none may run before inflation.
     */
    private lateinit var binding: DeleteAccountConfirmationBinding

    /**
     * Holds the most recent full-screen dialog; each new error or success dialog replaces it, and
     * the general-error confirm dismisses whatever it holds at that moment.
     */
    private var dialog: FullScreenDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come before anything reads viewModel, analyticsLogger or
        // loadingDialogFragment, the first of which happens in onViewCreated.
        injectDependencies()
        binding = DeleteAccountConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        setupNoConnectionCallback()
        // Sent on every view creation, so it repeats whenever the view is recreated, for example
        // when returning from the back stack.
        viewModel.processIntent(AccountDeletionUiIntent.Abort)
        setupClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so the receiver is only active while the fragment
        // is resumed.
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerScheduleReceiver()
    }

    override var fullScreenDialog: FullScreenDialog? = null

    override fun ActivityHost.onSessionDialogAccepted() {
        // Accepting the session dialog sends Back to the view model instead of navigating here
        // directly.
        viewModel.processIntent(AccountDeletionUiIntent.Back)
    }

    override fun navigateBack() {
        val navController = findNavController()
        // NavHostController instances go through the imported NavigationController.navigateUp; any
        // other controller navigates up itself.
        if (navController is NavHostController) {
            NavigationController.navigateUp(navController)
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Work started with this context runs on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private fun injectDependencies() {
        // Requires the Application to implement CoreComponentProvider; otherwise this cast throws
        // ClassCastException.
        val appComponent = requireContext().applicationContext as CoreComponentProvider
        AccountComponents.createFactory()
            .create(appComponent.getComponent())
            .injectDeleteAccountConfirmationFragment(this)
    }

    private fun setupClickListeners() {
        with(binding) {
            // Besides the listeners, this also sets the header title.
            headerMyData.tvTitleStatusBar.text = getString(StringResources.delete_account_title)
            // Back arrow sends Confirm, keep-account sends Start and then navigates, delete sends
            // DeleteAccount.
            headerMyData.ivBackButton.setOnClickListener { onCancelClicked(it) }
            btnKeepAccount.setOnClickListener { onEditDataClicked(it) }
            btnDeleteAccount.setOnClickListener { onReasonSubmitClicked(it) }
        }
    }

    private fun onCancelClicked(view: View) {
        viewModel.processIntent(AccountDeletionUiIntent.Confirm)
    }

    private fun onEditDataClicked(view: View) {
        navigateToEditMyData()
    }

    private fun onReasonSubmitClicked(view: View) {
        // Without a reason argument the tap does nothing; missing additional info becomes an empty
        // string, e.g. reason present and no extra info gives DeleteAccount(reason, "").
        val reason = arguments?.getString("com.norvilio.reg.spid35app.extra.reason") ?: return
        val additionalInfo = arguments?.getString("com.norvilio.reg.spid35app.extra.additionalInfo").orEmpty()
        viewModel.processIntent(AccountDeletionUiIntent.DeleteAccount(reason, additionalInfo))
    }

    private fun observeUiState() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so renders stop
        // once the view is destroyed.
        viewModel.getStateLiveData().observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Used for the Finished state; shows the session-expired dialog on the parent fragment
     * manager.
     */
    fun ActivityHost.showFrom() {
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    /**
     * Maps each state to one UI action, with Initial doing nothing. Example: Cleared shows the
     * loading dialog, and a later Started dismisses it and opens the success dialog.
     */
    fun renderUiStates(uiState: DeleteAccountConfirmationUiState) {
        when (uiState) {
            is DeleteAccountConfirmationUiState.Initial -> { /* No-op */
            }

            is DeleteAccountConfirmationUiState.GeneralError -> showGeneralError(uiState.errorKey)
            is DeleteAccountConfirmationUiState.Cleared -> showLoadingDialog()
            is DeleteAccountConfirmationUiState.PendingOrderError -> showDeleteError(uiState.errorKey)
            is DeleteAccountConfirmationUiState.Started -> showSuccessDialog()
            is DeleteAccountConfirmationUiState.OnCountryNameSuccess -> showDisclaimer(uiState.countryName)
            is DeleteAccountConfirmationUiState.Finished -> showFrom()
            is DeleteAccountConfirmationUiState.Closed -> restartApp()
            is DeleteAccountConfirmationUiState.Fetching -> navigateBack()
            is DeleteAccountConfirmationUiState.Paused -> showNoConnection()
        }
    }

    private fun navigateToEditMyData() {
        // Start is sent to the view model before navigation happens.
        viewModel.processIntent(AccountDeletionUiIntent.Start)
        findNavController()
            .navigate(ViewIds.action_deleteAccountFragment_to_editMyDataFragment)
    }

    private fun finishHostActivity() {
        requireActivity().finish()
        // finish() only requests the activity to close, so navigateTo(0) still runs afterwards.
        navigateTo(0)
    }

    private fun restartApp() {
        // Clears the cart and marks the user Anonymous before launching the splash activity by
        // class name, then finishes this activity so it leaves the back stack.
        commonCart.resetCart()
        commonCart.setUserState(UserState.Anonymous)
        startActivity(
            Intent().setClassName(requireContext(), "com.norvilio.reg.spid35app.splash.SplashActivity")
        )
        requireActivity().finish()
    }

    private fun showDisclaimer(countryName: String) {
        dismissLoadingDialog(loadingDialogFragment)
        // The country name from OnCountryNameSuccess is the format argument of the lost-access
        // disclaimer.
        binding.tvAccess.text = resources.getString(
            StringResources.delete_account_disclaimer_lost_access,
            countryName,
        )
    }

    private fun showSuccessDialog() {
        dismissLoadingDialog(loadingDialogFragment)
        // Deletion is logged before the success dialog opens; confirming that dialog restarts the
        // app.
        analyticsLogger.logAccountDeleted()
        dialog = FullScreenDialogFragment.newInstance(
            getString(StringResources.delete_account_success_mesage),
            getString(StringResources.navigate_home),
            callback = object : ConfirmDialogListener {
                override fun onConfirm() {
                    restartApp()
                }
            }
        )
        dialog?.show(childFragmentManager)
    }

    private fun showGeneralError(errorKey: String?) {
        // Logs a generic error and passes errorKey to the dialog; confirming only dismisses it,
        // leaving the user on this screen.
        analyticsLogger.logGenericError(getString(StringResources.err_key_general))
        dismissLoadingDialog(loadingDialogFragment)
        dialog = FullScreenDialogFragment.newInstance(
            getString(StringResources.err_key_general),
            getString(StringResources.err_key_general_btn),
            errorKey,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    dialog?.dismiss()
                }
            }
        )
        dialog?.show(childFragmentManager)
    }

    private fun showLoadingDialog() {
        // Shown on the parent fragment manager, while every full-screen dialog here uses the child
        // manager.
        LoadingDialogHelper.show(loadingDialogFragment, parentFragmentManager)
    }

    private fun showNoConnection() {
        dismissLoadingDialog(loadingDialogFragment)
        // The banner is filled and then made visible; its action callback hides it again.
        binding.screenNotification.showNotification(
            MessageType.NO_CONNECTION,
            getString(StringResources.err_no_internet_connection),
        )
        binding.screenNotification.makeVisible()
    }

    private fun showDeleteError(country: String?) {
        // For PendingOrderError, logs the event and shows an error dialog whose confirm finishes
        // the host activity.
        analyticsLogger.logDeleteAccountPendingOrder()
        dismissLoadingDialog(loadingDialogFragment)
        dialog = FullScreenDialogFragment.newInstance(
            getString(StringResources.delete_account_error_message),
            getString(StringResources.navigate_home),
            country,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    finishHostActivity()
                }
            }
        )
        dialog?.show(childFragmentManager)
    }

    private fun setupNoConnectionCallback() {
        // Inflated on each view creation, before any state can render into the banner.
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }
}
