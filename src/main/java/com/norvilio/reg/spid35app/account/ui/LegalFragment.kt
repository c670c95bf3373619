/*
 * Shows the legal screen, with links to terms and conditions, privacy policy and, for Peru only,
 * contests. Each click and back press becomes an OnboardingIntent sent to LegalViewModel. The view
 * model's observed state comes back through renderUiStates, which opens the terms activity,
 * navigates, shows loading, error, no-internet or session dialogs, or finishes the activity.
 * Dependencies are injected in onCreate, before the lazy view model is first read in
 * onViewCreated. The schedule receiver is registered only between onResume and onPause.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.SpidAnalyticsLogger
import app.binding.LegalBinding
import app.config.CountryConfig
import dialog.FullScreenDialog
import extensions.show
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import connectivity.ConnectivityChecker
import app.resources.ids.ViewIds
import notification.ScreenNotificationCallback
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import account.di.AccountComponents
import app.help.state.TermsState as LegalUiState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.R as StyleR
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.intent2.OnboardingIntent
import viewmodel2.LegalViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Implements ActivityHost, so it supplies fullScreenDialog and handles session-dialog acceptance
 * through onSessionDialogAccepted.
 */
class LegalFragment : NotifyAlarmBaseFragment(), ActivityHost {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    private lateinit var binding: LegalBinding

    /**
     * Kept in a field so the dialog's own confirm listener can close it.
     */
    var errorDialog: FullScreenDialogFragment? = null
    /**
     * Created once by showNoInternetConnection and reused on later calls, so the same dialog is
     * never stacked twice.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * Lazy because viewModelFactory is lateinit and only set by injectDependencies in onCreate.
     * Reading the view model earlier would throw UninitializedPropertyAccessException.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LegalViewModel::class.java)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which is the first place the view model and
        // analyticsLogger are read.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LegalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just once, so returning from the terms activity counts as
        // another screen view.
        analyticsLogger.logScreenView("Legales  y privacidad", this.javaClass.simpleName)
        registerScheduleReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        setupClickListeners()
        setupStatusView()
        updateContestsVisibility()
        // The state observer is attached above before Begin is sent, so whatever state Begin
        // produces reaches renderUiStates.
        viewModel.handleIntent(OnboardingIntent.Begin)
        binding.headerLegal.tvTitleStatusBar.text = getString(StyleR.string.legal)
    }

    private fun updateContestsVisibility() {
        // store and its locale may be null. In that case country is null, neither comparison
        // matches, and the contests link keeps its layout visibility.
        val locale: Locale? = store?.getLocale()?.entity
        val country = locale?.country
        // Either the two-letter or the three-letter country code for Peru reveals the contests
        // link.
        if (country == CountryConfig.Peru.iso2 || country == CountryConfig.Peru.iso3) {
            runOnUi {
                binding.tvContests.show()
            }
        }
    }

    private fun navigateToContests() {
        findNavController().navigate(ViewIds.action_helpFragment_to_contestsFragment)
        // Init follows each one-shot action (navigation, opening terms or privacy) so the state
        // that caused it is not acted on again.
        viewModel.handleIntent(OnboardingIntent.Init)
    }

    private fun finishActivity(result: Int) {
        // Only result 105 is set on the activity. The only caller, the no-internet retry, passes
        // exactly 105; any other value would finish with no explicit result.
        if (result == 105) {
            requireActivity().setResult(result)
        }
        requireActivity().finish()
    }

    private fun openPrivacy(termsAndConditions: String) {
        openTermsActivity("privacy", termsAndConditions)
        viewModel.handleIntent(OnboardingIntent.Init)
    }

    private fun openTermsActivity(
        termsOrPrivacy: String,
        termsAndConditionsContent: String,
        termsAndConditionsDocument: String = "",
    ) {
        // Targets the terms activity by class name. The first extra tells it whether to show
        // "terms" or "privacy". Privacy calls leave the document extra as its default empty
        // string.
        val intent = Intent().apply {
            putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", termsOrPrivacy)
            putExtra("termsAndConditionsContent", termsAndConditionsContent)
            putExtra("termsAndConditionsDocument", termsAndConditionsDocument)
            setClassName(requireContext(), "com.norvilio.reg.spid35app.terms.TermsAndConsActivity")
        }
        startActivity(intent)
    }

    private fun openTermsAndConditions(
        termsAndConditions: String,
        termsAndConditionsDocument: String,
    ) {
        openTermsActivity("terms", termsAndConditions, termsAndConditionsDocument)
        viewModel.handleIntent(OnboardingIntent.Init)
    }

    private fun showError(errorKey: String) {
        // Hides any loading dialog first, then shows an error dialog whose confirm button finishes
        // the activity.
        analyticsLogger.logGenericError(getString(StyleR.string.faq_error))
        loadingDialogFragment.hideLoading()
        showErrorDialog(
            getString(StyleR.string.faq_error),
            getString(StyleR.string.err_key_register_general_btn),
            errorKey
        )
    }

    private fun showLoading() {
        loadingDialogFragment.showLoading(childFragmentManager)
    }

    private fun setupStatusView() {
        // The layout must be inflated before the callback is set. Its action button only hides the
        // notification.
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    private fun injectDependencies() {
        // Throws ClassCastException if the application object does not implement
        // CoreComponentProvider.
        val component =
            (requireContext().applicationContext as CoreComponentProvider).getComponent()
        AccountComponents.createFactory().create(component).injectLegalFragment(this)
    }

    /**
     * System back and the header back arrow both send Previous, so the view model decides how
     * leaving is handled.
     */
    override fun onBackPressed() {
        viewModel.handleIntent(OnboardingIntent.Previous)
    }

    private fun setupClickListeners() {
        with(binding.headerLegal) {
            ivBackButton.setOnClickListener {
                viewModel.handleIntent(OnboardingIntent.Previous)
            }
        }

        with(binding) {
            termsConditionsTv.setOnClickListener {
                analyticsLogger.logLegalClick(termsConditionsTv.text.toString())
                // Terms sends Finish, privacy sends Skip and contests sends Next. The state the
                // view model returns for each decides what actually opens.
                viewModel.handleIntent(OnboardingIntent.Finish)
            }

            privacyPoliciesTv.setOnClickListener {
                analyticsLogger.logLegalClick(privacyPoliciesTv.text.toString())
                viewModel.handleIntent(OnboardingIntent.Skip)
            }

            tvContests.setOnClickListener {
                viewModel.handleIntent(OnboardingIntent.Next)

            }
        }

    }

    private fun showErrorDialog(title: String, btn: String, msg: String) {
        loadingDialogFragment.hideLoading()
        // A new dialog replaces the field on each error. Confirming closes it and finishes the
        // hosting activity.
        errorDialog = FullScreenDialogFragment.newInstance(
            title,
            btn,
            msg,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    errorDialog?.close()
                    requireActivity().finish()
                }
            })
        errorDialog?.show(childFragmentManager)
    }

    private fun observeUiState() {
        // Bound to viewLifecycleOwner, so states stop arriving once the view is destroyed and
        // resume on the new view after recreation.
        viewModel.observeState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * TermsSubmitting, TermsContent and PrivacyContent each trigger a one-shot action followed by
     * Init. The other states only toggle dialogs or finish the activity.
     */
    fun renderUiStates(uiState: LegalUiState) {
        when (uiState) {
            is LegalUiState.PrivacyContent -> {
                openPrivacy(uiState.privacyPolicies)
            }

            is LegalUiState.TermsContent -> {
                openTermsAndConditions(uiState.termsAndConditions, uiState.termsAndConditionsDocument)
            }

            is LegalUiState.TermsSubmitting -> {
                navigateToContests()
            }

            is LegalUiState.TermsHidden -> {
                showLoading()
            }

            is LegalUiState.TermsError -> {
                showError(uiState.errorKey.orEmpty())
            }

            is LegalUiState.TermsEmpty -> {
                showNoInternetConnection()
            }

            is LegalUiState.TermsDeclined -> {
                requireActivity().finish()

            }

            is LegalUiState.TermsIdle -> {
                // Acceptance of this dialog comes back through onSessionDialogAccepted, which
                // sends Done.
                showSessionExpiredDialog(requireContext(), childFragmentManager)
            }

            is LegalUiState.TermsLoading -> {
                // TermsLoading hides the loading dialog; TermsHidden is the state that shows it.
                loadingDialogFragment.hideLoading()
            }
        }
    }

    fun showNoInternetConnection() {
        // The first call builds and shows the dialog. Later calls only re-show it when it is not
        // already showing.
        if (noInternetDialog == null) {
            runOnUi {
                loadingDialogFragment.hideLoading()
            }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(StyleR.string.err_no_internet_conection),
                resources.getString(StyleR.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // Retry shows loading, waits, then checks connectivity. If connected, it hides
                    // loading, dismisses the dialog and finishes with result 105. Otherwise it
                    // only hides loading, leaving the dialog up for another try.
                    override fun onDialogButtonPressed() {
                        runOnUi {
                            loadingDialogFragment.showLoading(childFragmentManager)
                        }

                        // Bound to the fragment's lifecycleScope, so a pending retry is cancelled
                        // if the fragment is destroyed during the delay.
                        lifecycleScope.launch {
                            // Wait before checking the connection again.
                            delay(2000)

                            if (ConnectivityChecker.isConnected(requireContext())) {
                                runOnUi {
                                    loadingDialogFragment.hideLoading()
                                }
                                noInternetDialog?.dismiss()
                                finishActivity(105)
                            } else {
                                runOnUi {
                                    loadingDialogFragment.hideLoading()
                                }
                            }
                        }
                    }
                },
            )
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else {
            // The else branch runs only after the field was assigned above, so the non-null
            // assertion holds here.
            if (!noInternetDialog!!.isShowing()) {
                runOnUi {
                    noInternetDialog?.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Declared as an ActivityHost extension member. It is reached after the session-expired dialog
     * shown for TermsIdle is accepted.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(OnboardingIntent.Done)
    }
}
