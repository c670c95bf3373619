/*
 * Shows a help center page in a WebView, loading the URL from the fragment arguments with one
 * cookie built from the key and value arguments. onCreate injects dependencies and reads the
 * arguments, then onViewCreated wires the state observer, back button and notification callback
 * before configuring the WebView. Both the header back button and the system back press send
 * ResetIntent.Init to the view model instead of navigating, and the fragment leaves only when the
 * observed state is ArticleLoading.
 */
package com.norvilio.reg.spid35app.account.ui

import account.di.AccountComponents
import analytics.SpidAnalyticsLogger
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.binding.HelpCenterBinding
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.help.state.ArticleLoadState as HelpCenterUiState
import androidx.navigation.fragment.findNavController
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import javax.inject.Inject
import notification.ScreenNotificationCallback
import ui.intent2.ResetIntent
import viewmodel2.DeleteAccountViewModel

class HelpCenterFragment : BaseFragment() {
    @Inject
    lateinit var analyticsTracker: SpidAnalyticsLogger
    private lateinit var binding: HelpCenterBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * These three stay empty unless the arguments carry the matching keys; they are read in
     * onCreate, before setupWebView uses them.
     */
    private var helpCenterUrl: String = ""
    private var cookieKey: String = ""
    private var cookieValue: String = ""

    private val viewModel: DeleteAccountViewModel by viewModels { viewModelFactory }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val cookieEmail = "$cookieKey=$cookieValue"

        with(binding.webView) {
            val webSettings = settings
            webSettings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
            }

            CookieManager.getInstance().run {
                setAcceptThirdPartyCookies(binding.webView, true)
                // removeAllCookies runs asynchronously, so setting the cookie and loading the page
                // inside its callback keeps the load after the clear. This drops every cookie in
                // the app's WebView cookie store, not only this site's.
                removeAllCookies {
                    setCookie(helpCenterUrl, cookieEmail)
                    loadUrl(helpCenterUrl)
                }
            }
        }
    }

    override fun navigateBack() {
        val navController = findNavController()

        // New Relic instrumented call for host controllers
        if (navController is NavHostController) {
            NavigationController.navigateUp(navController)
        } else {
            navController.navigateUp()
        }
    }

    private fun setupCallbacks() {
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(
            object : ScreenNotificationCallback {
                override fun onAction() {
                    binding.screenNotification.hide()
                }
            }
        )
    }

    private fun injectDependencies() {
        // The application context must implement CoreComponentProvider, or this cast throws
        // ClassCastException.
        val appComponent = requireContext().applicationContext.run {
            (this as CoreComponentProvider).getComponent()
        }
        AccountComponents.createFactory()
            .create(appComponent)
            .injectHelpCenterFragment(this)
    }

    private fun setupClickListeners() {
        binding.header.ivBackButton.setOnClickListener {
            viewModel.processIntent(ResetIntent.Init)
        }
    }

    private fun observeUiState() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { uiState ->
            renderUiStates(uiState)
        }
    }

    override fun onBackPressed() {
        viewModel.processIntent(ResetIntent.Init)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read, because the lazy viewModels factory lambda
        // reads the injected viewModelFactory.
        injectDependencies()

        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.activate()
        remoteConfig.fetch(0L)
        arguments?.let {
            helpCenterUrl = it.getString(URL_HELP_CENTER,"")
            cookieKey = it.getString(COOKIE_HELP_CENTER_KEY,"")
            cookieValue = it.getString(COOKIE_HELP_CENTER_VALUE,"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HelpCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        setupClickListeners()
        setupCallbacks()
        binding.header.tvTitleStatusBar.text = getString(StringResources.help_center_title)
        setupWebView()
    }

  /**
   * Only ArticleLoading triggers navigateBack, and every other state is ignored. So after a back
   * action the screen stays open until the view model emits this state.
   */
  fun renderUiStates(uiState: HelpCenterUiState) {
    when (uiState) {
        is HelpCenterUiState.ArticleLoading -> {
            navigateBack()
        }

        else -> Unit
    }
  }

    /**
     * Argument keys that onCreate reads. Callers must put String values under them, and any key
     * that is missing yields an empty string.
     */
    companion object {
        const val URL_HELP_CENTER: String = "urlHelpCenter"
        const val COOKIE_HELP_CENTER_KEY: String = "cookieHelpCenterKey"
        const val COOKIE_HELP_CENTER_VALUE: String = "cookieHelpCenterValue"
    }
}
