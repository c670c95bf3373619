package com.norvilio.reg.spid35app.fulllogin.ui

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.login2.CountrySpinnerAdapter
import analytics.SpidAnalyticsLogger
import app.cart4.CartManager
import config.AppConfig
import app.country.CountryCatalog
import app.databinding.FragmentAnimationBinding
import device.DeviceInfo
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.domain.GetCountryAsResourceUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import extensions.applyDatePickerStyle
import app.extensions.toRutKey
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.fullscreen.NoInternetDialogFragment
import app.intent.UiIntent
import loading.LoadingDialogFragment
import loading.hideLoading
import app.login2.AnimationViewModel
import login.CrossFlowInputController
import app.resources5.IdResources
import app.login.state.LoginState
import messages.MessageType
import request.PendingRequest
import app.resources2.RawIds
import app.resources2.StringResources
import ui.CommonTextInputController
import ui.TextInputManager
import app.user.DocumentTypeShortener
import version.VersionValidator
import app.factory.multi.WelcomeCardState

import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_animation.tietEmailLogin

class AnimationFragment : BaseFragment(), ui.PhoneInput, ui.DocumentValidator {

    companion object {
        private val ON_ANIMATION_STATE = IdResources.onAnimationState
        private val ON_WELCOME_STATE = IdResources.onWelcomeState
        private val ON_WELCOME_NO_LOCATION_STATE = IdResources.onWelcomeNoLocationState
        private val ON_LOGIN_STATE = IdResources.onLoginState
        private val ON_LOGIN_FOCUS_STATE = IdResources.onLoginFocusState
        private val ON_REGISTER_ACCOUNT_STATE = IdResources.onRegisterAccountState
    }

    // ════════════════════════════════════════════════════════════════════════
    // PROPERTIES
    // ════════════════════════════════════════════════════════════════════════
    private lateinit var binding: FragmentAnimationBinding
    private var ctiLoginError: NoInternetDialogFragment? = null
    private var ctiRegisterError: NoInternetDialogFragment? = null

    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDNI: TextInputManager
    private lateinit var ctiPhone: TextInputManager
    private lateinit var ctiPasswordLogin: TextInputManager
    private lateinit var ctiEmail: CommonTextInputController
    private lateinit var ctiEmailLogin: CommonTextInputController

    private var alertDialog: FullScreenTwoButtonsVariantDialog? = null
    var dialogFragment: FullScreenTwoButtonsVariantDialog? = null
    private lateinit var fullScreenDialog: FullScreenDialogFragment
    private var blacklistDialog: FullScreenDialogFragment? = null
    private var countries: CountryCatalog? = null
    private var registerCountries: CountryCatalog? = null

    private var countriesAdapter: CountrySpinnerAdapter? = null
    private lateinit var inputValidator: CrossFlowInputController
    private var ctiLoginErrorVisible = false
    private var ctiPasswordLoginEditTextEnabled = true
    private var ctiPasswordLoginVisibilityButtonEnabled = true
    private var ctiDNIEditTextError = false
    private var isLoginInProgress = false
    private var isLocationRequested = false
    private var dataLoaded = false
    private var hasLocationPermission = false
    private var isLocationListenerRegistered = false
    private var isRegisterFormReady = false
    private var selectedCountry: CountryEntity? = null
    private var selectedCountryOption: String? = null
    private var remoteConfig: FirebaseRemoteConfig? = null
    private var activeRequest: PendingRequest? = null

    // Birth date selection
    private var selectedDay = 0
    private var selectedMonth = 0
    private var selectedYear = 0
    private var birthDateText: String? = null
    private var birthDateMillis: Long? = null
    private var isBirthDateSelected = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var stringProvider: VersionValidator

    @Inject
    lateinit var documentTypeAcronymUseCase: DocumentTypeShortener

    @Inject
    lateinit var getCountryUseCase: GetCountryAsResourceUseCase

    @Inject
    lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase

    @Inject
    lateinit var isBrazilCurrentCountry: IsCountryMismatchUseCase

    @Inject
    lateinit var isChileCurrentCountry: IsCountryPendingUseCase

    @Inject
    lateinit var commonCart: CartManager

    /**
     * Created on first use, so viewModelFactory must be injected before anything reads
     * loginViewModel.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AnimationViewModel::class.java)
    }

    // ── Core dependencies
    var disposables = LoadingDialogFragment()
        /**
         * Readable from outside, but only this fragment may replace it.
         */
        private set
    private var locale = AppConfig.CountryConfig.ColombiaAlt.locale

    // State flags
    private var isWelcomeEnabled = true
    private var isFlowStarted = false
    private var selectedCountryFlag = ""

    private lateinit var locationManager: LocationManager
    private val LOCATION_TIMEOUT_MS = 2000L // 2 seconds

    // ════════════════════════════════════════════════════════════════════════
    // LOCATION
    // ════════════════════════════════════════════════════════════════════════

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            onLocationObtained(location)
        }

        // Status changes and a provider coming back on are ignored; only a new fix or a disabled
        // provider moves the location flow on.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
            // A provider turned off while waiting is treated the same as having no location.
            onLocationUnavailable()
        }
    }

    private fun onDeviceTokenResult(task: Task<String>) {
        // The token is read and the device registered only when task.q() holds; otherwise this
        // returns with no intent sent.
        if (!task.q()) {
            return
        }
        val model = Build.MODEL
        val token = task.m()
        // The device is identified by the hardware model name and the token from the task.
        val deviceInfo = DeviceInfo(model, token = token)
        loginViewModel.processIntent(UiIntent.RegisterDevice(deviceInfo))
    }

    // ════════════════════════════════════════════════════════════════════════
    // NAVIGATION
    // ════════════════════════════════════════════════════════════════════════

    private fun goBackToWelcomeFromLoginState(trackState: Boolean = false) {
        logStep("goBackToWelcomeFromLoginState")
        // Both login fields are emptied so a later return to login starts blank.
        ctiPasswordLogin.clearText()
        ctiEmailLogin.clearText()
        binding.motionLayout.K0(IdResources.onWelcomeState)
        val welcomeState = LoginState.Welcome
        loginViewModel.setLoginState(welcomeState)
        if (trackState) {
            loginViewModel.processIntent(UiIntent.ChangeState(welcomeState))
        }
        // Reset so a new flow can start from the welcome screen.
        isFlowStarted = false
    }

    private fun goBackToWelcomeFromRegisterAccountState() {
        logStep("goBackToWelcomeFromRegisterAccountState")
        // The keyboard is hidden and the form emptied before leaving, so no register input
        // survives a later visit.
        hideKeyboard()
        clearRegisterForm()
        // The welcome card goes back to Idle so it does not keep a state left by the register
        // flow.
        loginViewModel.welcomeCardLiveData().o(WelcomeCardState.Idle)
        binding.motionLayout.K0(IdResources.onWelcomeState)
        loginViewModel.setLoginState(LoginState.Welcome)
        isFlowStarted = false
    }

    // ════════════════════════════════════════════════════════════════════════
    // REGISTER MANAGEMENT
    // ════════════════════════════════════════════════════════════════════════

    private fun submitRegisterForm() {
        // Any exception thrown while the form is read or submitted is handled by runSafely, not
        // thrown out of this method.
        runSafely {
            // The loading dialog is hidden before the intent is sent, not after the result
            // arrives.
            disposables.hideLoading()
            with(binding) {
                loginViewModel.processIntent(
                    UiIntent.Register.Submit(
                        tietName.text.toString(),
                        tietLastName.text.toString(),
                        tietEmail.text.toString(),
                        tietDocument.text.toString(),
                        spDocumentType.selectedItem.toString().toRutKey(),
                        tietPhone.text.toString(),
                        selectedCountryFlag
                    )
                )
            }
        }
    }

    private fun setupBirthDateField() {
        with(binding) {
            tilBirthDate.applyDatePickerStyle()
            // The date is picked from a dialog, not typed
            tietBirthDate.isFocusable = false
            // Turning off long click blocks text selection and paste, so the field can only be
            // filled through the picker.
            tietBirthDate.isLongClickable = false
            tietBirthDate.setOnClickListener { showBirthDatePicker() }
            // The field starts with no error text and no space kept for one.
            tilBirthDate.error = ""
            tilBirthDate.isErrorEnabled = false
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // ERROR HANDLING
    // ════════════════════════════════════════════════════════════════════════

    private fun showMaxAttemptsExceededError() {
        // The tracked error text is the raw resource text, before the email is put in.
        analyticsLogger.trackLoginError(getStringResource(StringResources.err_key_login_exceeded_max_attempts))
        analyticsLogger.trackMaxAttemptsExceeded()
        disposables.hideLoading()
        val email = with(binding) { tietEmailLogin.text.toString() }
        // The message carries a placeholder address that is replaced with the entered email
        val message = getStringResource(StringResources.err_key_login_exceeded_max_attempts)
            .replace("support@store.example", email)
        fullScreenDialog = FullScreenDialogFragment.newInstance(
            message,
            getStringResource(StringResources.bottom_back_to_login),
            listener = object : ConfirmDialogListener {
                override fun onConfirm() {
                    // The cancel intent is sent only when a login is still running; the state is
                    // then set to Login so the form stays usable after the dialog closes.
                    if (loginViewModel.currentLoginState() == LoginState.LoginInProgress) {
                        loginViewModel.processIntent(UiIntent.CancelLogin)
                        loginViewModel.loginStateLiveData().o(LoginState.Login)
                    }
                    if (loginViewModel.currentLoginState() == LoginState.Login) {
                        loginViewModel.loginStateLiveData().o(LoginState.Login)
                    }
                    analyticsLogger.trackBackToLoginClick()
                    fullScreenDialog.dismissDialog()
                }
            }
        )
        fullScreenDialog.setAnimationRes(RawIds.bolsa_4)
        fullScreenDialog.showDialog(childFragmentManager)
    }

    private fun showGeneralLoginError() {
        analyticsLogger.trackLoginError(getStringResource(StringResources.err_key_login_general))
        disposables.hideLoading()
        // The login is cancelled before the banner is shown, so no request stays active behind the
        // error.
        loginViewModel.processIntent(UiIntent.CancelLogin)
        binding.messageBanner.setMessage(MessageType.ERROR, getStringResource(StringResources.err_key_login_general))
        binding.messageBanner.show()
    }

    private fun showWrongCountryAccountError() {
        analyticsLogger.trackLoginError(getStringResource(StringResources.err_key_login_wrong_country_account))
        analyticsLogger.trackWrongCountryAccount()
        disposables.hideLoading()
        runSafely {
            disposables.hideLoading()
        }
        // The dialog is built only while the fragment is added, because its strings come from
        // resources; otherwise an existing dialog is shown again, and nothing appears when none
        // was ever built.
        if (isAdded) {
            // The dialog is created once and shown again if it is no longer added
            if (dialogFragment == null) {
                val dialog = FullScreenTwoButtonsVariantDialog.newInstance(
                    getStringResource(StringResources.err_key_login_wrong_country_account),
                    getStringResource(StringResources.bottom_create_account),
                    getStringResource(StringResources.err_key_general_btn),
                    null,
                    object : DialogCallbacks {
                        // The cancel intent is sent only while a login is in progress, and the
                        // state then falls back to Login.
                        override fun onCloseClick() {
                            if (loginViewModel.currentLoginState() == LoginState.LoginInProgress) {
                                loginViewModel.processIntent(UiIntent.CancelLogin)
                                loginViewModel.loginStateLiveData().o(LoginState.Login)
                            }
                            if (loginViewModel.currentLoginState() == LoginState.Login) {
                                loginViewModel.loginStateLiveData().o(LoginState.Login)
                            }
                            analyticsLogger.trackWrongCountryClose()
                            dialogFragment?.dismissDialog()
                            // Dropping the reference makes the next wrong-country error build a
                            // fresh dialog instead of reusing a dismissed one.
                            dialogFragment = null
                        }

                        override fun onBackPressed(): Boolean {
                            if (loginViewModel.currentLoginState() == LoginState.LoginInProgress) {
                                loginViewModel.processIntent(UiIntent.CancelLogin)
                                loginViewModel.loginStateLiveData().o(LoginState.Login)
                            }
                            if (loginViewModel.currentLoginState() == LoginState.Login) {
                                loginViewModel.loginStateLiveData().o(LoginState.Login)
                            }
                            dialogFragment?.dismissDialog()
                            // Cleared here as well, so a dialog closed with back is never reused
                            // by the next error.
                            dialogFragment = null
                            // The cleanup runs first; the default back handling still decides the
                            // return value.
                            return super.onBackPressed()
                        }

                        // From either Login or LoginInProgress the user is moved to the register
                        // state; in any other state the dialog is only logged and dismissed.
                        override fun onCreateAccountClick() {
                            if (loginViewModel.currentLoginState() == LoginState.Login) {
                                binding.motionLayout.K0(IdResources.onRegisterAccountState)
                                loginViewModel.setLoginState(LoginState.RegisterAccount)
                            }
                            if (loginViewModel.currentLoginState() == LoginState.LoginInProgress) {
                                binding.motionLayout.K0(IdResources.onRegisterAccountState)
                                loginViewModel.setLoginState(LoginState.RegisterAccount)
                            }
                            analyticsLogger.trackWrongCountryCreateAccount()
                            dialogFragment?.dismissDialog()
                            dialogFragment = null
                        }
                    },
                    0,
                    RawIds.bolsa_6
                )
                dialogFragment = dialog
                dialog?.showDialog(childFragmentManager)
            } else if (!dialogFragment!!.isAdded) {
                dialogFragment?.showDialog(childFragmentManager)
            }
        } else {
            dialogFragment?.showDialog(childFragmentManager)
        }
    }
}
