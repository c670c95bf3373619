/*
 * This is the first step of the migration, where the user types a new password twice. Every edit
 * to either field re-checks four rules, updates their indicators, and sends Verified or Pending to
 * the StatusViewModel. The view model's state drives the Next button, which is enabled only in the
 * Verified state. Next forwards the email from this fragment's arguments and the typed password to
 * code validation. Back, from the system or the header, finishes the whole activity.
 */
package com.norvilio.reg.spid35app.brazilmigration.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.state.VerificationState
import app.binding2.FragmentBrazilPasswordCreationBinding
import app.di12.MigrationComponent
import app.resources2.StringResources
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import intent.StatusIntent
import javax.inject.Inject
import resources.R
import viewmodel3.StatusViewModel

class BrazilMigrPasswordCreationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: StatusViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StatusViewModel::class.java)
    }

    private lateinit var binding: FragmentBrazilPasswordCreationBinding

    inner class PasswordBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    private fun injectDependencies() {
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        // The application object must implement CoreComponentProvider, or this cast throws.
        MigrationComponent.builder().create(appComponent).injectPasswordCreation(this)
    }

    /**
     * The same rules as a password change: 8 or more characters, an upper-case and a lower-case
     * letter, a digit; both fields must match.
     */
    private fun validatePassword() {
        val password = binding.etPassword.text.toString()
        // containsMatchIn needs eight characters in a row with no line break between them.
        val hasLength = Regex(".{8,}").containsMatchIn(password)
        val hasUpperCase = Regex("(.*[A-Z]+.*)").containsMatchIn(password)
        val hasLowerCase = Regex("(.*[a-z]+.*)").containsMatchIn(password)
        // This check passes only when the password has both a digit and a letter. For example,
        // "abc12345" passes while "12345678" fails.
        val hasNumber = Regex("(?=.*?[0-9])(?=.*?[A-Za-z]).+").containsMatchIn(password)
        binding.pvMinMax.updateValidState(hasLength)
        binding.pvMayus.updateValidState(hasUpperCase)
        binding.pvMinus.updateValidState(hasLowerCase)
        binding.pvNumber.updateValidState(hasNumber)
        // Example: "Abcdefg1" meets all four rules but is Verified only when the repeat field
        // holds exactly the same text.
        val verified = hasLength && hasUpperCase && hasLowerCase && hasNumber &&
                password == binding.etRepeatPassword.text.toString()
        viewModel.processUserIntent(if (verified) StatusIntent.Verified else StatusIntent.Pending)
    }

    private fun navigateToCode() {
        // The email is copied from this fragment's own arguments; if it is missing, null goes into
        // the bundle and the next screen reads an empty string.
        findNavController().navigate(
            R.id.action_brazilMigrPasswordCreationFragment_to_brazilMigrCodeValidationFragment,
            bundleOf(
                BrazilMigrCodeValidationFragment.ARG_EMAIL to requireArguments().getString(BrazilMigrCodeValidationFragment.ARG_EMAIL),
                BrazilMigrCodeValidationFragment.ARG_PASSWORD to binding.etPassword.text.toString()
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
        // The callback is registered with this fragment as owner, so it is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, PasswordBackPressCallback())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrazilPasswordCreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerMigrationPasswordCreation.tvTitleStatusBar.text = getString(StringResources.recovery_password_title_toolbar_create_pass)
        binding.headerMigrationPasswordCreation.ivBackButton.setOnClickListener { requireActivity().finish() }
        binding.pvMinMax.setupView(getString(StringResources.password_validator_title_maxmin))
        binding.pvMayus.setupView(getString(StringResources.password_validator_title_mayus))
        binding.pvMinus.setupView(getString(StringResources.password_validator_title_minus))
        binding.pvNumber.setupView(getString(StringResources.password_validator_title_number))
        binding.etPassword.doAfterTextChanged { validatePassword() }
        binding.etRepeatPassword.doAfterTextChanged { validatePassword() }
        binding.btnNext.setOnClickListener { navigateToCode() }
        viewModel.observeUiState().observe(viewLifecycleOwner) { binding.btnNext.isEnabled = it is VerificationState.Verified }
        // Sending Pending at the start keeps Next disabled until an edit passes every rule.
        viewModel.processUserIntent(StatusIntent.Pending)
    }
}
