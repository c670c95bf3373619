package com.norvilio.reg.spid35app.fulllogin.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics.AnalyticsTracker
import app.config.CountryConfig
import app.config.SpidEnvironment
import app.databinding.FragmentAnimationBinding
import app.extensions.getLocalizedString
import app.intent.UiIntent
import loading.LoadingDialogFragment
import app.loading.showLoadingDialog
import app.locale.CountryUtils
import logging.Logger as Logger2
import app.login.state.LoginState
import app.resources2.ColorResources
import app.resources5.IdResources
import app.session.SessionPingScheduler
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import java.util.Locale
import ui.ColorTextInputResources
import ui.CommonTextInputController
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputCallback
import ui.TextInputManager

class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {

    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDocument: TextInputManager
    private lateinit var ctiPhone: TextInputManager

    private lateinit var ctiEmail: CommonTextInputController
    private lateinit var ctiEmailLogin: CommonTextInputController

    private lateinit var ctiPasswordLogin: TextInputManager

    private var analyticsTracker: AnalyticsTracker? = null
    private var defaultLocale: Locale = CountryConfig.Region.DEFAULT.locale

    /**
     * Shared by every text input except the password field.
     */
    private val MOTION_ANIM_DURATION = 10000L
    private var pendingMessage: String? = null
    private var isFlowStarted = false
    private var hasLocationPermission = false
    private var disposables = LoadingDialogFragment()
    private var isEmailRequired = false
    private lateinit var binding: FragmentAnimationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger2.log("Workflow - onViewCreated")
        // A missing "isDeeplink" extra yields false.
        hasLocationPermission = requireActivity().intent.getBooleanExtra("isDeeplink", false)

        showLoadingState()

        // Picks the starting MotionLayout state before the observers and listeners are attached.
        if (isLoginAvailable()) {
            binding.motionLayout.K0(IdResources.onWelcomeNoLocationState)
        } else {
            binding.motionLayout.K0(IdResources.onWelcomeState)
        }

        // Observa los estados de la UI
        observeUiStates()

        // Observa los mensajes
        observeMessage()
        setupListeners()

        // When analyticsTracker is null, an empty version name is sent with the countries request.
        getLoginViewModel().processUserIntent(UiIntent.GetCountriesUiIntent(analyticsTracker?.getVersionName().orEmpty()))
        setLightStatusBar()
        showLoginError()
        // Session pinging stays stopped while this screen is shown.
        SessionPingScheduler.getInstance(requireContext()).stop()

        val colorResources = ColorTextInputResources(
            errorColorResId = ColorResources.alert_error,
            validColorResId = ColorResources.secondary,
            validRegisterResId = ColorResources.alert_success,
            offColorResId = ColorResources.gray_medium,
            uiColorResId = ColorResources.gray_dark
        )


        // For Argentina, dismiss is dispatched only when no pending message is held, whether null
        // or empty.
        if (getArgentinaCurrentCountry().isCurrent()) {
            if (pendingMessage.isNullOrEmpty()) getLoginViewModel().processUserIntent(UiIntent.ClickDismissUiIntent)
        }

        // Each match covers one leading character: ASCII letters, the Latin-1 accented ranges,
        // Ð/ð, Ÿ, straight and curly apostrophes, and space. First and last name share this
        // pattern.
        val regexColombiaName = "^[Ðð'’a-zA-ZÀ-ÖØ-öø-ÿŸ ]"
        ctiFirstName =
            TextInputManager(
                binding.tilFirstName,
                binding.etFirstName,
                object : TextInputCallback {
                    // Blank or whitespace-only names are invalid. The same rule applies to the
                    // last name.
                    override fun isValidText(string: String): Boolean = !string.isNullOrBlank()
                    override fun onCompletionChanged(isCompleted: Boolean) = resetLoginFlow()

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
                    override fun onCompletionChanged(isCompleted: Boolean) = resetLoginFlow()

                },
                invalidMessage = null,
                emptyMessage = null,
                regexInput = regexColombiaName,
                colorResources = colorResources,
                motionAnimDuration = MOTION_ANIM_DURATION,
                context = requireContext()
            )
        // Only Chile restricts input, to K/k, hyphen, digits and dots; other countries pass no
        // regex.
        ctiDocument =
            TextInputManager(
                binding.tilDocument,
                binding.etDocument,
                object : TextInputCallback {
                    // With no document type selected the text is always invalid, so validateForm
                    // never receives a null selectedItem.
                    override fun isValidText(string: String): Boolean =
                        if (binding.spnDocumentType.selectedItem == null) false else
                            validateForm(
                                defaultLocale.country,
                                string,
                                binding.etDocument,
                                ctiDocument,
                                binding.spnDocumentType.selectedItem.toString()
                            )

                    // Returns true only in the isSecondCountry branch, after starting the CPF
                    // validation. Argentina and Chile request location, and every other country
                    // just hides the progress bar; all of these return false.
                    override fun onSubmit(string: String): Boolean {

                        if (CountryUtils.isSecondCountry(defaultLocale.country)) {

                            binding.pbDocument.visibility = View.VISIBLE
                            val viewModel = getLoginViewModel()
                            // stateLiveData must already hold a value when the document is
                            // submitted. The !! throws NullPointerException if it is still empty.
                            // The current state is set again before the CPF intent, and Retry is
                            // emitted after it.
                            viewModel.setState(getLoginViewModel().stateLiveData.value!!)
                            val documentTypeValue = binding.txtDocumentType.text.toString()
                            viewModel.processUserIntent(UiIntent.ValidateCpfInBrazilUiIntent(string, documentTypeValue))
                            getLoginViewModel().emitUiState(LoginState.Retry)

                            return true

                        } else {
                            // Argentina and Chile take the same path here.
                            if (getArgentinaCurrentCountry().isCurrent()) {
                                requestLocationFromFragment()
                            } else if (getChileCurrentCountry().isCurrent()) {
                                requestLocationFromFragment()
                            } else {
                                // INVISIBLE, not GONE, so the progress bar keeps its layout space.
                                binding.pbDocument.visibility = View.INVISIBLE
                            }
                        }

                        return false
                    }

                },
                regexInput = if (getChileCurrentCountry().isCurrent()) "^[Kk\\-0-9.]" else null,
                invalidMessage = getLocalizedString(
                    context = requireContext(),
                    key = "register_email_error_invalid_format"
                )!!,
                emptyMessage = getLocalizedString(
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
                        when {
                            // The order of these branches matters. isFourthCountry is checked
                            // first, so it wins over any later country check that would also hold.
                            CountryUtils.isFourthCountry(defaultLocale.country) -> valid = isRutValid(string)
                            getBrazilCurrentCountry().isCurrent() -> valid = isPhoneValid(string)
                            getArgentinaCurrentCountry().isCurrent() -> valid = isPasswordValid(string)
                            getChileCurrentCountry().isCurrent() -> valid = isNameValid(string)
                            else -> valid = isDefaultPhoneValid(string)
                        }
                        // bindInputField runs only for valid input, and never for the fourth
                        // country or Brazil, whose checks above skip it.
                        if (valid && !CountryUtils.isFourthCountry(defaultLocale.country) && !getBrazilCurrentCountry().isCurrent()) bindInputField(
                            string,
                            binding.etTextPhoneNumber,
                            ctiPhone
                        )
                        return valid
                    }

                    // Brazil and Chile each get their own default text. Every other country falls
                    // back to the empty-field message.
                    override fun getDefaultText(): String {
                        return when {
                            getBrazilCurrentCountry().isCurrent() -> getInvalidEmailMessage(defaultLocale.country)
                            getChileCurrentCountry().isCurrent() -> getInvalidPasswordMessage(defaultLocale.country)
                            else -> getEmptyFieldMessage(defaultLocale.country)
                        }
                    }

                    override fun onCompletionChanged(isCompleted: Boolean) = resetLoginFlow()

                },
                invalidMessage = getLocalizedString(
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
                override fun isValidText(string: String): Boolean = isEmailValid(string)
                override fun onSubmit(string: String): Boolean {
                    // Same precondition as the document submit: stateLiveData must hold a value,
                    // or the !! throws. This submit always returns true.
                    getLoginViewModel().setState(getLoginViewModel().stateLiveData.value!!)
                    getLoginViewModel()
                        .processUserIntent(UiIntent.UserExistUiIntent(string))
                    getLoginViewModel().emitUiState(LoginState.Retry)
                    return true
                }

                override fun onCompletionChanged(isCompleted: Boolean) = resetLoginFlow()

            },
            invalidMessage = getLocalizedString(
                context = requireContext(),
                key = "register_email_error_invalid_format"
            )!!,
            emptyMessage = getLocalizedString(
                context = requireContext(),
                key = "err_key_register_mail_already_in_use"
            )!!,
            motionAnimDuration = MOTION_ANIM_DURATION,
            colorResources = colorResources,
            context = requireContext()
        )
        // The error text for this field is written to txtEmailLoginError by onErrorState, and
        // onValidState and onNeutralState clear it. invalidMessage is passed as a single space,
        // not null.
        ctiEmailLogin =
            CommonTextInputController(
                binding.includeLoginInputFile.tilEmailLogin,
                binding.includeLoginInputFile.tietEmailLogin,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean = isEmailValid(string)
                    // The login fields call resumePendingFlow on completion, while the
                    // registration fields call resetLoginFlow.
                    override fun onCompletionChanged(isCompleted: Boolean) =
                        resumePendingFlow()

                    // The isAdded guard keeps requireContext from throwing IllegalStateException
                    // when the callback fires after the fragment is detached. The method returns
                    // true either way.
                    override fun onErrorState(): Boolean {
                        if (isAdded) {
                            binding.includeLoginInputFile.txtEmailLoginError.text = getLocalizedString(
                                context = requireContext(),
                                key = "register_email_error_invalid_format"
                            )!!
                            binding.includeLoginInputFile.txtEmailLoginError.visibility = View.VISIBLE
                        }
                        return true
                    }

                    override fun onValidState(): Boolean {
                        if (isAdded) {
                            binding.includeLoginInputFile.txtEmailLoginError.text = ""
                            binding.includeLoginInputFile.txtEmailLoginError.visibility = View.INVISIBLE
                        }

                        return true
                    }

                    override fun onNeutralState(): Boolean {
                        if (isAdded) {
                            binding.includeLoginInputFile.txtEmailLoginError.text = ""
                            binding.includeLoginInputFile.txtEmailLoginError.visibility = View.INVISIBLE
                        }
                        return true
                    }

                    // While the state is HideProgress, a tap sends ShowWelcomeUiIntent and returns
                    // false, so the click is refused. onLayoutClicked and shouldHandleFocus send
                    // the same intent but still return true.
                    override fun isTextClickEnabled(): Boolean {

                        if (getLoginViewModel().stateLiveData.value is LoginState.HideProgress) {
                            getLoginViewModel().processUserIntent(UiIntent.ShowWelcomeUiIntent)
                            return false
                        }

                        return true
                    }

                    override fun onLayoutClicked(): Boolean {
                        if (getLoginViewModel().stateLiveData.value is LoginState.HideProgress) {
                            getLoginViewModel().processUserIntent(UiIntent.ShowWelcomeUiIntent)

                        }

                        return true
                    }

                    override fun shouldHandleFocus(hasFocus: Boolean): Boolean {

                        if (getLoginViewModel().stateLiveData.value is LoginState.HideProgress) {
                            getLoginViewModel().processUserIntent(UiIntent.ShowWelcomeUiIntent)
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
        // The password field animates over 1000L, while every other input uses
        // MOTION_ANIM_DURATION.
        ctiPasswordLogin =
            TextInputManager(
                binding.includeLoginInputFile.tilPasswordLogin,
                binding.includeLoginInputFile.tietPasswordLogin,
                object : TextInputCallback {
                    override fun isValidText(string: String): Boolean = isFragmentStringValid(string)
                    override fun onCompletionChanged(isCompleted: Boolean) =
                        resumePendingFlow()

                    override fun isTextClickEnabled(): Boolean {

                        if (getLoginViewModel().stateLiveData.value is LoginState.HideProgress) {
                            getLoginViewModel().processUserIntent(UiIntent.ShowWelcomeUiIntent)
                            return false
                        }

                        return true
                    }

                    override fun onLayoutClicked(): Boolean {
                        if (getLoginViewModel().stateLiveData.value is LoginState.HideProgress) {
                            getLoginViewModel().processUserIntent(UiIntent.ShowWelcomeUiIntent)

                        }

                        return true
                    }

                    override fun shouldHandleFocus(hasFocus: Boolean): Boolean {

                        if (getLoginViewModel().stateLiveData.value is LoginState.HideProgress) {
                            getLoginViewModel().processUserIntent(UiIntent.ShowWelcomeUiIntent)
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

        binding.motionLayout.b0(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            // A null motionLayout makes the subject null, which matches no branch. Results 1 and 2
            // to 8 are accepted but do nothing.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

                // Only the welcome screen (10) reacts when its transition completes
                when (motionLayout?.let { getLayoutHeight(it) }) {
                    1 -> {
                    }

                    10 -> {
                        // When CHECKS is enabled, the welcome state is set again and the underage
                        // and login checks are skipped.
                        if (SpidEnvironment.CHECKS.isEnabled()) {
                            binding.motionLayout.K0(IdResources.onWelcomeState)
                        } else if (isUnderageFlagSet() && canShowLogin()) {
                            permissionManager.showLoadingDialog(parentFragmentManager)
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

        // The login inputs start disabled.
        binding.includeLoginInputFile.tietEmailLogin.isEnabled = false
        binding.includeLoginInputFile.tietPasswordLogin.isEnabled = false
        binding.screenNotificationFulllogin.reset()
        checkSoftVersion()
        trackLoginOnce()

        // The birth date field is set up only for Brazil.
        if (getBrazilCurrentCountry().isCurrent()) {
            setupBirthDateField()
        }
    }

}
