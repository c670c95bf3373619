/*
 * Shows a complaints web form in a WebView and turns the view model's states into screen actions:
 * reloading the page, finishing the activity, opening a terms screen, or showing no-internet,
 * service-error, legacy-policy and session dialogs. onCreateView inflates the binding.
 * onViewCreated then injects dependencies, which must happen before the lazy view model is first
 * read, and starts observing state. Choices made in the dialogs become ConnectionUiIntent values
 * sent to the view model. Several paths show the shared loading dialog before sending an intent,
 * and the handler of the next rendered state hides it.
 */
package com.norvilio.reg.spid35app.account.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ComplaintsBookBinding
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.help.state.DataState as ComplaintsBookUiState
import com.norvilio.reg.spid35app.style.R
import account.di.AccountComponents
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import dialog.FullScreenDialog
import notification.ScreenNotificationCallback
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import host.ActivityHost
import connectivity.ConnectivityChecker
import ui.intent2.ConnectionUiIntent
import viewmodel2.ComplaintsBookViewModel
import policy.LegacyPolicyDialog

/**
 * Implements ActivityHost by supplying fullScreenDialog, finishHost, the session-accepted hook and
 * a coroutine context.
 */
class ComplaintsBookFragment : NotifyAlarmBaseFragment(), ActivityHost {
    /**
     * Stays unset until injectDependencies runs in onViewCreated, and the lazy viewModel reads it
     * on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One injected loading dialog is shown and hidden by every flow in this class, so a show in
     * one flow can be hidden by another.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: ComplaintsBookBinding
    /**
     * Used only by showErrorDialog.
     */
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    /**
     * Created on first access and scoped to the fragment rather than to its view, so it outlives
     * view recreation.
     */
    private val viewModel: ComplaintsBookViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ComplaintsBookViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComplaintsBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // A visible legacy policy dialog is closed when pausing, and the receiver registered in
        // onResume is unregistered before the superclass call.
        if (legacyPolicyDialog?.isVisible == true) {
            legacyPolicyDialog?.dismissDialog()
        }
        unregisterScheduleReceiver()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // Once a page has loaded, the WebView keeps a non-null url while the view exists. Coming
        // back from another screen therefore does not reload it; only the first resume after the
        // view is created does.
        if (binding.webView.url == null) {
            loadComplaintsWebPage()
        }
        registerScheduleReceiver()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeUiState, because observing reads the lazy viewModel, which needs
        // viewModelFactory.
        injectDependencies()
        observeUiState()
        setupClickListeners()
        setupLoadingAnimation()
        binding.headerComplaints.tvTitleStatusBar.text = getString(R.string.account_module_complaints_book)
    }
    private fun setupLoadingAnimation() {
        // The notification's single action just hides it again.
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    private fun injectDependencies() {
        // Requires the application object to implement CoreComponentProvider; otherwise the cast
        // throws.
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        AccountComponents.createFactory().create(appComponent).injectComplaintsBookFragment(this)
    }

    private fun observeUiState() {
        // Bound to viewLifecycleOwner, so state stops arriving once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Cancelled renders nothing. Completed is handed to the ActivityHost extension with the current
     * context and activity.
     */
    fun renderUiStates(uiState: ComplaintsBookUiState) {
        // Branches act on the state type alone. Loading finishes the activity, Pending.Dismissed
        // starts a connectivity check, and both error kinds end in the same service error dialog.
        when (uiState) {
            is ComplaintsBookUiState.Idle -> loadComplaintsWebPage()
            is ComplaintsBookUiState.Empty -> showNoInternetConnection()
            is ComplaintsBookUiState.Loading -> finishActivity()
            is ComplaintsBookUiState.Result.Success -> showTermsAndConditions(uiState.data)
            is ComplaintsBookUiState.Result.Error -> showFaqError(uiState.errorKey.orEmpty())
            is ComplaintsBookUiState.Pending.Dismissed -> openNetworkSettings()
            is ComplaintsBookUiState.Pending.Failure -> showGeneralError(uiState.errorKey.orEmpty())
            is ComplaintsBookUiState.Cancelled -> Unit
            is ComplaintsBookUiState.Completed -> showSessionExpiredDialog(requireContext(), childFragmentManager)
        }
    }

    private fun setupClickListeners() {
        binding.headerComplaints.ivBackButton.setOnClickListener {
            // The back arrow does not pop anything itself; it only sends Open to the view model.
            viewModel.handleIntent(ConnectionUiIntent.Open)
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadComplaintsWebPage() {
        // Clears any loading dialog left from an earlier flow before the page loads.
        runOnUi { loadingDialogFragment.hideLoading() }
        binding.webView.settings.javaScriptEnabled = true
        // No cache means the form is fetched from the network on every load; JavaScript and DOM
        // storage are enabled for the page.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.loadUrl("https://complaints.example/frmLRRegistro.aspx?str=COMPLAINTS_BOOK_ID")
    }
    private fun openTermsActivity(htmlContent: String) {
        // The target activity is chosen by class name string, and the extras mark privacy mode and
        // carry the given content.
        val intent = Intent().apply {
            putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", "privacy")
            putExtra("termsAndConditionsContent", htmlContent)
        }
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.terms.TermsAndConsActivity")
        startActivity(intent)
    }

    /**
     * Kept after dismissal so later no-internet states reuse the same instance; only this class
     * can assign it.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    var serviceErrorDialog: FullScreenTwoButtonsVariantDialog? = null
        private set

    private fun showServiceErrorDialog(
        title: String,
        primaryButton: String,
        secondaryButton: String,
        message: String
    ) {
        runOnUi { loadingDialogFragment.hideLoading() }
        // Each call builds a new dialog and overwrites the field, so both callbacks close
        // whichever dialog was created last.
        serviceErrorDialog = FullScreenTwoButtonsVariantDialog.newInstance(
            message = message,
            negativeButtonText = primaryButton,
            positiveButtonText = secondaryButton,
            callbacks = object : DialogCallbacks {
                override fun onSecondButtonClick() {
                    serviceErrorDialog?.close()
                    activity?.onBackPressed()
                }

                override fun onFirstButtonClick() {
                    serviceErrorDialog?.close()
                    // Leads into the legacy policy dialog, whose three buttons decide the next
                    // intent.
                    showLegacyPolicyDialog()
                }
            }
        )

        serviceErrorDialog?.show(childFragmentManager)
    }
    fun showNoInternetConnection() {
        // Example: the first Empty state creates and shows the dialog; a second Empty while it is
        // showing does nothing; after the dialog has been dismissed, the next Empty shows the same
        // instance again.
        if (noInternetDialog == null) {
            runOnUi { loadingDialogFragment.hideLoading() }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                titleText = resources.getString(R.string.err_no_internet_conection),
                buttonText = resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {

                    override fun onDialogButtonPressed() {
                        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                        // Launched in the fragment's lifecycleScope. After 2000 ms it checks
                        // connectivity, and loading is hidden in both outcomes so the button can
                        // be pressed again.
                        lifecycleScope.launch {
                            // Give the connection a moment before checking it again
                            delay(2000)
                            if (ConnectivityChecker.isConnected(requireContext())) {
                                runOnUi { loadingDialogFragment.hideLoading() }
                                noInternetDialog?.dismiss()
                                // On reconnect the broadcast carries destination 0 and connection
                                // true; the dialog reference is kept for reuse.
                                sendNavigationBroadcast(true)
                            } else {
                                runOnUi { loadingDialogFragment.hideLoading() }
                            }
                        }
                    }
                }
            )
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        } else if (noInternetDialog?.isShowing() != true) {
            runOnUi { noInternetDialog?.show(childFragmentManager) }

        }
    }

    private fun sendNavigationBroadcast(isConnected: Boolean) {
        val intent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
            putExtra("navigationDestination", 0)
            putExtra("internetConnection", isConnected)
        }
        requireActivity().sendBroadcast(intent)
    }
    /**
     * Replaced on each showLegacyPolicyDialog call; onPause reads it to close a visible instance.
     */
    private var legacyPolicyDialog: LegacyPolicyDialog? = null

    private fun showLegacyPolicyDialog() {
        // The message is passed as a resource id, while the button labels are passed as resolved
        // strings.
        val legacyPolicyText =
            R.string.account_module_complaints_book_dialog_message

        legacyPolicyDialog = LegacyPolicyDialog.newInstance(
            message = legacyPolicyText,
            continueButtonText = resources.getString(R.string.btn_continue_legacy_policy),
            backButtonText = resources.getString(R.string.btn_back_legacy_policy),
            onContinue = ::onPrivacyPolicyClicked,
            onAccept = ::onPrivacyPolicyAccepted,
            onBack = ::onBackClicked
        )

        legacyPolicyDialog?.showDialog(childFragmentManager)
    }

    /**
     * Wired to onContinue; sends Dismiss, which should eventually bring a Result state.
     */
    private fun onPrivacyPolicyClicked(dialog: DialogFragment) {
        legacyPolicyDialog?.dismissDialog()
        // Loading stays up until the view model answers with a Result state, whose handlers
        // hide it.
        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
        viewModel.handleIntent(ConnectionUiIntent.Dismiss)
    }

    private fun onPrivacyPolicyAccepted(dialog: DialogFragment) {
        legacyPolicyDialog?.dismissDialog()
        // Loading stays up until a Pending state arrives.
        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
        // Pending.Failure later hides loading through the error dialog, while Pending.Dismissed
        // shows loading again and runs a connectivity check.
        viewModel.handleIntent(ConnectionUiIntent.Begin)
    }

    private fun onBackClicked(dialog: DialogFragment) {
        legacyPolicyDialog?.dismissDialog()
        // Backing out of the policy dialog dismisses it and then performs the activity's own back
        // action.
        activity?.onBackPressed()
    }

    private fun openNetworkSettings() {
        // This loading dialog stays up until the view model answers the connectivity check with a
        // new state.
        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
        viewModel.handleIntent(ConnectionUiIntent.CheckInternetConnection(requireContext()))
    }

    private fun showTermsAndConditions(termsUrl: String) {
        runOnUi { loadingDialogFragment.hideLoading() }
        // The Success payload becomes the terms activity's content extra, and Close is sent only
        // after the activity has been started.
        openTermsActivity(termsUrl)
        viewModel.handleIntent(ConnectionUiIntent.Close)
    }

    private fun showFaqError(errorKey: String) {
        showErrorDialog(errorKey)
    }

    private fun showGeneralError(errorKey: String) {
        showErrorDialog(errorKey)
    }

    private fun showErrorDialog(errorKey: String) {
        // Every error logs the same faq_error text, whatever the error key is.
        analyticsLogger.logGenericError(
            getString(R.string.faq_error)
        )

        runOnUi { loadingDialogFragment.hideLoading() }
        val title = getString(R.string.err_key_general)
        val primaryButton = getString(R.string.err_key_general_btn)
        val secondaryButton = getString(R.string.err_key_general_btn_back)

        // The error key itself is shown as the dialog message.
        showServiceErrorDialog(
            title = title,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            message = errorKey
        )
    }

    /**
     * Starts null; required by ActivityHost.
     */
    override var fullScreenDialog: FullScreenDialog? = null
    override fun finishHost() {
        // Finishes the whole hosting activity, the same as a Loading state does.
        finishActivity()
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // After the session dialog is accepted, Refresh is sent without showing loading first.
        viewModel.handleIntent(ConnectionUiIntent.Refresh)
    }

    /**
     * Always the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
