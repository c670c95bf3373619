/*
 * Shows the signed-in user's account screen and turns view model states into dialogs, loading
 * indicators and menu navigation. Dependencies are injected at the start of onCreateView.
 * onViewCreated then attaches the state observer and click listeners, and each onResume asks the
 * view model to load the profile and sends a cart-state broadcast. renderUiStates maps each
 * emitted state to a screen action: showing data, an error dialog, the no-internet dialog, a
 * forced logout or a session-expired dialog. Loading is closed through one main-thread handler
 * that runs dismissAction 500 ms after scheduleDismiss, and some paths swap that action so it
 * opens a dialog instead.
 */
package com.norvilio.reg.spid35app.account.ui

import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentAccountBinding
import app.config.CountryConfig
import app.config.SpidEnvironment
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import extensions.hide
import app.extensions.setVersionText
import extensions.show
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.help.state.UserScreenState as AccountUiState
import app.resources.ids.ViewIds
import app.resources2.ColorResources
import app.resources2.RawIds
import app.resources2.StringResources
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.user.data.UserLocalDataSource
import analytics.SpidAnalyticsLogger
import account.di.AccountComponents
import com.norvilio.reg.spid35app.account.SettingsActivity
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import com.norvilio.reg.style.extensions.onSingleClick as setOnSingleClickListener
import dialog.FullScreenDialog
import notification.ScreenNotificationCallback
import loading.LoadingDialogFragment
import loading.hideLoading as dismissLoadingDialog
import loading.showLoading as showLoadingDialog
import logging2.LogShare
import dialog.ConfirmDialog
import host.ActivityHost
import connectivity.ConnectivityChecker
import services.ServicesAvailability as PlayServicesAvailability
import ui.intent2.ProfileIntent
import viewmodel2.AccountViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ActivityHost so that the session-expired dialog shown for the Completed state can
 * call back into onSessionDialogAccepted and retry the profile load.
 */
class AccountFragment : NotifyAlarmBaseFragment(), LogShare, ActivityHost {

    /**
     * Assigned only in showUserData. The payment and bank rows check isInitialized before reading
     * it, so their clicks do nothing until a profile has arrived.
     */
    lateinit var user: FullUserModel
    /**
     * The four injected fields are filled by injectDependencies at the start of onCreateView, so
     * nothing may read them earlier in the lifecycle.
     */
    @Inject lateinit var analyticsLogger: SpidAnalyticsLogger
    @Inject lateinit var loadingDialogFragment: LoadingDialogFragment
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var userLocalDataSource: UserLocalDataSource

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Every activity launched by a menu row reports back here, and
     * only result code 105 reacts.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 105) {
                // The 100 ms pause runs on lifecycleScope, so the broadcast is dropped if the
                // fragment is destroyed first; the true flag is passed as the internet-connection
                // extra.
                lifecycleScope.launch {
                    delay(100)
                    sendNavigationBroadcast(true)
                }
            }
        }

    /**
     * Created once, lazily, by showNoInternetConnection and reused on later calls, which only
     * reshow it when it is not already showing.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    /**
     * Replaced on every showErrorDialog call, so its confirm listener always dismisses the newest
     * error dialog.
     */
    var errorDialog: FullScreenDialogFragment? = null
        private set
    private var email = ""
    private lateinit var binding: FragmentAccountBinding

    /**
     * Lazy so that viewModelFactory is read only on first use, in observeViewModel during
     * onViewCreated, after injection has run.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(AccountViewModel::class.java)
    }

    /**
     * Coroutines that use this fragment's own context run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    /**
     * Runs off the main thread on GlobalScope, so hiding the rating row is posted back with
     * runOnUiThread. In production builds the row keeps its layout visibility.
     */
    private fun checkAppRatingIsRequired() {
        GlobalScope.launch {
            if (SpidEnvironment.CHECKS.isNonProd()) {
                requireActivity().runOnUiThread {
                    binding.tvAppRating.hide()
                }
            }
        }
    }

    /**
     * The locale lookup also runs on GlobalScope. The complaints-book row is shown only when the
     * country matches Peru's two-letter or three-letter code; a null store, locale or country
     * leaves the row as it is.
     */
    private fun checkComplaintsBookIsRequired() {
        GlobalScope.launch {
            val locale = store?.getLocale()?.entity
            val country = locale?.country
            val peru: CountryConfig = CountryConfig.Peru
            val isPeru = country == peru.iso2 || country == peru.iso3
            if (isPeru) {
                requireActivity().runOnUiThread {
                    binding.tvComplaintsBook.show()
                }
            }
        }
    }

    /**
     * Called from every onResume, so the profile is fetched again each time the screen returns to
     * the foreground.
     */
    private fun loadProfile() {
        viewModel.handleIntent(ProfileIntent.Load)
    }

    override var fullScreenDialog: FullScreenDialog? = null
    private var blacklistDialog: FullScreenDialog? = null
    /**
     * Main-looper handler shared by every scheduleDismiss call. Posted actions are never removed,
     * so each call runs exactly once after its delay.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fragment-wide action for the next scheduleDismiss. It is not reset after it runs, so
     * whichever path assigned it last decides what later calls do (close loading or show the
     * no-internet dialog).
     */
    private var dismissAction: () -> Unit = { loadingDialogFragment.dismissLoadingDialog() }

    /**
     * Pairs with registerScheduleReceiver in onResume, so the receiver is registered only while
     * the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
    }

    /**
     * The screen view is logged and the receiver registered before super.onResume. The profile
     * load and cart broadcast follow it.
     */
    override fun onResume() {
        val screenName = AccountFragment::class.java.simpleName
        analyticsLogger.logScreenView("Mi Cuenta", screenName)
        registerScheduleReceiver()
        super.onResume()
        loadProfile()
        sendCartStateChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first, because the view model factory and other injected members are used from
        // onViewCreated onward.
        injectDependencies()
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        // Falls back to a fixed placeholder address when the fragment has no arguments or no email
        // entry.
        email = arguments?.getString("email") ?: "user@mail.example"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before the other setup so that states emitted by the first load
        // are rendered.
        observeViewModel()
        setupScreenNotification()
        setupClickListeners()
        checkComplaintsBookIsRequired()
        checkAppRatingIsRequired()
        // The header's toolbar is hidden, and only its status-bar title text is used.
        binding.headerAccount.toolbar.visibility = View.GONE
        binding.headerAccount.tvTitleStatusBar.text = getString(StringResources.accounts_toolbar_title)
    }

    /**
     * Builds "<greeting> <name>" with the name bold and black. For a greeting "Hi" and name
     * "Ana!", firstPart is "Hi " (length 3), so every span covers offsets 3 to 7.
     */
    private fun buildHelloText(@StringRes firstLine: Int, name: String): Spannable {
        val firstPart = "${getString(firstLine)} "
        return SpannableStringBuilder().apply {
            append(firstPart)
            // Arguments are evaluated left to right: length is read as 3 before append(name) grows
            // the builder to 7, so the bold span starts exactly at the name.
            setSpan(
                StyleSpan(Typeface.BOLD),
                length,
                append(name).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                context?.let { ContextCompat.getColor(it, ColorResources.black) }
                    ?.let { ForegroundColorSpan(it) },
                firstPart.length,
                firstPart.length + name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                firstPart.length,
                firstPart.length + name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Java SAM conversion captures the lambda held by dismissAction at call time, so reassigning
     * dismissAction afterwards does not change an action already posted.
     */
    private fun scheduleDismiss() {
        handler.postDelayed(dismissAction, 500L)
    }

    /**
     * Broadcasts the navigation action with destination 0 and the given flag as the
     * internet-connection extra; receivers live outside this fragment.
     */
    private fun sendNavigationBroadcast(showInternetDialog: Boolean) {
        val intent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
            putExtra("navigationDestination", 0)
            putExtra("internetConnection", showInternetDialog)
        }
        requireActivity().sendBroadcast(intent)
    }

    /**
     * Logs the generic error text to analytics and schedules the loading dismissal before the
     * error dialog opens.
     */
    private fun showGeneralError(code: String) {
        analyticsLogger.logGenericError(getString(StringResources.err_key_pass_recovery_general))
        scheduleDismiss()
        showErrorDialog(
            getString(StringResources.err_key_pass_recovery_general),
            getString(StringResources.err_key_register_general_btn),
            code
        )
    }

    /**
     * Uses parentFragmentManager, while the no-internet retry button shows the same loading dialog
     * on childFragmentManager.
     */
    private fun showLoading() = loadingDialogFragment.showLoadingDialog(parentFragmentManager)

    private fun onLogDumpButtonPressed() {
        // Log sharing, and the version long-press that triggers it, exist only while
        // LogShare.isEnabled reports enabled.
        if (LogShare.isEnabled) {
            // Loading is shown before the lookup starts. scheduleDismiss below runs right after
            // the launch, so loading closes after 500 ms whether or not the share lookup has
            // finished.
            showLoading()
            // The share file is looked up on the IO dispatcher. When no URI comes back, the
            // no-zip toast is posted to the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                getShareUri()?.let {
                    startActivity(createShareIntent(it))
                } ?: handler.post { notifyNoZipFile() }
            }
            scheduleDismiss()
        }
    }

    /**
     * Clears the cart, marks the user anonymous and sends a refresh intent. It then opens the
     * splash activity by class name and finishes the host activity, so back does not return to
     * this screen. The blacklist path also reaches this method after its delay.
     */
    private fun onLogOutConfirmed(dialog: DialogFragment) {
        val logoutTxt = getString(StringResources.yes_logout)
        analyticsLogger.logLogoutClick(logoutTxt)
        commonCart.resetCart()
        commonCart.setUserState(UserState.Anonymous)
        viewModel.handleIntent(ProfileIntent.Refresh)
        val intent = Intent().setClassName(
            requireContext(),
            "com.norvilio.reg.spid35app.splash.SplashActivity"
        )
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * The layout must be inflated before the callback is set, and the action button simply hides
     * the notification.
     */
    private fun setupScreenNotification() {
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    /**
     * Appends the hello_name_end resource to the first name (a null first name becomes empty)
     * before styling. Prime views show only when isPrimeUser is exactly true, and null hides them.
     */
    private fun showUserData(userModel: FullUserModel) {
        user = userModel

        binding.tvHello.text = buildHelloText(
            StringResources.hello_name,
            "${userModel.firstName.orEmpty()}${getString(StringResources.hello_name_end)}"
        )
        binding.tvEmail.text = userModel.email
        binding.tvPrimeUser.visibility = if (userModel.isPrimeUser == true) View.VISIBLE else View.GONE
        binding.ivPrimeUser.visibility = if (userModel.isPrimeUser == true) View.VISIBLE else View.GONE
        scheduleDismiss()
    }

    /**
     * Casting the application context throws ClassCastException if the Application does not
     * implement CoreComponentProvider. The account component is built from the app-wide component
     * and injects this fragment.
     */
    private fun injectDependencies() {
        (requireContext().applicationContext as CoreComponentProvider).getComponent().also { appComponent ->
            AccountComponents.createFactory().create(appComponent).injectAccountFragment(this)
        }
    }

    private fun setupClickListeners() {
        // Most rows share one pattern: log the row text, build an Intent by class name and launch
        // it through activityResultLauncher, so the result code 105 handling applies to each of
        // them.
        binding.tvMyOrders.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvMyOrders.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.orders.OrdersActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.tvMyData.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvMyData.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.account.EditMyDataActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.tvChangePassword.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvChangePassword.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.account.ChangePasswordActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        // Goes through the navigation graph instead of the result launcher, so a result from this
        // screen is not observed.
        binding.tvMyAddresses.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvMyAddresses.text.toString())
            findNavController().navigate(ViewIds.action_accountFragment_to_LocationAccountActivity)
        }

        binding.tvHelp.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvHelp.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.account.HelpActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.tvLegal.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvLegal.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.account.LegalActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.tvComplaintsBook.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvComplaintsBook.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.account.ComplaintsBookActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.tvAppRating.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvAppRating.text.toString())
            Intent().also { intent ->
                context?.let {
                    intent.setClassName(
                        it,
                        "com.norvilio.reg.spid35app.account.AppRateActivity"
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.tvLogOut.setOnSingleClickListener {
            analyticsLogger.logAccountClick(binding.tvLogOut.text.toString())
            // Logout first asks for confirmation; the cart and user state change only in
            // onLogOutConfirmed.
            openLogOutDialog()
        }

        // The payment and bank rows are shown and wired only in non-production environments.
        if (SpidEnvironment.CHECKS.isNonProd()) {
            binding.tvPaymentMethods.show()
            binding.tvPaymentMethods.setOnSingleClickListener {
                // Passes the loaded user's name, email, document and id as extras, and the same
                // keys are used for the bank account screen below.
                if (::user.isInitialized) Intent().also { intent ->
                    intent.putExtra("firstName", user.firstName)
                    intent.putExtra("lastName", user.lastName)
                    intent.putExtra("email", user.email)
                    intent.putExtra("com.norvilio.reg.spid35app.bundleKey.document", user.document)
                    intent.putExtra("com.norvilio.reg.spid35app.bundleKey.id", user.id)
                    binding.tvPaymentMethods.context?.let {
                        intent.setClassName(
                            it,
                            "com.norvilio.reg.spid35app.payments.ui.PaymentsActivity"
                        )
                    }
                    activityResultLauncher.launch(intent)
                }
            }

            binding.tvBankAccount.show()
            binding.tvBankAccount.setOnSingleClickListener {
                if (::user.isInitialized) Intent().also { intent ->
                    intent.putExtra("firstName", user.firstName)
                    intent.putExtra("lastName", user.lastName)
                    intent.putExtra("email", user.email)
                    intent.putExtra("com.norvilio.reg.spid35app.bundleKey.document", user.document)
                    intent.putExtra("com.norvilio.reg.spid35app.bundleKey.id", user.id)
                    binding.tvBankAccount.context?.let {
                        intent.setClassName(
                            it,
                            "com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity"
                        )
                    }
                    activityResultLauncher.launch(intent)
                }
            }
        }

        // The version row gets a selector background and a long-press log share only while
        // LogShare is enabled; otherwise it only shows text.
        binding.tvVersion.setVersionText(StringResources.account_version)
        if (LogShare.isEnabled) {
            context?.let {
                binding.tvVersion.background =
                    ContextCompat.getDrawable(it, android.R.drawable.list_selector_background)
            }
            binding.tvVersion.setOnLongClickListener {
                onLogDumpButtonPressed()
                true
            }
        }
        // The settings row is shown and clickable only for availability codes 0 and 11 and hidden
        // for any other code.
        val availability = PlayServicesAvailability.getAvailabilityCode(binding.tvSettings.context)

        if (availability == 0 ||
            availability == 11
        ) {
            binding.tvSettings.setOnClickListener {
                analyticsLogger.logAccountClick(binding.tvSettings.text.toString())
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                // A plain startActivity, so a result from the settings screen is not seen by
                // activityResultLauncher.
                startActivity(intent)
            }
            binding.tvSettings.visibility = View.VISIBLE
        } else {
            binding.tvSettings.visibility = View.GONE
        }
    }

    /**
     * Restores the default close-loading action, shows the blacklist dialog with its image and
     * forces logout 5000 ms later. The delay runs on lifecycleScope, so destroying the fragment
     * first cancels the logout.
     */
    private fun showBlacklistedMessage() {
        dismissAction = { loadingDialogFragment.dismissLoadingDialog() }
        blacklistDialog = FullScreenDialog.newInstance(
            message = getString(StringResources.user_blacklisted),
        )
        blacklistDialog?.let { dialog ->
            dialog.setImage(RawIds.bolsa_4)
            dialog.show(childFragmentManager)
        }
        lifecycleScope.launch {
            delay(5000)
            onLogOutConfirmed(blacklistDialog!!)
        }
    }

    /**
     * Closes loading 500 ms later, then shows a full-screen dialog whose confirm button dismisses
     * whichever dialog errorDialog holds.
     */
    private fun showErrorDialog(title: String, message: String, buttonText: String) {
        scheduleDismiss()
        errorDialog = FullScreenDialogFragment.newInstance(
            title,
            message,
            buttonText,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    errorDialog?.dismiss()
                }
            }
        )
        errorDialog?.show(childFragmentManager)
    }

    /**
     * The positive button runs onLogOutConfirmed. The negative button logs the cancel text to
     * analytics and only dismisses.
     */
    private fun openLogOutDialog() {
        val dialog = ConfirmDialog.newInstance(
            getString(StringResources.sure_to_logout),
            getString(StringResources.yes_logout),
            getString(StringResources.cancel),
            ::onLogOutConfirmed,
            onNegative = { dialog ->
                analyticsLogger.logLogoutClick(getString(StringResources.cancel))
                dialog.dismiss()
            }
        )
        dialog.show(childFragmentManager)
    }

    private fun notifyNoZipFile() {
        Toast.makeText(
            context,
            getString(StringResources.no_zip_file_generated),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Observes with viewLifecycleOwner so the observer is removed when the view is destroyed and
     * attached again when it is recreated.
     */
    private fun observeViewModel() {
        viewModel.observeState().observe(viewLifecycleOwner) {
            renderUiStates(it)
        }
    }

    /**
     * Sent on every resume with updateBottomNav set to true.
     */
    private fun sendCartStateChanged() {
        val intent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
            putExtra("com.norvilio.reg.spid35app.extra.updateBottomNav", true)
        }
        requireContext().sendBroadcast(intent)
    }

    /**
     * The Initial state does nothing. Refreshing triggers the blacklist logout, Idle shows the
     * no-internet dialog and Completed shows the session-expired dialog.
     */
    fun renderUiStates(uiState: AccountUiState) {
        when (uiState) {
            is AccountUiState.Initial -> {

            }

            is AccountUiState.Refreshing -> {
                showBlacklistedMessage()
            }

            is AccountUiState.Loading -> {
                showLoading()
            }

            is AccountUiState.Idle -> {
                showNoInternetConnection()
            }

            is AccountUiState.GeneralError -> {
                showGeneralError(uiState.errorCode.orEmpty())
            }

            is AccountUiState.UserLoaded -> {
                showUserData(uiState.user)
            }

            is AccountUiState.Completed -> showSessionExpiredDialog(requireContext(), childFragmentManager)
        }
    }

    /**
     * On the first call the dialog is created and dismissAction is set to show it, so 500 ms later
     * the dialog opens in place of closing loading. Later calls only reschedule that show when the
     * dialog is not already showing.
     */
    fun showNoInternetConnection() {
        noInternetDialog?.let { dialog ->
            if (!dialog.isShowing()) {
                dismissAction = { noInternetDialog?.show(childFragmentManager) }
                scheduleDismiss()
            }
        } ?: run {
            dismissAction = { loadingDialogFragment.dismissLoadingDialog() }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(StringResources.err_no_internet_conection),
                resources.getString(StringResources.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // Shows loading, waits 2000 ms and then checks connectivity. When connected,
                    // it closes the dialog, sends the navigation broadcast and closes loading.
                    // When not, only loading closes and the dialog stays up.
                    override fun onDialogButtonPressed() {
                        loadingDialogFragment.showLoadingDialog(childFragmentManager)
                        lifecycleScope.launch {
                            delay(2000)

                            if (ConnectivityChecker.isConnected(requireContext())) {
                                dismissAction = { loadingDialogFragment.dismissLoadingDialog() }
                                noInternetDialog?.dismiss()
                                sendNavigationBroadcast(true)
                                scheduleDismiss()
                            } else {
                                dismissAction = { loadingDialogFragment.dismissLoadingDialog() }
                                scheduleDismiss()
                            }
                        }
                    }
                }
            )
            dismissAction = { noInternetDialog?.show(childFragmentManager) }
            scheduleDismiss()
        }
    }

    /**
     * Retrying sends the Retry intent, whose resulting state is rendered again through
     * renderUiStates.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(ProfileIntent.Retry)
    }

}
