package com.norvilio.reg.spid35app.fulllogin.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.config.CountryAvailability
import app.config.CountryConfig
import com.norvilio.reg.spid35app.passwordrecovery.PasswordRecoveryActivity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import dialog.FullScreenDialog
import app.databinding.FragmentAnimationBinding
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import java.util.Locale
import loading.LoadingDialogFragment
import kj.hideProgressBar
import ui.CommonTextInputController
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager
import app.country.CountryCatalog
import app.resources2.RawIds
import app.resources2.StringResources
import app.resources5.IdResources
import messages.MessageType
import app.login.state.AnimationUiState
import app.intent.UiIntent
import app.locale.CountryUtils
import app.validation.DocumentValidator as DocumentValidatorObject
import app.extensions.normalizeInput
import logging.Logger as Logger2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {

    private lateinit var binding: FragmentAnimationBinding

    // Firebase Remote Config, read for the soft version check
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Set to true once location permission has been requested, so other code can tell the
     * permission flow is under way.
     */
    private var isFlowStarted = false
    private var countries : CountryCatalog? = null

    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDocument: TextInputManager
    private lateinit var ctiPhone: TextInputManager
    private lateinit var ctiEmail: CommonTextInputController
    var errorDialog: FullScreenTwoButtonsVariantDialog? = null
    private var activeRequest: FullScreenDialog? = null
    private var blacklistDialog: FullScreenDialog? = null

    private var selectedMonth = 0

    /**
     * Stays the default until setLocale replaces it; phone and document rules are looked up by
     * this locale's country.
     */
    private var defaultLocale = CountryConfig.ColombiaAlt.locale
    private var disposables: LoadingDialogFragment= LoadingDialogFragment()

    /**
     * Reuses a single error dialog. A new one is built only when none exists; otherwise the
     * existing one is shown again.
     */
    private fun showWrongCountryAccountError() {
        analyticsLogger.logGenericError(getLocalizedString(StringResources.err_key_login_wrong_country_account))
        analyticsLogger.logInvalidUser()
        runOnUiThread {
            permissionManager.hideProgressBar()
        }
        // If the fragment is not attached, the safe call means a null dialog is silently not
        // shown.
        if (isAdded) {
            if (errorDialog == null) {
                val dialog = FullScreenTwoButtonsVariantDialog.newInstance(
                    getLocalizedString(StringResources.err_key_login_wrong_country_account),
                    getLocalizedString(StringResources.bottom_create_account),
                    getLocalizedString(StringResources.err_key_general_btn),
                    null,
                    object : DialogCallbacks {
                        // In HideProgress or Dismiss the user is sent to the register account
                        // scene and the state becomes Retry; in any other state only analytics and
                        // dismissal run.
                        override fun onFirstButtonClick() {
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
                            // Clearing the reference lets the next error build a fresh dialog
                            // instead of reusing a dismissed one.
                            errorDialog = null
                        }

                        override fun onSecondButtonClick() {
                            // From Dismiss, the save intent is processed before the state is
                            // forced back to HideProgress.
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

                        // Back or outside dismissal follows the same state handling as the second
                        // button, then defers to the default result.
                        override fun onDismissRequested(): Boolean {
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

    private fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * Both limits depend on the country and the selected document type, so this must run again
     * after either one changes.
     */
    private fun updateDocumentHints() {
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
        analyticsLogger.logGenericError(getLocalizedString(StringResources.err_key_login_wrong_credentials))
        disposables.hideProgressBar()
        loginViewModel.processUserIntent(UiIntent.ClickSaveUiIntent)
        binding.screenNotificationFulllogin.setMessage(
            MessageType.ERROR,
            getLocalizedString(StringResources.err_key_login_wrong_credentials))
        binding.screenNotificationFulllogin.show()
    }

    /**
     * Only emptiness matters: a null or empty destination leads to LocationActivity, and any other
     * value leads to NavigationMenuActivity.
     */
    private fun getNextActivityClassName(destination: String?): String {
        return if (destination.isNullOrEmpty()) {
            "com.norvilio.reg.spid35app.location.LocationActivity"
        } else {
            "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity"
        }
    }

    private fun cancelLoginRequest() {
        disposables.hideProgressBar()
        loginViewModel.processUserIntent(UiIntent.ClickMenuUiIntent)
    }

    private fun updatePhoneField() {
        val isExceptionCountry = CountryUtils.isThirdCountry(defaultLocale.country)
        // Phone input rules change only for a third country or a pending country; otherwise the
        // controller keeps its current settings.
        if (isExceptionCountry
            || brazilCurrentCountry.isPending()
            || argentinaCurrentCountry.isPending()
            || chileCurrentCountry.isPending()
        ) {
            ctiPhone.setMaxLength(CountryUtils.getMaxPhoneLength(defaultLocale.country))
            ctiPhone.setEnforcePrefix(true)
            ctiPhone.setDeleteOnInvalid(true)
            ctiPhone.setRequireInput(brazilCurrentCountry.isPending())
            ctiPhone.setAutoFormat(argentinaCurrentCountry.isPending() || chileCurrentCountry.isPending())
            val prefillText =
                if (argentinaCurrentCountry.isPending()) {
                    getArgentinaPhonePrefix(defaultLocale.country)
                } else if (chileCurrentCountry.isPending()) {
                    getChilePhonePrefix(defaultLocale.country)
                } else {
                    ""
                }
            ctiPhone.setPrefillText(prefillText)
            // The masks are applied in order, so the last one wins. If both Argentina and Chile
            // are pending, the Chile mask applies, while the prefill comes from Argentina.
            if (argentinaCurrentCountry.isPending())
                ctiPhone.setFormatInput(CountryUtils.getSimplePhoneMask())
            if (CountryUtils.isThirdCountry(defaultLocale.country))
                ctiPhone.setFormatInput(CountryUtils.getPhoneMask())
            if (chileCurrentCountry.isPending()) {
                ctiPhone.setFormatInput(CountryUtils.getChilePhoneMask())
            }
        }
    }

    private fun setLocale(locale: Locale) {
        this.defaultLocale = locale
        // The country is reported to analytics before setupViews rebuilds the inputs for the new
        // locale.
        analyticsLogger.setCountry(countryAsResource.getCountries(this.defaultLocale))
        setupViews()
    }

    private fun showLoginTitle() {
        enableRecoveryActions()
        binding.tvSceneTitleName.text = getLocalizedString(StringResources.login_title)
        binding.motionLayout.transitionToState(IdResources.onLoginFocusState)
        loginViewModel.emitUiState(AnimationUiState.Dismiss)
    }

    private fun setLightStatusBar() {
        val decorView = activity?.window?.decorView
        if (decorView != null) {
            // This assignment replaces every other system UI flag with just the light status bar
            // flag.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun showLocationError() {
        runOnUiThread {
            val message = getLocalizedString(StringResources.location_cant_get_location)
            val error = SpannableString(message)
            // The alignment span centers the message text inside the toast.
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
        binding.btnInvitedAccessWelcome.isEnabled = enabled
    }

    private fun showLoginState() {
        enableRecoveryActions()
        binding.motionLayout.transitionToState(IdResources.onLoginState)
        loginViewModel.emitUiState(AnimationUiState.HideProgress)
    }

    private fun checkSoftVersion() {
        // A failed soft version check only shows a notification; login is not blocked.
        val soft = versionValidator.isValid(requireContext(), remoteConfig, "android_soft_version")
        if (!soft) {
            showUpdateNotification()
        }
    }

    /**
     * The argument is used only to choose between the two activity names, not as a class name
     * itself.
     */
    private fun navigateToNextDestination(nextActivityClass: String) {
        Logger2.log("Check for next destination with ${nextActivityClass}")
        val nextActivityClassName = getNextActivityClassName(nextActivityClass)
        val nextActivity = Intent()
        // The component is set only while a context is available.
        context?.let {
            nextActivity.setClassName(it, nextActivityClassName)
        }

        // Re-emits the current state unchanged before leaving, so observers see it once more.
        loginViewModel.emitUiState(loginViewModel.state)
        startActivity(nextActivity)
        activity?.finish()
    }

    private fun showUpdateNotification() {
        runOnUiThread {
            permissionManager.hideProgressBar()
            binding.screenNotificationFulllogin.setMessage(
                MessageType.UPDATE,
                "")
            binding.screenNotificationFulllogin.setDescriptionFromResource(StringResources.update_soft_version_notification)
            binding.screenNotificationFulllogin.setTextCallback(LoginCallback(this@AnimationFragment))
            binding.screenNotificationFulllogin.show()
        }
        // Runs outside runOnUiThread, so the state may be emitted before the notification is
        // shown.
        loginViewModel.emitUiState(loginViewModel.state)
    }

    private fun hideLocationBanner() {
        if (CountryAvailability.isCountryAvailable()) {
            binding.rlCountrySelector.visibility = View.GONE
        }
    }

    private fun openPasswordRecovery() {
        disposables.hideProgressBar()
        try {
            // Request code 2 identifies the recovery result when this fragment gets it back.
            startActivityForResult(Intent(context, PasswordRecoveryActivity::class.java), 2)
        } catch (e: ClassNotFoundException) {
            Logger2.logError(e)
        }

        // Re-emits the current state only when it is HideProgress or Dismiss; other states are
        // left alone.
        if (loginViewModel.state == AnimationUiState.HideProgress)
            loginViewModel.emitUiState(AnimationUiState.HideProgress)
        if (loginViewModel.state == AnimationUiState.Dismiss)
            loginViewModel.emitUiState(AnimationUiState.Dismiss)

    }

    private fun observeUiStates() {
        loginViewModel.observeUiState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun requestLocationPermission() {
        // Location is needed only when no country is available yet.
        if (!CountryAvailability.isCountryAvailable()) {
            val coarsePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            val finePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            // The permission is requested only when both coarse and fine are denied. Until the
            // result comes back, the "NNN" code is selected and login is disabled.
            if (coarsePermission != PackageManager.PERMISSION_GRANTED
                && finePermission != PackageManager.PERMISSION_GRANTED) {
                selectCountryByCode("NNN")
                disableLoginButtons()
                isFlowStarted = true
                // The result is delivered with request code 444.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 444)
            } else {
                checkRegion()
            }
        }
    }

    private fun showRegisterAccountState() {
        // The form is cleared every time, so register always starts empty.
        disableRecoveryActions("goToRegisterAccountState")
        ctiFirstName.clear()
        ctiLastName.clear()
        ctiPhone.clear()
        ctiDocument.clear()
        ctiEmail.clear()
        binding.tvSceneTitleName.text = getLocalizedString(StringResources.register_personal_data_input_title_toolbar)
        binding.motionLayout.transitionToState(IdResources.onRegisterAccountState)
        binding.pbDocument.visibility = View.INVISIBLE
        loginViewModel.emitUiState(AnimationUiState.Retry)
    }

    private fun resetToInitialState() {
        analyticsLogger.logUpdateScreen()
        fetchPushToken()
        disposables.hideProgressBar()
        loginViewModel.processUserIntent(UiIntent.OnStartUiIntent)
    }

    private fun submitCredentials() {
        // Only the encrypted digits of the document reach the view model, together with the
        // normalized document type.
        val onlyDigits = DocumentValidatorObject.getOnlyDigitsEncrypted(binding.etDocument.text.toString())
        loginViewModel.setState(onlyDigits, binding.txtDocumentType.text.toString().normalizeInput())
    }

    private fun showRegisterPasswordState() {
        disableRecoveryActions("goToRegisterPasswordState")
        loginViewModel.emitUiState(AnimationUiState.Retry)
    }

    companion object
}
