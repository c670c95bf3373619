/*
 * Shows the account deletion form: a group of reason radio buttons, an optional free-text field
 * with a 400-character counter, and a delete button. Clicks and selection changes go to
 * DeleteAccountReasonViewModel as SwitchUiIntent values. The NavState it publishes comes back
 * through observeUiState into renderUiStates, which enables or disables the button, goes back, or
 * opens the confirmation screen. Dependencies are injected in onCreateView before any view model
 * access, because the lazy view model needs the injected factory. The schedule receiver is
 * registered in onResume and unregistered in onPause.
 */
package com.norvilio.reg.spid35app.account.ui

import analytics.SpidAnalyticsLogger
import account.di.AccountComponents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.DeleteAccountBinding
import app.di15.ComponentProvider
import app.help.state.NavState
import app.resources.ids.ViewIds
import app.resources2.ColorResources
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import loading.LoadingDialogFragment
import notification.ScreenNotificationCallback
import ui.ColorTextInputResources
import ui.TextInputCallback
import ui.TextInputManager
import ui.intent2.SwitchUiIntent
import viewmodel2.DeleteAccountReasonViewModel
import javax.inject.Inject

class DeleteAccountFragment : NotifyAlarmBaseFragment() {

    @Inject
    lateinit var injectedHelper: LoadingDialogFragment

    @Inject lateinit var analyticsLogger: SpidAnalyticsLogger
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Inflated in onCreateView; every later setup and render method reads views through it, so
     * none of them may run before onCreateView.
     */
    private lateinit var binding: DeleteAccountBinding
    private lateinit var textInputValidator: TextInputManager

    /**
     * Built on first access from the injected factory and scoped to this fragment; reading it
     * before injectDependencies has run would fail because viewModelFactory is still
     * uninitialized.
     */
    private val viewModelLazy: Lazy<DeleteAccountReasonViewModel> = lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(DeleteAccountReasonViewModel::class.java)
    }

    private val viewModel: DeleteAccountReasonViewModel by viewModelLazy

    //region Override methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs first so that viewModelFactory, analyticsLogger and the other injected fields are
        // set before the setup methods in onViewCreated use them.
        injectDependencies()
        binding = DeleteAccountBinding.inflate(inflater, container, false)
        return binding
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before setupViews sends its starting Toggle intent, so the
        // state produced by that intent reaches renderUiStates.
        observeUiState()
        setupCallback()
        setupViews()
        setupTextValidation()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is active only between resume
        // and pause.
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerScheduleReceiver()
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }
    //endregion

    //region Private Methods

    private fun setupViews() {
        // Header Setup
        binding.headerMyData.tvTitleStatusBar.text = getString(
            StringResources.delete_account_title
        )
        binding.headerMyData.ivBackButton.setOnClickListener {
            // The back arrow does not pop the stack itself; it sends Reset and leaves any
            // navigation to the state the view model publishes.
            viewModel.processIntent(SwitchUiIntent.Reset)
        }

        // // Reason selection logic
        binding.btnDeleteAccount.setOnClickListener {
            val selectedRadioButtonId = binding.rgReasons.checkedRadioButtonId
            // The visible label text of the checked button is what gets logged, while the
            // confirmation screen later receives the enum name stored in the button's tag.
            val selectedReason = view?.findViewById<RadioButton>(selectedRadioButtonId)

            analyticsLogger.logDeleteAccount(
                reason = selectedReason?.text.toString(),
                additionalInfo = binding.etAdditionalInfo.text.toString(),

                )

            // Sent after logging; the confirmation screen opens only when the view model answers
            // with NavState.Exit.
            viewModel.processIntent(SwitchUiIntent.Stop)
        }

        // Set listeners for RadioButtons
        binding.rgReasons.setOnCheckedChangeListener { _, _ ->
            viewModel.processIntent(SwitchUiIntent.Toggle(true))
        }

        // Each reason button carries its DeleteReason enum name as a tag, and
        // navigateToConfirmation passes that tag on, so the next screen gets an enum name rather
        // than the displayed label.
        binding.rbAnotherAccount.tag = DeleteAccountReasonViewModel.DeleteReason.ANOTHER_ACCOUNT.name
        binding.rbPrivacyConcerns.tag = DeleteAccountReasonViewModel.DeleteReason.PRIVACY_CONCERNS.name
        binding.rbNotInterested.tag = DeleteAccountReasonViewModel.DeleteReason.NOT_INTERESTED.name
        binding.rbBadExperience.tag = DeleteAccountReasonViewModel.DeleteReason.BAD_EXPERIENCE.name
        binding.rbOther.tag = DeleteAccountReasonViewModel.DeleteReason.OTHER.name

        // Shows the full 400-character allowance before anything is typed.
        showMaxCharacterCount()

        // Sent last, after all listeners are attached, as the starting toggle state for the delete
        // button.
        viewModel.processIntent(SwitchUiIntent.Toggle(false))
    }

    private fun observeUiState() {
        viewModel.getStateLiveData().observe(
            viewLifecycleOwner,
            Observer { uiState ->
                renderUiStates(uiState)
            }
        )
    }

    /**
     * Maps each NavState to one effect: Settings enables the delete button, Profile disables it,
     * Orders pops the back stack and Exit opens the confirmation screen; any other state leaves
     * the screen as it is.
     */
    fun renderUiStates(uiState: NavState) {
        when (uiState) {
            is NavState.Settings -> {
                binding.btnDeleteAccount.isEnabled = true
            }

            is NavState.Profile -> {
                binding.btnDeleteAccount.isEnabled = false
            }

            is NavState.Orders -> {
                navigateBack()
            }

            is NavState.Exit -> {
                navigateToConfirmation()
            }

            else -> {

            }
        }

    }

    private fun setupCallback() {

        binding.screenNotification.inflateLayout()
        // The notification's action only hides the notification again.
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onAction() {
                binding.screenNotification.hide()
            }
        })

    }

    private fun injectDependencies() {
        // Relies on the application class implementing ComponentProvider; the cast throws
        // otherwise.
        val component = (requireContext().applicationContext as ComponentProvider).getComponent()
        AccountComponents
            .createFactory()
            .create(component)
            .injectDeleteAccountFragment(this)
    }


    private fun setupTextValidation() {
        val colors =
            ColorTextInputResources(
                colorRed = ColorResources.alert_error,
                colorPurple = ColorResources.secondary,
                colorGreen = ColorResources.alert_success,
                colorGray = ColorResources.gray_medium,
                colorDarkGray = ColorResources.gray_dark,
            )
        // The manager watches the additional-info field with a 500 ms delay and the given input
        // pattern. Here the callback only refreshes the remaining-character label, and isValidText
        // returns true for every text.
        textInputValidator = TextInputManager(
            layout = binding.tilAdditionalInfo,
            textInput = binding.etAdditionalInfo,
            callback = object : TextInputCallback {
                override fun isValidText(text: String): Boolean {
                    val isValid = text.isNotBlank() && text.isNotEmpty()
                    if (isValid) {
                        // For example, 37 typed characters give 400 - 37 = 363 remaining, and
                        // blank text shows the maximum message instead. The applyLengthFilter(400)
                        // call below caps input, keeping the value between 0 and 400.
                        val remainingChars = 400 - text.length
                        updateCharacterCount(remainingChars)
                    } else {
                        showMaxCharacterCount()
                    }

                    return true
                }

                override fun onCompletionChanged(isComplete: Boolean) {}
            },
            hint = null,
            errorMessage = null,
            delayMillis = 500L,
            colorResources = colors,
            context = requireContext(),
            inputRegex = "^[\u00d0\u00f0'\u2019a-zA-Z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff\u0178 0-9.]"
        )

        // Apply length filter separately
        textInputValidator.applyLengthFilter(400)
    }

    /**
     * Fills the count string resource with the remaining number.
     */
    private fun updateCharacterCount(remaining: Int) {
        binding.tvCharacters.text = getString(
            StringResources.delete_account_character_count,
            remaining
        )
    }

    private fun showMaxCharacterCount() {
        binding.tvCharacters.text = getString(
            StringResources.delete_account_character_max,
            400
        )
    }

    private fun navigateToConfirmation() {
        viewModel.processIntent(SwitchUiIntent.Idle)

        // Pass selected reason and additional info
        val bundle = Bundle()
        // Reads the DeleteReason name from the tag set in setupViews on the checked button, not
        // its visible text.
        val selectedReason = binding.root.findViewById<View>(
            binding.rgReasons.checkedRadioButtonId
        ).tag as String

        bundle.putString("com.norvilio.reg.spid35app.extra.reason", selectedReason)
        bundle.putString("com.norvilio.reg.spid35app.extra.additionalInfo", binding.etAdditionalInfo.text.toString())

        findNavController().navigate(
            ViewIds.action_deleteAccountFragment_to_deleteAccountConfirmationFragment,
            bundle
        )
    }
}
