/*
 * Collects a validation code for an email and submits it, either to register a new user or to save
 * edited user data, depending on the isForEditMydata flag in the incoming bundle. The first time
 * the view is created it requests a code. Every request goes through send, which remembers it so
 * the no-internet dialog can run it again once the connection is back. The observed ProfileState
 * drives the screen: Retrying starts the resend countdown, Pending and Validated finish the
 * activity with a result, and error states show a message and re-enable resend. Dependencies are
 * injected in onAttach, before onViewCreated first touches the lazily built view model.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import analytics.SpidAnalyticsLogger
import android.content.Context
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
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentCodeValidationBinding
import app.di11.FullLoginComponents
import app.domain.IsCountryPendingUseCase
import app.fullscreen.FullScreenDialogController as NoInternetDialogListener
import app.fullscreen.NoInternetDialogFragment
import app.intent.AccountIntent
import app.login.state.ProfileState
import codecallback.CodeListener
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import com.norvilio.reg.style.extensions.runOnUiThread
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.resources2.R
import fulllogin.viewmodel.CodeValidationViewModel
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.hideLoading as dismissDialog
import loading.showLoading as showDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import connectivity.ConnectivityChecker

class CodeValidationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var isCountryPendingUseCase: IsCountryPendingUseCase

    @Inject
    lateinit var loadingDialog: LoadingDialogFragment

    /**
     * Built on first access, so viewModelFactory must already be injected. onAttach does that
     * before onViewCreated reads viewModel.state.
     */
    private val viewModel: CodeValidationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CodeValidationViewModel::class.java)
    }

    private lateinit var binding: FragmentCodeValidationBinding

    /**
     * Kept so the retry path in showNoInternetConnection can dismiss the dialog once the
     * connection is back.
     */
    private var noInternetDialog: NoInternetDialogFragment? = null

    /**
     * The last request handed to send. It is not cleared after it runs, so a retry repeats the
     * most recent request.
     */
    private var pendingRequest: (() -> Unit)? = null

    /**
     * Only one countdown runs at a time. startCountdownTimer cancels the old one, and
     * onDestroyView cancels it because onTick writes to binding.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Registration passes its data as navigation arguments; CodeValidationActivity (editing the
     * user's data) passes them as the activity's extras.
     */
    private val data: Bundle
        get() = arguments ?: requireActivity().intent.extras ?: Bundle()

    /**
     * A missing key reads as false, which makes submitCode take the registration path.
     */
    private val isForEditMyData: Boolean
        get() = data.getBoolean("isForEditMydata", false)

    /**
     * Enabled from creation, so system back always goes through navigateUp while this fragment is
     * attached.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }

    private fun onUserCreatedSuccessfully(navigationDelay: Long) {
        // Runs in lifecycleScope, so if the fragment is destroyed before the delay ends,
        // finishUserCreation never runs.
        lifecycleScope.launch {
            delay(navigationDelay)
            finishUserCreation()
        }
    }

    private fun showNoInternetConnection() {
        // Pressing the dialog button shows the loading dialog, waits, and then checks connectivity
        // again instead of retrying at once.
        val listener = object : NoInternetDialogListener {
            override fun onDialogButtonPressed() {
                runOnUiThread { loadingDialog.showDialog(childFragmentManager) }
                // Give the connection a moment to come back before checking it again
                lifecycleScope.launch {
                    delay(2000L)
                    // If the device is still offline, only the loading dialog is hidden; the
                    // no-internet dialog stays open so the user can press again.
                    if (ConnectivityChecker.isConnected(requireContext())) {
                        runOnUiThread { loadingDialog.dismissDialog() }
                        noInternetDialog?.dismiss()
                        retryPendingRequest()
                    } else {
                        runOnUiThread { loadingDialog.dismissDialog() }
                    }
                }
            }
        }
        showNoInternetDialog(listener)
    }

    private fun startShortTimer(delayMillis: Int) {
        lifecycleScope.launch {
            delay(delayMillis.toLong())
        }
    }

    /**
     * Shows the remaining time in tvValidationCodeCountdown at one tick per second. It shows whole
     * minutes while more than one remains, then counts seconds down. When the timer finishes,
     * resend is enabled again.
     */
    private fun startCountdownTimer(
        totalMillis: Long,
        initialMinutes: Int,
        initialSeconds: Int,
        minutesLabel: String,
        secondsLabel: String
    ) {
        // Counts the ticks within the current minute, so the minute value drops once every 60
        // ticks.
        var tickCount = 0
        var remainingMinutes = initialMinutes
        var remainingSeconds = initialSeconds
        // Cancelling first stops a second Retrying state from leaving two timers writing to the
        // same label.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(totalMillis, 1000L) {
            override fun onFinish() {
                // Any exception from onTimerFinished is recorded in Crashlytics and does not
                // propagate out of the timer callback.
                try {
                    onTimerFinished()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Every 60 ticks one minute has passed
                if (++tickCount == 60) {
                    remainingMinutes--
                    tickCount = 0
                }
                // With 10 minutes and 60 seconds, ticks 1 to 539 show 10 down to 2 minutes. Tick
                // 540 brings minutes to 1, and from then on seconds are shown from 59 down to 0.
                if (remainingMinutes > 1) {
                    // context is null after the fragment detaches; in that case spannable is null.
                    val spannable = context?.let {
                        getFormattedText(
                            it,
                            R.string.register_code_validation_countdown_description,
                            "$remainingMinutes $minutesLabel",
                            true
                        )
                    }
                    binding.tvValidationCodeCountdown.setText(spannable, TextView.BufferType.SPANNABLE)
                } else if (remainingSeconds > 0) {
                    // The seconds value is decremented before it is shown, so an initial 60 first
                    // appears as 59.
                    remainingSeconds--
                    val spannable = context?.let {
                        getFormattedText(
                            it,
                            R.string.register_code_validation_countdown_description,
                            "$remainingSeconds $secondsLabel",
                            true
                        )
                    }
                    binding.tvValidationCodeCountdown.setText(spannable, TextView.BufferType.SPANNABLE)
                }
            }
        }.start()
    }


    private fun injectDependencies() {
        // The application object must implement CoreComponentProvider, or this cast throws.
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        FullLoginComponents.builder().create(appComponent).injectCodeValidationFragment(this)
    }

    private fun navigateUp() {
        // When the navigation graph has nothing to pop, as when this screen is the activity's
        // start destination, the whole activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * The account exists and its session is stored: registration ends with RESULT_USER_CREATED,
     * which the login screen reads to continue.
     */
    private fun finishUserCreation() {
        // The result is set before finish so the calling activity receives it.
        requireActivity().setResult(RESULT_USER_CREATED)
        requireActivity().finish()
    }

    /** 208 is the "saved" result the edit-my-data and complete-my-data screens read. */
    private fun finishDataEdition() {
        requireActivity().setResult(208)
        requireActivity().finish()
    }

    private fun showNoInternetDialog(listener: NoInternetDialogListener) {
        // A new dialog is created on every call, and the reference is replaced so the retry path
        // dismisses the newest one.
        noInternetDialog = NoInternetDialogFragment.newInstance(
            getString(R.string.err_no_internet_connection),
            getString(R.string.err_key_general_btn),
            listener
        )
        noInternetDialog?.show(childFragmentManager)
    }

    private fun retryPendingRequest() {
        pendingRequest?.invoke()
    }

    private fun onTimerFinished() {
        binding.btnResend.isEnabled = true
    }

    /**
     * The description followed by its argument, the argument in bold.
     */
    private fun getFormattedText(context: Context, resId: Int, argument: String, bold: Boolean): Spannable {
        // For a 20-character description and the argument "5 min", the text is 26 characters and
        // the bold span covers indices 21 to 26.
        val text = context.getString(resId) + " " + argument
        val spannable = SpannableString(text)
        // indexOf returns the first occurrence, so bolding assumes the description does not
        // already contain the argument text.
        val start = text.indexOf(argument)
        if (bold && start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + argument.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * The request is stored before the connectivity check so the no-internet dialog's retry can
     * replay it.
     */
    private fun send(request: () -> Unit) {
        pendingRequest = request
        if (ConnectivityChecker.isConnected(requireContext())) {
            request()
        } else {
            showNoInternetConnection()
        }
    }

    private fun requestCode() = send {
        // Resend stays disabled until the countdown finishes or renderState handles an error
        // state.
        binding.btnResend.isEnabled = false
        viewModel.processIntent(AccountIntent.RequestValidationCodeUiIntent(data.getString("email").orEmpty()))
    }

    /**
     * Missing strings are sent as empty strings via orEmpty, while birthDate stays nullable. The
     * entered code travels as the last SaveUserDataIntent argument or as the UserModel's
     * accessKey.
     */
    private fun submitCode(code: String) = send {
        if (isForEditMyData) {
            viewModel.processIntent(
                AccountIntent.SaveUserDataIntent(
                    data.getString("firstName").orEmpty(),
                    data.getString("lastName").orEmpty(),
                    data.getString("email").orEmpty(),
                    data.getString(KEY_DOCUMENT_TYPE).orEmpty(),
                    data.getString(KEY_DOCUMENT).orEmpty(),
                    data.getString("phone").orEmpty(),
                    data.getBoolean("isAdult", false),
                    data.getString("birthDate"),
                    code
                )
            )
        } else {
            // The password and newsletter values come from the arguments that
            // PasswordCreationFragment adds before navigating here.
            viewModel.processIntent(
                AccountIntent.RegisterUserUiIntent(
                    UserModel(
                        firstName = data.getString("firstName").orEmpty(),
                        lastName = data.getString("lastName").orEmpty(),
                        email = data.getString("email").orEmpty(),
                        document = data.getString(KEY_DOCUMENT).orEmpty(),
                        documentType = data.getString(KEY_DOCUMENT_TYPE).orEmpty(),
                        phone = data.getString("phone").orEmpty(),
                        password = data.getString(ARG_PASSWORD).orEmpty(),
                        accessKey = code,
                        birthDate = data.getString("birthDate"),
                        isNewsletterEnabled = data.getBoolean(ARG_NEWSLETTER, false)
                    )
                )
            )
        }
    }

    /**
     * Every branch hides the loading dialog except Loading, which shows it.
     */
    private fun renderState(state: ProfileState) {
        when (state) {
            is ProfileState.Loading -> loadingDialog.showDialog(childFragmentManager)
            is ProfileState.Retrying -> {
                loadingDialog.dismissDialog()
                // Passes 600000 ms, 10 minutes and 60 seconds to the countdown.
                startCountdownTimer(COUNTDOWN_MILLIS, COUNTDOWN_MINUTES, 60,
                    getString(R.string.register_minutes), getString(R.string.register_seconds))
            }
            is ProfileState.Pending -> {
                loadingDialog.dismissDialog()
                // The activity finishes with RESULT_USER_CREATED after 1500 ms.
                onUserCreatedSuccessfully(USER_CREATED_DELAY_MILLIS)
            }
            is ProfileState.Validated -> {
                loadingDialog.dismissDialog()
                finishDataEdition()
            }
            is ProfileState.GeneralErrorState,
            is ProfileState.SaveUserDataErrorState,
            is ProfileState.Saved,
            is ProfileState.Verified -> {
                // Saved and Verified are handled here like errors: the generic error is shown and
                // resend becomes available again.
                loadingDialog.dismissDialog()
                binding.codeValidator.showError(getString(R.string.err_key_pass_recovery_general))
                binding.btnResend.isEnabled = true
            }
            else -> loadingDialog.dismissDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes first because the back callback and everything after onAttach use
        // injected members.
        injectDependencies()
        // Registered with this fragment as the lifecycle owner, so the callback is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCodeValidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerCodeValidation.ivBackButton.setOnClickListener { navigateUp() }
        binding.codeValidator.setupView(binding.root)
        binding.codeValidator.setCallback(object : CodeListener {
            override fun onCodeComplete(code: String) {
                submitCode(code)
            }
        })
        binding.btnResend.setOnClickListener { requestCode() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // renderState never touches a stale binding.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
        // A non-null savedInstanceState means the screen was recreated, and no second code is
        // requested in that case.
        if (savedInstanceState == null) {
            requestCode()
        }
    }

    override fun onDestroyView() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_PASSWORD = "password"
        const val ARG_NEWSLETTER = "isNewsletterEnabled"
        /** Read by AnimationFragment.onActivityResult for the registration request. */
        const val RESULT_USER_CREATED = 121
        private const val KEY_DOCUMENT = "com.norvilio.reg.spid35app.bundleKey.document"
        private const val KEY_DOCUMENT_TYPE = "com.norvilio.reg.spid35app.bundleKey.documentType"
        private const val COUNTDOWN_MINUTES = 10
        /**
         * 10 × 60 × 1000 = 600000 ms, matching the ten minutes shown at the start of the
         * countdown.
         */
        private const val COUNTDOWN_MILLIS = COUNTDOWN_MINUTES * 60 * 1000L
        private const val USER_CREATED_DELAY_MILLIS = 1500L
    }
}
