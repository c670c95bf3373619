/*
 * Runs the screen where the user types the verification code that completes a password change. On
 * view creation it injects its dependencies, reads the stored email, starts observing the view
 * model's state and asks for a code to be sent. A completed code goes back to the view model as a
 * ChangePassword intent. Each state the view model emits is routed through renderUiStates to one
 * handler that hides the loading dialog and shows a dialog, an inline error or the countdown, or
 * else leaves the screen. Delays launched on this fragment's own scope stop when the fragment
 * pauses, while those on lifecycleScope keep running.
 */
package com.norvilio.reg.spid35app.account.ui

import analytics.SpidAnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.binding.ChangePasswordCodeRevalidationBinding
import codecallback.CodeListener
import app.help.state.LoginState as CodeRevalidationUiState
import app.di15.AppComponent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import account.di.AccountComponents
import dialog.FullScreenDialog
import extensions.hide
import extensions.show
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import app.login.UserCredentials
import connectivity.ConnectivityChecker
import notification.ScreenNotificationCallback
import app.resources2.ColorResources
import app.resources2.DimenResIds
import app.resources2.RawIds
import app.resources2.StringResources
import app.text.SpanStyler
import ui.intent2.AccountUiIntent
import app.user.GetUserLocalDataUseCase
import viewmodel2.CodeRevalidationViewModel

/**
 * Fragmento para el ingreso y validación del código de recuperación de contraseña.
 *
 * Contiene el código de verificación de usuario y maneja los estados del proceso de
 * recuperación/validación (estados de UI del [CodeRevalidationViewModel]).
 */
class CodeRevalidationFragment : NotifyAlarmBaseFragment(), CoroutineScope,
    SpanStyler, ActivityHost {
    /**
     * Timing and broadcast constants. Every delay is in milliseconds, except the countdown length,
     * which is given in minutes.
     */
    companion object {
        private const val SECONDS_PER_MINUTE = 60
        private const val SHORT_TIMER_DELAY_MILLIS = 30_000L
        private const val COUNTDOWN_DURATION_MINUTES = 10
        private const val COUNTDOWN_INTERVAL_MILLIS = 1_000L
        /**
         * 10 minutes × 60_000 ms gives 600_000 ms for the CountDownTimer. At the 1_000 ms
         * interval, that is about 600 ticks.
         */
        private const val COUNTDOWN_DURATION_MILLIS =
            COUNTDOWN_DURATION_MINUTES * 60_000L
        private const val SUCCESS_NAV_DELAY_MILLIS = 2_000L
        private const val BLACKLISTED_NAV_DELAY_MILLIS = 5_000L
        /**
         * Action and extra keys for the implicit broadcast built in sendNavigationBroadcast.
         * DEST_MAIN (0) is sent as the destination extra.
         */
        private const val ACTION_NAVIGATION = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        private const val EXTRA_DESTINATION = "navigationDestination"
        private const val EXTRA_INTERNET_CONNECTION = "internetConnection"
        private const val DEST_MAIN = 0
    }

    /**
     * These fields are filled by injectDependencies in onViewCreated. Reading any of them earlier
     * throws, because they are lateinit.
     */
    @Inject lateinit var loadingDialogFragment: LoadingDialogFragment
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsLogger: SpidAnalyticsLogger
    @Inject lateinit var getUserLocalUseCase: GetUserLocalDataUseCase

    /**
     * This is lazy, so the first access must come after injection, since it needs
     * viewModelFactory.
     */
    private val viewModel: CodeRevalidationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CodeRevalidationViewModel::class.java]
    }

    /**
     * Launches on this scope run on the main thread and are tied to the Job made in onResume and
     * cancelled in onPause, so pausing drops any pending delayed work. Before the first onResume
     * it uses the Job created with the fragment, which the next onPause also cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = navigateLocationJob + Dispatchers.Main

    /**
     * Created once on the first Verified state and kept afterwards, so later calls show the same
     * instance again instead of building a new one.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    private lateinit var binding: ChangePasswordCodeRevalidationBinding
    private var navigateLocationJob: Job = Job()

    private var timer: CountDownTimer? = null

    /**
     * Replaced each time showInfoDialog or showTimedOutDialog runs. The confirm callbacks dismiss
     * whatever instance the field holds at that moment.
     */
    var infoDialog: FullScreenDialogFragment? = null
        private set
    /**
     * Shared by the password-changed dialog and the blacklisted dialog, whichever was shown last.
     */
    private var successDialog: FullScreenDialog? = null

    /**
     * Taken from the locally stored user in onViewCreated, or empty if there is none. It is used
     * for code requests, the credentials and the prompt text.
     */
    var email: String = ""
        private set
    /**
     * Only ever set to true in the code shown: by the resend button and by the timed-out dialog's
     * confirm. After that, every later Blocked state also shows the pending-resend notice.
     */
    private var resendRequested: Boolean = false
    /**
     * Backing storage for the fullScreenDialog override at the bottom of the class.
     */
    private var pendingScheduleDialog: FullScreenDialog? = null


    /**
     * The generic error is always logged. With timeout = true, a confirm dialog is shown that
     * carries errorKey. Otherwise, only the code field's inline error is cleared.
     * RequestValidationError uses the first path and GeneralErrorState uses the second.
     */
    private fun showError(errorKey: String? = null, timeout: Boolean = false) {
        analyticsLogger.logGenericError(getString(StringResources.err_key_pass_recovery_general))
        LoadingDialogHelper.hide(loadingDialogFragment)
        if (timeout) {
            showInfoDialog(
                getString(StringResources.err_key_pass_recovery_general),
                getString(StringResources.err_key_register_general_btn),
                errorKey
            )
        }
        else binding.codeValidator.clearError()

    }

    private fun showLoading() {
        LoadingDialogHelper.show(loadingDialogFragment, parentFragmentManager)
    }

    /**
     * Opens the login activity by class name, with the toLogin extra set to true, after
     * commonCart.resetCart(). finishAffinity then finishes this activity and the ones below it in
     * the task that share its affinity.
     */
    private fun navigateToLogin() {
        commonCart.resetCart()
        val intent: Intent = Intent().apply {
            val args: Bundle = Bundle().apply {
                putBoolean("com.norvilio.reg.spid35app.extra.toLogin", true)
            }

            putExtras(args)
            // If the fragment has no context, no class name is set and the intent has no target
            // component.
            context?.let { setClassName(it, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity") }
        }

        startActivity(intent)
        requireActivity().finishAffinity()
    }

    /**
     * Shows the success dialog, then sends Back after 2 s. That delay runs on this fragment's
     * scope, so pausing within the 2 s cancels the Back intent.
     */
    private fun showPasswordChanged() {
        analyticsLogger.logPasswordChangeSuccess()
        LoadingDialogHelper.hide(loadingDialogFragment)

        val tmp: String = getString(StringResources.change_password_success)
        successDialog = FullScreenDialog.newInstance(message = tmp, errorCode = null)
        successDialog?.setImage(RawIds.bolsa_2)
        successDialog?.show(childFragmentManager)
        launch {
            delay(SUCCESS_NAV_DELAY_MILLIS)
            viewModel.handleIntent(AccountUiIntent.Back)
        }
    }

    /**
     * Runs for the Submitting state. It logs the expired-code event and clears any inline error on
     * the code field.
     */
    private fun showSubmitting() {
        analyticsLogger.logExpiredCode()
        LoadingDialogHelper.hide(loadingDialogFragment)
        binding.codeValidator.clearError()
    }


    /**
     * Restarts the 10-minute countdown. startCountdown cancels any earlier timer first, so a
     * repeated Blocked state never runs two timers at once.
     */
    private fun showBlocked() {
        LoadingDialogHelper.hide(loadingDialogFragment)

        startCountdown()
        if (resendRequested) showResendPending()

        binding.ivCountdownBackground.show()
        binding.tvValidationCodeCountdown.show()
        binding.ivBomb.show()
    }

    private fun showWrongCredentials() {
        analyticsLogger.logInvalidCode()
        LoadingDialogHelper.hide(loadingDialogFragment)
        binding.codeValidator.showError(getString(StringResources.err_key_pass_recovery_general))
    }

    // region UI updates

    private fun showRetriesNotice() {
        // Bolds the part of the notice that matches the highlighted string. For example, a notice
        // of 20 characters with the highlight at index 5 and 4 characters long gives the range 5
        // to 9, passed on as start 5 and length 4. If the highlight text is absent, indexOf gives
        // -1 and that value is passed on unchanged. When there is no context, result is null.
        val first = getString(StringResources.register_code_validation_retries_number_notice)
        val boldText = getString(StringResources.register_code_validation_retries_highlighted_text)
        val startBold = first.indexOf(boldText)
        val endBold = startBold + boldText.length

        val result = context?.let {
            val margin = resources.getDimension(DimenResIds.margin_16).toInt()
            highlightRange(it, startBold, endBold - startBold, margin, first)
        }
        binding.tvPasswordRecoveryTries.setText(result)
    }

    private fun showResendButton() {
        TransitionManager.beginDelayedTransition(binding.container)
        binding.tvCodeReceived.show()
        binding.btnResend.show()
        binding.tvCodeHasBeenSent.hide()
    }

    /**
     * Swaps the resend button for the code-has-been-sent text. startShortTimer swaps them back
     * after 30 s, unless the fragment pauses first and the launch is cancelled.
     */
    private fun showResendPending() {
        TransitionManager.beginDelayedTransition(binding.container)
        binding.tvCodeReceived.hide()
        binding.btnResend.hide()
        binding.tvCodeHasBeenSent.show()
        startShortTimer()
    }

    // ui interactions
    private fun setupCodeListener() {
        // The validator calls onCodeComplete with the full code. The code becomes accessKey in the
        // credentials sent with ChangePassword.
        binding.codeValidator.setCallback(object : CodeListener {
            override fun onCodeComplete(code: String) {
                viewModel.handleIntent(AccountUiIntent.ChangePassword(userModel = buildCredentials(code)))
            }
        })
    }

    private fun setupScreenNotification() {
        binding.screenNotification.inflateLayout()

        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    /**
     * Builds the account component from the AppComponent exposed by the application context, then
     * injects this fragment. This needs the application to implement CoreComponentProvider, or the
     * cast throws.
     */
    private fun injectDependencies() {
        val appComponent: AppComponent =
            (requireContext().applicationContext as CoreComponentProvider).getComponent()
        val component = AccountComponents.createFactory().create(appComponent)

        component.injectCodeRevalidationFragment(this)
    }

    private fun setupClickListeners() {
        // Resending clears the typed code and requests a new one for the same email. Setting
        // resendRequested makes the next Blocked state show the pending notice.
        binding.btnResend.setOnClickListener {
            analyticsLogger.logResendCodeClick()
            resendRequested = true
            binding.codeValidator.clearCode()
            viewModel.handleIntent(AccountUiIntent.RequestValidationCode(email))
        }

        // The header back arrow sends Initial to the view model rather than popping the back stack
        // as the system back press does.
        binding.headerCodeRevalidation.ivBackButton.setOnClickListener {
            viewModel.handleIntent(AccountUiIntent.Initial)
        }
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner ties the observer to the view, so states stop arriving
        // after onDestroyView.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderUiStates(uiState = state)
        }
    }

    private fun setStatusBarColor() {
        // Without a context there is no colour to read, and the status bar stays as it is.
        val color: Int? = context?.let { ContextCompat.getColor(it, ColorResources.colorWhiteTrasnparent) }
        if (color == null) return

        activity?.window?.statusBarColor = color
    }

    /**
     * If arguments are missing, all three fields stay empty. Otherwise, the password comes from
     * the "password" argument ("" if absent), the email from the stored user, and the access key
     * from the typed code.
     */
    fun buildCredentials(code: String): UserCredentials {
        var credentials: UserCredentials = UserCredentials("", "", "")
        val args: Bundle? = arguments

        if (args != null) {
            credentials = UserCredentials(
                email = email,
                password = args.getString("password") ?: "",
                accessKey = code
            )
        }

        return credentials
    }

    fun renderUiStates(uiState: CodeRevalidationUiState) {
        // Each state is handled by exactly one call. Idle and any state not listed leave the
        // screen unchanged. For example, WrongCredentialsError logs the invalid code and shows an
        // inline error, while Timeout leaves for the login activity.
        when (uiState) {
            is CodeRevalidationUiState.LoggedOut -> showLoading()
            is CodeRevalidationUiState.Idle -> Unit
            is CodeRevalidationUiState.Verified -> showNoInternetDialog()
            is CodeRevalidationUiState.Blocked -> showBlocked()
            is CodeRevalidationUiState.RequestValidationError -> {
                showError(uiState.errorKey, true)
            }
            is CodeRevalidationUiState.Locked -> showPasswordChanged()
            is CodeRevalidationUiState.Submitting -> showSubmitting()
            is CodeRevalidationUiState.GeneralErrorState -> showError()
            is CodeRevalidationUiState.WrongCredentialsError -> showWrongCredentials()
            is CodeRevalidationUiState.Unverified -> activity?.onBackPressed()
            is CodeRevalidationUiState.Timeout -> navigateToLogin()
            is CodeRevalidationUiState.Submitted -> showTooManyRetries()
            is CodeRevalidationUiState.Cancelled -> showBlacklistedMessage()
            is CodeRevalidationUiState.Expired -> showSessionExpiredDialog(requireContext(), childFragmentManager)
            else -> Unit
        }
    }

    /**
     * The two message parts are joined with a newline. timeout = true gives the dialog its image
     * and makes its confirm button send Back.
     */
    private fun showTooManyRetries() {
        LoadingDialogHelper.hide(loadingDialogFragment)
        val message = "${getString(StringResources.err_key_pass_recovery_max_tries_1)}\n" +
                getString(StringResources.err_key_pass_recovery_max_tries_2)

        showInfoDialog(
            message,
            getString(StringResources.understood_code_revalidation),
            timeout = true
        )
    }

    /**
     * There are three cases. If the dialog is already showing, the call returns. If it does not
     * exist yet, the loading dialog is hidden and a new one is created and shown. If it exists but
     * is hidden, the same instance is shown again.
     */
    private fun showNoInternetDialog() {
        // Si ya existe y está visible, no hacer nada
        if (noInternetDialog?.isShowing() == true) return

        // Si no existe, inicializarlo solo una vez
        if (noInternetDialog == null) {
            runOnUi { LoadingDialogHelper.hide(loadingDialogFragment) }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(StringResources.err_no_internet_conection),
                resources.getString(StringResources.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // The retry button shows the loading dialog, waits 2 s, then checks
                    // connectivity. If the device is connected, the dialog is dismissed and the
                    // navigation broadcast is sent. Otherwise, only the loading dialog is hidden
                    // and this dialog stays up for another try.
                    override fun onDialogButtonPressed() {
                        runOnUi {
                            LoadingDialogHelper.show(
                                loadingDialogFragment,
                                childFragmentManager
                            )
                        }
                        // This runs on lifecycleScope, so unlike this fragment's own scope, a
                        // pause during the 2 s wait does not cancel it.
                        lifecycleScope.launch {
                            delay(2000)
                            val isConnected = ConnectivityChecker.isConnected(requireContext())
                            if (isConnected) {
                                runOnUi {
                                    LoadingDialogHelper.hide(
                                        loadingDialogFragment
                                    )
                                }
                                // Cierre del diálogo y broadcast
                                noInternetDialog?.dismiss()
                                sendNavigationBroadcast(true)
                            } else {
                                runOnUi {
                                    LoadingDialogHelper.hide(
                                        loadingDialogFragment
                                    )
                                }
                            }
                        }
                    }
                }
            )

            // Mostrar el diálogo por primera vez
            runOnUi { noInternetDialog?.show(childFragmentManager) }
            // The return stops the shared show call below from running a second time for a newly
            // created dialog.
            return
        }

        runOnUi { noInternetDialog?.show(childFragmentManager) }
    }

    /**
     * Shown when the countdown finishes. Its confirm button requests a fresh code just as the
     * resend button does, then dismisses the dialog.
     */
    private fun showTimedOutDialog() {
        LoadingDialogHelper.hide(loadingDialogFragment)
        val message =
            getString(StringResources.err_key_pass_recovery_timed_out_new_1) + "\n" +
                    getString(StringResources.err_key_pass_recovery_timed_out_new_2)

        infoDialog = FullScreenDialogFragment.newInstance(
            message,
            getResources().getString(StringResources.err_key_pass_recovery_timed_out_btn),
            callback = object : ConfirmDialogListener {
                override fun onConfirm() {
                    resendRequested = true
                    binding.codeValidator.clearCode()
                    viewModel.handleIntent(AccountUiIntent.RequestValidationCode(email))
                    infoDialog?.dismiss()
                }
            }
        )
        infoDialog?.setImage(RawIds.bolsa_3)
        infoDialog?.show(childFragmentManager)
    }

    /**
     * The blacklisted message stays up for 5 s before the app moves to login. This uses
     * lifecycleScope, so pausing does not cancel the move.
     */
    private fun showBlacklistedMessage() {
        LoadingDialogHelper.hide(loadingDialogFragment)
        successDialog = FullScreenDialog.newInstance(message = getString(StringResources.user_blacklisted), errorCode = null)
        successDialog?.setImage(RawIds.bolsa_4)
        successDialog?.show(childFragmentManager)

        lifecycleScope.launch {
            delay(BLACKLISTED_NAV_DELAY_MILLIS)
            navigateToLogin()
        }
    }

    /**
     * This dialog is shown on parentFragmentManager, not on childFragmentManager as the other
     * dialogs are. Only when timeout is true does it get an image and send Back on confirm.
     * Otherwise, confirm only dismisses it.
     */
    private fun showInfoDialog(
        message: String,
        buttonLabel: String,
        errorKey: String? = null,
        timeout: Boolean = false
    ) {
        LoadingDialogHelper.hide(loadingDialogFragment)


        infoDialog = FullScreenDialogFragment.newInstance(
            message,
            buttonLabel,
            errorKey,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    if (timeout) viewModel.handleIntent(AccountUiIntent.Back)
                    infoDialog?.dismiss()
                }
            }
        )
        if (timeout) infoDialog?.setImage(RawIds.bolsa_4)
        infoDialog?.show(parentFragmentManager)
    }

    // endregion

    // region Timers / navigation

    private fun startShortTimer() {
        // After 30 s the resend button returns. The launch uses this fragment's scope, so it is
        // cancelled on pause.
        launch {
            withContext(Dispatchers.IO) {
                delay(SHORT_TIMER_DELAY_MILLIS)
            }
            showResendButton()
        }
    }

    /**
     * Three counters track the display. currentValue counts ticks within a minute, currentMinute
     * starts at 10, and currentSecond is the number shown in the last stage. The text starts as
     * "10" followed by the minutes suffix.
     */
    private fun startCountdown() {
        var currentValue = SECONDS_PER_MINUTE
        var currentMinute = COUNTDOWN_DURATION_MINUTES
        var currentSecond = SECONDS_PER_MINUTE

        val minutesSuffix = getString(StringResources.register_minutes)
        val secondsSuffix = getString(StringResources.register_seconds)

        val ctx = context
        val result = ctx?.let {
            appendHighlightedText(it, StringResources.register_code_validation_countdown_description,
                "$currentMinute $minutesSuffix", addSpace = true)
        }
        binding.tvValidationCodeCountdown.setText(result, TextView.BufferType.SPANNABLE)

        timer?.cancel()
        // 600_000 ms at 1_000 ms per tick. When it finishes, the timed-out dialog is shown.
        timer = object : CountDownTimer(COUNTDOWN_DURATION_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
            override fun onFinish() {
                showTimedOutDialog()
            }

            override fun onTick(millis: Long) {
                // Every 60 ticks, currentValue returns to 0. It is then reset to 60 and
                // currentMinute drops by one, so 10 becomes 9 after 60 ticks and 1 after 540
                // ticks.
                currentValue--
                if (currentValue == 0) {
                    currentMinute--
                    currentValue = SECONDS_PER_MINUTE
                }

                // Once currentMinute is 1 or less, the text switches to seconds. Starting from 60,
                // it shows 59, 58 and so on, and stops updating at 0.
                if (currentMinute <= 1) {
                    if (currentSecond > 0) {
                        currentSecond--
                        val ctxTick = context
                        val res = ctxTick?.let {
                            appendHighlightedText(it, StringResources.register_code_validation_countdown_description,
                                "$currentSecond $secondsSuffix", addSpace = true)
                        }
                        binding.tvValidationCodeCountdown.setText(res, TextView.BufferType.SPANNABLE)
                    }
                } else {
                    // Above one minute, the text is rewritten with the current minute on every
                    // tick, even when the value has not changed.
                    val ctxTick = context
                    val res = ctxTick?.let {
                        appendHighlightedText(it, StringResources.register_code_validation_countdown_description,
                            "$currentMinute $minutesSuffix", addSpace = true)
                    }
                    binding.tvValidationCodeCountdown.setText(res, TextView.BufferType.SPANNABLE)
                }
            }
        }
        timer?.start()
    }

    // endregion

    private fun sendNavigationBroadcast(internetConnection: Boolean) {
        // This is an implicit broadcast with no target package set. Its destination extra is
        // DEST_MAIN, and it reports whether there is an internet connection.
        val intent = Intent().apply {
            action = ACTION_NAVIGATION
            putExtra(EXTRA_DESTINATION, DEST_MAIN)
            putExtra(EXTRA_INTERNET_CONNECTION, internetConnection)
        }
        requireActivity().sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the system back press is handled
        // here, through navigateBack, only while the fragment is started. The callback is removed
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        // Inicializamos el binding con la vista inflada.
        binding = ChangePasswordCodeRevalidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first. The email read, the lazy view model and the loading dialog
        // all depend on injected fields.
        injectDependencies()

        email = getUserLocalUseCase.getUserLocal().entity?.email ?: ""

        // The observer is registered before the first code request below, so the state that
        // request produces reaches renderUiStates.
        observeState()
        setupClickListeners()
        setStatusBarColor()

        val operationString: Spannable? = context?.let {
            appendHighlightedText(
                context = it,
                prefixResId = StringResources.register_code_validation_enter_code_description,
                endWithColor = "$email.",
                addSpace = false
            )
        }
        binding.tvEnterCode.setText(operationString, TextView.BufferType.SPANNABLE)

        binding.codeValidator.setupView(binding.container)
        setupScreenNotification()
        setupCodeListener()

        // Every new view asks for a code, including one recreated after returning to this
        // fragment.
        viewModel.handleIntent(AccountUiIntent.RequestValidationCode(email))

        binding.headerCodeRevalidation.tvTitleStatusBar.text = getString(StringResources.register_code_validation_input_title_toolbar)

        showRetriesNotice()
    }

    override fun onResume() {
        // A fresh Job is needed after a pause because a Job cancelled in onPause cannot start
        // new children.
        if (!navigateLocationJob.isActive) navigateLocationJob = Job()
        super.onResume()

        registerScheduleReceiver()
    }

    override fun onPause() {
        // The schedule receiver is unregistered before the scope's Job is cancelled. Delayed
        // launches on this fragment's scope end here.
        unregisterScheduleReceiver()
        navigateLocationJob.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // The timer callbacks write to binding, so they are stopped before the view goes away.
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Stops the countdown before leaving, so onFinish cannot show the timed-out dialog after the
     * pop.
     */
    override fun navigateBack() {
        timer?.cancel()
        findNavController().apply {
            popBackStack()
        }
    }

    /**
     * Satisfies the ActivityHost property by reading and writing pendingScheduleDialog.
     */
    override var fullScreenDialog: FullScreenDialog?

        get() = pendingScheduleDialog

        set(value) {

            pendingScheduleDialog = value

        }

    /**
     * Accepting the session dialog sends Exit to the view model.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(AccountUiIntent.Exit)
    }
}
