/*
 * Runs a welcome screen whose MotionLayout moves among welcome, login, focused-login and
 * register-account states. Clicks and text-input callbacks send UiIntents to loginViewModel. The
 * observed LoginState stream then goes through renderUiState, which changes the layout, opens
 * dialogs or starts other activities. The country comes from the loaded catalog, a spinner, a
 * picker sheet or a geocoded GPS fix, and dispatchCountryChange saves it. GetLocaleLocalSuccess
 * then calls setLocale, which reapplies the per-country document and phone rules. onCreate must
 * inject dependencies before any injected field or the view model is read, and onViewCreated must
 * build the input controllers before any state handler touches them.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import app.databinding.FragmentAnimationBinding
import app.intent.UiIntent
import app.ui.fulldialog.ConfirmDialogListener
import com.norvilio.reg.style.extensions.runOnUiThread
import notification.ScreenNotificationCallback
import loading.LoadingDialogHelper
import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker
import ui.spinner.SpinnerAdapter2
import logging.Logger as Logger2
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.login2.CountrySpinnerAdapter
import analytics.SpidAnalyticsLogger
import app.cart4.CartManager
import app.country.CountryCatalog
import device.link.LinkDevice as DeviceInfo
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.domain.GetCountryAsResourceUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import extensions.applyDatePickerStyle
import app.extensions.toRutKey
import app.ui.fulldialog.FullScreenDialogFragment
import app.fullscreen.NoInternetDialogFragment
import loading.LoadingDialogFragment
import loading.hideLoading
import app.login2.AnimationViewModel
import login.CrossFlowInputController
import app.resources5.IdResources
import app.login.state.LoginState
import messages.MessageType
import app.resources2.RawIds
import app.resources2.StringResources
import ui.CommonTextInputController
import ui.TextInputManager
import app.user.DocumentTypeShortener
import app.version.VersionValidator
import app.factory.multi.WelcomeCardState
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.config.CountryAvailability
import app.config.CountryConfig
import com.norvilio.reg.spid35app.passwordrecovery.PasswordRecoveryActivity
import dialog.FullScreenDialog
import java.util.Locale
import loading.hideLoading as hideProgressBar
import ui.DocumentValidator
import ui.PhoneInput
import app.login.state.LoginState as AnimationUiState
import app.locale.CountryUtils
import app.validation.DocumentValidator as DocumentValidatorObject
import app.extensions.normalizeInput
import android.location.Geocoder
import android.net.Uri
import android.util.Patterns
import androidx.navigation.fragment.findNavController
import com.norvilio.reg.spid35app.fulllogin.R
import app.config.SpidEnvironment
import java.io.IOException
import timber.log.Timber
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.config.AppFlavor
import app.extensions.capitalize
import app.extensions.isAdult
import com.norvilio.reg.spid35app.fulllogin.RegisterActivity
import com.google.android.material.textfield.TextInputEditText
import app.resources2.ArrayResources
import app.resources2.ColorResources
import app.resources2.DrawableIds
import java.util.Calendar
import app.date.DateHelper
import app.di11.FullLoginComponent
import t4.BiometricUtils
import app.version.AppVersion
import app.di15.BuildConfigFieldsProvider
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loading.hideLoading as dismissLoading
import navigation.NavigationEvent
import popup.PopupController
import util.DocumentFormatter
import java.util.Date
import java.util.TimeZone
import kotlin.system.exitProcess
import androidx.constraintlayout.motion.widget.MotionLayout
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import extensions.hide
import extensions.getStringByKey
import logging.Logger
import app.resources2.StyleResources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import config.CountryChecks
import app.dialogs.DialogCallbacks as TwoButtonsDialogListener
import loading.showLoading
import app.dialog2.CartMessageDialog as MessageDialog
import style.R as StyleR
import loading.showLoading as showLoadingDialog
import app.session.SessionPingScheduler
import ui.ColorTextInputResources
import ui.TextInputCallback
import app.fullscreen.FullScreenDialogController

/**
 * Welcome screen fragment handling login, registration and country selection.
 */
@SuppressLint("ClickableViewAccessibility")
class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {

    /**
     * The ids come from IdResources, and several names share the same id. ANIMATION_STATE equals
     * ON_ANIMATION_STATE and MAX_INPUT_LENGTH equals ON_WELCOME_NO_LOCATION_STATE. DNI_MIN_LENGTH
     * holds the login-state id, DNI_MAX_LENGTH the login-focus id and MOTION_ANIM_DURATION the
     * register-account id. resolveTransitionId depends on these equalities.
     */
    companion object {
        private val ON_ANIMATION_STATE = IdResources.onAnimationState
        private val ON_WELCOME_STATE = IdResources.onWelcomeState
        private val ON_WELCOME_NO_LOCATION_STATE = IdResources.onWelcomeNoLocationState
        private val ON_LOGIN_STATE = IdResources.onLoginState
        private val ON_LOGIN_FOCUS_STATE = IdResources.onLoginFocusState
        private val ON_REGISTER_ACCOUNT_STATE = IdResources.onRegisterAccountState
        /**
         * resolveCountryFromLocation searches an IOException's message for this text to decide
         * whether to retry geocoding one more time.
         */
        private const val LATITUDE_EXCEEDED_ERROR_MESSAGE = "DEADLINE_EXCEEDED"
        private const val DNI_DOCUMENT_TYPE = "DNI"
        /**
         * Shares the value 613 with HAMBURGER_MENU_LOGIN_RQ_CODE. onActivityResult checks the
         * biometric case first and takes it only while biometricNextStep is set.
         */
        private const val BIOMETRIC_SETTINGS_REQUEST_CODE = 613

        /**
         * Request code for RegisterActivity. onActivityResult compares against the literal 1, so
         * the two must stay equal.
         */
        private const val BINDING_REQUEST_CODE = 1
        private val ANIMATION_STATE = IdResources.onAnimationState
        private val MAX_INPUT_LENGTH = IdResources.onWelcomeNoLocationState
        private val DNI_MIN_LENGTH = IdResources.onLoginState
        private val DNI_MAX_LENGTH = IdResources.onLoginFocusState
        private val MOTION_ANIM_DURATION = IdResources.onRegisterAccountState

        /**
         * Companion helpers have no instance, so they take the fragment explicitly. This one works
         * with onArrowClick below through frag.isLocationGranted: when focus returns after the
         * arrow was flipped, the arrow rotates back to 0 degrees and the flag clears.
         */
        private fun collapseArrowOnFocus(frag: AnimationFragment,
            currentBinding: FragmentAnimationBinding,
            isFocused: Boolean
        ) {
            // Both the flag and focus are required, so a focus change with no earlier arrow click
            // leaves the rotation unchanged.
            if (frag.isLocationGranted && isFocused) {
                currentBinding.spnDocumentArrow.animate().rotation(0f)
                frag.isLocationGranted = false
            }
        }

        private fun onArrowClick(frag: AnimationFragment,
            currentBinding: FragmentAnimationBinding,
            view: View
        ) {
            // The flag is set before the dropdown opens so that collapseArrowOnFocus can undo the
            // 180-degree rotation later.
            frag.isLocationGranted = true
            currentBinding.spnDocumentType.performClick()
            currentBinding.spnDocumentArrow.animate().rotation(180f)
        }
        /**
         * Must equal the literal 444 that requestLocationPermission passes to requestPermissions,
         * because onRequestPermissionsResult acts only on this code.
         */
        private const val REQUEST_CODE_ACTION_LOCATION = 444

        /**
         * Public, so code outside the fragment can start the flow whose result onActivityResult
         * handles. Only results 1 and 3 are acted on.
         */
        const val HAMBURGER_MENU_LOGIN_RQ_CODE = 613
        private const val HAMBURGER_MENU_RESULT_NEW_LOGIN = 1
        private const val HAMBURGER_MENU_RESULT_SIGNUP_NEW_ACCOUNT = 3
    }

    // ════════════════════════════════════════════════════════════════════════
    // PROPERTIES
    // ════════════════════════════════════════════════════════════════════════
    private lateinit var binding: FragmentAnimationBinding
    /**
     * Exposed as noInternetDialog. NoInternetConnectionDelay dismisses it once the connection is
     * back.
     */
    private var ctiLoginError: NoInternetDialogFragment? = null
    /**
     * Bilingual no-connection dialog. showNoInternetDialog creates it once and reuses it
     * afterwards, and it is exposed as bilingualNoInternetDialog.
     */
    private var ctiRegisterError: NoInternetDialogFragment? = null

    /**
     * The TextInputManager fields are built in onViewCreated. Any handler that touches them
     * earlier, such as setupViews through setLocale, hits an uninitialized lateinit.
     */
    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDNI: TextInputManager
    private lateinit var ctiPhone: TextInputManager
    private lateinit var ctiPasswordLogin: TextInputManager
    private lateinit var ctiEmail: CommonTextInputController
    private lateinit var ctiEmailLogin: CommonTextInputController

    /**
     * Holds the biometric offer dialog created in showBiometricOffer.
     */
    private var alertDialog: FullScreenTwoButtonsVariantDialog? = null
    /**
     * Migration dialog. It stays non-null while it exists so repeated Locked states reuse it, and
     * each of its callbacks sets it back to null.
     */
    var dialogFragment: FullScreenTwoButtonsVariantDialog? = null
    /**
     * Assigned in showMaxAttemptsExceededError right before use. Its confirm callback dismisses it
     * through this field.
     */
    private lateinit var fullScreenDialog: FullScreenDialogFragment
    /**
     * Blacklist message. Read through helper, and dismissed after a delay in showBlacklistDialog
     * or by BlacklistedMessageDelay.
     */
    private var blacklistDialog: FullScreenDialog? = null
    /**
     * Instance catalog read by getCountryName, selectCountryByCode and the spinner listener.
     * loadCountries and loadWelcomeCountries assign it only while its entities are null, so the
     * first list loaded stays.
     */
    private var countries: CountryCatalog? = null
    private var registerCountries: CountryCatalog? = null

    /**
     * Built by setupCountrySpinner. setupCountrySpinner2 and the selection listener dereference it
     * with !!, so the adapter must be set up first.
     */
    private var countriesAdapter: CountrySpinnerAdapter? = null
    private lateinit var inputValidator: CrossFlowInputController
    private var ctiLoginErrorVisible = false
    private var ctiPasswordLoginEditTextEnabled = true
    private var ctiPasswordLoginVisibilityButtonEnabled = true
    private var ctiDNIEditTextError = false
    /**
     * Taken from the host activity's toRegister extra in onCreate.
     */
    private var isLoginInProgress = false
    private var isLocationRequested = false
    /**
     * setupCountrySpinner's selection listener moves on to the chosen country only while this is
     * false. Touching the spinner in setupCountrySpinner2 resets it to false.
     */
    private var dataLoaded = false
    /**
     * Set from the isDeeplink extra and by the welcome login and register clicks. trackLoginOnce
     * logs a login event when it is true and then clears it.
     */
    private var hasLocationPermission = false
    private var isLocationListenerRegistered = false
    private var isRegisterFormReady = false
    /**
     * logSelectedConsumer and dispatchCountryChange read the consumer with !!, so a country must
     * be selected before either runs.
     */
    private var selectedCountry: CountryEntity? = null
    private var selectedCountryOption: String? = null
    private var remoteConfig: FirebaseRemoteConfig? = null
    private var activeRequest: FullScreenDialog? = null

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

    /**
     * These three use cases are queried as isValid, isMismatch and isPending throughout the
     * fragment. Their answers choose the phone masks, document deletion rules, validators and the
     * Brazil-only birth-date field.
     */
    @Inject
    lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase

    @Inject
    lateinit var isBrazilCurrentCountry: IsCountryMismatchUseCase

    @Inject
    lateinit var isChileCurrentCountry: IsCountryPendingUseCase

    /**
     * Set to UserState.Anonymous on the ServerDown state and when RegisterActivity returns result
     * 121.
     */
    @Inject
    lateinit var commonCart: CartManager

    /**
     * Created lazily through the injected factory. The first access must come after
     * initPermissions, or viewModelFactory is still uninitialized.
     */
    val loginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AnimationViewModel::class.java)
    }

    // ── Core dependencies
    var disposables = LoadingDialogFragment()
        private set
    /**
     * Reads defaultLocale on every access, so it follows every later setLocale or
     * navigateWithCountry.
     */
    private val locale get() = defaultLocale

    // State flags
    private var isWelcomeEnabled = true
    /**
     * Set while the location permission request is pending. While it is true,
     * setupCountrySpinner2's window-focus listener leaves the country arrow alone. A return to the
     * welcome screen or handleLoginEvent clears it.
     */
    private var isFlowStarted = false
    private var selectedCountryFlag = ""

    /**
     * Assigned only in setupLocationManager. onDestroyView checks isInitialized before removing
     * the listener.
     */
    private lateinit var locationManager: LocationManager
    private val LOCATION_TIMEOUT_MS = 2000L // 2 seconds

    // ════════════════════════════════════════════════════════════════════════
    // LOCATION
    // ════════════════════════════════════════════════════════════════════════

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            resolveCountryFromLocation(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
            stopLocationAndReset()
        }
    }

    private fun onDeviceTokenResult(task: Task<String>) {
        // The token is read and the device registered only when task.isSuccessful holds; otherwise this
        // returns with no intent sent.
        if (!task.isSuccessful) {
            return
        }
        val model = Build.MODEL
        val token = task.result
        // The device is described by its Build.MODEL and the messaging token, and sent to the view
        // model for registration.
        val deviceInfo = DeviceInfo(model, token = token)
        loginViewModel.processUserIntent(UiIntent.SendFirebaseNotificationTokenUiIntent(deviceInfo))
    }

    // ════════════════════════════════════════════════════════════════════════
    // NAVIGATION
    // ════════════════════════════════════════════════════════════════════════

    private fun goBackToWelcomeFromLoginState(trackState: Boolean = false) {
        // Clears both login inputs before moving back to the welcome layout. When trackState is
        // true, the emitted Welcome state is also sent with ClickOnCreateAccountDialogUiIntent.
        Logger2.log("goBackToWelcomeFromLoginState")
        ctiPasswordLogin.clearText()
        ctiEmailLogin.clearText()
        binding.motionLayout.transitionToState(IdResources.onWelcomeState)
        val welcomeState = LoginState.Welcome
        loginViewModel.emitUiState(welcomeState)
        if (trackState) {
            loginViewModel.processUserIntent(UiIntent.ClickOnCreateAccountDialogUiIntent(welcomeState))
        }
        isFlowStarted = false
    }

    private fun goBackToWelcomeFromRegisterAccountState() {
        // Handles the Clear state. The keyboard is hidden and the register inputs are cleared
        // first, then the welcome card content is reset to Empty. The layout then returns to
        // welcome and the flow flag is cleared.
        Logger2.log("goBackToWelcomeFromRegisterAccountState")
        DateHelper.hideKeyboard(requireActivity())
        resetForm()
        loginViewModel.contentLiveData.setValue(WelcomeCardState.Empty)
        binding.motionLayout.transitionToState(IdResources.onWelcomeState)
        loginViewModel.emitUiState(LoginState.Welcome)
        isFlowStarted = false
    }

    // ════════════════════════════════════════════════════════════════════════
    // REGISTER MANAGEMENT
    // ════════════════════════════════════════════════════════════════════════

    private fun submitRegisterForm() {
        // Any exception thrown while the form is read or submitted is handled by runOnUi, not
        // thrown out of this method.
        runOnUi {
            // The loading dialog is hidden before the navigation intent is sent.
            disposables.hideLoading()
            with(binding) {
                // The document type passes through toRutKey here, while validateDocumentLocally
                // sends the spinner text unchanged. selectedDateValue stays null when no date was
                // picked.
                loginViewModel.processUserIntent(
                    UiIntent.NavigationUiIntent.NavigatePasswordCreationUiIntent(
                        etFirstName.text.toString(),
                        etLastName.text.toString(),
                        etEmailAddress.text.toString(),
                        etTextPhoneNumber.text.toString(),
                        spnDocumentType.selectedItem.toString().toRutKey(),
                        etDocument.text.toString(),
                        selectedDateValue
                    )
                )
            }
        }
    }

    private fun setupBirthDateField() {
        // Called from onViewCreated only when isBrazilCurrentCountry.isMismatch() is true.
        with(binding) {
            tilBirthDate.applyDatePickerStyle()
            // The date is picked from a dialog, not typed
            etBirthDate.isFocusable = false
            etBirthDate.isLongClickable = false
            etBirthDate.setOnClickListener { showBirthDatePicker() }
            // The field starts with no error text and with error display turned off.
            tilBirthDate.error = ""
            tilBirthDate.isErrorEnabled = false
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // ERROR HANDLING
    // ════════════════════════════════════════════════════════════════════════

    private fun showMaxAttemptsExceededError() {
        // Handles the BadRequest state. Two analytics events are logged and the loading dialog is
        // hidden. The entered email is then read and put into the message.
        analyticsLogger.trackLoginError(getString(StringResources.err_key_login_exceeded_max_attempts))
        analyticsLogger.trackMaxAttemptsExceeded()
        disposables.hideLoading()
        val email = with(binding) { includeLoginInputFile.tietEmailLogin.text.toString() }
        // The message carries a placeholder address that is replaced with the entered email
        val message = getString(StringResources.err_key_login_exceeded_max_attempts)
            .replace("support@store.example", email)
        fullScreenDialog = FullScreenDialogFragment.newInstance(
            message,
            getString(StringResources.bottom_back_to_login),
            callback = object : ConfirmDialogListener {
                override fun onConfirm() {
                    // The confirm handler depends on the current state. From Dismiss it cancels
                    // the pending login with ClickSaveUiIntent and sets stateLiveData to
                    // HideProgress. From HideProgress it sets HideProgress again.
                    if (loginViewModel.state == LoginState.Dismiss) {
                        loginViewModel.processUserIntent(UiIntent.ClickSaveUiIntent)
                        loginViewModel.stateLiveData.setValue(LoginState.HideProgress)
                    }
                    if (loginViewModel.state == LoginState.HideProgress) {
                        loginViewModel.stateLiveData.setValue(LoginState.HideProgress)
                    }
                    analyticsLogger.trackBackToLoginClick()
                    fullScreenDialog.dismissDialog()
                }
            }
        )
        // The animation is set before showDialog puts the dialog into the child fragment manager.
        fullScreenDialog.setAnimationRes(RawIds.bolsa_4)
        fullScreenDialog.showDialog(childFragmentManager)
    }

    private fun showGeneralLoginError() {
        // Shared by the Error, Conflict, NavigationError and Exit states. ClickSaveUiIntent is
        // sent, and the message appears in the screen's notification bar, not in a dialog.
        analyticsLogger.trackLoginError(getString(StringResources.err_key_login_general))
        disposables.hideLoading()
        loginViewModel.processUserIntent(UiIntent.ClickSaveUiIntent)
        binding.screenNotificationFulllogin.setMessage(MessageType.ERROR, getString(StringResources.err_key_login_general))
        binding.screenNotificationFulllogin.show()
    }

    /**
     * Built in onViewCreated. updateDocumentHints, resetFlow and the metadata handlers all write
     * to it.
     */
    private lateinit var ctiDocument: TextInputManager
    /**
     * Wrong-country dialog. It is kept until one of its buttons or a dismiss request sets it back
     * to null.
     */
    var errorDialog: FullScreenTwoButtonsVariantDialog? = null
    /**
     * Starting locale until setLocale or navigateWithCountry replaces it. getCountryCode, the
     * document hints and the phone rules all read its country.
     */
    private var defaultLocale = CountryConfig.ColombiaAlt.locale
    /**
     * Shared by the Expired and Forbidden states.
     */
    private fun showWrongCountryAccountError() {
        analyticsLogger.logGenericError(getString(StringResources.err_key_login_wrong_country_account))
        analyticsLogger.logInvalidUser()
        // The progress dialog is hidden on the UI thread, because state handlers may run while a
        // network result is delivered.
        runOnUiThread {
            disposables.hideProgressBar()
        }
        // While the fragment is added, the dialog is created once and shown again later only when
        // it is not already added. When the fragment is not added, only an existing dialog is
        // shown.
        if (isAdded) {
            if (errorDialog == null) {
                val dialog = FullScreenTwoButtonsVariantDialog.newInstance(
                    getString(StringResources.err_key_login_wrong_country_account),
                    getString(StringResources.bottom_create_account),
                    getString(StringResources.err_key_general_btn),
                    null,
                    object : DialogCallbacks {
                        override fun onFirstButtonClick() {
                            // From HideProgress or Dismiss, the first button moves the layout to
                            // the register-account state and emits Retry, the same state
                            // showRegisterAccountState emits.
                            if (loginViewModel.state == AnimationUiState.HideProgress) {
                                binding.motionLayout.transitionToState(IdResources.onRegisterAccountState)
                                loginViewModel.emitUiState(AnimationUiState.Retry)
                            }

                            if (loginViewModel.state == AnimationUiState.Dismiss) {
                                binding.motionLayout.transitionToState(IdResources.onRegisterAccountState)
                                loginViewModel.emitUiState(AnimationUiState.Retry)
                            }

                            analyticsLogger.logRetryInvalidUser()
                            errorDialog?.dismissDialog()
                            errorDialog = null
                        }

                        override fun onSecondButtonClick() {
                            // The second button cancels the login the same way as the max-attempts
                            // confirm handler: from Dismiss it sends ClickSaveUiIntent and sets
                            // HideProgress.
                            if (loginViewModel.state == AnimationUiState.Dismiss) {
                                loginViewModel.processUserIntent(UiIntent.ClickSaveUiIntent)
                                loginViewModel.stateLiveData.value = AnimationUiState.HideProgress
                            }

                            if (loginViewModel.state == AnimationUiState.HideProgress) {
                                loginViewModel.stateLiveData.value = AnimationUiState.HideProgress
                            }

                            analyticsLogger.logLoginClick()
                            errorDialog?.dismissDialog()
                            errorDialog = null
                        }

                        override fun onDismissRequested(): Boolean {
                            // A dismiss request runs the same cancel steps as the second button
                            // and then defers to the default answer.
                            if (loginViewModel.state == AnimationUiState.Dismiss) {
                                loginViewModel.processUserIntent(UiIntent.ClickSaveUiIntent)
                                loginViewModel.stateLiveData.value = AnimationUiState.HideProgress
                            }

                            if (loginViewModel.state == AnimationUiState.HideProgress) {
                                loginViewModel.stateLiveData.value = AnimationUiState.HideProgress
                            }

                            errorDialog?.dismissDialog()
                            errorDialog = null
                            return super.onDismissRequested()
                        }
                    },
                    0,
                    RawIds.bolsa_6
                )
                errorDialog = dialog
                dialog?.show(childFragmentManager)
            } else if (!errorDialog!!.isAdded) {
                errorDialog?.show(childFragmentManager)
            }
        } else {
            errorDialog?.show(childFragmentManager)
        }
    }

    /**
     * Handles the Loading state by ending the host activity.
     */
    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun updateDocumentHints() {
        // Max length and formatter characters depend on both defaultLocale's country and the
        // selected document type. The method is called again from setupViews, from the country
        // spinner when a flagless entry is picked, and from the document-type listener.
        ctiDocument.setMaxLength(
            CountryUtils.getMaxDocumentLength(
                defaultLocale.country,
                binding.spnDocumentType.selectedItem.toString()
            )
        )
        ctiDocument.setFormatInput(
            CountryUtils.getFormatterChars(
                defaultLocale.country,
                binding.spnDocumentType.selectedItem.toString())
        )
    }

    private fun showWrongCredentialsError() {
        // Handles the NotFound state. It uses the same notification-bar pattern as
        // showGeneralLoginError, with the wrong-credentials text.
        analyticsLogger.logGenericError(getString(StringResources.err_key_login_wrong_credentials))
        disposables.hideProgressBar()
        loginViewModel.processUserIntent(UiIntent.ClickSaveUiIntent)
        binding.screenNotificationFulllogin.setMessage(
            MessageType.ERROR,
            getString(StringResources.err_key_login_wrong_credentials))
        binding.screenNotificationFulllogin.show()
    }

    private fun getNextActivityClassName(destination: String?): String {
        // A null or empty stored address leads to the location activity, and any non-empty address
        // leads to the navigation menu. For example, "" gives LocationActivity.
        return if (destination.isNullOrEmpty()) {
            "com.norvilio.reg.spid35app.location.LocationActivity"
        } else {
            "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity"
        }
    }

    private fun cancelLoginRequest() {
        // Handles the Unknown failure: the progress dialog is hidden and ClickMenuUiIntent is
        // sent.
        disposables.hideProgressBar()
        loginViewModel.processUserIntent(UiIntent.ClickMenuUiIntent)
    }

    private fun updatePhoneField() {
        // When none of the four checks holds, the phone controller keeps the settings it was built
        // with.
        val isExceptionCountry = CountryUtils.isThirdCountry(defaultLocale.country)
        if (isExceptionCountry
            || isBrazilCurrentCountry.isMismatch()
            || isArgentinaCurrentCountry.isValid()
            || isChileCurrentCountry.isPending()
        ) {
            ctiPhone.setMaxLength(CountryUtils.getMaxPhoneLength(defaultLocale.country))
            ctiPhone.setEnforcePrefix(true)
            ctiPhone.setDeleteOnInvalid(true)
            // The phone number is required only when isMismatch() is true.
            ctiPhone.setRequireInput(isBrazilCurrentCountry.isMismatch())
            ctiPhone.setAutoFormat(isArgentinaCurrentCountry.isValid() || isChileCurrentCountry.isPending())
            // Only the isValid and isPending cases get the country code with nine as prefill text.
            // Every other case gets an empty prefill.
            val prefillText =
                if (isArgentinaCurrentCountry.isValid()) {
                    countryCodeWithNine(defaultLocale.country)
                } else if (isChileCurrentCountry.isPending()) {
                    countryCodeWithNine(defaultLocale.country)
                } else {
                    ""
                }
            ctiPhone.setPrefillText(prefillText)
            // The three masks run in order and each overwrites the previous one. When several
            // conditions hold, the last applicable mask wins, so isPending's full mask overrides
            // the other two.
            if (isArgentinaCurrentCountry.isValid())
                ctiPhone.setFormatInput(CountryUtils.getSimplePhoneMask())
            if (CountryUtils.isThirdCountry(defaultLocale.country))
                ctiPhone.setFormatInput(CountryUtils.getPhoneMask())
            if (isChileCurrentCountry.isPending()) {
                ctiPhone.setFormatInput(CountryUtils.getFullPhoneMask())
            }
        }
    }

    private fun setLocale(locale: Locale) {
        // The locale is stored before setupViews, because every step of setupViews reads
        // defaultLocale. Analytics gets the country name that getCountryUseCase derives from it.
        this.defaultLocale = locale
        analyticsLogger.setCountry(getCountryUseCase.getCountryName(this.defaultLocale))
        setupViews()
    }

    private fun showLoginTitle() {
        // Shared by the Cancel and Back states. Recovery actions are re-enabled, the layout moves
        // to the focused login state and Dismiss is emitted.
        enableRecoveryActions()
        binding.tvSceneTitleName.text = getString(StringResources.login_title)
        binding.motionLayout.transitionToState(IdResources.onLoginFocusState)
        loginViewModel.emitUiState(AnimationUiState.Dismiss)
    }

    private fun setLightStatusBar() {
        val decorView = activity?.window?.decorView
        if (decorView != null) {
            // Assigning replaces every other system UI flag, leaving only the light status bar
            // flag.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun showLocationError() {
        // The toast text is centered with an AlignmentSpan and posted on the UI thread, so this
        // method can be called from non-UI callbacks.
        runOnUiThread {
            val message = getString(StringResources.location_cant_get_location)
            val error = SpannableString(message)
            error.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                error.length - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
        }
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        // Controls btnInvitedAccessWelcome, which disableLoginButtons and enableLoginButtons
        // toggle together with the welcome buttons.
        binding.btnInvitedAccessWelcome.isEnabled = enabled
    }

    private fun checkSoftVersion() {
        // Remote Config is activated in onCreate before its fetch completes, so this check reads
        // the values of an earlier fetch, or defaults. When the check returns false, the update
        // notification appears.
        val soft = stringProvider.isValid(requireContext(), remoteConfig, "android_soft_version")
        if (!soft) {
            showUpdateNotification()
        }
    }

    private fun navigateToNextDestination(nextActivityClass: String) {
        // Handles GetAddressLocalStringSuccess. The current state is re-emitted before the next
        // activity starts and this activity finishes.
        Logger2.log("Check for next destination with ${nextActivityClass}")
        val nextActivityClassName = getNextActivityClassName(nextActivityClass)
        val nextActivity = Intent()
        context?.let {
            nextActivity.setClassName(it, nextActivityClassName)
        }

        loginViewModel.emitUiState(loginViewModel.state)
        startActivity(nextActivity)
        activity?.finish()
    }

    private fun showUpdateNotification() {
        // Shows the UPDATE notification with an empty title and a description resource. Its
        // action, LoginCallback, opens the store listing.
        runOnUiThread {
            disposables.hideProgressBar()
            binding.screenNotificationFulllogin.setMessage(
                MessageType.UPDATE,
                "")
            binding.screenNotificationFulllogin.setDescriptionFromResource(StringResources.update_soft_version_notification)
            binding.screenNotificationFulllogin.setTextCallback(LoginCallback(this@AnimationFragment))
            binding.screenNotificationFulllogin.show()
        }
        loginViewModel.emitUiState(loginViewModel.state)
    }

    private fun hideLocationBanner() {
        // The country selector row is hidden only when CountryAvailability reports a country. The
        // check runs again in onCreateView, onResume and after every broadcast.
        if (CountryAvailability.isCountryAvailable()) {
            binding.rlCountrySelector.visibility = View.GONE
        }
    }

    private fun openPasswordRecovery() {
        // Also handles the Offline failure. Request code 2 has no branch in onActivityResult.
        // Afterwards the current state is re-emitted when it is HideProgress or Dismiss.
        disposables.hideProgressBar()
        try {
            startActivityForResult(Intent(context, PasswordRecoveryActivity::class.java), 2)
        } catch (e: ClassNotFoundException) {
            Logger2.logError(e)
        }

        if (loginViewModel.state == AnimationUiState.HideProgress)
            loginViewModel.emitUiState(AnimationUiState.HideProgress)
        if (loginViewModel.state == AnimationUiState.Dismiss)
            loginViewModel.emitUiState(AnimationUiState.Dismiss)

    }

    private fun observeUiStates() {
        // The observer is tied to viewLifecycleOwner, so states stop arriving when the view is
        // destroyed and resume with a new view.
        loginViewModel.observeUiState().observe(viewLifecycleOwner, ::renderUiState)
    }

    private fun requestLocationPermission() {
        // Does nothing when a country is already available. Without either location permission,
        // the catalog entry with code NNN is selected if present, login is blocked and both
        // permissions are requested with code 444. With either permission already granted,
        // checkRegion runs.
        if (!CountryAvailability.isCountryAvailable()) {
            val coarsePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            val finePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            if (coarsePermission != PackageManager.PERMISSION_GRANTED
                && finePermission != PackageManager.PERMISSION_GRANTED) {
                selectCountryByCode("NNN")
                disableLoginButtons()
                isFlowStarted = true
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 444)
            } else {
                checkRegion()
            }
        }
    }

    private fun showRegisterAccountState() {
        // Handles the Submit state. All register inputs are cleared and the document progress bar
        // is hidden before Retry is emitted.
        disableRecoveryActions("goToRegisterAccountState")
        ctiFirstName.clear()
        ctiLastName.clear()
        ctiPhone.clear()
        ctiDocument.clear()
        ctiEmail.clear()
        binding.tvSceneTitleName.text = getString(StringResources.register_personal_data_input_title_toolbar)
        binding.motionLayout.transitionToState(IdResources.onRegisterAccountState)
        binding.pbDocument.visibility = View.INVISIBLE
        loginViewModel.emitUiState(AnimationUiState.Retry)
    }

    private fun resetToInitialState() {
        // Reached only from handleBiometricCheck while the loading flag was set. It also requests
        // the push token, whose result goes to onDeviceTokenResult.
        analyticsLogger.logUpdateScreen()
        fetchPushToken()
        disposables.hideProgressBar()
        loginViewModel.processUserIntent(UiIntent.OnStartUiIntent)
    }

    private fun submitCredentials() {
        // The document number is stripped of separators first. The document type label is
        // normalized before both go to the view model.
        val onlyDigits = DocumentValidatorObject.removeSeparators(binding.etDocument.text.toString())
        loginViewModel.setState(onlyDigits, binding.txtDocumentType.text.toString().normalizeInput())
    }

    private fun showRegisterPasswordState() {
        // Handles the Validate state. It only disables recovery actions and emits Retry, with no
        // layout transition.
        disableRecoveryActions("goToRegisterPasswordState")
        loginViewModel.emitUiState(AnimationUiState.Retry)
    }

    /**
     * Set from document metadata: true when the document already exists. While true,
     * updateContinueButton keeps the continue button disabled.
     */
    private var isSubmitting = false
    private var isEmailRequired = false

    /**
     * validateEmail sets this to the opposite of isValidEmailInput on every check.
     */
    private var biometricChecked = false
    /**
     * Holds the step to resume after the biometric enrollment screen. onActivityResult reads it
     * and clears it.
     */
    private var biometricNextStep: String? = null

    /**
     * updateContinueButton and the birth-date picker's dismiss listener both read this. resetForm
     * sets it back to null.
     */
    private var documentNumberValue: String? = null
    /**
     * Used by the birth-date picker as its start bound and default selection, in milliseconds.
     * resetForm sets it back to null.
     */
    private var documentTypeId: Long? = null
    /**
     * Set by validateAdultAge. updateContinueButton keeps the button disabled while it is true and
     * isMismatch() holds.
     */
    private var hasDocumentError = false
    /**
     * Handles the Logout state, which does nothing.
     */
    private fun emptyHook() {
    }

    private fun resetFlow() {
        // The document controller deletes invalid input for the fourth country, isPending or
        // isMismatch. Otherwise it does so only when isValid holds and the shortened, trimmed
        // document type is DNI. For example, isValid with a type that shortens to " DNI" gives
        // true.
        ctiDocument.setDeleteOnInvalid(
            if (
                CountryUtils.isFourthCountry(locale.country) ||
                isChileCurrentCountry.isPending() ||
                isBrazilCurrentCountry.isMismatch()
            ) {
                true
            } else {
                isArgentinaCurrentCountry.isValid() &&
                    documentTypeAcronymUseCase.truncateDocumentType(binding.spnDocumentType.selectedItem.toString()).trim() == DNI_DOCUMENT_TYPE
            },
        )
    }

    /**
     * Opening the date picker passes false so the date field keeps its focus.
     */
    private fun clearAllFocus(clearDate: Boolean = true) {
        binding.etEmailAddress.clearFocus()
        binding.tilEmail.clearFocus()

        binding.etFirstName.clearFocus()
        binding.tilFirstName.clearFocus()

        binding.etLastName.clearFocus()
        binding.tilLasttName.clearFocus()

        binding.etDocument.clearFocus()
        binding.tilDocument.clearFocus()

        binding.tilPhoneNumber.clearFocus()
        binding.etTextPhoneNumber.clearFocus()

        if(clearDate) {
            binding.tilBirthDate.clearFocus()
            binding.etBirthDate.clearFocus()
        }
    }

    /**
     * Selects the country spinner entry whose alpha-3 code matches [isoCode].
     */
    private fun selectCountryByCode(isoCode: String) {
        // When several entries match, the last one wins. With no match the spinner keeps its
        // selection, and setSelection is called without animation.
        var position: Int? = null

        countries?.entities?.forEachIndexed { idx, country ->
            if (country.alpha3Code == isoCode) {
                position = idx
            }
        }
        position?.let { binding.spnCountrySelector.setSelection(it, false) }
    }

    private fun validateEmail(text: String): Boolean {
        // The order of checks matters only for readability, since any failure gives false. For
        // example, "a@b" has an @ but fails the five-character minimum.
        biometricChecked = !isValidEmailInput(text)
        return when {
            text.trim().isEmpty() -> false
            text.contains(" ") -> false
            !text.contains('@') -> false
            text.length < 5 -> false
            !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> false
            else -> true
        }
    }

    private fun dispatchEnvironment(tag: String) {
        // The stored tag is flipped. "DEV" becomes PROD, any other non-empty tag becomes DEV, and
        // an empty tag becomes PROD. The success state then calls showEnvironmentChanged, which
        // ends the process.
        val mappedTag = if (tag.isNotEmpty()) {
            if (tag == "DEV") "PROD" else "DEV"
        } else {
            "PROD"
        }

        loginViewModel.processUserIntent(UiIntent.SetCurrentEnvironmentTagUiIntent(mappedTag))
    }

    private fun setupCountrySpinner2() {
        // Must run after setupCountrySpinner, because countriesAdapter is dereferenced with !!.
        // setupViews keeps that order.
        Timber.d("setSpinnerSelection: ${locale.country}")

        binding.spnCountrySelector.apply {
            // A touch clears dataLoaded, so the selection the user makes next triggers
            // navigateWithCountry in the item listener.
            setOnTouchListener { v, event ->
                dataLoaded = false
                v.performClick()
            }
            val position = countriesAdapter!!.getPositionForCode(getCountryCode())
            // When getCountryCode finds no adapter entry, the first entry is used. Outside the
            // Chile environment, login is also blocked until a country is chosen.
            val mappedSelection = if (position == -1) {
                if (!SpidEnvironment.CHECKS.isChileEnvironment()) disableLoginButtons()
                0
            } else {
                position
            }
            selectedCountryOption = countriesAdapter!!.getItem(mappedSelection).name
            selectedCountry = countriesAdapter!!.getItem(mappedSelection)

            setSelection(mappedSelection, true)

            // The arrow points down while the window has focus and up while the dropdown holds it.
            // It is left alone while the permission flow is running.
            viewTreeObserver?.addOnWindowFocusChangeListener { hasFocus ->
                if (!isFlowStarted) if (hasFocus) {
                    binding.spnCountryArrow.animate().rotation(0.0f)
                } else {
                    binding.spnCountryArrow.animate().rotation(180.0f)
                }
            }
        }
    }

    /** Valida diferente a vacío y válido el email según regex */
    private fun isValidEmailInput(email: String): Boolean = with(binding) {
        if (email.trim().isEmpty()) return false
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The email field is not cleared here; only phone, document, names and birth date are. The
     * stored document number and type id are reset too.
     */
    private fun resetForm() {
        with(binding) {
            //focus
            ivBackInRegister.requestFocus()
            //clear text
            etTextPhoneNumber.text?.clear()
            etDocument.text?.clear()
            etFirstName.text?.clear()
            etLastName.text?.clear()
            etBirthDate.text?.clear()
            //clear error
            tilPhoneNumber.error = ""
            tilDocument.error = ""
            tilFirstName.error = ""
            tilLasttName.error = ""
            tilBirthDate.error = ""
            //clear close button
            tilPhoneNumber.isErrorEnabled = false
            tilDocument.isErrorEnabled = false
            tilFirstName.isErrorEnabled = false
            tilLasttName.isErrorEnabled = false
            tilBirthDate.isErrorEnabled = false

            documentNumberValue = null
            documentTypeId = null
            clearAllFocus()
        }
    }

    private fun cancelPendingCall() {
        // Called from onPause. It cancels the update dialog kept in activeRequest.
        activeRequest?.cancel()
    }

    private fun updateContinueButton() {

        binding.btnContinueInRegister.isEnabled =
            when {
                !ctiFirstName.isSubmittable -> false
                !ctiLastName.isSubmittable -> false
                !ctiPhone.isSubmittable -> false
                !ctiDocument.isSubmittable -> false
                !ctiEmail.isReadyToSubmit() -> false

                // Edge-case: If Brazil and empty it don't enable button
                isBrazilCurrentCountry.isMismatch() &&
                        (documentNumberValue.isNullOrEmpty() || hasDocumentError) -> false

                isSubmitting -> false

                // All validations passed
                else -> true
            }
    }

    private fun navigateNext(action: String, saveFaceID: Boolean) {
        // The biometric preference is saved before routing, so the next screen sees it.
        loginViewModel.processUserIntent(UiIntent.BiometricSettingUiIntent(saveFaceID))
        routeNextStep(action)
    }

    private fun updateLoginButton() {
        // Enabled only when the password is submittable and the login email controller reports it
        // is ready.
        binding.btnLoginInLogin.isEnabled = ctiPasswordLogin.isSubmittable && ctiEmailLogin.isReadyToSubmit()
    }

    private fun checkLocalAddressRegistration() {
        // Continues the nextStepLogin route by sending ClickMenuUiIntent.
        Timber.d("Check if local address is registered")
        loginViewModel.processUserIntent(UiIntent.ClickMenuUiIntent)
    }

    private fun showLoginError() {
        // Runs once from onViewCreated. The notification's earlier content is cleared and the
        // auth-denied error set, and ButtonCallback makes its action only hide the bar. Near the
        // end of onViewCreated, reset runs on the bar.
        binding.screenNotificationFulllogin.apply {

            clear()
            show(MessageType.ERROR, getString(R.string.error_login_auth_denied))
            setCallback(ButtonCallback(binding))
        }
    }

    /**
     * A password counts as valid text once it has any non-whitespace character.
     */
    private fun hasNonBlankText(email: String) =
        email.isNotBlank()

    private fun openLocationActivity() {
        // Starts the activity by class name, because it is not referenced directly here. The host
        // activity is finished afterwards.
        val intent = Intent()
        context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.location.LocationActivity")
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun resolveCountryFromLocation(location: Location, retry: Boolean = true) {
        // Only the first address the Geocoder returns is used. A missing address gives an empty
        // code, which resolveCountryCode ignores apart from hiding the loading dialog.
        try {
            if (Geocoder.isPresent()) {
                val geocoder = context?.let { Geocoder(it, Locale.getDefault()) }

                val address = geocoder?.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                )

                val code = address?.firstOrNull()?.countryCode ?: ""

                resolveCountryCode(code)
                // Updates are removed after the first geocoded fix, so later GPS fixes do not
                // re-select the country.
                locationManager?.removeUpdates(locationListener)
                loginViewModel.processUserIntent(UiIntent.RefreshUiIntent)
            } else {
                stopLocationAndReset()
                showLocationError()
            }
        } catch (e: Exception) {
            Timber.e(e, "Error on location data retrieval")
            with(e) {
                // An IOException whose message contains DEADLINE_EXCEEDED is retried once with
                // retry set to false; a second failure stops updates and shows the location error.
                // Other IOException messages, or none, reset the screen. Any other exception only
                // stops location and resets.
                if (this is IOException) {
                    localizedMessage?.let { errorMessage ->
                        if (errorMessage.contains(LATITUDE_EXCEEDED_ERROR_MESSAGE)) {
                            if (retry) {
                                resolveCountryFromLocation(location, false)
                            } else {
                                stopLocationAndReset()
                                showLocationError()
                            }
                        } else {
                            resetScreenState()
                        }
                    } ?: resetScreenState()
                } else {
                    stopLocationAndReset()
                }
            }
        }
    }

    private fun trackLoginOnce() {
        // Runs at the end of onViewCreated, so a login event is logged only when the screen was
        // opened with the isDeeplink extra. The flag is then cleared.
        if (hasLocationPermission) {
            analyticsLogger.logLoginTracking("Login", true)
        }
        hasLocationPermission = false
    }

    private fun navigateToSplash() {
        // The loading dialog is hidden before navigation, because it belongs to this activity's
        // fragment manager, which finish ends.
        LoadingDialogHelper.hide(disposables)
        findNavController().navigate(R.id.action_animationFragment_to_SplashActivity)
        activity?.finish()
    }

    private fun sendLoginState() {
        // Handles the Welcome state. The intent carries whether the push token has already been
        // sent.
        loginViewModel.processUserIntent(UiIntent.DeleteAddressLocalUiIntent(loginViewModel.isFirebaseTokenSent()))
    }

    private fun openStoreListing() {
        // The market scheme is tried first. If starting it throws, for example when nothing
        // handles the scheme, the web listing opens instead. The Chile environment points both at
        // a different package id.
        try {
            val storeUrl = if (SpidEnvironment.CHECKS.isChileEnvironment()) {
                "market://details?id=com.norvilio.cl.spid35"
            } else {
                "market://details?id=com.norvilio.reg.spid35app"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        } catch (e: Exception) {
            Timber.e(e)
            val webUrl = if (SpidEnvironment.CHECKS.isChileEnvironment()) {
                "https://play.google.com/store/apps/details?id=com.norvilio.cl.spid35"
            } else {
                "https://play.google.com/store/apps/details?id=com.norvilio.reg.spid35app"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        }
    }
    /**
     * Filled in initPermissions from the application's BuildConfigFieldsProvider. The countries
     * requests read its versionName.
     */
    private var appVersion: AppVersion? = null

    private var firstRun: Boolean = false
    private var biometricEnabled: Boolean = false
    private var fullScreenDialogFragment: FullScreenDialogFragment? = null

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun showBiometricOffer(nextStep: String) {
        // The result stays null when the fragment has no context. In that case the offer is
        // skipped and the next step runs directly, as it does for any status other than 0 or 11.
        val handled = context?.applicationContext?.let { appContext ->
            val status = BiometricUtils.getBiometricStatus(appContext)
            // 0: biometrics available, 11: none enrolled yet
            when (status) {
                0, 11 -> {
                    Logger2.log("Showing biometric message")
                    alertDialog = FullScreenTwoButtonsVariantDialog.newInstance(
                        getString(StringResources.biometric_title),
                        getString(StringResources.biometric_button_use),
                        getString(StringResources.biometric_button_later),
                        null,
                        object : DialogCallbacks {
                            override fun onFirstButtonClick() {
                                analyticsLogger.logBiometricAccept()
                                when (status) {
                                    0 -> navigateNext(nextStep, true)
                                    11 -> {
                                        Logger2.log("Taking user to system biometric config")
                                        val intent = BiometricUtils.createEnrollIntent()
                                        // The step travels both as an intent extra and in
                                        // biometricNextStep. onActivityResult resumes from the
                                        // field when BIOMETRIC_SETTINGS_REQUEST_CODE comes back.
                                        intent.putExtra("nextStepAfterBiometricSetting", nextStep)
                                        biometricNextStep = nextStep
                                        startActivityForResult(intent, BIOMETRIC_SETTINGS_REQUEST_CODE)
                                    }
                                }
                            }

                            override fun onSecondButtonClick() {
                                analyticsLogger.logBiometricDecline()
                                navigateNext(nextStep, false)
                            }
                        },
                        DrawableIds.fingerprint,
                    )
                    alertDialog?.show(childFragmentManager)
                }
                else -> routeNextStep(nextStep)
            }
        }
        // handled is the let block's last expression, non-null whenever a context existed, so only
        // the no-context case reaches this call.
        if (handled == null) {
            routeNextStep(nextStep)
        }
    }

    private fun setLoadingState(isSuccess: Boolean = false) {
        // onCountrySelected calls this with true and showEnvironmentChanged with the default
        // false. Both also store the country flag and turn off the countries bottom sheet.
        loginViewModel.setFirebaseTokenSent(isSuccess)
        loginViewModel.processUserIntent(UiIntent.SaveCountryFlagUiIntent(true))
        loginViewModel.processUserIntent(UiIntent.SaveShouldShowCountriesBottomSheetUiIntent(false))
    }

    private fun openBrazilMigration() {
        (binding.includeLoginInputFile.tietPasswordLogin as TextInputEditText).setText("")
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("email", loginViewModel.email.value)
        intent.putExtras(bundle)
        context?.let {
            intent.setClassName(
                it,
                "com.norvilio.reg.spid35app.brazilmigration.BrazilMigrationActivity",
            )
        }
        loginViewModel.setState(loginViewModel.lastState)
        startActivity(intent)
    }

    private fun loadCountries(entities: Array<CountryEntity>) {
        // The static list is replaced on every call, but the instance catalog only on the first.
        // The spinner is then rebuilt from the static list, except in the Brazil flavor.
        CountryCatalog.countries = entities.toList().toMutableList()
        if (this.countries?.entities == null) {
            countries = CountryCatalog(entities)
        }
        if (!AppFlavor.isBrazil()) {
            setupCountrySpinner()
        }
    }

    private fun openRegisterScreen(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        documentType: String,
        document: String,
        birthDate: String?,
    ) {
        // Handles NavigatePasswordCreationState. The bundle's document type is shortened and
        // capitalized, and birthDate is added only when one was picked.
        loginViewModel.setState(LoginState.Retry)
        val bundle = Bundle()
        bundle.putString("firstName", firstName)
        bundle.putString("lastName", lastName)
        bundle.putString("email", email)
        bundle.putString("phone", phone)
        bundle.putString(
            "com.norvilio.reg.spid35app.bundleKey.documentType",
            documentTypeAcronymUseCase.truncateDocumentType(documentType).capitalize(),
        )
        bundle.putString("com.norvilio.reg.spid35app.bundleKey.document", document)
        if (birthDate != null) {
            bundle.putString("birthDate", birthDate)
        }

        try {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtras(bundle)
            // Started for a result. onActivityResult acts only when it returns code 121.
            startActivityForResult(intent, BINDING_REQUEST_CODE)
        } catch (e: ClassNotFoundException) {
            Logger2.logError(e)
        }
    }

    private fun loadWelcomeCountries() {
        // This reseeds the static catalog and builds the instance catalog from the ISO3 array
        // resource. It is subject to the same first-time-only rule as loadCountries.
        CountryCatalog.seedCountries()
        // The ISO3 resource list is used when the remote list is empty or failed.
        val iso = resources.getStringArray(ArrayResources.welcome_countries_iso3)
        if (this.countries?.entities == null) {
            countries = CountryCatalog(iso)
        }
        if (!AppFlavor.isBrazil()) {
            setupCountrySpinner()
        }
    }

    private fun disableLoginButtons() {
        // The welcome buttons change on the UI thread, because location and network callbacks call
        // this too. The invited-access button is changed directly.
        runOnUiThread {
            binding.let {
                it.btnLoginInWelcome.isEnabled = false
                it.btnRegisterInWelcome.isEnabled = false
            }
        }
        setContinueButtonEnabled(false)
    }

    private fun routeNextStep(nextStep: String) {
        Logger2.log("Next step: $nextStep")
        // Only "nextStepLogin" continues inside this screen. Any other value, such as
        // "nextStepRegister", opens the location activity.
        if (nextStep == "nextStepLogin") {
            checkLocalAddressRegistration()
        } else {
            openLocationActivity()
        }
    }

    private fun initPermissions() {
        // The application must implement BuildConfigFieldsProvider and CoreComponentProvider, or
        // the casts throw. Injection happens here, so onCreate must call this before anything
        // reads an @Inject field or loginViewModel.
        appVersion = (requireContext().applicationContext as BuildConfigFieldsProvider).provideBuildConfigFields()
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        FullLoginComponent.factory().create(coreComponent).injectAnimationFragment(this)
    }

    private fun validateAdultAge(selectedDate: Calendar) {
        // The picker's calendar is cloned and then given the selected year, month and day, so only
        // its time of day carries over. isAdult compares that date with now.
        val birthDate: Calendar = selectedDate.clone() as Calendar
        birthDate.set(Calendar.YEAR, selectedYear)
        birthDate.set(Calendar.MONTH, selectedMonth)
        birthDate.set(Calendar.DAY_OF_MONTH, selectedDay)

        val birthDateInputLayout = binding.tilBirthDate
        val currentDate = Calendar.getInstance()

        if (!birthDate.isAdult(currentDate)) {
            // A minor's date is recorded in hasDocumentError, which updateContinueButton also
            // reads. The error is cleared, then set again with its style and error stroke color.
            hasDocumentError = true
            birthDateInputLayout.error = null
            birthDateInputLayout.isErrorEnabled = false
            birthDateInputLayout.error = getString(StringResources.register_code_user_is_not_adult)
            birthDateInputLayout.isErrorEnabled = true
            birthDateInputLayout.setHintTextAppearance(getErrorTextStyle())
            birthDateInputLayout.setErrorTextAppearance(getErrorTextStyle())
            birthDateInputLayout.setBoxStrokeErrorColor(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.alert_error)),
            )
        } else {
            hasDocumentError = false
            birthDateInputLayout.isErrorEnabled = false
            birthDateInputLayout.error = ""
        }
    }

    private fun disableRecoveryActions(focusId: String) {
        // The four recovery options are disabled together. focusId is not read.
        binding.let { it ->
            it.recoveryOptions.firstOption.isEnabled = false
            it.recoveryOptions.secondOption.isEnabled = false
            it.recoveryOptions.thirdOption.isEnabled = false
            it.recoveryOptions.fourthOption.isEnabled = false
        }
    }

    private fun showDniCheckDialog(ctiCode: String) {
        // Handles the PhoneError state. The second sentence is added only when the code is
        // non-empty. The dialog goes to parentFragmentManager, where DialogCloseCallback looks for
        // it.
        analyticsLogger.logAccountClick()
        runOnUiThread {
            disposables.hideLoading()
            var messageBody =
                getString(StringResources.register_dni_check_message_1)
            if (ctiCode.isNotEmpty()) {
                messageBody += " " + getString(
                    StringResources.register_dni_check_message_2,
                    ctiCode,
                )
            }

            fullScreenDialogFragment = FullScreenDialogFragment.newInstance(
                message = messageBody,
                btnText = getString(StringResources.register_check_data),
                callback = DialogCloseCallback(this@AnimationFragment),
            )
            fullScreenDialogFragment?.show(this@AnimationFragment.parentFragmentManager)

            analyticsLogger.logDocumentCheckShown()
        }
    }

    private fun setupListeners() {
        // Long-pressing the GIF is wired only in debug builds. The document spinner listener gets
        // this fragment so it can call back into refreshFormState and resetLoginFlow2.
        Logger2.log("Workflow - setupListeners")
        val btn = binding

        binding.apply {
            btnLoginInWelcome.setOnClickListener { onLoginClicked(btn, it) }
            btnRegisterInWelcome.setOnClickListener { onNextClicked(it) }

            ivBackInLogin.setOnClickListener { onCloseClicked(it) }

            ivLogoTransition.setOnClickListener { onBackButtonClicked(it) }

            ivBackInRegister.setOnClickListener { onBackClick(it) }
            btnLoginInLogin.setOnClickListener { onLoginClick(it) }

            (binding.includeLoginInputFile.tvRecoveryPassword as AppCompatTextView).setOnClickListener {
                openPasswordRecovery()
            }
            btnContinueInRegister.setOnClickListener { onDocumentContinueClick(btn, it) }

            tvInvitedAccess.setOnClickListener { onSecondaryLoginClick(it) }
            btnInvitedAccessWelcome.setOnClickListener { onSecondaryLoginResetClick(it) }

            if (AppFlavor.isDebug()) {
                ivGifAnimation.setOnLongClickListener { onLogoLongClick(it) }
            }
            spnDocumentType.onItemSelectedListener = DocumentTypeSpinnerListener(binding, this@AnimationFragment)
            ivDocumentExists.setOnClickListener { showRegisteredSnackbar() }
        }
    }

    private fun showLoadingState() {
        // Runs first in onViewCreated. The country selector is locked and its progress shown until
        // showFormLoadingBlock reverses this. The document spinner is built here except in the
        // Brazil flavor.
        runOnUiThread {
            binding.let { uiBinding ->
                uiBinding.spnCountrySelector.isEnabled = false
                uiBinding.spnCountryArrow.visibility = View.INVISIBLE
                uiBinding.prgCountries.visibility = View.VISIBLE

                if (!AppFlavor.isBrazil()) {
                    setupDocumentSpinner()
                }
            }
        }
    }

    private fun checkBiometricOnResume() {
        // Called from onResume and on PhoneVerificationIdle. It acts only while the view model's
        // loading flag is set.
        handleBiometricCheck()
    }

    private fun onLoginClicked(apply1: FragmentAnimationBinding, view: View) {
        // Offline, only the no-connection notification appears. Online, three analytics events are
        // logged and ClickEditUiIntent is sent, which the Reset handling answers by opening the
        // login form.
        if (!ConnectivityChecker.isConnected(requireContext())) {
            onInternetConnectionLost()
        } else {
            analyticsLogger.logLoginRegisterLink(
                "Login",
                apply1.javaClass.simpleName,
            )
            analyticsLogger.logLoginEnter()
            analyticsLogger.logLoginClick()
            hasLocationPermission = true
            loginViewModel.processUserIntent(UiIntent.ClickEditUiIntent)
        }
    }

    private fun enableLoginButtons() {
        // The two welcome buttons change on the UI thread. The invited-access button is enabled
        // directly.
        runOnUiThread {
            binding.let { uiBinding ->
                uiBinding.btnLoginInWelcome.isEnabled = true
                uiBinding.btnRegisterInWelcome.isEnabled = true
            }
        }
        setContinueButtonEnabled(true)
    }

    private fun resetScreenState() {
        // Stops location updates and hides the document progress, which also marks the document
        // input valid.
        stopLocationAndReset()
        hideDocumentProgress()
    }

    private fun onNextClicked(view: View) {
        // Offline, only the no-connection notification appears. Online, analytics is logged and
        // ClickContinueUiIntent is sent.
        if (!ConnectivityChecker.isConnected(requireContext())) {
            onInternetConnectionLost()
        } else {
            analyticsLogger.logGoToCheckout()
            analyticsLogger.logRegistrationSuccess()
            hasLocationPermission = true
            loginViewModel.processUserIntent(UiIntent.ClickContinueUiIntent)
        }
    }

    private fun enableRecoveryActions() {
        binding.let { it ->
            it.recoveryOptions.firstOption.isEnabled = true
            it.recoveryOptions.secondOption.isEnabled = true
            it.recoveryOptions.thirdOption.isEnabled = true
            it.recoveryOptions.fourthOption.isEnabled = true
        }
    }

    private fun resolveCountryCode(isoCode: String) {
        // The loading dialog is hidden even when the code is empty. A code becomes a locale, then
        // its ISO3 code, then a catalog name. For example, a two-letter code whose ISO3 form is in
        // the catalog selects that country. An unknown code shows the no-connection notification.
        disposables.hideLoading()

        if (isoCode.isNotEmpty()) {
            val country = CountryUtils.getLocaleByIsoOrNull(isoCode)
            val countryName = country?.isO3Country?.let { getCountryName(it) }

            if (!countryName.isNullOrEmpty()) {
                onCountrySelected(countryName)
            } else {
                onInternetConnectionLost()
            }
        }
    }

    private fun onCloseClicked(it: View) {
        // ShowHomeUiIntent is sent and the view model decides the next state.
        loginViewModel.processUserIntent(UiIntent.ShowHomeUiIntent)
    }

    private fun showFormLoadingBlock() {
        // Reverses showLoadingState and enables the login buttons. setupViews calls it first.
        runOnUiThread {
            binding.let { uiBinding ->
                uiBinding.spnCountrySelector.isEnabled = true
                uiBinding.spnCountryArrow.visibility = View.VISIBLE
                uiBinding.prgCountries.visibility = View.INVISIBLE
                enableLoginButtons()
            }
        }
    }

    private fun handleBiometricCheck() {
        // The flag is cleared before the reset, so repeated calls from onResume, Help,
        // PhoneVerificationIdle or ServerDown reset only once.
        if (loginViewModel.isLoadingActive()) {
            loginViewModel.setLoadingActive(false)
            resetToInitialState()
        }
    }

    private fun onBackButtonClicked(view: View) {
        // Keyboard hidden and recovery disabled before ClickBackUiIntent, so the next state starts
        // with no soft keyboard.
        disableRecoveryActions("ivBackInFocusLogin")

        DateHelper.hideKeyboard(requireActivity())
        loginViewModel.processUserIntent(UiIntent.ClickBackUiIntent)
    }

    fun clearPasswordField() {
        // Clears and refocuses the register document field unless biometricEnabled. The flag is
        // reset afterwards, so only the first call after a toLogin launch skips the clearing.
        if (!biometricEnabled) {
            binding.let { uiBinding ->
                uiBinding.etDocument.clearFocus()
                uiBinding.etDocument.requestFocus()
                uiBinding.etDocument.text?.clear()
            }
        }
        biometricEnabled = false
    }

    /**
     * Read by checkConnection. Offline with this set, checkConnection asks for location
     * permission.
     */
    private var locationGranted = false
    private var noticeDialog: FullScreenDialog? = null
    private var popupController: PopupController? = null
    /**
     * The ISO-style form (year-month-day) set by onDateSelected and sent as the birth date.
     */
    private var selectedDateValue: String? = null
    private var selectedDateMillis: Long? = null
    private fun showEnvironmentChanged(environment: String) {
        // Shows a centered toast and records the token as not sent. The thread is then blocked for
        // two seconds, and the task's activities finish and the process exits with status 0, so
        // nothing after this call runs.
        val title = "Ambiente cambiado a $environment\nVuelva iniciar Spid"
        SpannableString(title).apply {
            setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                length - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }.let {
            Toast.makeText(
                context,
                it,
                Toast.LENGTH_LONG,
            ).show()
        }
        setLoadingState()
        runBlocking {
            delay(2000L)
        }
        requireActivity().finishAffinity()
        exitProcess(0)
    }

    private fun onBackClick(view: View) {
        // The pending navigation event is cleared first, so going back from registration does not
        // replay it.
        loginViewModel.navigationEvent.setValue(NavigationEvent.Empty)
        loginViewModel.processUserIntent(UiIntent.ShowHomeUiIntent)
    }

    private fun checkConnection() {
        // Online, the connection-OK message appears. Offline, the permission request runs only
        // when locationGranted is set.
        if (ConnectivityChecker.isConnected(requireContext())) {
            onInternetConnectionDark()
        } else if (locationGranted) {
            requestLocationPermission()
        }
    }

    private fun setNextStepVisible(visible: Boolean) {
        // A true value continues the nextStepLogin route. A false value is only logged.
        if (visible) {
            routeNextStep("nextStepLogin")
        } else {
            Logger2.log("nextStepLogin hidden")
        }
    }

    private fun onLoginClick(view: View) {
        binding.includeLoginInputFile.tietEmailLogin.clearFocus()
        binding.includeLoginInputFile.tietPasswordLogin.clearFocus()
        // loginState must already hold a value, or the !! throws. It is saved as the last state
        // before the login intent, so an error can restore it.
        loginViewModel.setLastState(loginViewModel.loginState.value!!)
        loginViewModel.processUserIntent(
            UiIntent.LoginUiIntent.LoginAccountUiIntent(
                binding.includeLoginInputFile.tietEmailLogin.text.toString(),
                binding.includeLoginInputFile.tietPasswordLogin.text.toString(),
            )
        )
    }

    // Pads single-digit values with a leading zero.
    private fun padTwoDigits(value: Int): String {
        // For example, 7 gives "07" and 12 gives "12". onDateSelected builds both of its date
        // formats with it.
        if (value <= 9) {
            return "0$value"
        }
        return value.toString()
    }

    private fun resolveInitialCountry() {
        // With no available country and no catalog name for the locale's code, the selector fades
        // out and checkRegion decides. With a known name, the bottom sheet is turned off and the
        // spinner built. An available country loads the stored selection.
        if (!CountryAvailability.isCountryAvailable()) {
            if (getCountryName(getCountryCode()).isEmpty()) {
                runOnUi {
                    binding.rlCountrySelector.alpha = 0f
                }
                checkRegion()
            } else {
                loginViewModel.processUserIntent(UiIntent.SaveShouldShowCountriesBottomSheetUiIntent(false))
                setupCountrySpinner()
            }
        } else {
            loadSelectedCountry()
        }
    }

    private fun onAlternativeLoginClick(view: View) {
        // Saves the current login state with !! before requesting biometric login, so loginState
        // must already hold a value.
        analyticsLogger.logAlternativeLogin()
        loginViewModel.setLastState(loginViewModel.loginState.value!!)
        loginViewModel.processUserIntent(UiIntent.LoginUiIntent.BiometricLoginAccountUiIntent())
    }

    private fun getCountryName(code: String): String {
        // The fold keeps the last matching name. It gives "" when nothing matches or the catalog
        // is absent. For example, a code that is not among the entities gives "".
        return countries?.entities?.fold(initial = "") { acc, entity ->
            if (entity.alpha3Code == code) entity.name else acc
        } ?: ""
    }

    private fun setupViews() {
        // Order matters: the adapter is built before setupCountrySpinner2 reads it, and the
        // document spinner before updateDocumentHints reads its selection. logSelectedConsumer
        // needs selectedCountry set. Called from setLocale and the Idle state.
        firstRun = false
        showFormLoadingBlock()
        setupCountrySpinner()
        setupCountrySpinner2()
        setupDocumentSpinner()
        updateDocumentHints()
        updatePhoneField()
        resetFlow()
        logSelectedConsumer()
    }

    private fun onDocumentContinueClick(binding: FragmentAnimationBinding, view: View) {
        // With isValid and a type that shortens to DNI, the document is checked remotely against
        // the last name with its formatting removed. Every other case goes straight to the
        // password screen through validateDocumentLocally.
        analyticsLogger.logDocumentSubmit()
        if (isArgentinaCurrentCountry.isValid() &&
            documentTypeAcronymUseCase.truncateDocumentType(binding.spnDocumentType.selectedItem.toString()).trim() == "DNI"
        ) {
            loginViewModel.processUserIntent(
                UiIntent.DniUiIntent.CheckMatchingDniUiIntent(
                    "DNI",
                    DocumentFormatter.removeFormat(binding.etDocument.text.toString()),
                    binding.etLastName.text.toString(),
                )
            )
        } else {
            validateDocumentLocally()
        }
    }

    private fun onInternetConnectionDark() {
        runOnUiThread {
            disposables.dismissLoading()
        }
        // The coroutine runs in lifecycleScope, so destroying the fragment cancels the timed show
        // and hide. The message appears after one second and hides three seconds later.
        lifecycleScope.launch {
            delay(1000L)
            binding.screenNotificationFulllogin.setMessage(
                MessageType.CONNECTION,
                requireContext().getString(R.string.internet_connection_ok_message),
            )
            binding.screenNotificationFulllogin.show()
            delay(3000L)
            binding.screenNotificationFulllogin.hide()
        }
    }

    private fun onSecondaryLoginClick(view: View) {
        // The last state is saved only when loginState has a value, unlike onLoginClick.
        analyticsLogger.logSecondaryLogin()
        if (loginViewModel.loginState.value != null) {
            loginViewModel.setLastState(loginViewModel.loginState.value!!)
        }
        loginViewModel.processUserIntent(UiIntent.ClickMenuUiIntent)
    }

    private fun checkRegion() {
        // In the Chile environment the country is fixed to "Chile" and login is enabled. Elsewhere
        // the screen is reset.
        runOnUi {
            if (SpidEnvironment.CHECKS.isChileEnvironment()) {
                enableLoginButtons()
                navigateWithCountry("Chile")
            } else {
                resetScreenState()
            }
        }
    }

    private fun onSecondaryLoginResetClick(view: View) {
        // The last state is set to Reset before ClickMenuUiIntent, so the next screen sees a reset
        // session.
        analyticsLogger.logSecondaryLogin()
        analyticsLogger.logSessionReset()
        loginViewModel.setLastState(LoginState.Reset)
        loginViewModel.processUserIntent(UiIntent.ClickMenuUiIntent)
    }

    private fun onInternetConnectionLost() {
        // The action in progress is saved, so it can be re-sent once the connection returns.
        disposables.dismissLoading()
        hideDocumentProgress()
        binding.screenNotificationFulllogin.setMessage(
            MessageType.NO_CONNECTION,
            getString(R.string.err_no_internet_connection),
        )
        binding.screenNotificationFulllogin.show()
        loginViewModel.savePendingAction(loginViewModel.currentAction)
    }

    private fun onLogoLongClick(view: View): Boolean {
        // Wired only in debug builds. Returning true consumes the long press, so no click follows.
        loginViewModel.processUserIntent(UiIntent.ClickLogoutUiIntent)
        return true
    }

    private fun onDateSelected(calendar: Calendar, millis: Long) {
        // The picker gives UTC-midnight milliseconds, so a UTC calendar is used and the local
        // offset cannot shift the day. For example, day 5, month index 2 and year Y give "05/03/Y"
        // on screen and "Y-03-05" as the stored value.
        selectedDateMillis = millis
        val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        instance.time = Date(millis)
        selectedYear = instance.get(Calendar.YEAR)
        selectedMonth = instance.get(Calendar.MONTH)
        selectedDay = instance.get(Calendar.DAY_OF_MONTH)
        val formattedDate =
            padTwoDigits(selectedDay) + "/" + padTwoDigits(selectedMonth + 1) + "/" + selectedYear
        binding.etBirthDate.setText(formattedDate)
        selectedDateValue = "$selectedYear-${padTwoDigits(selectedMonth + 1)}-${padTwoDigits(selectedDay)}"
        validateAdultAge(calendar)
        updateContinueButton()
    }

    private fun onDateClick(view: View) {
        showBirthDatePicker()
    }

    private fun getCountryCode(): String = with(locale) {
        // Accepts either the two- or three-letter country of the locale and gives the three-letter
        // code for the five known countries. Any other country gives "".
        when (country) {
            CountryConfig.Peru.getIso2(), CountryConfig.Peru.getIso3() -> CountryConfig.Peru.getIso3()
            CountryConfig.Colombia.getIso2(), CountryConfig.Colombia.getIso3() -> CountryConfig.Colombia.getIso3()
            CountryConfig.Argentina.getIso2(), CountryConfig.Argentina.getIso3() -> CountryConfig.Argentina.getIso3()
            CountryConfig.Brazil.getIso2(), CountryConfig.Brazil.getIso3() -> CountryConfig.Brazil.getIso3()
            CountryConfig.Chile.getIso2(), CountryConfig.Chile.getIso3() -> CountryConfig.Chile.getIso3()
            else -> ""
        }
    }

    private fun setupLocationManager() {
        // Returns before registering when neither location permission is granted. With permission,
        // GPS updates are requested every 500 ms or 500 m and LoadDataUiIntent follows.
        locationManager =
            context?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val coarsePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val finePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (coarsePermission != PackageManager.PERMISSION_GRANTED &&
            finePermission != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            500L,
            500f,
            locationListener
        )
        loginViewModel.processUserIntent(UiIntent.LoadDataUiIntent)
    }

    private fun observeEnvironment() {
        loginViewModel.environment.observe(viewLifecycleOwner) {
            // Each environment value the view model publishes ends the process through
            // showEnvironmentChanged.
            showEnvironmentChanged(it)
        }
    }

    private fun getErrorTextStyle(): Int {
        // The style is looked up by name at run time. getIdentifier returns 0 when no such style
        // exists.
        return requireContext().resources
            .getIdentifier("HelveticaBold.RedError.12", "style", requireContext().packageName)
    }

    private fun trackScreen() {
        // Logs a screen view, then registers the state observer.
        analyticsLogger.logScreenView(AnimationFragment::class.java.simpleName)
        observeUiStates()
    }

    private fun setupCountrySpinner() {
        // A new adapter is built from the static catalog list on each call. In the Chile
        // environment it is never attached and no listener is set.
        countriesAdapter = CountrySpinnerAdapter().apply {
            setContext(requireContext())
            setCountries(CountryCatalog.countries)
        }
        if (!SpidEnvironment.CHECKS.isChileEnvironment()) {
            binding.spnCountrySelector.isEnabled = true
            binding.spnCountrySelector
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The position indexes the instance catalog, while the name comes from the
                    // adapter's static list. An entry whose flagIconId is -1 only refreshes the
                    // document hints.
                    val selected = countries?.entities
                        ?.get(position)
                    if (selected?.flagIconId == -1) {
                        updateDocumentHints()
                    } else {
                        enableLoginButtons()
                        // Skipped while dataLoaded is true, which lets a programmatic selection
                        // pass without a country change.
                        if (!dataLoaded) {
                            navigateWithCountry(countriesAdapter!!.getItem(position).name)
                        }
                    }
                }

                override fun onNothingSelected(
                    parent: AdapterView<*>?,
                ) {
                }
            }

            binding.spnCountrySelector.adapter = countriesAdapter
            binding.spnCountrySelector
                .setOnTouchListener { view, event ->
                    onSpinnerTouch(view, event)
                }
        }
    }

    private fun onCountrySelected(option: String) {
        // The name must exist in the catalog, because the lookup uses !!. The country flag and
        // analytics are stored first.
        selectedCountryOption = option
        setLoadingState(true)
        analyticsLogger.logCountrySelected(selectedCountryOption, true)
        selectedCountry = countries!!.findCountry(selectedCountryOption!!)!!
    }

    /**
     * The country chosen: its locale and consumer are stored, the sheet closes and the form goes on
     * with the country's rules (the stored locale's answer, Pause, reloads the document types).
     */
    private fun navigateWithCountry(name: String) {
        onCountrySelected(name)
        defaultLocale = CountryUtils.getLocaleForCountry(name)
        // onCountrySelected has already set selectedCountry, whose consumer dispatchCountryChange
        // reads, so it must run before this call.
        dispatchCountryChange(defaultLocale)
        (childFragmentManager.findFragmentByTag("bottom") as? CountrySelectionDialog)?.dismiss()
    }

    // Forwards touches on the spinner as clicks so the dropdown opens.
    private fun onSpinnerTouch(
        view: View,
        event: MotionEvent,
    ): Boolean =
        view.performClick()

    private fun showConsumerError() {
        // The toast appears only in debug builds.
        if (SpidEnvironment.isDebugBuild()) {
            Toast.makeText(context, "Couldn't get consumer, please restart app", Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDocumentSpinner() {
        // The focus listener is removed before it is added, so repeated calls keep a single
        // registration of the same listener instance.
        val ctx = context ?: return
        binding.spnDocumentType.viewTreeObserver?.removeOnWindowFocusChangeListener(documentFocusListener)
        binding.spnDocumentType.viewTreeObserver?.addOnWindowFocusChangeListener(documentFocusListener)
        val docTypes = ctx.resources.getStringArray(R.array.document_types)

        val documentTypeAdapter = SpinnerAdapter2(
            ctx,
            docTypes,
        )

        binding.spnDocumentType.adapter = documentTypeAdapter

        // With a single document type, a plain label replaces the spinner and its arrow. The
        // method returns before the click listener is set.
        if (documentTypeAdapter.count == 1) {
            binding.txtDocumentType.text = documentTypeAdapter.getItem(0) as CharSequence
            binding.txtDocumentType.visibility = View.VISIBLE
            binding.spnDocumentType.visibility = View.INVISIBLE
            binding.spnDocumentArrow.visibility = View.INVISIBLE
            return
        }
        binding.txtDocumentType.setOnClickListener {
            onArrowClick(binding, it)
        }
    }

    private fun onArrowClick(binding: FragmentAnimationBinding, view: View) {
        // The arrow hides while the dropdown is open. documentFocusListener shows it again when
        // the window regains focus.
        binding.spnDocumentType.performClick()
        binding.spnDocumentArrow.visibility = View.INVISIBLE
    }

    private fun FragmentAnimationBinding.collapseArrowOnFocus(hasFocus: Boolean) {
        // Called by documentFocusListener with the window's focus state.
        spnDocumentArrow.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
    }
    /**
     * Shared with the companion helpers, which flip it around the arrow's rotation.
     */
    private var isLocationGranted = false
    /**
     * Stored in a field so setupDocumentSpinner can remove this same instance before re-adding it.
     */
    private val documentFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        binding.collapseArrowOnFocus(hasFocus)
    }
    /**
     * The no-connection dialog of handleLoginEvent, created once and then shown again as needed.
     */
    var connectionJob: NoInternetDialogFragment? = null

    private fun enableEmailField() {
        // Handles the Empty state.
        ctiEmail.setValid(true)
        loginViewModel.emitUiState(LoginState.Resume)
    }

    private fun isLoginAvailable(): Boolean {
        // Reads the shouldShowBottomSheet extra. It gives false when the extra is absent or the
        // fragment has no activity.
        return activity?.intent?.getBooleanExtra("shouldShowBottomSheet", false) ?: false
    }

    private fun logSelectedConsumer() {
        Logger.logger.log("Workflow - isNonProdFlavor: ${SpidEnvironment.CHECKS.isNonProdFlavor()}")
        // selectedCountry must be set, because its consumer is read with !!.
        loginViewModel.processUserIntent(UiIntent.SetConsumerUiIntent(selectedCountry!!.consumer))
    }

    private fun setEmailEditable(enabled: Boolean) {
        // The flag is inverted. For example, a true OnUserExistSuccess result marks the email
        // input invalid, and false marks it valid.
        ctiEmail.setValid(!enabled)
        loginViewModel.emitUiState(LoginState. Resume)
    }

    private fun showPickerDialog() {
        // The dialog is created once with the pair from loginCredentials, then shown again on
        // later calls.
        val isNonProd = this@AnimationFragment.loginCredentials()
        analyticsLogger.logUpdateScreen()
        if (activeRequest == null) {
            activeRequest = FullScreenDialog.newInstance(
                isNonProd.first, isNonProd.second, null
            )
        }

        activeRequest?.apply {
            setMessage(RawIds.bolsa_10)
            show(this@AnimationFragment.childFragmentManager)
        }
    }

    /**
     * Joins the two numbers as decimal text. For example, 12 and 345 give "12345".
     */
    private fun combineStates(i: Int, i1: Int) = i.toString() + i1

    private fun hideDocumentProgress() {
        // Handles the Pending state and location resets. The document is marked valid and Resume
        // is emitted.
        binding.pbDocument.visibility = View.INVISIBLE
        ctiDocument.setValid(true)
        loginViewModel.emitUiState(LoginState. Resume)
    }

    // Maps the current start/end state pair of the MotionLayout to a transition number, -1 if none matches.
    private fun resolveTransitionId(motionLayout: MotionLayout): Int {
        // Start and end ids are joined as decimal text in that order, so a reversed pair gives a
        // different number. For example, ON_WELCOME_STATE to DNI_MIN_LENGTH yields 2, while
        // the reverse yields 3.
        val s = "${motionLayout.startState}${motionLayout.endState}"
        // Because of the shared ids, the pairs read as: animation to welcome 1, welcome to login 2
        // and back 3, welcome to register 4 and back 5, login to focus 7 and back 8, focus to
        // welcome 9, animation to the no-location welcome 10. The prefix AnimationFragment.
        // selects the companion's Int, not the Long property of the same name.
        return when {
            s == combineStates(ANIMATION_STATE, ON_WELCOME_STATE) -> 1
            s == combineStates(ON_WELCOME_STATE, DNI_MIN_LENGTH) -> 2
            s == combineStates(ON_WELCOME_STATE, AnimationFragment.MOTION_ANIM_DURATION) -> 4
            s == combineStates(DNI_MIN_LENGTH, DNI_MAX_LENGTH) -> 7
            s == combineStates(DNI_MIN_LENGTH, ON_WELCOME_STATE) -> 3
            s == combineStates(DNI_MAX_LENGTH, DNI_MIN_LENGTH) -> 8
            s == combineStates(DNI_MAX_LENGTH, ON_WELCOME_STATE) -> 9
            s == combineStates(AnimationFragment.MOTION_ANIM_DURATION, ON_WELCOME_STATE) -> 5
            s == combineStates(ANIMATION_STATE, MAX_INPUT_LENGTH) -> 10
            else -> -1
        }
    }

    private fun showDocumentError(enabled: Boolean) {
        // Used when the document is reported invalid. The message is looked up by key with !!, so
        // the key must exist.
        binding.pbDocument.visibility = View.INVISIBLE
        ctiDocument.setErrorMessage(requireContext().getStringByKey("err_key_register_document_invalid")!!)
        ctiDocument.setValid(enabled)
        loginViewModel.emitUiState(LoginState. Resume)
    }

    private fun showBirthDatePicker() {
        // The date field keeps focus while every other field loses it. The old error is cleared
        // before the picker opens.
        clearAllFocus(false)
        val calendar = Calendar.getInstance()
        val tilBirthDate = binding.tilBirthDate
        tilBirthDate.error = null
        tilBirthDate.isErrorEnabled = false
        // Selectable range runs from documentTypeId (in millis) up to now. When it is null, the
        // builder's default start is kept, and the validator only accepts dates before now.
        val constraints = CalendarConstraints.Builder()
            .apply { documentTypeId?.let { setStart(it) } }
            .setEnd(calendar.timeInMillis)
            .setValidator(DateValidatorPointBackward.before(calendar.timeInMillis))
            .build()
        // Opens on documentTypeId when set, otherwise on today.
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(documentTypeId ?: calendar.timeInMillis)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setTitleText(StringResources.register_birth_date_picker_title)
                .setTheme(StyleResources.RegistrationPickerDialogTheme)
                .setCalendarConstraints(constraints)
                .build()

        // The listener gets today's calendar together with the chosen UTC milliseconds.
        datePicker.addOnPositiveButtonClickListener { selection ->
            onDateSelected(calendar, selection)
        }
        // Dismissal also follows a confirmed choice. The age is rechecked only when a document
        // number is stored, using the last selected day, month and year.
        datePicker.addOnDismissListener { dialog ->
            if (!documentNumberValue.isNullOrEmpty()) {
                validateAdultAge(calendar)
            }
        }
        datePicker.show(childFragmentManager, "materialDatePicker")
    }

    private fun handleDocumentMetadata(metadata: Metadata?) {
        // A null metadata changes nothing. A null exists value counts as false.
        metadata?.apply {
            isSubmitting = exists ?: false
            if (isSubmitting) {
                // A duplicate document gets an error text under isMismatch and the info icon
                // otherwise, and it is marked invalid in both cases. Tapping the icon shows the
                // registered-document snackbar.
                if (isBrazilCurrentCountry.isMismatch()) {
                    ctiDocument.setErrorMessage(requireContext().getStringByKey("err_key_register_document_duplicated")!!)
                } else {
                    binding.ivDocumentExists.visibility = View.VISIBLE
                }
                ctiDocument.setValid(false)
            } else {
                binding.ivDocumentExists.visibility = View.GONE
                ctiDocument.setValid(true)
            }
        }
    }

    private fun filterOutChile() {
        // Removes Chile from both the instance catalog and the static list, so the spinner and the
        // picker agree.
        countries?.let {
            it.entities = it.entities?.filter { entity -> entity.name != "Chile" }?.toTypedArray()
        }
        CountryCatalog.countries = CountryCatalog.countries.filter { country -> country.name != "Chile" }.toMutableList()
    }

    private fun renderUiState(state: LoginState) {
        // Each state maps to one handler, and several share one. Failures such as Error, Conflict,
        // NavigationError and Exit all show the general login error.
        Logger.logger.log("Workflow - renderUiStates ${state::class.java.simpleName}")
        when (state) {
            is LoginState.Refresh -> showLoginState()
            is LoginState.Submit -> showRegisterAccountState()
            is LoginState.Validate -> showRegisterPasswordState()
            is LoginState.Cancel -> showLoginTitle()
            is LoginState.Logout -> emptyHook()
            is LoginState.Reset -> onResetState()
            is LoginState.Confirm -> onConfirmState()
            is LoginState.Clear -> goBackToWelcomeFromRegisterAccountState()
            is LoginState.Back -> onBackState()
            is LoginState.Loading -> finishActivity()
            is LoginState.Failure.Unauthorized -> runOnUi {
                // Unauthorized shows the loading dialog on the UI thread in the parent fragment
                // manager.
                LoadingDialogHelper.show(
                    disposables,
                    parentFragmentManager
                )
            }

            is LoginState.Failure.Unknown -> cancelLoginRequest()
            is LoginState.Failure.Offline -> { openPasswordRecovery() }
            is LoginState.Failure.ServerDown -> {commonCart.setUserState(UserState.Anonymous) ; loginViewModel.metadataSent = true; onServerDownState() }
            is LoginState.Failure.Locked -> showMigrationDialog()
            is LoginState.Failure.Maintenance -> showBlacklistDialog()
            is LoginState.Failure.Error -> showGeneralLoginError()
            is LoginState.Failure.Expired -> showWrongCountryAccountError()
            is LoginState.Failure.NotFound -> showWrongCredentialsError()
            is LoginState.Failure.Conflict -> showGeneralLoginError()
            is LoginState.Failure.Forbidden -> showWrongCountryAccountError()
            is LoginState.Failure.BadRequest -> showMaxAttemptsExceededError()
            is LoginState.Navigation.ToLogin -> LoadingDialogHelper.show(disposables, parentFragmentManager)
            is LoginState.Navigation.ToHome -> Unit
            is LoginState.Navigation.NavigatePasswordCreationState -> openRegisterScreen(
                state.firstName, state.lastName, state.email, state.phone, state.documentType, state.document, state.birthDate)

            is LoginState.Navigation.NavigationError -> showGeneralLoginError()
            is LoginState.NoInternetConnectionState -> state.uiIntent?.let { handleLoginEvent(it) }
            is LoginState.GetLocaleLocalSuccess -> setLocale(state.locale)
            is LoginState.Idle -> setupViews()
            is LoginState.Pause -> setupDocumentSpinner()
            is LoginState.Exit -> showGeneralLoginError()
            is LoginState.Empty -> enableEmailField()
            is LoginState.OnUserExistSuccess -> setEmailEditable(state.result)
            is LoginState.Completed -> openBrazilMigration()
            is LoginState.GetCurrentEnvironmentTag -> dispatchEnvironment(state.environmentTag)
            is LoginState.SetCurrentEnvironmentTagSuccess -> showEnvironmentChanged(
                state.environmentTag
            )

            is LoginState.Environment.Loaded -> {
                // The loading dialog is hidden only for bottom-sheet launches, which is when the
                // welcome transition showed it. The next step then runs.
                if (isLoginAvailable()) {
                    runOnUi {
                        LoadingDialogHelper.hide(
                            disposables
                        )
                    }
                }
                dispatchNextStep()
            }

            is LoginState.Environment.Default -> {
                // Same as Loaded, plus the debug-only consumer toast.
                if (isLoginAvailable()) {
                    runOnUi {
                        LoadingDialogHelper.hide(
                            disposables
                        )
                    }
                }
                dispatchNextStep()
                showConsumerError()
            }

            is LoginState.GetAddressLocalStringSuccess -> navigateToNextDestination(state.address)
            is LoginState.GetBiometricPromptNeeded -> navigateNextStep(state.isNeeded)
            is LoginState.GetLocaleLocalError -> loadSelectedCountry()
            is LoginState.OnGetCountryChangeSuccess -> validateCountry(state.flagResult)
            is LoginState.CountriesState.GetCountriesSuccess -> {
                // An empty remote list falls back to the resource list. Both paths then send
                // ShowSplashUiIntent.
                if (state.countries.isNotEmpty()) {
                    loadCountries(state.countries.toTypedArray())
                } else {
                    Logger.logger.warn("GetCountriesSuccess but empty")
                    loadWelcomeCountries()

                }
                loginViewModel.processUserIntent(UiIntent.ShowSplashUiIntent)
            }
            is LoginState.CountriesState.Fetching -> {
                // A fetch failure also falls back to the resource list and continues with
                // ShowSplashUiIntent.
                Logger.logger.warn("GetCountriesError")
                loadWelcomeCountries()
                loginViewModel.processUserIntent(UiIntent.ShowSplashUiIntent)
            }

            is LoginState.CountriesState.CountriesError -> {
                // For bottom-sheet launches the bilingual dialog appears. Otherwise the retry
                // dialog re-sends the countries request when its button is pressed.
                if (isLoginAvailable()) {
                    showNoInternetDialog()
                } else {
                    // When appVersion is null, an empty version name is sent with the countries request.
                    handleLoginEvent(UiIntent.GetCountriesUiIntent(appVersion?.versionName.orEmpty()))
                }
            }

            is LoginState.Splash -> {
                // Location updates stop and the region check runs before the toast.
                stopLocationAndReset()
                // This call runs outside runOnUi, unlike the reset above it.
                showLocationError()
            }

            is LoginState.Welcome -> sendLoginState()
            is LoginState.Help -> handleBiometricCheck()
            is LoginState.Validation.ValidationSuccess -> {
                // The document progress is hidden first. A valid document goes on to the duplicate
                // check, and an invalid one shows the error.
                binding.pbDocument.hide()
                if (state.resultValidate) handleDocumentMetadata(
                    Metadata(
                        exists =
                        state.resultExists
                    )
                ) else showDocumentError(false)
            }

            is LoginState.Validation.Pending -> hideDocumentProgress()
            is LoginState.PhoneVerification.PhoneVerificationIdle -> checkBiometricOnResume()
            is LoginState.PhoneVerification.PhoneError -> showDniCheckDialog(state.phone)
            is LoginState.MetadataState.Success -> handleDocumentMetadata(state.metadata)
            is LoginState.MetadataState.NoMetadata -> handleDocumentMetadata(null)
            else -> Unit
        }
    }

    private fun stopLocationAndReset() {
        // Runs on the UI thread. Location updates are removed and loading is hidden before
        // checkRegion and RefreshUiIntent.
        runOnUi {
            locationManager?.removeUpdates(locationListener)
            LoadingDialogHelper.hide(disposables)
            checkRegion()
            loginViewModel.processUserIntent(UiIntent.RefreshUiIntent)
        }
    }

    private fun dispatchNextStep() {
        // Used by both Environment states to move the flow on.
        loginViewModel.processUserIntent(UiIntent.ClickPreviousUiIntent)
    }
    private var hasPendingAction = false


    private var messageDialog: MessageDialog? = null
    /**
     * Read from the fragment arguments in onCreate. onCreateView then opens directly in the
     * register-account layout.
     */
    private var fromRegisterAccount = false
    private var contactInfo: String? = null
    private fun onViewReady() {
        // Resets the welcome card content and requests the home state.
        loginViewModel.contentLiveData.setValue(WelcomeCardState.Empty)
        loginViewModel.processUserIntent(UiIntent.ShowHomeUiIntent)
    }

    override fun onResume() {
        // Two screen views are logged on every resume, then the pending biometric reset and the
        // banner rule are applied again.
        super.onResume()

        val className = AnimationFragment::class.java.simpleName
        analyticsLogger.trackScreen("Bienvenida", className)
        analyticsLogger.trackScreen("Login", className)
        checkBiometricOnResume()
        hideLocationBanner()
    }

    /**
     * Reset answers the welcome's login button (ClickEditUiIntent) and back from the login form
     * (ShowHomeUiIntent from HideProgress): the login form opens from the welcome, the welcome
     * comes back from the login form.
     */
    private fun onResetState() {
        // loginViewModel.state toggles between these two states. For example, with HideProgress
        // set, the state becomes ShowProgress and the welcome layout returns. Any other state
        // becomes HideProgress and opens the login form.
        if (loginViewModel.state == LoginState.HideProgress) {
            loginViewModel.state = LoginState.ShowProgress
            goBackToWelcome()
        } else {
            loginViewModel.state = LoginState.HideProgress
            showLoginState()
        }
    }

    /** Back from the focused login form (Dismiss) returns to the login form. */
    private fun onConfirmState() {
        loginViewModel.state = LoginState.HideProgress
        showLoginState()
    }

    /** After a login error was cancelled (ClickSaveUiIntent) the focused login form stays. */
    private fun onBackState() {
        showLoginTitle()
    }

    /** A successful login (its flag just set): the device is registered and the next screen is chosen. */
    private fun onServerDownState() {
        handleBiometricCheck()
    }

    /** Whether the biometric offer is due before the next screen. */
    private fun navigateNextStep(isNeeded: Boolean) {
        if (isNeeded) showBiometricOffer("nextStepLogin") else routeNextStep("nextStepLogin")
    }

    /** The country flag tells whether a country was chosen before; if not, the picker asks. */
    private fun validateCountry(countryChosen: Boolean) {
        if (countryChosen) loadSelectedCountry() else showCountryPicker()
    }

    /** The help line's phone (from the FAQ terms) completes the screen's info texts. */
    private fun observeMessage() {
        loginViewModel.faqPhone.observe(viewLifecycleOwner) { contactInfo = it }
    }

    /** The document passed the form's own checks: the password screen opens with the form's data. */
    private fun validateDocumentLocally() {
        with(binding) {
            loginViewModel.processUserIntent(
                UiIntent.NavigationUiIntent.NavigatePasswordCreationUiIntent(
                    etFirstName.text.toString(),
                    etLastName.text.toString(),
                    etEmailAddress.text.toString(),
                    etTextPhoneNumber.text.toString(),
                    spnDocumentType.selectedItem.toString(),
                    etDocument.text.toString(),
                    selectedDateValue
                )
            )
        }
    }

    /** The update screen's texts: no title, the soft-update message. */
    private fun loginCredentials(): Pair<String, String> =
        Pair("", getString(StringResources.update_soft_version_notification))

    // Members the screen's listeners and delayed checks (classes below) read.

    /** The document type changed: its length and format rules apply again. */
    internal fun refreshFormState() = updateDocumentHints()

    /** The document type changed: whether invalid input is deleted is decided again. */
    internal fun resetLoginFlow2() = resetFlow()

    /** The soft-update notification's action opens the store listing. */
    internal fun onFragmentReady() = openStoreListing()

    /** The blacklist message, closed after its delay. */
    internal val helper: FullScreenDialog?
        get() = blacklistDialog

    /** The app's version fields (read for the countries request). */
    internal val buildConfigFields: AppVersion?
        get() = appVersion

    /** Set once the connection is back and the flow goes on. */
    internal var isLoginFlowActive = false

    /** The no-connection dialog of the login request. */
    internal val noInternetDialog: NoInternetDialogFragment?
        get() = ctiLoginError

    /** The bilingual no-connection dialog (countries request). */
    internal val bilingualNoInternetDialog: NoInternetDialogFragment?
        get() = ctiRegisterError

    /** Back online after a retry: the screen says the connection is back. */
    internal fun showMainScreen() = onInternetConnectionDark()

    private fun showLoginState(isExplicitAction: Boolean = false) {
        enableRecoveryActions()
        binding.motionLayout.transitionToState(R.id.onLoginState)
        val state = LoginState.HideProgress
        loginViewModel.emitUiState(state)

        if (isExplicitAction) {
            loginViewModel.processUserIntent(
                UiIntent.ClickOnCreateAccountDialogUiIntent(
                    state
                )
            )
        }
    }

    private fun loadSelectedCountry() {
        // With nothing chosen, the Colombian country name is used. selectedCountry must resolve
        // from the catalog, because dispatchCountryChange reads it with !!.
        selectedCountryOption = selectedCountryOption ?: getCountryUseCase.getCountryName(
            CountryConfig.Colombia.locale
        )
        selectedCountry = selectedCountry ?: countries?.findCountry(selectedCountryOption!!)
        dispatchCountryChange(CountryUtils.getLocaleForCountry(selectedCountryOption!!))
    }

    fun showRegisteredSnackbar() {
        // The extra sentence with the help phone is added only after the FAQ observer has
        // delivered a number.
        val info = if (contactInfo.isNullOrEmpty()) "" else " Para más información contáctate al $contactInfo"
        val snackbar = Snackbar.make(binding.clSnackContainer, "", Snackbar.LENGTH_LONG)

        // The custom view goes in at index 0, over a transparent snackbar background, and its text
        // fills the resource's placeholder with the extra sentence.
        val customView = layoutInflater.inflate(R.layout.snackbar_metadata_exists, null)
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
        // Handles the Maintenance state. The dialog closes after five seconds in lifecycleScope,
        // so leaving the screen earlier cancels that timer.
        disposables.hideLoading()

        blacklistDialog = FullScreenDialog.newInstance(
            message = getString(StyleR.string.user_blacklisted),
            errorCode = null
        )
        blacklistDialog?.apply {
            setIcon(RawIds.bolsa_4)
            showIn(childFragmentManager)
        }

        lifecycleScope.launch {
            delay(5000L)
            blacklistDialog?.dismiss()
        }
    }

    private fun showCountryPicker() {
        // When the catalog is empty, the resource list is loaded first, because the entities are
        // then read with !!.
        if (countries?.entities.isNullOrEmpty()) {
            loadWelcomeCountries()
        }
        CountrySelectionDialog.newInstance(countries?.entities!!).apply {

            setListener(object : CountrySelectionDialog.OnCountrySelectedListener {
                override fun onCountrySelected(country: CountryEntity) {
                    enableLoginButtons()
                    navigateWithCountry(country.name)
                }
            })
        }.show(childFragmentManager, "bottom")
    }

    private fun dispatchCountryChange(locale: Locale) {

        // The consumer comes from selectedCountry, which must be set.
        var selectedApiCountry = selectedCountry!!.consumer

        // Builds with a target fall back to the Chilean consumer when Chile is not among the countries
        if (CountryChecks.hasTarget()) {
            if (countries?.findCountry("Chile") == null) {
                selectedApiCountry = if (CountryChecks.isQaTarget()) "spidclqa" else "spidcl"
            }
        }

        // The locale argument is what gets stored, along with the consumer, possibly overridden.
        loginViewModel.processUserIntent(UiIntent.SaveLocaleLocalUiIntent(locale, selectedApiCountry))
    }

    private fun onLoadingFinished(message: String) {
        // The message argument is not read. Only the loading dialog is hidden.
        disposables.hideLoading()
    }

    private fun goBackToWelcome(isExplicitAction: Boolean = false) {
        // Emits ShowProgress, the value onResetState checks to decide the next toggle. It also
        // clears isEmailRequired.
        disableRecoveryActions("goBackToWelcomeFromLoginFocusedState")

        ctiPasswordLogin.reset()
        ctiEmailLogin.clearInput()
        binding.motionLayout.transitionToState(R.id.onWelcomeState)
        val state = LoginState.ShowProgress
        loginViewModel.emitUiState(state)

        if (isExplicitAction) {
            loginViewModel.processUserIntent(
                UiIntent.ClickOnCreateAccountDialogUiIntent(
                    state
                )
            )
        }
        isEmailRequired = false
    }

    private fun fetchPushToken() {
        // The asynchronous token result goes to onDeviceTokenResult, which ignores a failed task.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onDeviceTokenResult(task)
        }
    }

    private fun showMigrationDialog() {
        // Handles the Locked state. The create-once, re-show-when-not-added pattern is the same as
        // in showWrongCountryAccountError.
        runOnUi { disposables.hideLoading() }

        if (isAdded) {
            if (dialogFragment == null) {
                dialogFragment = FullScreenTwoButtonsVariantDialog.newInstance(
                    getString(StyleR.string.err_key_login_brazil_migration),
                    getString(StyleR.string.change_password),
                    getString(StyleR.string.go_back_alternative),
                    null,
                    object : TwoButtonsDialogListener {
                        override fun onFirstButtonClick() {
                            // Each button closes the dialog and sets the field to null before
                            // sending its intent, so the next Locked state builds a fresh dialog.
                            dialogFragment?.close()
                            dialogFragment = null
                            analyticsLogger.logChangePasswordClick()
                            loginViewModel.processUserIntent(UiIntent.ClickRetryUiIntent)
                        }

                        override fun onSecondButtonClick() {
                            dialogFragment?.close()
                            dialogFragment = null
                            loginViewModel.processUserIntent(UiIntent.ClickBackUiIntent)
                            analyticsLogger.logGoBackClick()
                        }

                        override fun onDismissRequested(): Boolean {
                            dialogFragment?.close()
                            dialogFragment = null
                            return super.onDismissRequested()
                        }
                    },
                    0,
                    RawIds.bolsa_8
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
        // Public, because NoInternetConnectionState and CountriesError both route here. The dialog
        // is created only on the first call, so its button re-sends the event from that first
        // call. Later calls only show it again.
        isFlowStarted = false
        if (connectionJob == null) {
            runOnUi { disposables.hideLoading() }
            connectionJob = NoInternetDialogFragment.newInstance(
                resources.getString(StyleR.string.err_no_internet_conection),
                resources.getString(StyleR.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        // Pressing the button shows loading and then sends the saved event again
                        // in lifecycleScope.
                        runOnUi { disposables.showLoading(childFragmentManager) }
                        lifecycleScope.launch {
                            loginViewModel.processUserIntent(event)
                        }
                    }
                }
            )
            runOnUi {
                connectionJob?.display(childFragmentManager)
            }
        } else if (!connectionJob!!.isShowing()) {
            runOnUi {
                connectionJob?.display(childFragmentManager)
            }
        }
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        // After each broadcast the banner rule is applied again.
        super.onBroadcastReceived(context, intent)

        hideLocationBanner()
    }

    override fun onPause() {
        // The pending update dialog is cancelled before the base class pauses.
        cancelPendingCall()

        super.onPause()
    }

    override fun onDestroyView() {
        // Guarded because the manager exists only after permission was granted and
        // setupLocationManager ran.
        if (::locationManager.isInitialized) {
            locationManager.removeUpdates(locationListener)
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede every later step, because they read injected fields.
        initPermissions()

        arguments?.let {
            fromRegisterAccount = it.getBoolean("fromRegisterAccount", false)
        }

        // Both flags come from the host activity's intent extras. biometricEnabled later lets
        // clearPasswordField skip its first clearing.
        isLoginInProgress =
            requireActivity().getIntent().getBooleanExtra("com.norvilio.reg.spid35app.extra.toRegister", false)
        biometricEnabled =
            requireActivity().getIntent().getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        // activate applies values from an earlier fetch. fetch(0) requests fresh values with no
        // cache age, and those take effect only at a later activation.
        remoteConfig?.activate()
        remoteConfig?.fetch(
            0
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAnimationBinding.inflate(inflater, container, false)

        // Opening from a register-account argument jumps straight to that layout.
        if (fromRegisterAccount) binding.motionLayout.transitionToState(
            R.id.onRegisterAccountState)

        hideLocationBanner()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RegisterActivity result of 121 makes the user anonymous and routes with
        // "nextStepRegister", which opens the location activity.
        if (requestCode == 1) {
            if (resultCode == 121) {
                (commonCart).setUserState(UserState.Anonymous)
                routeNextStep("nextStepRegister")
            }
        } else {
            val pendingStep = biometricNextStep
            // Code 613 counts as the biometric case only while a step is pending. Otherwise it is
            // treated as the menu code, and only results 1 and 3 route, using the extra's step or
            // "nextStepRegister".
            if (requestCode == BIOMETRIC_SETTINGS_REQUEST_CODE && pendingStep != null) {
                biometricNextStep = null
                navigateNext(pendingStep, true)
            } else if (requestCode == HAMBURGER_MENU_LOGIN_RQ_CODE &&
                (resultCode == HAMBURGER_MENU_RESULT_NEW_LOGIN || resultCode == HAMBURGER_MENU_RESULT_SIGNUP_NEW_ACCOUNT)
            ) {
                val sourceActivity =
                    data?.getStringExtra("nextStepAfterBiometricSetting") ?: "nextStepRegister"
                navigateNext(sourceActivity, true)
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
            // Only the first result is checked, which is fine location because it was requested
            // first. When it is granted, loading shows and location setup begins. When it is
            // denied, checkRegion decides.
            if (grantResults.isNotEmpty() && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
                disposables.showLoading(childFragmentManager)

                setupLocationManager()
                SpidAnalyticsLogger(requireContext()).logLocationPermission("Autorizado")
            } else {
                checkRegion()
                SpidAnalyticsLogger(requireContext()).logLocationPermission("Denegado")
            }
        }
        // firstRun is cleared for every request code.
        firstRun = false
    }

    /**
     * The input controllers' animation duration. Inside the class this Long hides the companion
     * Int of the same name.
     */
    private val MOTION_ANIM_DURATION = 10000L
    private var pendingMessage: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger2.log("Workflow - onViewCreated")
        // Read here so trackLoginOnce at the end of this method logs deeplink launches.
        hasLocationPermission = requireActivity().intent.getBooleanExtra("isDeeplink", false)

        // The selector is locked before any state arrives, and showFormLoadingBlock releases it.
        showLoadingState()

        // Bottom-sheet launches start in the no-location welcome state. resolveTransitionId
        // reports that transition as 10.
        if (isLoginAvailable()) {
            binding.motionLayout.transitionToState(IdResources.onWelcomeNoLocationState)
        } else {
            binding.motionLayout.transitionToState(IdResources.onWelcomeState)
        }

        // Observa los estados de la UI
        observeUiStates()

        // Observa los mensajes
        observeMessage()
        setupListeners()

        // When appVersion is null, an empty version name is sent with the countries request.
        loginViewModel.processUserIntent(UiIntent.GetCountriesUiIntent(appVersion?.versionName.orEmpty()))
        setLightStatusBar()
        showLoginError()
        // The session ping scheduler is stopped while this screen is shown.
        SessionPingScheduler.getInstance(requireContext()).stop()

        // One color set is shared by every input controller below.
        val colorResources = ColorTextInputResources(
            errorColorResId = ColorResources.alert_error,
            validColorResId = ColorResources.secondary,
            validRegisterResId = ColorResources.alert_success,
            offColorResId = ColorResources.gray_medium,
            uiColorResId = ColorResources.gray_dark
        )

        // Under isValid, ClickDismissUiIntent is sent when no message is pending.
        if (isArgentinaCurrentCountry.isValid()) {
            if (pendingMessage.isNullOrEmpty()) loginViewModel.processUserIntent(UiIntent.ClickDismissUiIntent)
        }

        // A single-character pattern of letters, accented Latin letters, apostrophes and spaces,
        // shared by the first-name and last-name controllers.
        val regexColombiaName = "^[Ðð'’a-zA-ZÀ-ÖØ-öø-ÿŸ ]"
        ctiFirstName =
            TextInputManager(
                binding.tilFirstName,
                binding.etFirstName,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean = !string.isNullOrBlank()
                    override fun onCompletionChanged(isCompleted: Boolean) = updateContinueButton()

                },
                invalidMessage = null,
                emptyMessage = null,
                regexInput = regexColombiaName,
                colorResources = colorResources,
                motionAnimDuration = MOTION_ANIM_DURATION,
                context = requireContext()
            )
        ctiLastName =
            TextInputManager(
                binding.tilLasttName,
                binding.etLastName,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean = !string.isNullOrBlank()
                    override fun onCompletionChanged(isCompleted: Boolean) = updateContinueButton()

                },
                invalidMessage = null,
                emptyMessage = null,
                regexInput = regexColombiaName,
                colorResources = colorResources,
                motionAnimDuration = MOTION_ANIM_DURATION,
                context = requireContext()
            )
        ctiDocument =
            TextInputManager(
                binding.tilDocument,
                binding.etDocument,
                object : TextInputCallback {
                    override fun onCompletionChanged(isComplete: Boolean) = updateContinueButton()

                    // Without a selected document type the text is never valid. Otherwise the
                    // country, the text and the type decide.
                    override fun isValidText(string: String): Boolean =
                        if (binding.spnDocumentType.selectedItem == null) false else
                            validateDocument(
                                defaultLocale.country,
                                string,
                                binding.etDocument,
                                ctiDocument,
                                binding.spnDocumentType.selectedItem.toString()
                            )

                    override fun onSubmit(string: String): Boolean {

                        // For the second country, submitting starts a remote CPF check with the
                        // visible type label and returns true. Its result comes back as a
                        // Validation state.
                        if (CountryUtils.isSecondCountry(defaultLocale.country)) {

                            binding.pbDocument.visibility = View.VISIBLE
                            val viewModel = loginViewModel
                            loginViewModel.setState(loginViewModel.stateLiveData.value!!)
                            val documentTypeValue = binding.txtDocumentType.text.toString()
                            loginViewModel.processUserIntent(UiIntent.ValidateCpfInBrazilUiIntent(string, documentTypeValue))
                            loginViewModel.emitUiState(LoginState.Retry)

                            return true

                        } else {
                            // For isValid or isPending, submitting asks for location permission.
                            // Otherwise the progress is hidden. These paths return false.
                            if (isArgentinaCurrentCountry.isValid()) {
                                requestLocationPermission()
                            } else if (isChileCurrentCountry.isPending()) {
                                requestLocationPermission()
                            } else {
                                binding.pbDocument.visibility = View.INVISIBLE
                            }
                        }

                        return false
                    }

                },
                regexInput = if (isChileCurrentCountry.isPending()) "^[Kk\\-0-9.]" else null,
                invalidMessage = getString(
                    context = requireContext(),
                    key = "register_email_error_invalid_format"
                )!!,
                emptyMessage = getString(
                    context = requireContext(),
                    key = "err_key_register_document_invalid"
                )!!,
                motionAnimDuration = MOTION_ANIM_DURATION,
                colorResources = colorResources,
                context = requireContext()
            )
        ctiPhone =
            TextInputManager(
                binding.tilPhoneNumber,
                binding.etTextPhoneNumber,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean {
                        val valid: Boolean
                        // One validator is chosen in order, with the fourth country checked first.
                        // For example, under isMismatch the number passes through isValidFormat.
                        when {
                            CountryUtils.isFourthCountry(defaultLocale.country) -> valid = isShortNumber(string)
                            isBrazilCurrentCountry.isMismatch() -> valid = isValidFormat(string)
                            isArgentinaCurrentCountry.isValid() -> valid = isPossibleNumber(string)
                            isChileCurrentCountry.isPending() -> valid = isNumberMatch(string)
                            else -> valid = isValidPhone(string)
                        }
                        // Valid numbers are reformatted by prefix, except for the fourth country
                        // and isMismatch.
                        if (valid && !CountryUtils.isFourthCountry(defaultLocale.country) && !isBrazilCurrentCountry.isMismatch()) formatByPrefix(
                            string,
                            binding.etTextPhoneNumber,
                            ctiPhone
                        )
                        return valid
                    }

                    override fun getDefaultText(): String {
                        // The default text is the country code in parentheses under isMismatch,
                        // the code with nine under isPending, and the code with a separator
                        // otherwise.
                        return when {
                            isBrazilCurrentCountry.isMismatch() -> countryCodeInParens(defaultLocale.country)
                            isChileCurrentCountry.isPending() -> countryCodeWithNine(defaultLocale.country)
                            else -> countryCodeWithSeparator(defaultLocale.country)
                        }
                    }

                    override fun onCompletionChanged(isCompleted: Boolean) = updateContinueButton()

                },
                invalidMessage = getString(
                    context = requireContext(),
                    key = "register_email_error_invalid_format"
                )!!,
                emptyMessage = null,
                motionAnimDuration = MOTION_ANIM_DURATION,
                colorResources = colorResources,
                context = requireContext()
            )
        ctiEmail = CommonTextInputController(
            binding.tilEmail,
            binding.etEmailAddress,
            object : TextInputCallback {
                override fun isValidText(string: String): Boolean = validateEmail(string)
                // Submitting sends UserExistUiIntent. Its answer, OnUserExistSuccess, sets the
                // field's validity through setEmailEditable.
                override fun onSubmit(string: String): Boolean {
                    loginViewModel.setState(loginViewModel.stateLiveData.value!!)
                    loginViewModel
                        .processUserIntent(UiIntent.UserExistUiIntent(string))
                    loginViewModel.emitUiState(LoginState.Retry)
                    return true
                }

                override fun onCompletionChanged(isCompleted: Boolean) = updateContinueButton()

            },
            invalidMessage = getString(
                context = requireContext(),
                key = "register_email_error_invalid_format"
            )!!,
            emptyMessage = getString(
                context = requireContext(),
                key = "err_key_register_mail_already_in_use"
            )!!,
            motionAnimDuration = MOTION_ANIM_DURATION,
            colorResources = colorResources,
            context = requireContext()
        )
        ctiEmailLogin =
            CommonTextInputController(
                binding.includeLoginInputFile.tilEmailLogin,
                binding.includeLoginInputFile.tietEmailLogin,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean = validateEmail(string)
                    override fun onCompletionChanged(isCompleted: Boolean) =
                        updateLoginButton()

                    // The three state callbacks drive the separate error label only while the
                    // fragment is added.
                    override fun onErrorState(): Boolean {
                        if (isAdded) {
                            binding.includeLoginInputFile.tvErrorEmailLogin.text = getString(
                                context = requireContext(),
                                key = "register_email_error_invalid_format"
                            )!!
                            binding.includeLoginInputFile.tvErrorEmailLogin.visibility = View.VISIBLE
                        }
                        return true
                    }

                    override fun onValidState(): Boolean {
                        if (isAdded) {
                            binding.includeLoginInputFile.tvErrorEmailLogin.text = ""
                            binding.includeLoginInputFile.tvErrorEmailLogin.visibility = View.INVISIBLE
                        }

                        return true
                    }

                    override fun onNeutralState(): Boolean {
                        if (isAdded) {
                            binding.includeLoginInputFile.tvErrorEmailLogin.text = ""
                            binding.includeLoginInputFile.tvErrorEmailLogin.visibility = View.INVISIBLE
                        }
                        return true
                    }

                    override fun isTextClickEnabled(): Boolean {

                        // While the login form is unfocused (HideProgress), a text click sends
                        // ShowWelcomeUiIntent and is blocked by returning false.
                        if (loginViewModel.stateLiveData.value is LoginState.HideProgress) {
                            loginViewModel.processUserIntent(UiIntent.ShowWelcomeUiIntent)
                            return false
                        }

                        return true
                    }

                    override fun onLayoutClicked(): Boolean {
                        // Layout clicks and focus changes send the same intent in HideProgress but
                        // still return true.
                        if (loginViewModel.stateLiveData.value is LoginState.HideProgress) {
                            loginViewModel.processUserIntent(UiIntent.ShowWelcomeUiIntent)

                        }

                        return true
                    }

                    override fun shouldHandleFocus(hasFocus: Boolean): Boolean {

                        if (loginViewModel.stateLiveData.value is LoginState.HideProgress) {
                            loginViewModel.processUserIntent(UiIntent.ShowWelcomeUiIntent)
                        }

                        return true
                    }

                },
                invalidMessage = " ",
                emptyMessage = null,
                motionAnimDuration = MOTION_ANIM_DURATION,
                colorResources = colorResources,
                context = requireContext()
            )
        ctiPasswordLogin =
            TextInputManager(
                binding.includeLoginInputFile.tilPasswordLogin,
                binding.includeLoginInputFile.tietPasswordLogin,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean = hasNonBlankText(string)
                    override fun onCompletionChanged(isCompleted: Boolean) =
                        updateLoginButton()

                    // The password input follows the email input's rule: a click in HideProgress
                    // sends ShowWelcomeUiIntent and is blocked.
                    override fun isTextClickEnabled(): Boolean {

                        if (loginViewModel.stateLiveData.value is LoginState.HideProgress) {
                            loginViewModel.processUserIntent(UiIntent.ShowWelcomeUiIntent)
                            return false
                        }

                        return true
                    }

                    override fun onLayoutClicked(): Boolean {
                        if (loginViewModel.stateLiveData.value is LoginState.HideProgress) {
                            loginViewModel.processUserIntent(UiIntent.ShowWelcomeUiIntent)

                        }

                        return true
                    }

                    override fun shouldHandleFocus(hasFocus: Boolean): Boolean {

                        if (loginViewModel.stateLiveData.value is LoginState.HideProgress) {
                            loginViewModel.processUserIntent(UiIntent.ShowWelcomeUiIntent)
                        }

                        return true
                    }

                },
                invalidMessage = null,
                emptyMessage = null,
                motionAnimDuration = 1000L,
                colorResources = colorResources,
                context = requireContext()
            )

        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            // Transitions are told apart by their start and end ids. Only result 10 has an effect.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

                // Only the welcome screen (10) reacts when its transition completes
                when (motionLayout?.let { resolveTransitionId(it) }) {
                    1 -> {
                    }

                    10 -> {
                        // In non-prod builds the layout moves straight on to the welcome state.
                        // Otherwise bottom-sheet launches show loading while the welcome screen is
                        // enabled.
                        if (SpidEnvironment.CHECKS.isNonProd()) {
                            binding.motionLayout.transitionToState(IdResources.onWelcomeState)
                        } else if (isLoginAvailable() && isWelcomeEnabled) {
                            disposables.showLoadingDialog(parentFragmentManager)
                        }
                    }

                    2, 3, 4, 5, 6, 7, 8 -> {
                    }

                }

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })

        // Both login inputs start disabled.
        binding.includeLoginInputFile.tietEmailLogin.isEnabled = false
        binding.includeLoginInputFile.tietPasswordLogin.isEnabled = false
        // The notification bar is reset after the showLoginError call earlier in this method.
        binding.screenNotificationFulllogin.reset()
        checkSoftVersion()
        trackLoginOnce()

        // The birth-date field is configured only when isMismatch() holds.
        if (isBrazilCurrentCountry.isMismatch()) {
            setupBirthDateField()
        }
    }


    fun showNoInternetDialog() {
        // Show the dialog for no internet connection
        firstRun = false

        // If the dialog has not been created yet, create it
        if (ctiRegisterError == null) {
            runOnUiThread {
                LoadingDialogHelper.hide(disposables)
            }
            // The title joins two string resources with a line break. The button uses the
            // bilingual label.
            ctiRegisterError = NoInternetDialogFragment.newInstance(
                titleText = resources.getString(StringResources.err_no_internet_conection_1) + "\n" +
                    resources.getString(StringResources.err_no_internet_conection_2),
                buttonText = resources.getString(StringResources.btn_no_internet_connection_update_btn_bilingual),
                controller = object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        // Close the dialog on the UI thread
                        runOnUiThread {
                            ctiRegisterError?.dismiss()
                        }

                        // Check the connection again after a short delay
                        lifecycleScope.launch {
                            delay(4000)
                            // This runs the method again. The dialog already exists, so it is
                            // shown again when not already showing.
                            showNoInternetDialog()
                        }
                    }
                }
            )
            runOnUiThread {
                ctiRegisterError?.show(childFragmentManager)
            }
        } else {
            // If the dialog is already created and not showing, show it
            if (!ctiRegisterError!!.isShowing()) {
                runOnUiThread {
                    ctiRegisterError?.show(childFragmentManager) // Show the dialog
                }

            }
        }
    }

}

/**
 * Forwards document-type changes to the fragment. Each selection updates the visible acronym, then
 * the document field, its hints and the deletion rule.
 */
class DocumentTypeSpinnerListener(
    private val binding: FragmentAnimationBinding,
    private val fragment: AnimationFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        Logger2.log("spnDocumentType - onItemSelected")

        val selected = binding.spnDocumentType.selectedItem.toString()
        // The label shows the shortened form of the selected type.
        binding.txtDocumentType.setText(fragment.documentTypeAcronymUseCase.truncateDocumentType(selected))

        val adapter = binding.spnDocumentType.adapter as SpinnerAdapter2
        adapter.setSelectedPosition(position)

        // The document field is cleared before the new length and format rules apply.
        fragment.clearPasswordField()
        fragment.refreshFormState()
        fragment.resetLoginFlow2()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        Logger2.log("spnDocumentType - onNothingSelected")
    }
}

/**
 * The update notification's action logs an event, then opens the store listing.
 */
class LoginCallback(private val fragment: AnimationFragment) : ScreenNotificationCallback {
    override fun onAction() {
        fragment.analyticsLogger.trackEvent()
        fragment.onFragmentReady()
    }
}

/**
 * Hides the notification bar when its action is pressed.
 */
class ButtonCallback(private val binding: FragmentAnimationBinding) : ScreenNotificationCallback {
    override fun onAction() {
        binding.screenNotificationFulllogin.hide()
    }
}

/**
 * Suspends for 1.5 seconds. The caller's coroutine decides when this happens.
 */
object EnvironmentChangeDelay {
    suspend fun await() {
        delay(1500)
    }
}

object BlacklistedMessageDelay {
    /**
     * Waits the given time, then dismisses the blacklist dialog if one is held.
     */
    suspend fun await(delayMillis: Long, fragment: AnimationFragment) {
        delay(delayMillis)
        fragment.helper?.dismiss()
    }
}

/**
 * The two action classes show or dismiss the shared loading dialog and can be posted with
 * runOnUiThread.
 */
object DelayedConnectionCheck {
    class ChildFragmentDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.show(fragment.disposables, fragment.childFragmentManager)
        }
    }
    class DismissDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.dismiss(fragment.disposables)
        }
    }

    // Waits, then retries loading the countries once the connection is back.
    suspend fun check(fragment: AnimationFragment) {
        delay(2000)
        val context = fragment.requireContext()
        // Online, the countries request is re-sent with the version name, or "" when none is
        // known. The flow is then marked active and the bilingual dialog dismissed. Offline, only
        // the loading dialog is dismissed on the UI thread.
        if (ConnectivityChecker.isConnected(context)) {
            val version = fragment.buildConfigFields?.versionName ?: ""
            fragment.loginViewModel.processUserIntent(UiIntent.GetCountriesUiIntent(version))
            fragment.isLoginFlowActive = true
            fragment.bilingualNoInternetDialog?.dismiss()
        } else {
            runOnUiThread(DismissDialogAction(fragment))
        }
    }
}

/**
 * The action classes show or dismiss the shared loading dialog. The two dismiss actions do the
 * same thing.
 */
object NoInternetConnectionDelay {
    class ChildFragmentDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.show(fragment.disposables, fragment.childFragmentManager)
        }
    }
    class DismissDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.dismiss(fragment.disposables)
        }
    }
    class DismissDialogAction2(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.dismiss(fragment.disposables)
        }
    }

    suspend fun await(fragment: AnimationFragment, intent : UiIntent?) {

        delay(2000)
        val context = fragment.requireContext()

        // Online, loading and the login no-connection dialog close, the flow is marked active and
        // the intent, if any, is re-sent before the connection-OK message. Offline, only loading
        // is dismissed.
        if (ConnectivityChecker.isConnected(context)) {
            runOnUiThread(DismissDialogAction(fragment))
            fragment.noInternetDialog?.dismiss()
            fragment.isLoginFlowActive = true
            intent?.let {
                fragment.loginViewModel.processUserIntent(it)
            }
            fragment.showMainScreen()
        } else {
            runOnUiThread(DismissDialogAction2(fragment))
        }
    }
}

/**
 * Dismisses the most recent FullScreenDialogFragment in the parent manager, where
 * showDniCheckDialog put its dialog.
 */
class DialogCloseCallback(private val fragment: AnimationFragment) : ConfirmDialogListener {
    override fun onConfirm() {
        fragment.parentFragmentManager.fragments.filterIsInstance<FullScreenDialogFragment>().lastOrNull()?.dismissDialog()
    }
}
