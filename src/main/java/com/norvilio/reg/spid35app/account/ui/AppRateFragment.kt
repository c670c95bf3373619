/*
 * Runs the app opinion screen: a remote-config boolean picks the explanatory text and the buttons
 * that appear, and each tap is logged before a HomeIntent goes to a SimpleStateViewModel. The
 * state it publishes, observed for the view's lifetime, decides the outcome: Failed navigates to
 * suggestions, while Cleared or Ready opens the store listing and closes the host activity.
 * Injection and remote-config setup happen in onCreate, ahead of onViewCreated, which depends on
 * both.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.SpidAnalyticsLogger
import account.di.AccountComponents
import app.binding.FragmentAppRateBinding
import app.help.state.LoadState as AppRateUiState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.resources.ids.ViewIds
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ui.intent2.HomeIntent
import viewmodel2.SimpleStateViewModel
import javax.inject.Inject
import loading.LoadingDialogFragment
import logging.Logger

class AppRateFragment : NotifyAlarmBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialog: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Created on first access, which happens in onViewCreated after onCreate has injected
     * viewModelFactory; scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SimpleStateViewModel::class.java)
    }

    // Drops every "dev" segment of the package name, e.g. for debug builds
    private fun stripDevSegments(packageName: String): String {
        // Example: com.x.dev.app splits into com, x, dev, app, drops dev and rejoins with dots as
        // com.x.app; index 0 gets no leading dot, and an empty name stays empty.
        return packageName.split('.')
            .filterNot { it == "dev" }
            .foldIndexed("") { i, acc, part -> if (i == 0) acc + part else "$acc.$part" }
    }

    /**
     * Assigned in onCreateView; onViewCreated and the click listeners read it afterwards.
     */
    lateinit var binding: FragmentAppRateBinding

    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before viewModel, analyticsLogger or loadingDialog are used, since injection
        // is what sets them.
        injectDependencies()
        initRemoteConfig()
    }

    private fun setupClickListeners() {
        with(binding) {
            likeSpidBtn.setOnClickListener {
                analyticsLogger.logOpinionButtonClick(likeSpidBtn.text.toString())
                viewModel.handleIntent(HomeIntent.Start)
            }
            informErrorBtnPrimary.setOnClickListener {
                submitFeedback(informErrorBtnPrimary.text.toString())
            }
            informErrorBtnSecondary.setOnClickListener {
                submitFeedback(informErrorBtnSecondary.text.toString())
            }
            headerRate.ivBackButton.setOnClickListener {
                finishHost()
            }
        }
    }

    /**
     * Empty does nothing; Failed leads to the suggestions screen; Cleared or Ready opens the
     * store; any other state is ignored.
     */
    fun renderUiStates(uiState: AppRateUiState) {
        if (uiState != AppRateUiState.Empty) {
            if (uiState == AppRateUiState.Failed) navigateToSuggestions()
            else if (uiState == AppRateUiState.Cleared || uiState == AppRateUiState.Ready) {
                openPlayStore()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView("Tu opinión sobre la app", AppRateFragment::class.java.simpleName)

        // Paired with the unregister in onPause, so the receiver is live only while this screen is
        // resumed.
        registerScheduleReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeUiState()
        setupClickListeners()
        bindRatingState()

        binding.headerRate.tvTitleStatusBar.text = getString(StringResources.your_app_opinion)
    }

    override fun finishHost() {
        // Closes the whole host activity instead of popping this fragment from the back stack.
        requireActivity().finish()
    }

    private fun injectDependencies() {
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        AccountComponents.createFactory()
            .create(coreComponent)
            .injectAppRateFragment(this)
    }

    private fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // activate applies values from an earlier fetch; fetch(0L) asks for fresh values with no
        // cache interval, and those take effect only at a later activate.
        remoteConfig.activate()
        remoteConfig.fetch(0L)
    }

    private fun bindRatingState() {
        val isAppRateAvailable = isRatingAvailable()
        // Available: rate text, like button and secondary error button; unavailable: evaluation
        // text and only the primary error button.
        binding.spidEvalText.text = getString(if (isAppRateAvailable) StringResources.spid_rate_exp_text else StringResources.spid_eval_text)
        binding.likeSpidBtn.isVisible = isAppRateAvailable
        binding.informErrorBtnPrimary.isVisible = !isAppRateAvailable
        binding.informErrorBtnSecondary.isVisible = isAppRateAvailable
    }

    private fun submitFeedback(buttonText: String) {
        analyticsLogger.logOpinionButtonClick(buttonText)
        viewModel.handleIntent(HomeIntent.Stop)
    }

    private fun navigateToSuggestions() {
        findNavController().navigate(
            ViewIds.action_appRateFragment_to_informSuggestionsFragment
        )
    }

    private fun observeUiState() {
        viewModel.observeState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun isRatingAvailable(): Boolean {
        // Firebase returns false for a key with no fetched or default value, so the rating option
        // then stays hidden.
        return remoteConfig.getBoolean("android_app_rating_available")
    }

    private fun openPlayStore() {
        val packageName = requireActivity().applicationContext.packageName
        val sanitizedPackageName = stripDevSegments(packageName)
        // Tries the store app's market URI first; if no activity can handle it, the web listing
        // URL is opened in its place.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$sanitizedPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            Logger.logger.d(anfe)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$sanitizedPackageName")
                )
            )
        }
        // Runs after either launch, so the host activity closes once the store listing is opened.
        finishHost()
    }

}
