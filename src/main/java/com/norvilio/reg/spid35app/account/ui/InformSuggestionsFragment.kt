/*
 * Runs a feedback screen where the user picks one of five problem categories, types a description
 * and submits it to InformSuggestionViewModel. Clicks become FeedbackUiIntent values sent to the
 * view model, and each state it emits is passed through renderUiStates. That method swaps the
 * option list and the input form, and shows or hides the loading dialog, the error notification,
 * the success dialog, the session dialog and the no-internet dialog. titleTextView and
 * iconImageView hold the option row currently highlighted, and noInternetDialog is built once and
 * reused. Injection must finish in onCreate before the lazy viewModel is first read.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import analytics.SpidAnalyticsLogger
import app.help.state.OptionSelectionState as InformSuggestionUiState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import app.binding.InformSuggestionsBinding
import account.di.AccountComponents
import dialog.FullScreenDialog
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import app.resources.ids.ViewIds
import ui.intent2.FeedbackOption
import ui.intent2.FeedbackUiIntent
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import messages.MessageType
import connectivity.ConnectivityChecker
import notification.ScreenNotificationCallback
import app.resources2.RawIds
import app.resources2.StringResources
import app.resources2.StyleResources
import viewmodel2.InformSuggestionViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import javax.inject.Inject

class InformSuggestionsFragment : NotifyAlarmBaseFragment(), ActivityHost {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read only on first use, which comes after injectDependencies has run
     * in onCreate; the instance is scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: InformSuggestionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(InformSuggestionViewModel::class.java)
    }

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * One loading dialog is shared by the submit flow and the connectivity retry; it is shown on
     * parentFragmentManager when submitting and on childFragmentManager when retrying.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    /**
     * Null until the first OptionReset state; after that the same dialog is shown again instead of
     * building a new one.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set

    lateinit var binding: InformSuggestionsBinding
    /**
     * Hold the row label and tick icon of the last selected option, so showOptionForm can restyle
     * the previous pair before it points them at the new one; both are null until a first
     * selection.
     */
    private var titleTextView: TextView? = null
    private var iconImageView: ImageView? = null

    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * The CharSequence returned by the lambda replaces the typed range, so whatever filterByRegex
     * drops never reaches the field.
     */
    private fun createRegexInputFilter(inputRegex: String): InputFilter {
        return InputFilter { source, start, end, dest, destStart, destEnd ->
            filterByRegex(inputRegex, source, start, end, dest, destStart, destEnd)
        }
    }

    /**
     * Keeps every character of source that matches inputRegex on its own; the dest arguments are
     * not used, so the check ignores the existing text, and typing or pasting "a#b" inserts "ab".
     */
    private fun filterByRegex(
        inputRegex: String,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int,
    ): CharSequence {
        val filteredString = StringBuilder()
        source.forEach { char ->
            if (Regex(inputRegex).matches(char.toString())) {
                filteredString.append(char)
            }
        }
        return filteredString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before any view callback, because viewModelFactory,
        // analyticsLogger and loadingDialogFragment are lateinit and are first read in
        // onViewCreated or later.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and is read by every view helper, so nothing touching the views may
        // run before this assignment.
        binding = InformSuggestionsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Coroutines started through this context run on the main thread, where the view updates are
     * made.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onPause() {
        super.onPause()
        // Paired with registerScheduleReceiver in onResume, so the receiver is registered only
        // while the fragment is resumed.
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerScheduleReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiStates()
        setupListeners()
        binding.headerSuggestions.tvTitleStatusBar.text = getString(StringResources.suggestions_or_errors)
    }

    /**
     * Sends an implicit broadcast with destination 0 and the connection flag; it is called only
     * from the no-internet retry once a connection has been found, so the flag passed is always
     * true.
     */
    private fun sendNavigationBroadcast(internetConnection: Boolean) {
        val broadcastIntent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
            putExtra("navigationDestination", 0)
            putExtra("internetConnection", internetConnection)
        }
        requireActivity().sendBroadcast(broadcastIntent)
    }

    private fun onOptionSelected(option: FeedbackOption) {
        // The selection is not shown directly: the view model answers with OptionSelected, which
        // reaches showOptionForm through renderUiStates.
        viewModel.handleUserIntent(FeedbackUiIntent.SelectOption(option))
    }

    private fun submitSuggestion() {
        // The loading dialog is shown before the intent is sent; it is hidden again by whichever
        // state follows, since OptionDisabled, OptionEnabled, OptionError and OptionReset all call
        // hideLoading.
        loadingDialogFragment.showLoading(parentFragmentManager)
        viewModel.handleUserIntent(
            FeedbackUiIntent.SendSuggestion(
                viewModel.selectedOption,
                binding.howToImproveEt.text.toString(),
            ),
        )
    }

    private fun hideContentViews() {
        with(binding) {
            optionsLy.visibility = View.GONE
            userInputLy.visibility = View.GONE
            sendSuggestionBtn.visibility = View.GONE
        }
    }

    private fun setupListeners() = with(binding) {
        // Returns to the option list without sending an intent, so viewModel.selectedOption keeps
        // its value.
        comboBox.setOnClickListener { showMainContent() }
        suggestionLy.setOnClickListener { onOptionSelected(FeedbackOption.SUGGESTION_OPTION) }
        appFallenLy.setOnClickListener { onOptionSelected(FeedbackOption.APP_FALLEN_OPTION) }
        loadProblemsLy.setOnClickListener { onOptionSelected(FeedbackOption.LOAD_PROBLEM_OPTION) }
        loadSpeedProblemsLy.setOnClickListener { onOptionSelected(FeedbackOption.LOAD_SPEED_PROBLEM_OPTION) }
        otherErrorsLy.setOnClickListener { onOptionSelected(FeedbackOption.OTHER_ERRORS_OPTION) }
        sendSuggestionBtn.setOnClickListener { submitSuggestion() }
        headerSuggestions.ivBackButton.setOnClickListener { navigateBack() }
        // The string is read once and used as a format pattern with one placeholder for the
        // remaining count.
        val charsLeftText = resources.getString(StringResources.characters_left)
        // Appending keeps any filters already on the field, and filters run in array order, so
        // this character filter trims the input before the 400-character cap is checked.
        howToImproveEt.filters +=
            createRegexInputFilter("^[Ð\u00F0'\u2019a-zA-ZÀ-ÖØ-öø-ÿŸ 0-9.]")
        howToImproveEt.filters +=
            InputFilter.LengthFilter(400)
        howToImproveEt.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // With 37 characters the counter shows 363; the button is enabled only when
                    // there is at least one character and the field is visible.
                    val charLen = s?.length ?: 0
                    charactersLeftTv.text =
                        String.format(charsLeftText, (400 - charLen).toString())
                    sendSuggestionBtn.isEnabled =
                        charLen > 0 && howToImproveEt.visibility == View.VISIBLE
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            },
        )
        // Sets up the error notification once, with its type and the send-error text, so later
        // states only change its visibility; its action button hides it again.
        screenNotification.inflateLayout()
        screenNotification.showNotification(MessageType.ERROR, "")
        screenNotification.setDescriptionFromResourceGeneral(StringResources.error_sending_suggestion)
        screenNotification.setTextCallback(
            object : ScreenNotificationCallback {
                override fun onAction() {
                    screenNotification.hide()
                }
            },
        )
    }

    /**
     * Clearing the text fires afterTextChanged with length 0, which resets the counter to 400 and
     * disables the send button until the user types.
     */
    private fun showOptionForm(option: FeedbackOption) = with(binding) {
        optionsLy.visibility = View.GONE
        userInputLy.visibility = View.VISIBLE
        sendSuggestionBtn.visibility = View.VISIBLE
        howToImproveEt.text.clear()
        // Sets the previous option row back to the grey style and hides its tick before the when
        // below replaces both references.
        titleTextView?.let { TextViewCompat.setTextAppearance(it, StyleResources.Body_GrayMedium_16) }
        iconImageView?.visibility = View.GONE

        // Estados dependiendo de la opcion seleccionada
        var selectedOptionDesc = StringResources.i_want_to_give_a_suggestion
        var selectedOptionHint = StringResources.suggestion_hint
        var selectedOptionExplanation = StringResources.how_can_we_improve_question

        // Each branch picks the label, the row and tick to highlight, the field hint and the
        // question title; the two loading options share the same question. The else branch keeps
        // the suggestion defaults and leaves the previous row references in place.
        when (option) {
            FeedbackOption.SUGGESTION_OPTION -> {
                selectedOptionDesc = StringResources.i_want_to_give_a_suggestion
                titleTextView = giveSuggestionOption
                iconImageView = tickSuggestion
                selectedOptionHint = StringResources.suggestion_hint
                selectedOptionExplanation = StringResources.how_can_we_improve_question
            }

            FeedbackOption.APP_FALLEN_OPTION -> {
                selectedOptionDesc = StringResources.app_fallen
                titleTextView = appFallenOption
                selectedOptionHint = StringResources.fallen_app_hint
                iconImageView = tickAppFallen
                selectedOptionExplanation = StringResources.which_was_the_problem
            }

            FeedbackOption.LOAD_PROBLEM_OPTION -> {
                selectedOptionDesc = StringResources.load_problem
                titleTextView = loadProblemsOption
                selectedOptionHint = StringResources.load_problems_hint
                iconImageView = tickLoadProblem
                selectedOptionExplanation = StringResources.which_screens_did_it_happened
            }

            FeedbackOption.LOAD_SPEED_PROBLEM_OPTION -> {
                selectedOptionDesc = StringResources.load_speed_problems
                titleTextView = loadSpeedProblemsOption
                selectedOptionHint = StringResources.load_speed_problems_hint
                iconImageView = tickLoadSpeedProblems
                selectedOptionExplanation = StringResources.which_screens_did_it_happened
            }

            FeedbackOption.OTHER_ERRORS_OPTION -> {
                selectedOptionDesc = StringResources.other_errors
                titleTextView = otherErrorsOption
                selectedOptionHint = StringResources.other_errors_hint
                iconImageView = tickOtherErrors
                selectedOptionExplanation = StringResources.what_happened
            }

            else -> {
            }
        }
        optionSelectedTv.setText(selectedOptionDesc)
        titleTextView?.let {
            // The chosen row is restyled bold and its text is set to the same label shown in
            // optionSelectedTv.
            TextViewCompat.setTextAppearance(it, StyleResources.BodyBold_DarkCherry_16)
            it.setText(selectedOptionDesc)
        }
        binding.howToImproveEt.setHint(selectedOptionHint)
        iconImageView?.visibility = View.VISIBLE
        binding.problemExpTitleEt.setText(selectedOptionExplanation)
        // Logged on every selection; the text field was cleared at the top of this method, so the
        // second argument is the empty text.
        analyticsLogger.logSuggestionSent(
            binding.optionSelectedTv.text.toString(),
            binding.howToImproveEt.text.toString(),
        )
    }

    /**
     * Used both by the combo box click and by the OptionLoading state, and brings back the option
     * list in place of the form.
     */
    private fun showMainContent() = with(binding) {
        optionsLy.visibility = View.VISIBLE
        userInputLy.visibility = View.GONE
        sendSuggestionBtn.visibility = View.GONE
    }

    private fun injectDependencies() {
        // The application context must implement CoreComponentProvider; if it does not, the cast
        // throws ClassCastException and the fragment fails in onCreate.
        AccountComponents.createFactory()
            .create((requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()).injectInformSuggestionsFragment(this)
    }

    private fun hideSuggestionLoading() {
        // Used for OptionEnabled: it removes both the loading dialog and any error notification
        // left from an earlier attempt.
        loadingDialogFragment.hideLoading()
        binding.screenNotification.hide()
    }

    private fun showSuggestionErrorSentSuccessfully() {
        loadingDialogFragment.hideLoading()
        // The activity is closed 4000 ms after the success dialog is shown; lifecycleScope cancels
        // this coroutine if the fragment is destroyed first, so finish is then skipped.
        lifecycleScope.launch {
            val successDialog = FullScreenDialog.newInstance(
                message = resources.getString(StringResources.suggestion_success_msg),
            )
            successDialog.setImage(RawIds.bolsa_9)
            successDialog.show(childFragmentManager)
            delay(4000)
            requireActivity().finish()
        }
    }

    private fun observeUiStates() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // render methods never touch the binding of a destroyed view.
        viewModel.observeUiState().observe(viewLifecycleOwner) {
            renderUiStates(it)
        }
    }

    /**
     * Maps each state to one view action; the state names do not describe the action, for example
     * OptionDisabled shows the success dialog, OptionError shows the error notification and
     * OptionReset shows the no-internet dialog.
     */
    fun renderUiStates(uiState: InformSuggestionUiState) {
        when (uiState) {
            is InformSuggestionUiState.OptionNone -> hideContentViews()
            is InformSuggestionUiState.OptionLoading -> showMainContent()
            is InformSuggestionUiState.OptionDisabled -> showSuggestionErrorSentSuccessfully()
            is InformSuggestionUiState.OptionEnabled -> hideSuggestionLoading()
            is InformSuggestionUiState.OptionError -> showLoadingDialog()
            is InformSuggestionUiState.OptionSelected -> showOptionForm(uiState.option)
            is InformSuggestionUiState.OptionHidden -> {
                // Shown on childFragmentManager, so the dialog belongs to this fragment.
                showSessionExpiredDialog(
                    requireContext(),
                    childFragmentManager,
                )
            }

            is InformSuggestionUiState.OptionReset -> showNoInternetConnection()
        }
    }

    /**
     * Called for OptionError: it hides the loading dialog and makes the error notification set up
     * in setupListeners visible.
     */
    fun ActivityHost.showLoadingDialog() {
        loadingDialogFragment.hideLoading()
        binding.screenNotification.makeVisible()
    }

    fun showNoInternetConnection() {
        // The first call builds and shows the dialog, and later calls show the stored one only if
        // it is not already on screen, so two copies are never stacked.
        when (noInternetDialog) {
            null -> {
                runOnUi {
                    loadingDialogFragment.hideLoading()
                }
                noInternetDialog =
                    NoInternetDialogFragment.newInstance(
                        getString(StringResources.err_no_internet_conection),
                        getString(StringResources.btn_no_internet_connection_update_btn),
                        object : FullScreenDialogController {
                            // The retry shows loading, waits 2000 ms and checks the connection. If
                            // connected, it hides loading, dismisses the dialog and broadcasts
                            // navigation; if not, it only hides loading and leaves the dialog open
                            // for another try.
                            override fun onDialogButtonPressed() {
                                runOnUi {
                                    loadingDialogFragment.showLoading(childFragmentManager)
                                }
                                lifecycleScope.launch {
                                    // Give the connection a moment to recover before checking it again
                                    delay(2000)
                                    val isConnectionStable =
                                        ConnectivityChecker.isConnected(requireContext())
                                    if (isConnectionStable) {
                                        runOnUi {
                                            loadingDialogFragment.hideLoading()
                                        }
                                        noInternetDialog?.dismiss()
                                        sendNavigationBroadcast(true)
                                    } else {
                                        runOnUi {
                                            loadingDialogFragment.hideLoading()
                                        }
                                    }
                                }
                            }
                        },
                    )

                runOnUi { noInternetDialog?.show(childFragmentManager) }
            }

            else -> {
                // This branch runs only when noInternetDialog is non-null.
                if (!noInternetDialog!!.isShowing()) {
                    runOnUi { noInternetDialog?.show(childFragmentManager) }
                }
            }
        }
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // Sends Back to the view model, which decides what follows.
        viewModel.handleUserIntent(FeedbackUiIntent.Back)
    }

    override fun navigateBack() {
        // Closes the screen when the app rate destination can't be reached
        val navigationResult = findNavController().runCatching {
            // NavController.navigate throws IllegalArgumentException when the action is not valid
            // from the current destination, and runCatching turns that into a failed result.
            findNavController().navigate(ViewIds.action_informSuggestionsFragment_to_appRateFragment)
        }
        if (navigationResult.isFailure) {
            requireActivity().finish()
        }
    }
}
