/*
 * The injected factory and the view model are only usable after onAttach has run. The e-mail and
 * new password come from the arguments set by the previous step. On first creation the fragment
 * asks for a code, and once the user completes the code it sends a ChangePassword intent with
 * e-mail, password and code. Each AuthState is rendered as a code error, a notification, a step
 * back or the jump to the login activity.
 */
package com.norvilio.reg.spid35app.passwordrecovery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.state.AuthState
import app.di10.DaggerPasswordRecoveryComponent
import app.login.UserCredentials
import app.resources2.StringResources
import codecallback.CodeListener
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import intent.RevalidationIntent
import javax.inject.Inject
import messages.MessageType
import passwordrecovery.CodeRevalidationBinding
import viewmodel3.CodeRevalidationViewModel

/**
 * Last step of password recovery: the code sent to the e-mail (`v1/auth/access-key/send`) changes
 * the password (`v1/auth/token`, `v2/auth/change-password`); the user then logs in with it.
 */
class CodeRevalidationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first read, which happens in onViewCreated after onAttach has injected
     * viewModelFactory.
     */
    private val viewModel: CodeRevalidationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CodeRevalidationViewModel::class.java)
    }

    private lateinit var binding: CodeRevalidationBinding

    /**
     * The arguments are read on each access, and a missing value becomes an empty string, not
     * null.
     */
    private val email: String
        get() = requireArguments().getString(EmailInputFragment.ARG_EMAIL).orEmpty()

    private val password: String
        get() = requireArguments().getString(EmailInputFragment.ARG_PASSWORD).orEmpty()

    private fun injectDependencies() {
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        DaggerPasswordRecoveryComponent.factory().create(appComponent).injectCodeRevalidation(this)
    }

    private fun navigateToLogin() {
        // The login activity is targeted by class name with a boolean extra, and the host activity
        // is then finished so the recovery flow is not left underneath it.
        val intent = Intent().apply {
            putExtra("com.norvilio.reg.spid35app.extra.toLogin", true)
            setClassName(requireContext(), "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun renderUiState(state: AuthState) {
        when (state) {
            is AuthState.Empty -> binding.codeValidator.clearError()
            is AuthState.Loading -> navigateToLogin()
            is AuthState.Timeout -> {
                binding.screenNotification.showNotification(
                    MessageType.NO_CONNECTION,
                    getString(StringResources.err_no_internet_connection)
                )
                binding.screenNotification.makeVisible()
            }
            is AuthState.Offline -> binding.codeValidator.showError(getString(StringResources.err_key_pass_recovery_timed_out_code))
            is AuthState.Cancelled -> binding.codeValidator.showError(getString(StringResources.err_key_pass_recovery_max_tries_1))
            is AuthState.WrongCredentialsErrorState,
            is AuthState.GeneralErrorState,
            is AuthState.RequestValidationErrorState -> binding.codeValidator.showError(getString(StringResources.err_key_pass_recovery_general))
            is AuthState.Unauthorized -> findNavController().navigateUp()
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CodeRevalidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.screenNotification.inflateLayout()
        binding.header.tvTitleStatusBar.text = getString(StringResources.pass_recovery_title_toolbar_recover_password)
        // The header back button goes to the view model as a Cancel intent rather than navigating
        // directly.
        binding.header.ivBackButton.setOnClickListener { viewModel.processUserIntent(RevalidationIntent.Cancel) }
        binding.codeValidator.setupView(binding.layout)
        binding.codeValidator.setCallback(object : CodeListener {
            override fun onCodeComplete(code: String) {
                // The credentials are rebuilt from the arguments each time a code is completed.
                viewModel.processUserIntent(RevalidationIntent.ChangePassword(UserCredentials(email, password, code)))
            }
        })
        binding.resendButton.setOnClickListener { viewModel.processUserIntent(RevalidationIntent.RequestCode(email)) }
        viewModel.observeState().observe(viewLifecycleOwner, ::renderUiState)
        // After recreation, such as a rotation, no new code is requested; the resend button covers
        // later requests.
        if (savedInstanceState == null) {
            viewModel.processUserIntent(RevalidationIntent.RequestCode(email))
        }
    }
}
