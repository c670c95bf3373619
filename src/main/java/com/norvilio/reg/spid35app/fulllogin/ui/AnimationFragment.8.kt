package com.norvilio.reg.spid35app.fulllogin.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.SpidAnalyticsLogger
import app.cart4.CartManager
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.norvilio.reg.style.extensions.doOnPendingRequestsCancelled
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.CountryChecks
import app.config.CountryConfig
import app.country.CountryCatalog
import app.databinding.FragmentAnimationBinding
import app.dialogs.FullScreenTwoButtonsVariantDialog
import dialogs.TwoButtonsDialogListener
import dialog.FullScreenDialog
import app.intent.UiIntent
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import app.locale.CountryUtils
import login.R
import message.MessageDialog
import app.fullscreen.NoInternetDialogFragment
import nointernet.NoInternetDialogListener
import app.login.state.LoginState
import style.R as StyleR
import ui.CommonTextInputController
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager
import app.domain.GetCountryAsResourceUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import app.factory.multi.WelcomeCardState

class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {
    @Inject
    lateinit var getCountryAsResourceLocalUseCase: GetCountryAsResourceUseCase
    @Inject
    lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase
    @Inject
    lateinit var isBrazilCurrentCountry: IsCountryMismatchUseCase
    @Inject
    lateinit var isChileCurrentCountry: IsCountryPendingUseCase
    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger
    @Inject
    lateinit var commonCart: CartManager

    private lateinit var binding: FragmentAnimationBinding
    val disposables = LoadingDialogFragment()

    private var isFlowStarted = false
    private var isEmailRequired = false
    private var hasPendingAction = false

    private var countryCatalog: CountryCatalog? = null

    private var ctiFirstName: TextInputManager? = null
    private var ctiLastName: TextInputManager? = null
    private var ctiPhone: TextInputManager? = null
    private lateinit var ctiEmailLogin: CommonTextInputController
    private lateinit var ctiPasswordLogin: TextInputManager

    var connectionJob: NoInternetDialogFragment? = null
        private set
    var ctiRegisterError: NoInternetDialogFragment? = null
        private set

    var dialogFragment: FullScreenTwoButtonsVariantDialog? = null
    private var fullScreenDialog: FullScreenDialog? = null
    private var blacklistDialog: FullScreenDialog? = null

    private var messageDialog: MessageDialog? = null
    private var alertDialog: MessageDialog? = null

    private var isLoginInProgress = false
    private var biometricEnabled = false
    private var fromRegisterAccount = false
    private var firstRun = false
    private var contactInfo: String? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onViewReady() {
        viewModel.welcomeCard.o(WelcomeCardState.Empty)
        viewModel.dispatch(UiIntent.ShowHomeUiIntent)
    }

    override fun onResume() {
        super.onResume()

        val className = AnimationFragment::class.java.simpleName
        // Both screen names are tracked on every resume, before the resume handling and country
        // refresh run.
        analyticsLogger.trackScreen("Bienvenida", className)
        analyticsLogger.trackScreen("Login", className)
        handleOnResume()
        refreshCountryView()
    }

    /**
     * Only explicit user actions dispatch the click intent. Programmatic state changes only update
     * the screen state.
     */
    private fun showLoginState(isExplicitAction: Boolean = false) {
        enableRecoveryActions()
        binding.motionLayout.K0(R.id.onLoginState)
        val state = LoginState.HideProgress
        viewModel.setScreen(state)

        if (isExplicitAction) {
            viewModel.dispatch(
                UiIntent.ClickOnCreateAccountDialogUiIntent(
                    state
                )
            )
        }
    }

    private fun loadSelectedCountry() {
        // A country that was already chosen is kept. The Colombia resource value is used only
        // while nothing has been chosen yet.
        selectedCountryOption = selectedCountryOption ?: getCountryAsResourceLocalUseCase(
            CountryConfig.Colombia.countryName
        )
        dispatchCountryChange(CountryUtils.getLocaleForCountry(selectedCountryOption!!))
    }

    private var selectedCountryOption: String? = null

    fun showRegisteredSnackbar() {
        // A null or empty contactInfo gives an empty suffix, so the formatted text is only the
        // base message. For example, with "123" the suffix is " Para más información contáctate al
        // 123".
        val info = if (contactInfo.isNullOrEmpty()) "" else " Para más información contáctate al $contactInfo"
        val snackbar = Snackbar.make(binding.clSnackContainer, "", Snackbar.LENGTH_LONG)

        val customView = layoutInflater.inflate(R.layout.snackbar_metadata_exists, null)
        // The snackbar's own text is empty and its background transparent, so only the inflated
        // view added at index 0 is visible.
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        customView.findViewById<TextView>(R.id.tvSnacktext)
            .setTextColor(ContextCompat.getColor(requireContext(), StyleR.color.white))
        customView.findViewById<TextView>(R.id.tvSnacktext).text = String.format(
            resources.getString(StyleR.string.register_id_already_registered),
            info
        )
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.addView(customView, 0)

        snackbar.show()
    }

    private fun showBlacklistDialog() {
        disposables.hideLoading()

        blacklistDialog = FullScreenDialog.newInstance(
            description = getString(StyleR.string.user_blacklisted),
            subtitle = null
        )
        blacklistDialog?.apply {
            setIcon(StyleR.drawable.bolsa_4)
            showIn(childFragmentManager)
        }

        // Runs in lifecycleScope, so the five-second auto-dismiss is cancelled if the fragment's
        // lifecycle is destroyed first. It dismisses whatever blacklistDialog holds when the delay
        // ends, so a later call that replaces the field has that newer dialog closed.
        lifecycleScope.launch {
            delay(5000L)
            blacklistDialog?.dismiss()
        }
    }

    private fun showCountryPicker() {
        // When the catalog has no countries yet, they are loaded before the picker reads the list.
        if (countryCatalog?.getCountries().isNullOrEmpty()) {
            loadWelcomeCountries()
        }
        CountrySelectionDialog.newInstance(countryCatalog?.getCountries()!!).apply {

            listener = object : CountrySelectionDialog.OnCountrySelectedListener {
                override fun onCountrySelected(country: CountryEntity) {
                    enableFormAfterLoading()
                    navigateWithCountry(country.name)
                }
            }
        }.M(childFragmentManager, "bottom")
    }

    private lateinit var selectedCountry: CountryEntity

    private fun dispatchCountryChange(locale: Locale) {

        var selectedApiCountry = selectedCountry.consumer

        // Builds with a target fall back to the Chilean consumer when Chile is not among the countries
        if (CountryChecks.hasTarget()) {
            // A null catalog also takes this branch through the safe call, so targeted builds use
            // the Chilean consumer until Chile is found among the loaded countries.
            if (countryCatalog?.findCountry("Chile") == null) {
                selectedApiCountry = if (CountryChecks.isQaTarget()) "spidclqa" else "spidcl"
            }
        }

        viewModel.dispatch(UiIntent.SaveLocaleLocalUiIntent(locale, selectedApiCountry))
    }

    private fun onLoadingFinished(message: String) {
        disposables.hideLoading()
    }

    private fun goBackToWelcome(isExplicitAction: Boolean = false) {
        // Leaving the login state clears both inputs and the email requirement, so a later return
        // starts with an empty form.
        disableRecoveryActions("goBackToWelcomeFromLoginFocusedState")

        ctiPasswordLogin.reset()
        ctiEmailLogin.clearInput()
        binding.motionLayout.K0(R.id.onWelcomeState)
        val state = LoginState.ShowProgress
        viewModel.setScreen(state)

        if (isExplicitAction) {
            viewModel.dispatch(
                UiIntent.ClickOnCreateAccountDialogUiIntent(
                    state
                )
            )
        }
        isEmailRequired = false
    }

    private fun fetchPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onPushTokenResult(task)
        }
    }

    private fun showMigrationDialog() {
        showDialogAction { disposables.hideLoading() }

        if (isAdded) {
            // The dialog is created once and reused. Every button and dismissal sets the field
            // back to null, so the next call builds a fresh instance. An existing instance is
            // shown again only when it is not already added.
            if (dialogFragment == null) {
                dialogFragment = FullScreenTwoButtonsVariantDialog.newInstance(
                    resolveString(StyleR.string.err_key_login_brazil_migration),
                    resolveString(StyleR.string.change_password),
                    resolveString(StyleR.string.go_back_alternative),
                    null,
                    object : TwoButtonsDialogListener {
                        override fun onFirstButtonClick() {
                            dialogFragment?.close()
                            dialogFragment = null
                            analyticsLogger.logChangePasswordClick()
                        }

                        override fun onSecondButtonClick() {
                            dialogFragment?.close()
                            dialogFragment = null
                            viewModel.dispatch(UiIntent.ResetFlowWithSheetTask)
                            analyticsLogger.logGoBackClick()
                        }

                        override fun onDismissRequested(): Boolean {
                            dialogFragment?.close()
                            dialogFragment = null
                            return super.onDismissRequested()
                        }
                    },
                    0,
                    StyleR.drawable.bolsa_8
                )
                dialogFragment?.showIn(childFragmentManager)

                analyticsLogger.logMigrationDialogShown()
            } else {
                if (!dialogFragment!!.isAdded) {
                    dialogFragment?.showIn(childFragmentManager)
                }
            }
        } else {
            dialogFragment?.showIn(childFragmentManager)
        }
    }

    fun handleLoginEvent(event: UiIntent) {
        isFlowStarted = false
        // The dialog is built once per fragment. Its retry listener keeps the event from the call
        // that built it, and later calls only redisplay it when it is not already showing, so
        // dialogs never stack.
        if (connectionJob == null) {
            doOnPendingRequestsCancelled { disposables.hideLoading() }
            connectionJob = NoInternetDialogFragment.newInstance(
                resources.getString(StyleR.string.err_no_internet_conection),
                resources.getString(StyleR.string.btn_no_internet_connection_update_btn),
                object : NoInternetDialogListener {
                    override fun onRetryClick() {
                        doOnPendingRequestsCancelled { disposables.showLoading(childFragmentManager) }
                        lifecycleScope.launch {
                            viewModel.dispatch(event)
                        }
                    }
                }
            )
            doOnPendingRequestsCancelled {
                connectionJob?.display(childFragmentManager)
            }
        } else if (!connectionJob!!.isShowing()) {
            showDialogAction {
                connectionJob?.display(childFragmentManager)
            }
        }
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)

        refreshCountryView()
    }

    override fun onPause() {
        // Pending requests are cancelled before the superclass pauses.
        cancelPendingRequests()

        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPermissions()

        arguments?.let {
            fromRegisterAccount = it.getBoolean("fromRegisterAccount", false)
        }

        // Both extras default to false when the launching intent lacks them.
        isLoginInProgress =
            requireActivity().getIntent().getBooleanExtra("com.norvilio.reg.spid35app.extra.toRegister", false)
        biometricEnabled =
            requireActivity().getIntent().getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.activate()
        // A minimum fetch interval of 0 seconds asks Remote Config for fresh values instead of
        // returning cached ones.
        remoteConfig.fetch(
            0
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAnimationBinding.inflate(inflater, container, false)

        // Applied before the root is returned, so a fragment opened from account registration
        // starts in the register state.
        if (fromRegisterAccount) binding.motionLayout.K0(
            R.id.onRegisterAccountState)

        hideLocationBanner()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            // The cart is marked anonymous before navigating, so the register step starts without
            // a signed-in cart state.
            if (resultCode == 121) {
                (commonCart).setUserState(UserState.Anonymous)
                navigateTo("nextStepRegister")
            }
        } else {
            if (requestCode == HAMBURGER_MENU_LOGIN_RQ_CODE &&
                (resultCode == HAMBURGER_MENU_RESULT_NEW_LOGIN || resultCode == HAMBURGER_MENU_RESULT_SIGNUP_NEW_ACCOUNT)
            ) {
                // Falls back to "nextStepRegister" when data is null or the extra is missing.
                val sourceActivity =
                    data?.getStringExtra("nextStepAfterBiometricSetting") ?: "nextStepRegister"
                goToNextStep(sourceActivity, true)
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_ACTION_LOCATION) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
                disposables.showLoading(childFragmentManager)

                onPermissionGranted()
                SpidAnalyticsLogger(requireContext()).logLocationPermission("Autorizado")
            } else {
                checkRegion()
                SpidAnalyticsLogger(requireContext()).logLocationPermission("Denegado")
            }
        }
        // Cleared after every permission result, whatever the request code.
        firstRun = false
    }

    companion object {
        private const val REQUEST_CODE_ACTION_LOCATION = 444

        /**
         * Public so callers can start the hamburger menu with this code. Results 1 and 3 both
         * continue to the next step.
         */
        const val HAMBURGER_MENU_LOGIN_RQ_CODE = 613
        private const val HAMBURGER_MENU_RESULT_NEW_LOGIN = 1
        private const val HAMBURGER_MENU_RESULT_SIGNUP_NEW_ACCOUNT = 3
    }


}
