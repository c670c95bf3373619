package com.norvilio.reg.spid35app.fulllogin.ui

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import app.config.SpidEnvironment
import app.country.CountryCatalog
import app.databinding.FragmentAnimationBinding
import dialog.FullScreenDialog
import app.extensions.ViewExtensions
import extensions.getStringByKey
import app.ui.fulldialog.FullScreenDialogFragment
import app.intent.UiIntent
import java.util.Calendar
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import logging.Logger
import resources.IdResources
import app.resources2.RawIds
import app.resources2.StringResources
import app.resources2.StyleResources
import app.login.state.LoginState
import ui.CommonTextInputController
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager
import validation.VersionValidator
import app.version.AppVersion
import app.login2.AnimationViewModel

class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {
    private lateinit var binding: FragmentAnimationBinding
    private var isLocationGranted = false
    private var countries: CountryCatalog? = null
    private var isSubmitting = false

    private lateinit var ctiDocument: TextInputManager
    private lateinit var ctiPhone: TextInputManager
    private lateinit var ctiEmail: CommonTextInputController
    private var activeRequest: FullScreenDialog? = null
    private var connectionJob: FullScreenDialogFragment? = null
    private var blacklistDialog: FullScreenDialog? = null

    private var documentNumberValue: String? = null
    private var documentTypeId: Long? = null
    private var analyticsTracker: AppVersion? = null
    private lateinit var selectedCountry: CountryEntity

    @Inject
    lateinit var stringProvider: VersionValidator
    /**
     * A single loading dialog instance is created with the fragment and reused for every ToLogin
     * navigation.
     */
    private var disposables: LoadingDialogFragment =
        LoadingDialogFragment()
    private val loginViewModelLazy: Lazy<AnimationViewModel> = viewModels<AnimationViewModel>()
    private var firstRun = false

    /**
     * viewModels() resolves lazily on first access, which must happen after the fragment is
     * attached.
     */
    private fun getLoginViewModel(): AnimationViewModel = loginViewModelLazy.value

    private fun enableEmailField() {
        ctiEmail.setValid(true)
        getLoginViewModel().emitUiState(LoginState.Resume)
    }

    private fun isLoginAvailable(): Boolean {
        // False when there is no activity, no intent, or no such extra.
        return activity?.intent?.getBooleanExtra("shouldShowBottomSheet", false) ?: false
    }

    private fun logSelectedConsumer() {
        Logger.logger.log("Workflow - isNonProdFlavor: ${SpidEnvironment.CHECKS.isNonProdFlavor()}")
        // Needs selectedCountry to be assigned first, otherwise the lateinit access throws.
        getLoginViewModel().processUserIntent(UiIntent.SetConsumerUiIntent(selectedCountry.consumer))
    }

    private fun setEmailEditable(enabled: Boolean) {
        // The valid state is the inverse of the flag, so passing true marks the field invalid.
        ctiEmail.setValid(!enabled)
        getLoginViewModel().emitUiState(LoginState. Resume)
    }

    private fun showPickerDialog() {
        val isNonProd = this@AnimationFragment.loginCredentials()
        getAnalyticsLogger().logUpdateScreen()
        // The dialog is built once and then reused. The credentials pair only takes effect on the
        // first call, and later values are ignored.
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
     * Joins the two numbers as text with no separator. For example, combineStates(12, 345) gives
     * "12345".
     */
    private fun combineStates(i: Int, i1: Int) = i.toString() + i1

    private fun hideDocumentProgress() {
        binding.pbDocument.visibility = View.INVISIBLE
        ctiDocument.setValid(true)
        getLoginViewModel().emitUiState(LoginState. Resume)
    }

    // Maps the current start/end state pair of the MotionLayout to a transition number, -1 if none matches.
    private fun resolveTransitionId(motionLayout: MotionLayout): Int {
        // Start and end ids are joined as decimal text in that order, so a reversed pair gives a
        // different number. For example, BINDING_REQUEST_CODE to DNI_MIN_LENGTH yields 2, while
        // the reverse yields 3.
        val s = "${motionLayout.startState}${motionLayout.endState}"
        return when {
            s == combineStates(ANIMATION_STATE, BINDING_REQUEST_CODE) -> 1
            s == combineStates(BINDING_REQUEST_CODE, DNI_MIN_LENGTH) -> 2
            s == combineStates(BINDING_REQUEST_CODE, MOTION_ANIM_DURATION) -> 4
            s == combineStates(DNI_MIN_LENGTH, DNI_MAX_LENGTH) -> 7
            s == combineStates(DNI_MIN_LENGTH, BINDING_REQUEST_CODE) -> 3
            s == combineStates(DNI_MAX_LENGTH, DNI_MIN_LENGTH) -> 8
            s == combineStates(DNI_MAX_LENGTH, BINDING_REQUEST_CODE) -> 9
            s == combineStates(MOTION_ANIM_DURATION, BINDING_REQUEST_CODE) -> 5
            s == combineStates(ANIMATION_STATE, MAX_INPUT_LENGTH) -> 10
            else -> -1
        }
    }

    private fun showDocumentError(enabled: Boolean) {
        // INVISIBLE keeps the progress bar's space, so the field layout does not shift.
        binding.pbDocument.visibility = View.INVISIBLE
        ctiDocument.setErrorMessage(requireContext().getStringByKey("err_key_register_document_invalid"))
        ctiDocument.setValid(enabled)
        getLoginViewModel().emitUiState(LoginState. Resume)
    }

    private fun showBirthDatePicker() {
        clearAllFocus(false)
        val calendar = Calendar.getInstance()
        val tilBirthDate = binding.tilBirthDate
        // Clears a previous error so it does not stay visible while a new date is being picked.
        tilBirthDate.error = null
        tilBirthDate.isErrorEnabled = false
        // Selectable range runs from documentTypeId (in millis) up to now. When it is null, start
        // and end are both now, and the validator only accepts dates before now.
        val constraints = CalendarConstraints.Builder()
            .setStart(documentTypeId ?: calendar.timeInMillis)
            .setEnd(calendar.timeInMillis)
            .setValidator(DateValidatorPointBackward.before(calendar.timeInMillis))
            .build()
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(documentTypeId ?: calendar.timeInMillis)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setTitleText(StringResources.register_birth_date_picker_title)
                .setTheme(StyleResources.RegistrationPickerDialogTheme)
                .setCalendarConstraints(constraints)
                .build()

        // The same calendar instance is handed to this listener and to the dismiss listener below.
        datePicker.addOnPositiveButtonClickListener { selection ->
            setSelectedDate(calendar, selection)
        }
        // Fires on every dismissal, cancel included, so the adult-age check runs whenever a
        // document number has been entered.
        datePicker.addOnDismissListener { dialog ->
            if (!documentNumberValue.isNullOrEmpty()) {
                validateAdultAge(calendar)
            }
        }
        datePicker.show(childFragmentManager, "materialDatePicker")
    }

    /**
     * A null metadata leaves the field and the icon untouched. A null exists is treated as false.
     */
    private fun handleDocumentMetadata(metadata: Metadata?) {
        metadata?.apply {
            isSubmitting = exists ?: false
            if (isSubmitting) {
                if (getBrazilCurrentCountry().isMismatch()) {
                    ctiDocument.setErrorMessage(requireContext().getStringByKey("err_key_register_document_duplicated"))
                } else {
                    binding.ivDocumentExists.visibility = View.VISIBLE
                }
                // When the document exists, the field is marked invalid in both branches. Only the
                // branch chosen decides between showing the error text and showing the icon.
                ctiDocument.setValid(false)
            } else {
                binding.ivDocumentExists.visibility = View.GONE
                ctiDocument.setValid(true)
            }
        }
    }

    private fun filterOutChile() {
        countries?.let {
            // Matches the exact name "Chile". A null entities list stays null.
            it.entities = it.entities?.filter { entity -> entity.name != "Chile" }?.toTypedArray()
        }
        // Also rewrites the shared static list, so every later reader of CountryCatalog.countries
        // sees it without Chile.
        CountryCatalog.countries = CountryCatalog.countries.filter { country -> country.name != "Chile" }.toList()
    }

    private fun renderUiState(state: LoginState) {
        Logger.logger.log("Workflow - renderUiStates ${state::class.java.simpleName}")
        when (state) {
            is LoginState.Refresh -> showLoginState()
            is LoginState.Submit -> showRegisterAccountState()
            is LoginState.Validate -> showRegisterPasswordState()
            is LoginState.Cancel -> showLoginTitle()
            is LoginState.Logout -> emptyHook()
            is LoginState.Reset -> onResetState()
            is LoginState.Confirm -> onConfirmState()
            is LoginState.Clear -> returnToWelcomeFromRegister()
            is LoginState.Back -> onBackState()
            is LoginState.Loading -> finishActivity()
            is LoginState.Failure.Unauthorized -> runWhenAttached {
                LoadingDialogHelper.show(
                    permissionManager,
                    parentFragmentManager
                )
            }

            is LoginState.Failure.Unknown -> cancelLoginRequest()
            is LoginState.Failure.Offline -> { openPasswordRecovery() }
            is LoginState.Failure.ServerDown -> {getCommonCart().setUserState(UserState.Anonymous) ; getLoginViewModel().setMetadataSent(true); onServerDownState() }
            is LoginState.Failure.Locked -> showMigrationDialog()
            is LoginState.Failure.Maintenance -> showBlacklistDialog()
            is LoginState.Failure.Error -> hidePermissionDialog(getString(StringResources.error_login_general_error))
            is LoginState.Failure.Expired -> showWrongCountryAccount()
            is LoginState.Failure.NotFound -> showWrongCredentialsError()
            is LoginState.Failure.Conflict -> showGeneralLoginError()
            is LoginState.Failure.Forbidden -> showWrongCountryAccountError()
            is LoginState.Failure.BadRequest -> showMaxAttemptsError()
            is LoginState.Navigation.ToLogin -> LoadingDialogHelper.show(disposables, parentFragmentManager)
            is LoginState.Navigation.ToHome -> Unit
            is LoginState.Navigation.NavigatePasswordCreationState -> openRegisterScreen(
                state.firstName, state.lastName, state.email, state.phone, state.documentType, state.document, state.birthDate)

            is LoginState.Navigation.NavigationError -> hidePermissionDialog(state.error.message)
            is LoginState.NoInternetConnectionState -> handleLoginEvent(state.intent)
            is LoginState.GetLocaleLocalSuccess -> setLocale(state.locale)
            is LoginState.Idle -> setupViews()
            is LoginState.Pause -> loadDocumentTypes()
            is LoginState.Exit -> showGeneralLoginError()
            is LoginState.Empty -> enableEmailField()
            is LoginState.OnUserExistSuccess -> setEmailEditable(state.isResult)
            is LoginState.Completed -> openBrazilMigration()
            is LoginState.GetCurrentEnvironmentTag -> dispatchEnvironment(state.environmentTag)
            is LoginState.SetCurrentEnvironmentTagSuccess -> showEnvironmentChanged(
                state.environmentTag
            )

            is LoginState.Environment.Loaded -> {
                // The loader is only hidden when the activity was started with the bottom-sheet
                // extra. dispatchNextStep runs either way.
                if (isLoginAvailable()) {
                    runWhenAttached {
                        LoadingDialogHelper.hide(
                            permissionManager
                        )
                    }
                }
                dispatchNextStep()
            }

            is LoginState.Environment.Default -> {
                if (isLoginAvailable()) {
                    runWhenAttached {
                        LoadingDialogHelper.hide(
                            permissionManager
                        )
                    }
                }
                dispatchNextStep()
                // Runs after the next-step intent has already been sent.
                showConsumerError()
            }

            is LoginState.GetAddressLocalStringSuccess -> navigateToNextDestination(state.address)
            is LoginState.GetBiometricPromptNeeded -> navigateNextStep(state.isNeeded)
            is LoginState.LoadSelectedCountry -> loadSelectedCountry()
            is LoginState.OnGetCountryChangeSuccess -> validateCountry()
            is LoginState.CountriesState.GetCountriesSuccess -> {
                // An empty list falls back to the welcome countries. The splash intent below is
                // sent on both paths.
                if (state.countries.isNotEmpty()) {
                    loadCountries(state.countries.toTypedArray())
                } else {
                    Logger.logger.warn("GetCountriesSuccess but empty")
                    loadWelcomeCountries()

                }
                getLoginViewModel().processUserIntent(UiIntent.ShowSplashUiIntent)
            }
            is LoginState.CountriesState.Fetching -> {
                Logger.logger.warn("GetCountriesError")
                loadWelcomeCountries()
                getLoginViewModel().processUserIntent(UiIntent.ShowSplashUiIntent)
            }

            is LoginState.CountriesState.CountriesError -> {
                if (isLoginAvailable()) {
                    showNoInternetDialog()
                } else {
                    // Without a tracker the version check is sent an empty version name.
                    handleLoginEvent(UiIntent.CheckAppVersionUiIntent(analyticsTracker?.versionName ?: ""))
                }
            }

            is LoginState.Splash -> {
                stopLocationAndReset()
                // This call runs outside runWhenAttached, unlike the reset above it.
                showLocationError()
            }

            is LoginState.Welcome -> sendLoginState()
            is LoginState.Help -> handleBiometricCheck()
            is LoginState.Validation.ValidationSuccess -> {
                // The progress bar is hidden before either outcome is rendered.
                ViewExtensions.hide(binding.pbDocument)
                // The first Metadata argument is always 0 here. Only the existence flag comes from
                // the state.
                if (state.isResultValidate) handleDocumentMetadata(
                    Metadata(
                        0,
                        state.isResultExists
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

    companion object {
        /**
         * These are resource ids. resolveTransitionId matches on their joined decimal text, not on
         * any numeric value.
         */
        private val ANIMATION_STATE = IdResources.animation_state
        private val BINDING_REQUEST_CODE = IdResources.binding_request_code
        private val MAX_INPUT_LENGTH = IdResources.max_input_length
        private val DNI_MIN_LENGTH = IdResources.dni_min_length
        private val DNI_MAX_LENGTH = IdResources.dni_max_length
        private val MOTION_ANIM_DURATION = IdResources.motion_anim_duration

        private fun collapseArrowOnFocus(frag: AnimationFragment,
            currentBinding: FragmentAnimationBinding,
            isFocused: Boolean
        ) {
            // isLocationGranted serves as the open flag for the arrow. It is set in onArrowClick
            // and cleared here once focus returns, which rotates the arrow back to 0.
            if (frag.isLocationGranted && isFocused) {
                currentBinding.spnDocumentArrow.animate().rotation(0f)
                frag.isLocationGranted = false
            }
        }

        private fun onArrowClick(frag: AnimationFragment,
            currentBinding: FragmentAnimationBinding,
            view: View
        ) {
            // The flag is set before the spinner opens so that a later focus change can collapse
            // the arrow.
            frag.isLocationGranted = true
            currentBinding.spnDocumentType.performClick()
            currentBinding.spnDocumentArrow.animate().rotation(180f)
        }
    }

    private fun stopLocationAndReset() {
        runWhenAttached {
            // Location updates are stopped before the loader is hidden. The refresh intent is sent
            // last.
            locationManager?.removeUpdates(locationListener)
            LoadingDialogHelper.hide(permissionManager)
            checkRegion()
            getLoginViewModel().processUserIntent(UiIntent.RefreshUiIntent)
        }
    }

    private fun dispatchNextStep() {
        getLoginViewModel().processUserIntent(UiIntent.ClickPreviousUiIntent)
    }
}
