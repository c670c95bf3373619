package com.norvilio.reg.spid35app.fulllogin.ui

import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.util.Patterns
import androidx.navigation.fragment.findNavController
import com.norvilio.reg.spid35app.fulllogin.R
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import app.config.CountryConfig
import app.config.SpidEnvironment
import app.country.CountryCatalog
import app.databinding.FragmentAnimationBinding
import dialog.FullScreenDialog
import app.intent.UiIntent
import java.io.IOException
import java.util.Locale
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import app.locale.CountryUtils
import app.login2.CountrySpinnerAdapter
import messages.MessageType
import timber.log.Timber
import ui.CommonTextInputController
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager

class AnimationFragment :
    BaseFragment(),
    PhoneInput,
    DocumentValidator {

    companion object {
        private const val LATITUDE_EXCEEDED_ERROR_MESSAGE = "DEADLINE_EXCEEDED"
        private const val DNI_DOCUMENT_TYPE = "DNI"
    }

    private var selectedCountryOption: String? = null
    private var selectedCountry: CountryEntity? = null
    private var isFlowStarted = false
    private var locationManager: LocationManager? = null
    private var countries: CountryCatalog? = null
    private var isSubmitting = false
    private var hasLocationPermission = false
    private var isEmailRequired = false

    private var biometricChecked = false

    private var locale: Locale = CountryConfig.Region.ColombiaAlt.getLocale()

    private var disposables = LoadingDialogFragment()

    private var dataLoaded = false
    private var documentNumberValue: String? = null
    private var documentTypeId: Long? = null
    private var hasDocumentError = false
    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDocument: TextInputManager
    private lateinit var ctiPhone: TextInputManager
    private lateinit var ctiEmail: CommonTextInputController
    private lateinit var ctiEmailLogin: CommonTextInputController
    private lateinit var ctiPasswordLogin: TextInputManager

    private var activeRequest: FullScreenDialog? = null

    private lateinit var binding: FragmentAnimationBinding
    private lateinit var countriesAdapter: CountrySpinnerAdapter

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            resolveCountryFromLocation(location)
        }
    }

    private fun emptyHook() {
    }

    private fun resetFlow() {
        // Invalid document input is deleted for the fourth country, for pending Chile and for
        // active Brazil. Otherwise it is deleted only for Argentina with the DNI document type,
        // compared after truncating and trimming the spinner label.
        ctiDocument.setDeleteOnInvalid(
            if (
                CountryUtils.isFourthCountry(locale.country) ||
                getChileCurrentCountry().isPending() ||
                getBrazilCurrentCountry().isActive()
            ) {
                true
            } else {
                getArgentinaCurrentCountry().isActive() &&
                    getDocumentTypeAcronymUseCase().truncateDocumentType(binding.spnDocumentType.selectedItem.toString()).trim() == DNI_DOCUMENT_TYPE
            },
        )
    }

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

        // Passing false keeps focus on the birth date fields.
        if(clearDate) {
            binding.tilBirthDate.clearFocus()
            binding.etBirthDate.clearFocus()
        }
    }

    /**
     * Selects the country spinner entry whose alpha-3 code matches [isoCode].
     */
    private fun selectCountryByCode(isoCode: String) {
        var position: Int? = null

        // Iteration does not stop at a match, so if codes repeat, the last matching index wins.
        countries?.getEntities()?.forEachIndexed { idx, country ->
            if (country.alpha3Code == isoCode) {
                position = idx
            }
        }
        // With no matching code the spinner keeps its current selection. The change is applied
        // without animation.
        position?.let { binding.spnCountrySelector.setSelection(it, false) }
    }

    private fun validateEmail(text: String): Boolean {
        // This is a side effect of every call. biometricChecked becomes true whenever the text
        // fails the pattern check, before the stricter rules below run.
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
        val mappedTag = if (tag.isNotEmpty()) {
            // This maps "DEV" to "PROD", any other non-empty tag (for example "QA") to "DEV", and
            // an empty tag to "PROD".
            if (tag == "DEV") "PROD" else "DEV"
        } else {
            "PROD"
        }

        getLoginViewModel().processUserIntent(UiIntent.SetCurrentEnvironmentTagUiIntent(mappedTag))
    }

    private fun setupCountrySpinner2() {
        Timber.d("setSpinnerSelection: ${locale.country}")

        binding.spnCountrySelector.apply {
            // Touching the spinner clears dataLoaded. The return value of performClick decides
            // whether the touch is consumed.
            setOnTouchListener { v, event ->
                dataLoaded = false
                v.performClick()
            }
            val position = countriesAdapter.getPositionForCode(getCountryCode())
            // An index of -1 means the current code is not in the adapter. The first entry is used
            // instead, and outside the Chile environment the login buttons are disabled.
            val mappedSelection = if (position == -1) {
                if (!SpidEnvironment.CHECKS.isChileEnvironment()) disableLoginButtons()
                0
            } else {
                position
            }
            selectedCountryOption = countriesAdapter.getItem(mappedSelection).name
            selectedCountry = countriesAdapter.getItem(mappedSelection)

            setSelection(mappedSelection, true)

            // The arrow only turns while the flow has not started. It sits at 0 degrees with
            // window focus and 180 degrees without it.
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

            // The stored document values are cleared too, so the Brazil check fails until a
            // document is entered again. The email field is left as is.
            documentNumberValue = null
            documentTypeId = null
            clearAllFocus()
        }
    }

    private fun cancelPendingCall() {
        // This does nothing when no request is held.
        activeRequest?.cancel()
    }

    private fun updateContinueButton() {

        // Checks run in order and the first failing one disables the button.
        binding.btnContinueInRegister.isEnabled =
            when {
                !ctiFirstName.isSubmittable() -> false
                !ctiLastName.isSubmittable() -> false
                !ctiPhone.isSubmittable() -> false
                !ctiDocument.isSubmittable() -> false
                !ctiEmail.isReadyToSubmit() -> false

                // Edge-case: If Brazil and empty it don't enable button
                getBrazilCurrentCountry().isActive() &&
                        (documentNumberValue.isNullOrEmpty() || hasDocumentError) -> false

                // The button stays disabled while isSubmitting is set, even if every field is
                // valid.
                isSubmitting -> false

                // All validations passed
                else -> true
            }
    }

    private fun navigateNext(action: String, saveFaceID: Boolean) {
        getLoginViewModel().processUserIntent(UiIntent.BiometricSettingUiIntent(saveFaceID))
        routeNextStep(action)
    }

    private fun updateLoginButton() {
        // Both login fields must pass before the login button is enabled.
        binding.btnLoginInLogin.isEnabled = ctiPasswordLogin.isSubmittable() && ctiEmailLogin.isReadyToSubmit()
    }

    private fun checkLocalAddressRegistration() {
        Timber.d("Check if local address is registered")
        getLoginViewModel().processUserIntent(UiIntent.ClickMenuUiIntent)
    }

    private fun showLoginError() {
        binding.screenNotificationFulllogin.apply {

            clear()
            show(MessageType.ERROR, getString(R.string.error_login_auth_denied))
            setCallback(ButtonCallback(binding))
        }
    }

    private fun hasNonBlankText(email: String) =
        email.isNotBlank()

    private fun openLocationActivity() {
        val intent = Intent()
        context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.location.LocationActivity")
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Geocoding runs on the first fix. An IOException whose message contains DEADLINE_EXCEEDED is
     * retried once with retry=false. A second such failure stops location updates and shows the
     * location error. Any other IOException resets the screen, and non-IO exceptions only stop
     * location.
     */
    private fun resolveCountryFromLocation(location: Location, retry: Boolean = true) {
        try {
            if (Geocoder.isPresent()) {
                val geocoder = context?.let { Geocoder(it, Locale.getDefault()) }

                val address = geocoder?.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                )

                // With no address found, an empty code is passed to resolveCountryCode.
                val code = address?.firstOrNull()?.countryCode ?: ""

                resolveCountryCode(code)
                // Updates are removed only after a successful lookup, so a failed fix leaves the
                // listener registered for the next one.
                locationManager?.removeUpdates(locationListener)
                getLoginViewModel().processUserIntent(UiIntent.RefreshUiIntent)
            } else {
                stopLocationAndReset()
                showLocationError()
            }
        } catch (e: Exception) {
            Timber.e(e, "Error on location data retrieval")
            with(e) {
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
        if (hasLocationPermission) {
            getAnalyticsLogger().logLoginTracking("Login", true)
        }
        // The flag is cleared after the check, so a second call logs nothing until it is set
        // again.
        hasLocationPermission = false
    }

    private fun navigateToSplash() {
        // The loading dialog is hidden before leaving, and the activity is finished so back does
        // not return here.
        LoadingDialogHelper.hide(disposables)
        findNavController().navigate(R.id.action_animationFragment_to_SplashActivity)
        activity?.finish()
    }

    private fun sendLoginState() {
        getLoginViewModel().processUserIntent(UiIntent.DeleteAddressLocalUiIntent(getLoginViewModel().isFirebaseTokenSent()))
    }

    private fun openStoreListing() {
        try {
            // The store app link is tried first. If startActivity throws, the web listing is
            // opened instead, with the package chosen by the same environment check.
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
}
