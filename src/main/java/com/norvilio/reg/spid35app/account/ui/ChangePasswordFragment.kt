/*
 * Collects a new password and its repetition, checks them against four rules as the user types,
 * and moves on to code revalidation when the ViewModel reports success. onViewCreated injects
 * dependencies, subscribes to ViewModel state, wires the buttons and builds one TextInputManager
 * per field; the managers call back into isValidText and onCompletionChanged. validateNewPassword
 * toggles the four rule indicators, and updateSubmitButton enables the next button only while both
 * managers are submittable. Button taps become LoginIntent values for the ViewModel, and
 * renderUiStates maps each emitted state to a dialog, finishing the activity, or navigation.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.FragmentChangePasswordBinding
import com.norvilio.reg.spid35app.account.R
import app.help.state.CheckState as ChangePasswordUiState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.R as StyleR
import account.di.AccountComponents
import analytics.SpidAnalyticsLogger
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import dialog.FullScreenDialog
import javax.inject.Inject
import loading.LoadingDialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import host.ActivityHost
import ui.ColorTextInputResources
import ui.TextInputCallback
import ui.TextInputManager
import ui.TextInputState
import ui.intent2.LoginIntent
import viewmodel2.ChangePasswordViewModel

/**
 * Keeps the ActivityHost fullScreenDialog in a local field, and runs its coroutines on the main
 * dispatcher.
 */
class ChangePasswordFragment : NotifyAlarmBaseFragment(), ActivityHost {

    @Inject
    lateinit var presenter: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Read by the lazy viewModel initializer, so nothing may touch viewModel before
     * injectDependencies has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ViewModel for the change password flow
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java) }

    /**
     * Text input manager for the new password input field
     */
    private lateinit var passwordManager: TextInputManager

    /**
     * Text input manager for the repeated password input field
     */
    private lateinit var repeatPasswordManager: TextInputManager
    /**
     * Assigned in onCreateView; every later view access goes through it.
     */
    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Caches the last result of isFormValid.
     */
    private var formValid: Boolean = false

    /**
     * Taken from the fragment arguments; it is empty when there are no arguments or no "email"
     * key.
     */
    private var email: String = ""

    /**
     * Backing storage for the fullScreenDialog property override.
     */
    private var navigationHandler: FullScreenDialog? = null
    override var fullScreenDialog: FullScreenDialog?
        get() = navigationHandler
        set(value) {navigationHandler = value}

    /**
     * Called during fragment initialization to create the view hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        email = arguments?.getString("email") ?: ""
        // Passes false for attachToParent because the fragment framework attaches the returned
        // root itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is only active while the
        // fragment is resumed.
        unregisterScheduleReceiver()
    }

    /**
     * Called when the view is created, performs central UI setup
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: observeUiState reads viewModel, whose lazy initializer needs the
        // injected viewModelFactory, and onResume needs analyticsLogger.
        injectDependencies()
        observeUiState()
        setupClickListeners()
        setupPasswordManagers()

        // Gives each rule indicator its title; validateNewPassword later sets each one's valid
        // state.
        binding.pvMinMax.setupView(requireContext().getString(StyleR.string.password_validator_title_maxmin))
        binding.pvMayus.setupView(requireContext().getString(StyleR.string.password_validator_title_mayus))
        binding.pvNumber.setupView(requireContext().getString(StyleR.string.password_validator_title_number))
        binding.pvMinus.setupView(requireContext().getString(StyleR.string.password_validator_title_minus))

        binding.headerChangePassword.tvTitleStatusBar.text = getString(StyleR.string.account_change_password_title)


    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, not only the first.
        analyticsLogger.logScreenView("Cambiar contraseña", ChangePasswordFragment::class.java.simpleName)
        registerScheduleReceiver()
    }

    private fun injectDependencies() {
        // Get component from CoreComponentProvider implemented in Application
        val componentProvider  = requireContext().applicationContext as CoreComponentProvider
        val appComponent       = componentProvider.getComponent()
        // Get component for the account feature using AppComponent
        val component = AccountComponents.createFactory().create(appComponent)
        // Inject dependencies from the account feature component
        component.injectChangePasswordFragment(this)
    }

    private fun setupClickListeners() {
        binding.headerChangePassword.ivBackButton.setOnClickListener {
            // Sends the same intent as onBackPressed, so both back paths behave alike.
            viewModel.handleIntent(LoginIntent.Clear)
        }

        binding.btnNext.setOnClickListener {
            // The click is logged before the intent is sent; navigation only happens later, when
            // the ViewModel emits Valid.
            analyticsLogger.logChangePasswordClick()
            viewModel.handleIntent(LoginIntent.Cancel)
        }
    }

    private fun observeUiState() {
        // Bound to viewLifecycleOwner so rendering stops when the view is destroyed, even if the
        // fragment survives.
        viewModel.observeState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun navigateToCodeRevalidation() {
        val bundle = Bundle()
        // The password is read from the first field at navigation time and passed under the
        // "password" key.
        bundle.putString("password", binding.tilPassword.editText?.text.toString())
        findNavController().navigate(R.id.action_changePasswordFragment_to_codeRevalidationFragment, bundle)
        // The Submit intent is sent after the navigate call has been issued.
        viewModel.handleIntent(LoginIntent.Submit)
    }

    private fun setupPasswordManagers() {
        val colors = ColorTextInputResources(
            colorRed = StyleR.color.alert_error,
            colorPurple = StyleR.color.secondary,
            colorGreen = StyleR.color.alert_success,
            colorGray = StyleR.color.gray_medium,
            colorDarkGray = StyleR.color.gray_dark
        )

        val passwordTextManagerCallback = object : TextInputCallback {
            // Focus changes are always handled, for both fields.
            override fun shouldHandleFocus(isFocused: Boolean): Boolean = true

            // Besides returning the result, this updates the four indicators on each check.
            override fun isValidText(text: String) = validateNewPassword(text)

            override fun onCompletionChanged(isComplete: Boolean) {
                if (isComplete) {
                    // Check if passwords match
                    val repeatPasswordInput = binding.etRepeatPassword.text.toString()
                    val passwordInput = binding.etPassword.text.toString()

                    // Exact comparison of the raw texts; on a match, the first field gets
                    // showError with no message and the repeat field gets the equal-passwords
                    // text.
                    if (repeatPasswordInput == passwordInput) {
                        // Passwords match
                        repeatPasswordManager.refreshValidity()
                        passwordManager.showError()
                        repeatPasswordManager.showError(getString(StyleR.string.text_equal_passwords))
                    } else {
                        // Passwords differ
                        repeatPasswordManager.refreshValidity()
                        // The mismatch warning appears only if the repeat field's own validation
                        // still leaves it Correct.
                        if (repeatPasswordManager.state is TextInputState.Correct) {
                            repeatPasswordManager.showWarning(getString(StyleR.string.text_not_equal_passwords))
                        }
                    }
                }

                // Runs on every completion change, complete or not, so the button tracks both
                // fields.
                updateSubmitButton()
            }
        }

        // Both managers wait 500 ms before evaluating input.
        passwordManager = TextInputManager(
            binding.tilPassword, binding.etPassword,
            passwordTextManagerCallback, null, null,
            delayMillis = 500, colorResources = colors, context = requireContext()
        )

        val confirmPassTextManagerCallback = object : TextInputCallback {
            override fun shouldHandleFocus(isFocused: Boolean): Boolean = true

            // Requires all rules plus a case-sensitive match: "Abcdefg1" against "abcdefg1" is
            // rejected.
            override fun isValidText(text: String): Boolean =
                meetsAllPasswordRules(text) &&
                        binding.etRepeatPassword.text.toString()
                            .equals(binding.etPassword.text.toString(), ignoreCase = false)

            override fun onCompletionChanged(isComplete: Boolean) {
                // Once the repeat field stops being complete, a Correct first field is reset to no
                // state.
                if (!isComplete && passwordManager.state is TextInputState.Correct) {
                    // Si ha cambiado y deja de ser completo, ha cambiado su valor
                    // y por tanto su estado es inválido
                    passwordManager.clearState()
                }

                // Mirrors the matching branch of the first field's callback, so the same messages
                // appear whichever field completes last.
                if (isComplete && passwordManager.isSubmittable) {
                    // Repeated password is valid and equal to the password
                    passwordManager.showError()
                    repeatPasswordManager.showError(getString(StyleR.string.text_equal_passwords))
                }

                updateSubmitButton()
            }
        }

        // The third argument is the not-equal text, unlike the first field's null.
        repeatPasswordManager = TextInputManager(
            binding.tilRepeatPassword, binding.etRepeatPassword,
            confirmPassTextManagerCallback,
            getString(StyleR.string.text_not_equal_passwords), null,
            delayMillis = 500, colorResources = colors, context = requireContext()
        )
    }

    private fun updateSubmitButton() {
        // Both fields must be submittable; either one alone keeps the button disabled.
        binding.btnNext.isEnabled =
            passwordManager.isSubmittable && repeatPasswordManager.isSubmittable
    }

    private fun isFormValid(): Boolean {
        // True when the first password layout currently shows no error.
        val validEmailField = binding.tilPassword.error == null
        val hasPassword = !binding.tilPassword.editText?.text.toString().isEmpty()
        // The first field only needs to be non-empty, while the repeat field fails when it holds
        // only whitespace.
        val hasRepeatedPassword = !binding.tilRepeatPassword.editText?.text.toString().isBlank()
        formValid = validEmailField && hasPassword && hasRepeatedPassword
        return formValid
    }

    private fun validateNewPassword(password: String): Boolean {
        // Worked case: "Passw0rd" has eight characters, an uppercase P, lowercase letters and a
        // digit beside letters, so all four checks pass; "password" fails the uppercase and number
        // checks.
        val minMaxChars = ".{8,}"
        val hasUpperCase = "(.*[A-Z]+.*)"
        val hasLowercase = "(.*[a-z]+.*)"
        val hasNumber = "(?=.*?[0-9])(?=.*?[A-Za-z]).+"
        var isValid = true

        // Every check runs even after an earlier one fails, so all four indicators are refreshed
        // each time.
        if (Regex(minMaxChars).containsMatchIn(password)) {
            binding.pvMinMax.updateValidState(true)
        } else {
            isValid = false
            binding.pvMinMax.updateValidState(false)
        }

        if (Regex(hasNumber).containsMatchIn(password)) {
            binding.pvNumber.updateValidState(true)
        } else {
            isValid = false
            binding.pvNumber.updateValidState(false)
        }

        if (Regex(hasUpperCase).containsMatchIn(password)) {
            binding.pvMayus.updateValidState(true)
        } else {
            isValid = false
            binding.pvMayus.updateValidState(false)
        }

        if (Regex(hasLowercase).containsMatchIn(password)) {
            binding.pvMinus.updateValidState(true)
        } else {
            isValid = false
            binding.pvMinus.updateValidState(false)
        }

        // A failing password does not disable the button here; only a passing one re-evaluates it
        // through isFormValid.
        if (isValid){
            binding.btnNext.isEnabled = isFormValid()
        }

        return isValid
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // Accepting the session dialog sends Reset to the ViewModel.
        viewModel.handleIntent(LoginIntent.Reset)
    }

    override fun onBackPressed() {
        viewModel.handleIntent(LoginIntent.Clear)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    /**
     * Applies the same four patterns as validateNewPassword but leaves the indicators untouched,
     * so checking the repeat field does not overwrite them.
     */
    private fun meetsAllPasswordRules(password: CharSequence): Boolean {
        val hasUpperCase = Regex("(.*[A-Z]+.*)")
        val hasLowerCase = Regex("(.*[a-z]+.*)")
        val hasNumber = Regex("(?=.*?[0-9])(?=.*?[A-Za-z]).+")
        val minLength = Regex(".{8,}")

        return hasUpperCase.containsMatchIn(password) &&
                hasLowerCase.containsMatchIn(password) &&
                hasNumber.containsMatchIn(password) &&
                minLength.containsMatchIn(password)
    }

    fun showFragmentDialog(host: ActivityHost, context: Context, manager: FragmentManager) {
        // Delegates to the host's session-expired dialog.
        host.showSessionExpiredDialog(context, manager)
    }

    fun renderUiStates(uiState: ChangePasswordUiState) {
        when (uiState) {
            is ChangePasswordUiState.Pending -> {
            }

            is ChangePasswordUiState.Unchecked -> {
                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                showSessionExpiredDialog(requireContext(), childFragmentManager)
            }

            is ChangePasswordUiState.Invalid -> {
                // Closes the whole host activity, not just this fragment.
                requireActivity().finish()
            }

            is ChangePasswordUiState.Valid -> {
                // Navigation, and the Submit intent sent with it, happen only on Valid.
                navigateToCodeRevalidation()
            }
        }
    }

}
