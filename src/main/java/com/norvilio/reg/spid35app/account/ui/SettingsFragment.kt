/*
 * Shows one switch for a biometric setting, sends each change to SettingsViewModel as a
 * BiometricUiIntent, and renders the ConsentState values the view model emits back. Turning the
 * switch on first runs a services availability check through ServicesAvailability. That check
 * either sends the enabled intent, unchecks the switch, or starts a resolution screen whose result
 * returns in onActivityResult. onViewCreated injects dependencies before it attaches the state
 * observer and the listeners. setupTitle sends Init last.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBinding
import app.help.state.ConsentState as SettingsUiState
import app.resources2.StringResources
import analytics.SpidAnalyticsLogger
import account.di.AccountComponents
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import loading.LoadingDialogFragment
import dialog.FullScreenDialog
import host.ActivityHost
import services.ServicesAvailability
import ui.intent2.BiometricUiIntent
import viewmodel2.SettingsViewModel
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class SettingsFragment : NotifyAlarmBaseFragment(), ActivityHost {

    /**
     * Created on first access through the injected factory, so it must not be read before
     * injectDependencies has run; observeUiState is the first reader in onViewCreated.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialog: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    private lateinit var binding: SettingsBinding

    /** Se activa después de aplicar el estado inicial del switch */
    private var servicesCheckPending = false

    private var dialog: FullScreenDialog? = null
    /**
     * Overrides a supertype property and keeps its value in the private dialog field.
     */
    override var fullScreenDialog: FullScreenDialog?
        get() = dialog
        set(value) {
            this.dialog = value
        }

    /**
     * Changing isChecked here also fires the switch listener whenever the value actually changes,
     * so both paths notify the view model.
     */
    private fun setSwitchChecked(checked: Boolean) {
        binding.biometricSwitch.isChecked = checked
        sendToggleEvent(checked)
    }

    private fun sendToggleEvent(checked: Boolean) {
        viewModel.handleIntent(BiometricUiIntent.BiometricSetting(checked))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result of the request started in checkGooglePlayServices is handled. Result
        // codes 1 and 3 leave the switch as it is and send the enabled intent; any other code
        // unchecks it and sends the disabled intent.
        if (requestCode == REQUEST_CODE_ENSURE_GMS_ENABLED) {
            when (resultCode) {
                1, 3 -> sendToggleEvent(true)
                else -> setSwitchChecked(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: every later step touches the lazy viewModel, which needs
        // viewModelFactory.
        injectDependencies()
        observeUiState()
        setupListeners()
        setupTitle()
    }

    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView(
            "Mis direcciones",
            SettingsFragment::class.java.simpleName
        )
        // Registered on every resume and unregistered in onPause, so the receiver is active only
        // while the fragment is resumed.
        registerScheduleReceiver()
    }

    /**
     * Callback from the base class; it sends the same Reset intent as the back button.
     */
    override fun onScheduleDismissed() {
        viewModel.handleIntent(BiometricUiIntent.Reset)
    }

    /** Verificación de servicios SOLO al activar el switch */
    private fun checkGooglePlayServices() {
        // Until a ConsentChanged state has set the flag, turning the switch on sends nothing, so
        // applying the first state to the switch cannot trigger the check.
        if (!servicesCheckPending) return
        // Without an attached context or application context, the switch is forced off rather than
        // left on with no check.
        val context = context ?: run { setSwitchChecked(false); return }
        val applicationContext = context.applicationContext ?: run { setSwitchChecked(false); return }
        val servicesAvailability = ServicesAvailability
        val code = servicesAvailability.getAvailabilityCode(applicationContext)
        // 0: servicios disponibles, 11: se puede resolver con la actividad que entrega el helper
        when (code) {
            0 -> {
                sendToggleEvent(true)
            }
            11 -> {
                // No intent is sent yet; the outcome of the resolution screen is handled in
                // onActivityResult.
                startActivityForResult(
                    servicesAvailability.getResolutionIntent(),
                    REQUEST_CODE_ENSURE_GMS_ENABLED
                )
            }
            else -> {
                // Any code other than 0 and 11 unchecks the switch and sends the disabled intent.
                setSwitchChecked(false)
            }
        }
    }

    /**
     * Inject dependencies.
     */
    private fun injectDependencies() {
        // The cast requires the Application class to implement CoreComponentProvider; otherwise it
        // throws ClassCastException.
        val component = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        AccountComponents.createFactory()
            .create(component)
            .injectSettingsFragment(this)
    }

    /**
     * Set up the listeners.
     */
    private fun setupListeners() {
        // The back button only sends Reset to the view model; it does not pop the fragment itself.
        binding.headerSettings.ivBackButton.setOnClickListener {
            viewModel.handleIntent(
                BiometricUiIntent.Reset
            )
        }
        // This listener also runs when code changes the switch, for example in renderUiStates or
        // setSwitchChecked, so analytics records those changes too.
        binding.biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
            analyticsLogger.logSettingToggle(isChecked, binding.biometricTitleTv.text.toString())
            // Only turning the switch on goes through the services check; turning it off is
            // reported at once.
            if (isChecked) {
                checkGooglePlayServices()
            } else {
                sendToggleEvent(false)
            }
        }
    }

    /**
     * Set up the title.
     */
    private fun setupTitle() {
        binding.headerSettings.tvTitleStatusBar.text = getString(StringResources.settings_title)
        // Sent after observeUiState has attached the observer, so the state that Init produces is
        // rendered.
        viewModel.handleIntent(BiometricUiIntent.Init)
    }

    /**
     * Observe the UI state.
     */
    private fun observeUiState() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // not touched afterwards.
        viewModel.observeState().observe(viewLifecycleOwner) { uiState ->
            renderUiStates(uiState)
        }
    }

    /**
     * Handle the state changes.
     */
    fun renderUiStates(uiState: SettingsUiState) {
        when (uiState) {
            is SettingsUiState.ConsentChanged -> {
                binding.biometricSwitch.isChecked = uiState.accepted
                // The switch is set before the flag. On the first ConsentChanged, a listener call
                // caused by this assignment still sees the flag as false, so the services check is
                // skipped.
                servicesCheckPending = true
            }
            is SettingsUiState.ConsentGranted -> {
                // no-op
            }
            is SettingsUiState.ConsentPending -> {
                // Uses childFragmentManager, so the dialog is owned by this fragment.
                showSessionExpiredDialog(requireContext(), childFragmentManager)
            }
            is SettingsUiState.ConsentRevoked -> {
                // Revoked consent finishes the whole hosting activity, not just this fragment.
                requireActivity().finish()
            }
            else -> {
            }
        }
    }

    /**
     * Coroutines launched with this fragment as their scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    companion object {
        /**
         * Matched in onActivityResult to recognise the result of the services resolution screen.
         */
        const val REQUEST_CODE_ENSURE_GMS_ENABLED = 613
    }

    /**
     * Sends Exit when the session dialog is accepted.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(BiometricUiIntent.Exit)
    }
}
