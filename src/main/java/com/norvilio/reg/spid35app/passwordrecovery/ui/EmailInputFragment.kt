/*
 * Dependencies are injected in onAttach. Each tap on next sends the trimmed e-mail to the view
 * model as a CheckUserExists intent. renderUiState turns the answer into an error banner or into a
 * NavigatePasswordCreation intent. The resulting NavigatePasswordCreationState moves to the
 * password step with the e-mail under ARG_EMAIL. The companion keys are also read by the later
 * password-recovery steps.
 */
package com.norvilio.reg.spid35app.passwordrecovery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.state.PasswordState
import app.di10.DaggerPasswordRecoveryComponent
import app.dto.UserExistBody
import app.resources2.StringResources
import app.resources.ViewIds
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import intent.EmailInputIntent
import javax.inject.Inject
import messages.MessageType
import passwordrecovery.EmailInputBinding
import viewmodel3.EmailInputlViewModel

/**
 * First step of password recovery: the user's e-mail, checked with `v1/user/exists` before the new
 * password is asked for.
 */
class EmailInputFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first read, after injectDependencies has set viewModelFactory in onAttach.
     */
    private val viewModel: EmailInputlViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EmailInputlViewModel::class.java)
    }

    private lateinit var binding: EmailInputBinding

    private fun injectDependencies() {
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        DaggerPasswordRecoveryComponent.factory().create(appComponent).injectEmailInput(this)
    }

    private fun currentEmail(): String = binding.emailInput.text.toString().trim()

    private fun showError(message: String) {
        binding.screenNotification.showNotification(MessageType.ERROR, message)
        binding.screenNotification.makeVisible()
    }

    private fun renderUiState(state: PasswordState) {
        when (state) {
            is PasswordState.Start -> binding.nextButton.isEnabled = true
            is PasswordState.UserExistCheck.OnUserExistSucces ->
                if (state.result) {
                    // The e-mail is read from the input again when the answer arrives, not taken
                    // from the request that was checked.
                    viewModel.processUserIntent(EmailInputIntent.NavigatePasswordCreation(currentEmail()))
                } else {
                    showError(getString(StringResources.err_key_pass_recovery_email_not_registered))
                }
            is PasswordState.UserExistCheck.Checking -> showError(getString(StringResources.err_key_pass_recovery_general))
            is PasswordState.Finished -> {
                // Finished is shown as the no-connection notification.
                binding.screenNotification.showNotification(
                    MessageType.NO_CONNECTION,
                    getString(StringResources.err_no_internet_connection)
                )
                binding.screenNotification.makeVisible()
            }
            is PasswordState.NavigatePasswordCreationState -> findNavController().navigate(
                ViewIds.action_emailInputFragment_to_passwordRecreationFragment,
                bundleOf(ARG_EMAIL to state.email)
            )
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.screenNotification.inflateLayout()
        binding.header.tvTitleStatusBar.text = getString(StringResources.pass_recovery_title_toolbar_recover_password)
        // The header back button ends the whole recovery activity, since this is its first step.
        binding.header.ivBackButton.setOnClickListener { requireActivity().finish() }
        binding.nextButton.setOnClickListener {
            viewModel.processUserIntent(EmailInputIntent.CheckUserExists(UserExistBody(currentEmail())))
        }
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiState)
        // Start is sent each time the view is created, and its state enables the next button.
        viewModel.processUserIntent(EmailInputIntent.Start)
    }

    companion object {
        /**
         * Keys for the e-mail and new password passed from step to step;
         * PasswordRecreationFragment and CodeRevalidationFragment read them back.
         */
        const val ARG_EMAIL = "email"
        const val ARG_PASSWORD = "password"
    }
}
