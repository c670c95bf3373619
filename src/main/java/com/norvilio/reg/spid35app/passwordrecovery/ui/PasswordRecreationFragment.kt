/*
 * Dependencies and a back-press callback are set up in onAttach. Each edit to either password
 * field reruns validatePassword, which updates the four rule indicators and tells the view model
 * whether the password is Verified or still Pending. The resulting state enables the next button
 * only when Verified. The button then forwards the e-mail it received and the new password to the
 * code step.
 */
package com.norvilio.reg.spid35app.passwordrecovery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.state.VerificationState
import app.di10.DaggerPasswordRecoveryComponent
import app.resources2.StringResources
import app.resources.ViewIds
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import intent.StatusIntent
import javax.inject.Inject
import passwordrecovery.PasswordRecreationBinding
import viewmodel3.StatusViewModel

/**
 * Second step of password recovery: the new password, typed twice and checked against the same
 * rules as a password change (8 or more characters, an upper-case and a lower-case letter, a digit).
 */
class PasswordRecreationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first read in onViewCreated, after onAttach has injected viewModelFactory.
     */
    private val viewModel: StatusViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StatusViewModel::class.java)
    }

    private lateinit var binding: PasswordRecreationBinding

    private fun injectDependencies() {
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        DaggerPasswordRecoveryComponent.factory().create(appComponent).injectPasswordRecreation(this)
    }

    private fun validatePassword() {
        val password = binding.passwordInput.text.toString()
        val repeated = binding.repeatPasswordInput.text.toString()
        // True at 8 or more characters on a single line, so "Abcdef1" with 7 fails.
        val hasLength = Regex(".{8,}").containsMatchIn(password)
        // Any ASCII capital A to Z in the password satisfies the upper-case rule.
        val hasUpperCase = Regex("(.*[A-Z]+.*)").containsMatchIn(password)
        val hasLowerCase = Regex("(.*[a-z]+.*)").containsMatchIn(password)
        // Both lookaheads must hold, so this needs a digit and also a letter; "12345678" fails and
        // "abc12345" passes.
        val hasNumber = Regex("(?=.*?[0-9])(?=.*?[A-Za-z]).+").containsMatchIn(password)
        binding.lengthValidator.updateValidState(hasLength)
        binding.uppercaseValidator.updateValidState(hasUpperCase)
        binding.minusValidator.updateValidState(hasLowerCase)
        binding.numberValidator.updateValidState(hasNumber)
        // Every rule plus an exact match with the repeat field is needed. "Abcdefg1" typed twice
        // is Verified; "abcdefg1" fails the upper-case rule and stays Pending.
        val verified = hasLength && hasUpperCase && hasLowerCase && hasNumber && password == repeated
        viewModel.processUserIntent(if (verified) StatusIntent.Verified else StatusIntent.Pending)
    }

    private fun renderUiState(state: VerificationState) {
        // Any state other than Verified disables the button.
        binding.nextButton.isEnabled = state is VerificationState.Verified
    }

    private fun navigateToCode() {
        findNavController().navigate(
            ViewIds.action_passwordRecreationFragment_to_codeRevalidationFragment,
            bundleOf(
                EmailInputFragment.ARG_EMAIL to requireArguments().getString(EmailInputFragment.ARG_EMAIL),
                EmailInputFragment.ARG_PASSWORD to binding.passwordInput.text.toString()
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PasswordRecreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.tvTitleStatusBar.text = getString(StringResources.recovery_password_title_toolbar_create_pass)
        // The header back button navigates up directly and does not go through the registered
        // back-press callback.
        binding.header.ivBackButton.setOnClickListener { findNavController().navigateUp() }
        binding.lengthValidator.setupView(getString(StringResources.password_validator_title_maxmin))
        binding.uppercaseValidator.setupView(getString(StringResources.password_validator_title_mayus))
        binding.minusValidator.setupView(getString(StringResources.password_validator_title_minus))
        binding.numberValidator.setupView(getString(StringResources.password_validator_title_number))
        // Both fields rerun the full check, so editing either one can change the verdict.
        binding.passwordInput.doAfterTextChanged { validatePassword() }
        binding.repeatPasswordInput.doAfterTextChanged { validatePassword() }
        binding.nextButton.setOnClickListener { navigateToCode() }
        viewModel.observeUiState().observe(viewLifecycleOwner, ::renderUiState)
        // Pending is sent first so the next button starts disabled until the typed password passes
        // every check.
        viewModel.processUserIntent(StatusIntent.Pending)
    }
}
