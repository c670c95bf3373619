/*
 * A help screen that shows phone, WhatsApp and email contacts and entry points to frequent
 * questions and a help center. It routes each user action to the view model as a NavigationIntent
 * and carries out the work in renderUiStates, which reacts to the state the view model emits:
 * navigation, dialer, WhatsApp, email chooser, loading, error and no-internet dialogs. Contact
 * values arrive through separate LiveData observers. They are cached in private fields and
 * rendered as two-line spans. Injection must run in onCreate before the lazy viewModel is first
 * read in onViewCreated.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.SpidAnalyticsLogger
import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion
import app.help.state.FrequentQuestionsState as HelpUiState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.R as StyleR
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import app.binding.HelpBinding
import account.di.AccountComponents
import dialog.FullScreenDialog
import extensions.hide
import extensions.show
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import ui.intent2.NavigationIntent
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import logging.Logger as Logger2
import app.resources.ids.ViewIds
import connectivity.ConnectivityChecker
import notification.ScreenNotificationCallback
import viewmodel2.HelpViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ActivityHost by supplying the fullScreenDialog property and the hook that runs when
 * the session dialog is accepted.
 */
class HelpFragment : NotifyAlarmBaseFragment(), ActivityHost {
    /**
     * The injected fields are set by injectDependencies in onCreate; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Lazy, so the factory is first used only after injection has set it; ViewModelProvider scopes
     * the instance to this fragment, so it outlives view recreation.
     */
    private val viewModel: HelpViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HelpViewModel::class.java)
    }
    /**
     * Reassigned in each onCreateView, so it always refers to the current view hierarchy.
     */
    private lateinit var binding: HelpBinding
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The latest contact values, kept so the dial, email and WhatsApp actions can read them; each
     * stays empty until its observer delivers a value.
     */
    private var contactEmail: String = ""
    private var phoneNumber: String = ""
    private var whatsappNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the FAQ or help center screen logs the screen
        // view again.
        analyticsLogger.logScreenView("Ayuda", this.javaClass.simpleName)
        // Registered here and unregistered in onPause, so the receiver is active only while the
        // fragment is resumed.
        registerScheduleReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added when it is recreated.
        observeUiState()
        observeContactPhone()
        observeContactWhatsapp()
        observeContactEmail()
        observeHelpCenterVisibility()
        setupClickListeners()
        bindDialogCallback()
        // Sent after every observer is attached, so renderUiStates receives the state that follows
        // the reset.
        viewModel.handleUserIntent(NavigationIntent.Reset)
        binding.header.tvTitleStatusBar.text = getString(StyleR.string.help)
        // Shows the FAQ entry at once when questions are already loaded; otherwise only a
        // FaqRefreshing state shows it.
        if (viewModel.answerQuestions.isNotEmpty()) binding.tvFaqs.show()
    }

    /**
     * Required by ActivityHost; starts as null.
     */
    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * Accepting the session dialog only forwards Confirm; the view model decides what follows.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleUserIntent(NavigationIntent.Confirm)
    }

    private fun buildContactSpan(@StringRes labelRes: Int, value: String): Spannable {
        val label = getString(labelRes)
        val fullText = "$label\n$value"
        val spannable: Spannable = SpannableStringBuilder().append(fullText)

        val labelLength = label.length
        spannable.setSpan(RelativeSizeSpan(0.5f), labelLength, labelLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        context?.let {
            spannable.setSpan(
                TextAppearanceSpan(it, StyleR.style.V2_Body_Xs_Black),
                labelLength + 1,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * The destination must read the list under the same "FAQ" key; Start is sent after the
     * navigate call has been made.
     */
    private fun navigateToFaq(answerQuestions: ArrayList<AnswerQuestion>) {
        val bundle = Bundle().apply {
            putParcelableArrayList("FAQ", answerQuestions)
        }
        findNavController().navigate(ViewIds.action_helpFragment_to_frequentQuestionsFragment, bundle)
        viewModel.handleUserIntent(NavigationIntent.Start)
    }

    /**
     * Does nothing, and sends no Start, when helpCenter holds no value. Otherwise the url and
     * cookie pair is passed as three separate string arguments.
     */
    private fun navigateToHelpCenter() {
        viewModel.helpCenter.value?.let { (url, cookie) ->
            val bundle = bundleOf(
                "urlHelpCenter" to url,
                "cookieHelpCenterKey" to cookie.name,
                "cookieHelpCenterValue" to cookie.value
            )
            findNavController().navigate(ViewIds.action_helpFragment_to_helpCenterFragment, bundle)
            viewModel.handleUserIntent(NavigationIntent.Start)
        }
    }

    /**
     * Only request code 105 sets a result, also 105, before finishing; any other code just
     * finishes. showNoInternetConnection passes 105.
     */
    private fun finishActivity(requestCode: Int) {
        if (requestCode == 105) {
            requireActivity().setResult(105)
        }
        requireActivity().finish()
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. Without
     * a dialer, the exception is only logged and the user sees nothing.
     */
    private fun dialPhone() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger2.logger.d(e)
        }
    }

    /**
     * Logs the localized error title as the analytics error, then shows a dialog whose confirm
     * button finishes the activity.
     */
    private fun showFaqError(errorKey: String) {
        val error = getString(StyleR.string.faq_error)
        analyticsLogger.logGenericError(error)

        loadingDialogFragment.hideLoading()
        showErrorDialog(
            title = getString(StyleR.string.faq_error),
            actionButtonText = getString(StyleR.string.err_key_register_general_btn),
            errorKey = errorKey
        )
    }

    private fun showLoadingDialog() {
        loadingDialogFragment.showLoading(childFragmentManager)
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email. If no app can be
     * started, the user gets a long Toast instead.
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contactEmail))
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(StyleR.string.help_email)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Logger2.logger.d(e)
            Toast.makeText(
                context,
                getString(StyleR.string.help_email_not_client_installed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Uses the full stored WhatsApp value as the URI, not the digits-only text shown on screen.
     */
    private fun openWhatsapp() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(whatsappNumber)
        }
        startActivity(intent)
    }

    /**
     * The layout is inflated before the callback is set; the action button only hides the
     * notification.
     */
    private fun bindDialogCallback() {
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })
    }

    private fun injectDependencies() {
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        AccountComponents.createFactory()
            .create(coreComponent)
            .injectHelpFragment(this)
    }

    /**
     * Each handler only logs analytics and sends an intent; the real work happens when the
     * resulting state reaches renderUiStates.
     */
    private fun setupClickListeners() {
        binding.apply {
            header.ivBackButton.setOnClickListener { onBackClicked(it) }
            tvFaqs.setOnClickListener { onSendMessageClicked(this, it) }
            contactPhoneText.setOnClickListener { onCallClicked(it) }
            contactWhatsappText.setOnClickListener { onWhatsappClicked(it) }
            contactEmailText.setOnClickListener { onEmailClicked(it) }
            tvHelpCenter.setOnClickListener { onFaqClicked(it) }
        }
    }

    /**
     * The system back button and the header back button both send Retry.
     */
    override fun onBackPressed() {
        viewModel.handleUserIntent(NavigationIntent.Retry)
    }

    private fun onBackClicked(view: View) {
        viewModel.handleUserIntent(NavigationIntent.Retry)
    }

    /**
     * Logs the text currently shown on the FAQ entry.
     */
    private fun onSendMessageClicked(binding: HelpBinding, view: View) {
        analyticsLogger.logHelpClick(binding.tvFaqs.text.toString())
        viewModel.handleUserIntent(NavigationIntent.Stop)
    }

    private fun onCallClicked(view: View) {
        analyticsLogger.logHelpClick(getString(StyleR.string.call))
        viewModel.handleUserIntent(NavigationIntent.Load)
    }

    private fun onWhatsappClicked(view: View) {
        analyticsLogger.logHelpClick(getString(StyleR.string.help_whatsapp_message))
        viewModel.handleUserIntent(NavigationIntent.Submit)
    }

    private fun onEmailClicked(view: View) {
        analyticsLogger.logHelpClick(getString(StyleR.string.help_email))
        viewModel.handleUserIntent(NavigationIntent.Cancel)
    }

    private fun onFaqClicked(view: View) {
        viewModel.handleUserIntent(NavigationIntent.Dismiss)
    }

    /**
     * Keeps the dialog in errorDialog; confirming dismisses it and finishes the hosting activity.
     */
    private fun showErrorDialog(title: String, actionButtonText: String, errorKey: String) {
        loadingDialogFragment.hideLoading()
        errorDialog = FullScreenDialogFragment.newInstance(
            title,
            actionButtonText,
            errorKey,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    errorDialog?.dismiss()
                    requireActivity().finish()
                }
            }
        )
        errorDialog?.show(childFragmentManager)
    }

    private fun observeContactEmail() {
        viewModel.email.observe(viewLifecycleOwner) {
            updateContactEmail(it)
        }
    }

    private fun observeContactWhatsapp() {
        viewModel.whatsapp.observe(viewLifecycleOwner) {
            updateContactWhatsapp(it)
        }
    }

    private fun observeContactPhone() {
        viewModel.phone.observe(viewLifecycleOwner) {
            updateContactPhone(it)
        }
    }

    private fun observeUiState() {
        viewModel.observeUiState().observe(viewLifecycleOwner) { uiState ->
            renderUiStates(uiState)
        }
    }

    /**
     * The help center link is visible only when the url is non-empty; the cookie is ignored here.
     */
    private fun observeHelpCenterVisibility() {
        viewModel.helpCenter.observe(viewLifecycleOwner) { (url, _) ->
            if (url.isNotEmpty()) binding.tvHelpCenter.show()
            else binding.tvHelpCenter.hide()
        }
    }

    /**
     * Readable from outside but assigned only inside this fragment.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    var errorDialog: FullScreenDialogFragment? = null
        private set

    /**
     * The when covers each state and maps it to one action. Dialing, WhatsApp, email and both
     * navigations start only from here. A FaqError without a key passes an empty string.
     */
    fun renderUiStates(uiState: HelpUiState) {
        when (uiState) {
            is HelpUiState.FaqNoConnection -> requireActivity().finish()
            is HelpUiState.FaqIdle -> loadingDialogFragment.hideLoading()
            is HelpUiState.FaqRefreshing -> binding.tvFaqs.show()
            is HelpUiState.FaqContent -> navigateToFaq(uiState.faq)
            is HelpUiState.FaqReady -> navigateToHelpCenter()
            is HelpUiState.FaqEmpty -> dialPhone()
            is HelpUiState.FaqError -> showFaqError(uiState.errorKey.orEmpty())
            is HelpUiState.FaqRetry -> showNoInternetConnection()
            is HelpUiState.FaqLoading -> showLoadingDialog()
            is HelpUiState.FaqOffline -> openWhatsapp()
            is HelpUiState.FaqDismissed -> sendEmail()
            is HelpUiState.FaqHidden -> showSessionExpiredDialog(requireContext(), childFragmentManager)
        }
    }

    /**
     * Creates the dialog once and reuses it. Later calls show it again only when it is not already
     * showing, so repeated FaqRetry states do not stack dialogs.
     */
    fun showNoInternetConnection() {
        if (noInternetDialog == null) {
            runOnUi {
                loadingDialogFragment.hideLoading()
            }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(StyleR.string.err_no_internet_conection),
                resources.getString(StyleR.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // Shows loading and waits in lifecycleScope, so the check is cancelled if the
                    // fragment is destroyed. When online, it hides loading, dismisses the dialog
                    // and finishes with 105. When still offline, it hides loading and leaves the
                    // dialog up for another try.
                    override fun onDialogButtonPressed() {
                        runOnUi {
                            loadingDialogFragment.showLoading(childFragmentManager)
                        }
                        lifecycleScope.launch {
                            // Keeps the loading indicator up for two seconds before the network is
                            // checked.
                            delay(2000)

                            if (ConnectivityChecker.isNetworkAvailable(requireContext())) {
                                runOnUi {
                                    loadingDialogFragment.hideLoading()
                                }
                                noInternetDialog?.dismiss()
                                finishActivity(105)
                            } else {
                                runOnUi {
                                    loadingDialogFragment.hideLoading()
                                }
                            }
                        }
                    }
                }
            )
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else if (!noInternetDialog!!.isShowing()) {
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        }
    }

    /**
     * The field is updated even when the value is blank; a blank value leaves the view unchanged.
     */
    private fun updateContactEmail(email: String) {
        contactEmail = email
        if (contactEmail.isNotBlank()) {
            val spannable = buildContactSpan(StyleR.string.help_email, contactEmail)
            binding.contactEmailText.setText(spannable, TextView.BufferType.SPANNABLE)
            binding.contactEmailText.show()
        }
    }

    /**
     * As with email, a blank phone is stored but neither rendered nor shown.
     */
    private fun updateContactPhone(phone: String) {
        phoneNumber = phone
        if (phoneNumber.isNotBlank()) {
            val spannable = buildContactSpan(StyleR.string.call, phoneNumber)
            binding.contactPhoneText.setText(spannable, TextView.BufferType.SPANNABLE)
            binding.contactPhoneText.show()
        }
    }

    /**
     * For example, "+1 555-0100" is shown as "15550100". A value with no digits is stored, but the
     * view is left as it was.
     */
    private fun updateContactWhatsapp(whatsapp: String) {
        whatsappNumber = whatsapp
        // Only the digits are shown; the full value is kept for opening the link
        val phoneDigits = whatsappNumber.filter { it.isDigit() }
        if (phoneDigits.isNotBlank()) {
            val spannable = buildContactSpan(StyleR.string.help_whatsapp_message, phoneDigits)
            binding.contactWhatsappText.setText(spannable, TextView.BufferType.SPANNABLE)
            binding.contactWhatsappText.show()
        }
    }
}
