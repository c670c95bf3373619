/*
 * Runs the password step of registration: the user types and repeats a password and accepts the
 * terms and the privacy policy. The Next button is enabled only when validateForm finds every
 * condition met. Each text edit or checkbox change reruns validateForm, which also updates the
 * four rule indicators. Next copies RegisterActivity's extras, adds the password and newsletter
 * choice under CodeValidationFragment's keys, and navigates there. CodeValidationFragment then
 * reads these arguments back to register the user.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import analytics.SpidAnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.di11.FullLoginComponents
import app.domain.GetLocaleLocalUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import app.resources2.StringResources
import app.resources5.IdResources
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.fulllogin.RegisterActivity
import notification.ScreenNotificationCallback
import app.databinding.PasswordCreationBinding
import javax.inject.Inject

class PasswordCreationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var localeUseCase: GetLocaleLocalUseCase

    @Inject
    lateinit var isCountryMismatchUseCase: IsCountryMismatchUseCase

    @Inject
    lateinit var isCountryValidUseCase: IsCountryValidUseCase

    @Inject
    lateinit var isCountryPendingUseCase: IsCountryPendingUseCase

    private lateinit var binding: PasswordCreationBinding

    /**
     * Enabled from creation, so system back always finishes the registration activity instead of
     * popping the navigation stack.
     */
    inner class PasswordBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }


    /**
     * On the banner's action, hides the screen notification view of the binding given at
     * construction.
     */
    class ProceedListener(private val binding: PasswordCreationBinding) : ScreenNotificationCallback {
        override fun onAction() {
            binding.screenNotificationFulllogin.hide()
        }
    }

    /**
     * The application object must implement CoreComponentProvider, or this cast throws.
     */
    private fun injectDependencies() {
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        FullLoginComponents.builder().create(appComponent).injectPasswordCreationFragment(this)
    }

    /**
     * Back leaves the registration and returns to the login screen.
     */
    private fun handleBack() {
        requireActivity().finish()
    }

    /**
     * The password rules of a password change (8 or more characters, an upper-case and a
     * lower-case letter, a digit), both fields equal, the terms and the privacy policy accepted.
     */
    private fun validateForm() {
        val password = binding.etPassword.text.toString()
        // containsMatchIn with ".{8,}" holds when the text has 8 characters with no line break
        // between them.
        val hasLength = Regex(".{8,}").containsMatchIn(password)
        val hasUpperCase = Regex("(.*[A-Z]+.*)").containsMatchIn(password)
        val hasLowerCase = Regex("(.*[a-z]+.*)").containsMatchIn(password)
        // Passes only when the text contains both a digit and an ASCII letter. "Abcdefg1" meets
        // all four rules, while "abcdefg1" fails only the upper-case check.
        val hasNumber = Regex("(?=.*?[0-9])(?=.*?[A-Za-z]).+").containsMatchIn(password)
        binding.pvMinMax.updateValidState(hasLength)
        binding.pvMayus.updateValidState(hasUpperCase)
        binding.pvMinus.updateValidState(hasLowerCase)
        binding.pvNumber.updateValidState(hasNumber)
        // An empty password equals an empty repeat field, but it fails the length rule, so an
        // empty form keeps the button disabled.
        binding.btnNext.isEnabled = hasLength && hasUpperCase && hasLowerCase && hasNumber &&
                password == binding.etRepeatPassword.text.toString() &&
                binding.checkboxTermsConditions.isChecked && binding.checkboxPrivacyPolicies.isChecked
    }

    private fun navigateToCodeValidation() {
        // Copies the extras into a new bundle, so adding the password and newsletter flag leaves
        // the activity's extras unchanged. Null extras give a bundle holding only the two new
        // values.
        val args = Bundle((requireActivity() as RegisterActivity).extras ?: Bundle()).apply {
            putString(CodeValidationFragment.ARG_PASSWORD, binding.etPassword.text.toString())
            putBoolean(CodeValidationFragment.ARG_NEWSLETTER, binding.checkboxNewsletter.isChecked)
        }
        findNavController().navigate(IdResources.action_passwordCreationFragment_to_codeValidationFragment, args)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
        // Injection runs before the view exists. The back callback uses this fragment as its
        // lifecycle owner and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, PasswordBackPressCallback())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PasswordCreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerPasswordCreation.ivBackButton.setOnClickListener { handleBack() }
        binding.pvMinMax.setupView(getString(StringResources.password_validator_title_maxmin))
        binding.pvMayus.setupView(getString(StringResources.password_validator_title_mayus))
        binding.pvMinus.setupView(getString(StringResources.password_validator_title_minus))
        binding.pvNumber.setupView(getString(StringResources.password_validator_title_number))
        // Both password fields rerun validation, so changing the repeat field alone can enable or
        // disable Next.
        binding.etPassword.doAfterTextChanged { validateForm() }
        binding.etRepeatPassword.doAfterTextChanged { validateForm() }
        binding.checkboxTermsConditions.setOnCheckedChangeListener { _, _ -> validateForm() }
        binding.checkboxPrivacyPolicies.setOnCheckedChangeListener { _, _ -> validateForm() }
        binding.btnNext.setOnClickListener { navigateToCodeValidation() }
        // Sets the initial button and indicator state before any input, which disables Next for an
        // empty form.
        validateForm()
    }
}
