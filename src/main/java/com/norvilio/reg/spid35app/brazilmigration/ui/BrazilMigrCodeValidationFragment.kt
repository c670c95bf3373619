/*
 * This is the second step of the migration. It requests a code for the email it was given, lets
 * the user type the code in, and then submits the email, password and code together as a password
 * change. Requests go to the view model through handleIntent, and results come back through its
 * outcome into renderOutcome, which picks a reaction for each outcome kind. A ten-minute countdown
 * starts after a ClientFailureNone outcome and keeps the resend button disabled until it ends.
 * Back, from either the system or the header button, stops the timer and sends a dismiss intent
 * before leaving.
 */
package com.norvilio.reg.spid35app.brazilmigration.ui

import analytics.SpidAnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.FragmentBrazilMigrCodeValidationBinding
import app.di12.MigrationComponent
import app.login.UserCredentials
import app.outcome.Outcome
import app.repository.SessionRepository
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import codecallback.CodeListener
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import app.migration.ui.MigrationUiIntent
import app.resources2.StringResources
import kotlin.jvm.internal.Ref

class BrazilMigrCodeValidationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var loadingDialog: LoadingDialogFragment

    /**
     * Lazy, so it is first built only after onAttach has injected viewModelFactory; touching it
     * before injection fails on the lateinit factory.
     */
    private val viewModel: SessionRepository by lazy {
        ViewModelProvider(this, viewModelFactory).get(SessionRepository::class.java)
    }

    private lateinit var binding: FragmentBrazilMigrCodeValidationBinding

    /**
     * Holds the latest dialog so that DialogCallback can close it; each showMessage call replaces
     * it.
     */
    private var messageDialog: FullScreenDialogFragment? = null

    /**
     * Kept so that a new countdown, back navigation or view destruction can cancel the one that is
     * running.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Read from the arguments on every access; a missing key gives an empty string, while a
     * missing arguments bundle throws.
     */
    private val email: String
        get() = requireArguments().getString(ARG_EMAIL).orEmpty()

    private val password: String
        get() = requireArguments().getString(ARG_PASSWORD).orEmpty()

    /**
     * Enabled from creation; onAttach registers it with this fragment as owner, so it is active
     * only while the fragment is started.
     */
    inner class CodeBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    /**
     * Launched on the view lifecycle scope, so the reset is dropped if the view is destroyed
     * before the delay ends.
     */
    private suspend fun passwordChangedCoroutine(delayMillis: Long) {
        delay(delayMillis)
        viewModel.handleIntent(MigrationUiIntent.ResetIntent)
    }

    private suspend fun shortTimerCoroutine(delayMillis: Int) {
        delay(delayMillis.toLong())
    }


    /**
     * sendReset decides whether confirming also sends ResetIntent; renderOutcome passes true only
     * for ServerFailureNone.
     */
    inner class DialogCallback(private val sendReset: Boolean) : ConfirmDialogListener {
        override fun onConfirm() {
            if (sendReset)
                viewModel.handleIntent(MigrationUiIntent.ResetIntent)

            val cartMessageDialog = getMessageDialog()
            cartMessageDialog?.close()
        }
    }

    // Counts elapsed seconds up; shows remaining minutes, then the remaining seconds once under two minutes
    inner class CodeCountdownTimer(
        millis: Long,
        private val secondsRef: Ref.IntRef, private val minutesRef: Ref.IntRef,
        private val fallbackSecondsRef: Ref.IntRef,
        private val minutesLabel: String, private val secondsLabel: String
    ) : CountDownTimer(millis, 1000) {
        /**
         * Re-enables resend, which startCountdown had disabled.
         */
        override fun onFinish() {
            onCountdownFinished()
        }

        /**
         * Example with the starting values 0, 10 and 60: after 60 ticks the minutes drop from 10
         * to 9. After 540 ticks they reach 1, and from then on each tick counts fallbackSecondsRef
         * down from 60, so the label shows 59, 58 and so on.
         */
        override fun onTick(millisUntilFinished: Long) {
            // The pre-increment counts this tick before the comparison, so a minute rolls over on
            // every 60th tick.
            if (++secondsRef.element == 60) {
                minutesRef.element--
                secondsRef.element = 0
            }

            if (minutesRef.element > 1) {
                val countdownText = context?.let {
                    getSpannableText(
                        it,
                        StringResources.register_code_validation_countdown_description,
                        "${minutesRef.element} $minutesLabel", true
                    )
                }
                binding.tvValidationCodeCountdown.setText(
                    countdownText,
                    TextView.BufferType.SPANNABLE
                )
            } else {
                // Once the fallback reaches 0 the label is no longer updated, so it never shows a
                // negative count.
                if (fallbackSecondsRef.element > 0) {
                    fallbackSecondsRef.element--
                    val countdownText = context?.let {
                        getSpannableText(
                            it,
                            StringResources.register_code_validation_countdown_description,
                            "${fallbackSecondsRef.element} $secondsLabel", true
                        )
                    }
                    binding.tvValidationCodeCountdown.setText(
                        countdownText,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
    }


    private fun getMessageDialog(): FullScreenDialogFragment? = messageDialog

    private fun injectDependencies() {
        // The application object must implement CoreComponentProvider, or this cast throws.
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        MigrationComponent.builder().create(appComponent).injectCodeValidation(this)
    }

    /**
     * Back returns to the password screen.
     */
    private fun handleBackNavigation() {
        countdownTimer?.cancel()
        viewModel.handleIntent(MigrationUiIntent.DismissIntent)
        requireActivity().onBackPressedDispatcher.let {
            // The callback is removed first; otherwise the dispatcher would route this back press
            // to the same callback and call handleBackNavigation again instead of leaving.
            callback.remove()
            it.onBackPressed()
        }
    }

    /**
     * Built when the fragment is constructed, so the same instance is both added in onAttach and
     * removed in handleBackNavigation.
     */
    private val callback = CodeBackPressCallback()

    private fun onCountdownFinished() {
        binding.btnResend.isEnabled = true
    }

    /**
     * The description followed by its argument, the argument in bold.
     */
    private fun getSpannableText(context: Context, resId: Int, argument: String, bold: Boolean): Spannable {
        // The argument is appended after a space, so indexOf always finds it. However, if the
        // description already contains the same text, that earlier occurrence is the one made
        // bold.
        val text = context.getString(resId) + " " + argument
        val spannable = SpannableString(text)
        val start = text.indexOf(argument)
        if (bold && start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + argument.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private fun startCountdown() {
        // Cancelling first keeps a second resend from leaving two timers writing to the same
        // label.
        countdownTimer?.cancel()
        binding.btnResend.isEnabled = false
        // The references start at 0 elapsed seconds, 10 minutes and 60 fallback seconds, and
        // COUNTDOWN_MILLIS is 600000 ms.
        countdownTimer = CodeCountdownTimer(
            COUNTDOWN_MILLIS, Ref.IntRef(), Ref.IntRef().apply { element = COUNTDOWN_MINUTES },
            Ref.IntRef().apply { element = 60 }, getString(StringResources.register_minutes), getString(StringResources.register_seconds)
        ).start()
    }

    private fun requestCode() {
        // The loading dialog stays up until renderOutcome hides it on the next outcome.
        loadingDialog.showLoading(childFragmentManager)
        viewModel.handleIntent(MigrationUiIntent.RequestValidationBrazilMigrCodeUiIntent(email))
    }

    private fun showMessage(message: String, sendReset: Boolean) {
        messageDialog = FullScreenDialogFragment.newInstance(
            message = message,
            btnText = getString(StringResources.understood),
            callback = DialogCallback(sendReset)
        )
        messageDialog?.show(childFragmentManager)
    }

    private fun navigateToLogin() {
        val intent = Intent().apply {
            // The target activity is named by a string, and the flag extra goes with it; finishing
            // this activity takes the migration flow off the back stack.
            putExtra("com.norvilio.reg.spid35app.extra.toLogin", true)
            setClassName(requireContext(), "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun renderOutcome(outcome: Outcome) {
        // Loading is hidden for every outcome, including the kinds that fall through to Unit.
        loadingDialog.hideLoading()
        when (outcome) {
            is Outcome.ClientFailure.ClientFailureNone -> startCountdown()
            is Outcome.ClientFailure.Error -> binding.codeValidator.showError(getString(StringResources.err_key_pass_recovery_general))
            is Outcome.ServerFailure.ServerFailureNone -> {
                showMessage(getString(StringResources.change_password_recovery_password), true)
                // Both this delayed call and confirming the dialog send ResetIntent.
                viewLifecycleOwner.lifecycleScope.launch { passwordChangedCoroutine(PASSWORD_CHANGED_DELAY_MILLIS) }
            }
            is Outcome.ServerFailure.Error -> binding.codeValidator.showError(getString(StringResources.err_key_pass_recovery_general))
            Outcome.Done -> navigateToLogin()
            // Idle is shown as a no-connection notification, not as an error in the code field.
            Outcome.Idle -> binding.screenNotification.showNotification(
                messages.MessageType.NO_CONNECTION,
                getString(StringResources.err_no_internet_connection)
            )
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before any use of viewModel or loadingDialog.
        injectDependencies()
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrazilMigrCodeValidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerMigrationCodeValidation.ivBackButton.setOnClickListener { handleBackNavigation() }
        binding.codeValidator.setupView(binding.rootLayout)
        binding.codeValidator.setCallback(object : CodeListener {
            override fun onCodeComplete(code: String) {
                // A completed code shows loading and submits the arguments' email and password
                // together with the typed code.
                loadingDialog.showLoading(childFragmentManager)
                viewModel.handleIntent(MigrationUiIntent.ChangePasswordUiIntentBrazilMigr(UserCredentials(email, password, code)))
            }
        })
        binding.btnResend.setOnClickListener { requestCode() }
        viewModel.outcome.observe(viewLifecycleOwner, ::renderOutcome)
        // The code is requested only on first creation, so a restored fragment does not send a
        // second request.
        if (savedInstanceState == null) {
            requestCode()
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick from writing to a binding whose view is gone.
        countdownTimer?.cancel()
        super.onDestroyView()
    }

    companion object {
        const val ARG_EMAIL = "email"
        const val ARG_PASSWORD = "password"
        private const val COUNTDOWN_MINUTES = 10
        /**
         * Worked value: 10 × 60 × 1000L = 600000 ms. The Long literal keeps the product in Long
         * arithmetic.
         */
        private const val COUNTDOWN_MILLIS = COUNTDOWN_MINUTES * 60 * 1000L
        private const val PASSWORD_CHANGED_DELAY_MILLIS = 3000L
    }
}
