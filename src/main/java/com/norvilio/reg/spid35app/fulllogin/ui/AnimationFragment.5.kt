package com.norvilio.reg.spid35app.fulllogin.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.country.CountryCatalog
import app.config.AppFlavor
import app.config.CountryConfig
import app.extensions.capitalize
import app.extensions.isAdult
import com.norvilio.reg.spid35app.fulllogin.RegisterActivity
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import app.ui.fulldialog.FullScreenDialogFragment
import app.resources2.ArrayResources
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.StringResources
import dialog.FullScreenDialog
import app.databinding.FragmentAnimationBinding
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import loading.LoadingDialogFragment
import kj.hideLoading
import app.login2.AnimationViewModel
import app.login2.CountrySpinnerAdapter
import app.date.DateHelper
import app.login.state.LoginState
import app.intent.UiIntent
import app.locale.CountryUtils
import app.di11.FullLoginComponent
import t4.BiometricUtils
import app.version.AppVersion
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager
import app.di15.BuildConfigFieldsProvider
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import logging.Logger as Logger2
import app.resources5.IdResources

/**
 * Welcome screen fragment handling login, registration and country selection.
 */
class AnimationFragment :
    BaseFragment(),
    PhoneInput,
    DocumentValidator {

    // --- Dependencies ---
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var appVersion: AppVersion? = null
    private val viewModel: AnimationViewModel by viewModels { viewModelFactory }

    private var ctiEmail: TextInputManager? = null
    private var ctiLastName: TextInputManager? = null

    // --- UI State ---
    private lateinit var binding: FragmentAnimationBinding
    private var alertDialog: FullScreenTwoButtonsVariantDialog? = null
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0
    private var documentNumberValue: String? = null

    private var hasDocumentError: Boolean = false
    private var firstRun: Boolean = false
    private var isEmailRequired: Boolean = false
    private var biometricChecked: Boolean = false
    private var isWelcomeEnabled: Boolean = false
    private var biometricEnabled: Boolean = false
    private var hasLocationPermission: Boolean = false

    // --- Adapters and Dialogs ---
    private var countries: CountryCatalog? = null
    private var blacklistDialog: FullScreenDialog? = null
    private var activeRequest: FullScreenDialog? = null
    private var countriesAdapter: CountrySpinnerAdapter? = null
    private var disposables: LoadingDialogFragment = LoadingDialogFragment()
    private var fullScreenDialogFragment: FullScreenDialogFragment? = null

    private var locale: Locale = CountryConfig.ColombiaAlt.locale
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun showBiometricOffer(nextStep: String) {
        val handled = context?.applicationContext?.let { appContext ->
            val status = BiometricUtils.getBiometricStatus(appContext)
            // 0: biometrics available, 11: none enrolled yet
            when (status) {
                // Only statuses 0 and 11 show the offer. Any other status routes on without a
                // dialog.
                0, 11 -> {
                    Logger2.log("Showing biometric message")
                    alertDialog = FullScreenTwoButtonsVariantDialog.newInstance(
                        getString(StringResources.biometric_title),
                        getString(StringResources.biometric_button_use),
                        getString(StringResources.biometric_button_later),
                        null,
                        object : DialogCallbacks {
                            override fun onPositiveClick() {
                                analyticsLogger.logBiometricAccept()
                                // This checks the status captured when the dialog was built, not a
                                // fresh reading taken at click time.
                                when (status) {
                                    0 -> onBiometricChoice(nextStep, true)
                                    11 -> {
                                        Logger2.log("Taking user to system biometric config")
                                        val intent = BiometricUtils.createEnrollIntent()
                                        // The next step travels with the enroll intent. The result
                                        // returns under BIOMETRIC_SETTINGS_REQUEST_CODE, so the
                                        // flow can resume after the system settings screen.
                                        intent.putExtra("nextStepAfterBiometricSetting", nextStep)
                                        startActivityForResult(intent, BIOMETRIC_SETTINGS_REQUEST_CODE)
                                    }
                                }
                            }

                            override fun onNegativeClick() {
                                analyticsLogger.logBiometricDecline()
                                onBiometricChoice(nextStep, false)
                            }
                        },
                        DrawableIds.fingerprint,
                    )
                    alertDialog?.show(childFragmentManager)
                }
                else -> routeNextStep(nextStep)
            }
        }
        // The block above yields null only when the fragment has no context or application
        // context. In that case the biometric offer is skipped and the flow continues straight to
        // the next step.
        if (handled == null) {
            routeNextStep(nextStep)
        }
    }

    /**
     * This records whether the token was sent, marks the country flag as saved, and stops the
     * countries bottom sheet from showing again.
     */
    private fun setLoadingState(isSuccess: Boolean = false) {
        viewModel.setFirebaseTokenSent(isSuccess)
        viewModel.processUserIntent(UiIntent.SaveCountryFlagUiIntent(true))
        viewModel.processUserIntent(UiIntent.SaveShouldShowCountriesBottomSheetUiIntent(false))
    }

    private fun openBrazilMigration() {
        (findCachedViewById(IdResources.tietPasswordLogin) as TextInputEditText).setText("")
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("email", viewModel.email.value)
        intent.putExtras(bundle)
        context?.let {
            // The activity is named by string and resolved at runtime. The component is set only
            // when a context is available.
            intent.setClassName(
                it,
                "com.norvilio.reg.spid35app.brazilmigration.BrazilMigrationActivity",
            )
        }
        // The view model goes back to its last recorded state before this screen is left.
        viewModel.setState(viewModel.lastState)
        startActivity(intent)
    }

    private fun loadCountries(entities: Array<CountryEntity>) {
        // The static catalog is replaced on every call. The instance catalog is built only the
        // first time, while it or its entities are still null, so later lists do not change it.
        CountryCatalog.setCountries(entities.toList().toMutableList())
        if (this.countries?.entities == null) {
            countries = CountryCatalog(entities)
        }
        // The Brazil flavor never sets up the country spinner.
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
        // The state is set to Retry before registration is launched. It stays Retry even if the
        // launch below fails.
        viewModel.setState(LoginState.Retry)
        val bundle = Bundle()
        bundle.putString("firstName", firstName)
        bundle.putString("lastName", lastName)
        bundle.putString("email", email)
        bundle.putString("phone", phone)
        bundle.putString(
            "com.norvilio.reg.spid35app.bundleKey.documentType",
            documentTypeShortener.truncateDocumentType(documentType).capitalize(),
        )
        bundle.putString("com.norvilio.reg.spid35app.bundleKey.document", document)
        // When there is no birth date the key is left out entirely, not stored as null.
        if (birthDate != null) {
            bundle.putString("birthDate", birthDate)
        }

        try {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, BINDING_REQUEST_CODE)
        } catch (e: ClassNotFoundException) {
            Logger2.logError(e)
        }
    }

    private fun loadWelcomeCountries() {
        // This empties the static catalog and builds the instance catalog from the ISO3 array
        // resource. It is subject to the same first-time-only rule as loadCountries.
        CountryCatalog.clear()
        val iso = resources.getStringArray(ArrayResources.welcome_countries_iso3)
        if (this.countries?.entities == null) {
            countries = CountryCatalog(iso)
        }
        if (!AppFlavor.isBrazil()) {
            setupCountrySpinner()
        }
    }

    private fun disableLoginButtons() {
        runOnUiThread {
            binding.let {
                it.btnLoginInWelcome.isEnabled = false
                it.btnRegisterInWelcome.isEnabled = false
            }
        }
        // The continue button is updated outside the UI-thread block, on the caller's thread.
        setContinueButtonEnabled(false)
    }

    private fun routeNextStep(nextStep: String) {
        Logger2.log("Next step: $nextStep")
        // Only the exact string "nextStepLogin" leads to the address check. Every other value
        // opens the location screen.
        if (nextStep == "nextStepLogin") {
            checkLocalAddress()
        } else {
            openLocationActivity()
        }
    }

    private fun initPermissions() {
        // The injector is built here. It must run before viewModel is first read, because the lazy
        // viewModels delegate needs the lateinit factory. The application class must implement
        // both provider interfaces, or these casts throw ClassCastException.
        appVersion = (requireContext().applicationContext as BuildConfigFieldsProvider).provideBuildConfigFields()
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        FullLoginComponent.factory().create(coreComponent).inject(this)
    }

    private fun validateAdultAge(selectedDate: Calendar) {
        // The clone leaves the caller's calendar untouched. Time-of-day fields are kept from
        // selectedDate.
        val birthDate: Calendar = selectedDate.clone() as Calendar
        birthDate.set(Calendar.YEAR, selectedYear)
        // Calendar.MONTH is zero-based, so selectedMonth must hold 0 for January.
        birthDate.set(Calendar.MONTH, selectedMonth)
        birthDate.set(Calendar.DAY_OF_MONTH, selectedDay)

        val birthDateInputLayout = binding.tilBirthDate
        val currentDate = Calendar.getInstance()

        // hasDocumentError records the underage result alongside the field error.
        if (!isAdult(birthDate, currentDate)) {
            hasDocumentError = true
            birthDateInputLayout.error = null
            birthDateInputLayout.isErrorEnabled = false
            birthDateInputLayout.error = getString(StringResources.register_code_user_is_not_adult)
            birthDateInputLayout.isErrorEnabled = true
            birthDateInputLayout.setHintTextAppearance(getErrorStyle())
            birthDateInputLayout.setErrorTextAppearance(getErrorStyle())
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
        binding.let { it ->
            it.recoveryOptions.firstOption.isEnabled = false
            it.recoveryOptions.secondOption.isEnabled = false
            it.recoveryOptions.thirdOption.isEnabled = false
            it.recoveryOptions.fourthOption.isEnabled = false
        }
    }

    private fun showDniCheckDialog(ctiCode: String) {
        analyticsLogger.logAccountClick()
        runOnUiThread {
            progressDialog.hideLoading()
            var messageBody =
                getLocalizedString(StringResources.register_dni_check_message_1)
            // The code sentence is appended only for a non-empty ctiCode. With an empty code, the
            // dialog shows message 1 alone.
            if (ctiCode.isNotEmpty()) {
                messageBody += " " + getString(
                    StringResources.register_dni_check_message_2,
                    ctiCode,
                )
            }

            fullScreenDialogFragment = FullScreenDialogFragment.newInstance(
                title = messageBody,
                positiveButtonTag = getLocalizedString(StringResources.register_check_data),
                onDialogClose = DialogCloseCallback(this@AnimationFragment),
            )
            // The dialog is shown through the parent's fragment manager, not this fragment's child
            // manager.
            fullScreenDialogFragment?.show(this@AnimationFragment.parentFragmentManager)

            analyticsLogger.logDocumentCheckShown()
        }
    }

    private fun setupListeners() {
        Logger2.log("Workflow - setupListeners")
        val btn = binding

        binding.apply {
            btnLoginInWelcome.setOnClickListener { onLoginClicked(btn, it) }
            btnRegisterInWelcome.setOnClickListener { onNextClicked(it) }

            ivBackInLogin.setOnClickListener { onCloseClicked(it) }

            ivLogoTransition.setOnClickListener { onBackButtonClicked(it) }

            ivBackInRegister.setOnClickListener { onBackClick(it) }
            btnLoginInLogin.setOnClickListener { onLoginSubmit(it) }

            (findCachedViewById(IdResources.tv_recovery_password) as AppCompatTextView).setOnClickListener {
                onRecoverClick(
                    it,
                )
            }
            btnContinueInRegister.setOnClickListener { onNextClick(btn, it) }

            tvInvitedAccess.setOnClickListener { onRetryClick(it) }
            btnInvitedAccessWelcome.setOnClickListener { onRetryConnectionClick(it) }

            // The long-press handler is attached only in debug builds.
            if (AppFlavor.isDebug()) {
                ivGifAnimation.setOnLongClickListener { onLongClick(it) }
            }
            spnDocumentType.onItemSelectedListener = DocumentTypeSpinnerListener(binding, this@AnimationFragment)
            ivDocumentExists.setOnClickListener { onInfoClick(it) }
        }
    }

    private fun showLoadingState() {
        runOnUiThread {
            binding.let { uiBinding ->
                uiBinding.spnCountrySelector.isEnabled = false
                uiBinding.spnCountryArrow.visibility = View.INVISIBLE
                uiBinding.prgCountries.visibility = View.VISIBLE

                // The document refresh does not run in the Brazil flavor.
                if (!AppFlavor.isBrazil()) {
                    refreshCtiDocument()
                }
            }
        }
    }

    private fun checkBiometricOnResume() {
        verifyBiometric()
    }

    /**
     * When offline, only the message is shown, and no analytics or intent is sent. The binding is
     * passed only for its class name in the analytics event.
     */
    private fun onLoginClicked(apply1: FragmentAnimationBinding, view: View) {
        if (!hasInternetConnection()) {
            showOfflineMessage()
        } else {
            analyticsLogger.logLoginRegisterLink(
                "Login",
                apply1.javaClass.simpleName,
            )
            analyticsLogger.logLoginEnter()
            analyticsLogger.logLoginClick()
            // The flag is set before the intent is processed, so the handler can already see it.
            hasLocationPermission = true
            viewModel.processUserIntent(UiIntent.ClickEditUiIntent)
        }
    }

    private fun enableLoginButtons() {
        runOnUiThread {
            binding.let { uiBinding ->
                uiBinding.btnLoginInWelcome.isEnabled = true
                uiBinding.btnRegisterInWelcome.isEnabled = true
            }
        }
        setContinueButtonEnabled(true)
    }

    private fun resetScreenState() {
        stopLocationAndReset()
        hideDocumentProgress()
    }

    private fun onNextClicked(view: View) {
        if (!hasInternetConnection()) {
            showOfflineMessage()
        } else {
            analyticsLogger.logGoToCheckout()
            analyticsLogger.logRegistrationSuccess()
            // The flag is set before the intent is processed, matching the login path.
            hasLocationPermission = true
            viewModel.processUserIntent(UiIntent.ClickContinueUiIntent)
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
        disposables.hideLoading()

        // An empty ISO code only hides the loading dialog. A code that yields no country name
        // shows the no-connection message.
        if (isoCode.isNotEmpty()) {
            val country = CountryUtils.localeFromCountryCode(isoCode)
            // isO3Country gives the three-letter code of the returned locale, for example "CL"
            // becomes "CHL".
            val countryName = country?.isO3Country?.let { getCountryName(it) }

            if (!countryName.isNullOrEmpty()) {
                onCountrySelected(countryName)
            } else {
                showNoConnection()
            }
        }
    }

    private fun onCloseClicked(it: View) {
        viewModel.processUserIntent(UiIntent.ShowHomeUiIntent)
    }

    private fun showFormLoadingBlock() {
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
        // The loading flag is cleared before the reset, so the reset happens once per active
        // loading period.
        if (viewModel.isLoadingActive()) {
            viewModel.setLoadingActive(false)
            resetToInitialState()
        }
    }

    private fun onBackButtonClicked(view: View) {
        disableRecoveryActions("ivBackInFocusLogin")

        DateHelper.hideKeyboard(requireActivity())
        viewModel.processUserIntent(UiIntent.ClickBackUiIntent)
    }

    private fun clearPasswordField() {
        // The document field is cleared only when biometrics were not just enabled. The flag is
        // always reset afterwards, so the skip applies to a single call.
        if (!biometricEnabled) {
            binding.let { uiBinding ->
                uiBinding.etDocument.clearFocus()
                uiBinding.etDocument.requestFocus()
                uiBinding.etDocument.text?.clear()
            }
        }
        biometricEnabled = false
    }

    companion object {
        /**
         * Request codes keep biometric-settings results apart from registration results in the
         * activity-result callback.
         */
        private const val BIOMETRIC_SETTINGS_REQUEST_CODE = 613

        private const val BINDING_REQUEST_CODE = 1
    }
}
