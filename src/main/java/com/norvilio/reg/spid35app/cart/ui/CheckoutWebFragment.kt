/*
 * Hosts the web checkout in a WebView. onCreate injects before the base class runs. onViewCreated
 * wires the header back button, goes back to the cart when the view model reports
 * ScheduleState.Dismissed, registers the network callback and opens the URL that checkoutUrl
 * builds from the domain argument. A WebViewClient shows the loading image while each page loads
 * and hides it when the page finishes, and refresh reloads the page in place.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import app.cart.binding.FragmentCheckoutWebBinding
import app.cart5.CartViewIds
import app.checkout.state2.ScheduleState
import app.domain.IsCountryValidUseCase
import app.viewmodel.BaseCartFragment
import cart.viewmodel.CheckoutWebViewModel
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import loading.LoadingDialogFragment
import javax.inject.Inject
import app.di7.CartComponent2 as DaggerCartComponent

/**
 * The web checkout: opens the checkout page of the domain the cart passed in, with the session
 * cookies the cart has already written to the CookieManager.
 */
class CheckoutWebFragment : BaseCartFragment() {

    @Inject
    lateinit var analyticsTracker: AnalyticsLogger

    @Inject
    lateinit var countryValidUseCase: IsCountryValidUseCase

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    private lateinit var binding: FragmentCheckoutWebBinding

    /**
     * Built on first read, in onViewCreated, after onCreate has injected this fragment.
     */
    private val checkoutWebViewModel: CheckoutWebViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CheckoutWebViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the members injected into this fragment are set
        // before BaseCartFragment's onCreate runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentCheckoutWebBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerCheckout.ivBackButton.setOnClickListener { backToCart() }
        binding.headerCheckout.tvTitleStatusBar.text = getString(com.norvilio.reg.spid35app.R.string.payment_online)
        // The observer follows the view's lifecycle. Only Dismissed acts; every other
        // ScheduleState is ignored.
        checkoutWebViewModel.observeState().observe(viewLifecycleOwner) { state ->
            if (state is ScheduleState.Dismissed) backToCart()
        }
        checkoutWebViewModel.registerNetworkCallback(context)
        openCheckout(checkoutUrl(arguments?.getString("domain").orEmpty()))
    }

    private fun openCheckout(url: String) {
        // Accepting third-party cookies is a per-WebView setting, so it is set on this view before
        // anything loads.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        // WebView starts with JavaScript and DOM storage turned off. Both are enabled before
        // loadUrl so the first page already has them.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // onPageStarted and onPageFinished fire for each page load, including redirects and
            // reload(), so the indicator follows every navigation.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.checkoutLoadingLy.imageView.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.checkoutLoadingLy.imageView.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(url)
    }

    /**
     * Loads the checkout page again.
     */
    override fun refresh() {
        binding.webView.reload()
    }

    private fun backToCart() {
        findNavController().navigate(CartViewIds.action_checkoutFragment_to_cartFragment)
    }

    private fun injectDependencies() {
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerCartComponent.factory().create(coreComponent).injectCheckoutWebFragment(this)
    }

    companion object {
        /**
         * The cart hands over the cookie domain; the checkout page lives under it.
         */
        fun checkoutUrl(domain: String): String {
            val host = domain.trimStart('.')
            val base = if (host.startsWith("http")) host else "https://$host"
            return base.trimEnd('/') + "/checkout/"
        }
    }
}
