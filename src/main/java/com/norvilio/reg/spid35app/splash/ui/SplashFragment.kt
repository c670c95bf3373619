/*
 * Drives the app's launch screen. It injects its dependencies, plays a splash animation, sends a
 * batch of remote-config and startup intents to SplashViewModel, and turns each UiState it gets
 * back into further intents until a destination is chosen. The session key, locale and user checks
 * set isGuest and registered, then set isNotFirstTime. Routing waits until that flag and the
 * animation-driven isLoading flag are both true. Welcome and login go through a countries
 * bottom-sheet check that carries a stored navigation action id. Registered users go on to an
 * address check that ends in the location, location-fixing or navigation menu screen.
 */
package com.norvilio.reg.spid35app.splash.ui

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.SpidAnalyticsLogger
import app.cart4.CartManager
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config.CountryConfig
import app.config.SpidEnvironment
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.domain.GetCountryAsResourceUseCase
import databinding.SplashBinding
import app.ui.imagesize.isSpidPushRedirect
import dialog.FullScreenDialog
import app.home3.SetHomeVisibilityUseCase
import app.home3.SetIsHomeDeprecatedUseCase
import app.di4.DaggerInjector
import app.locale.CountryUtils
import app.resources2.ColorResources
import app.resources2.RawIds
import app.resources2.StringResources
import app.splash.ViewIds
import logging.Logger as Timber
import ui.intent.UiIntent
import app.ui.state.UiState
import splash.viewmodel.SplashViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * The lateinit fields below stay unset until injectDependencies runs in onCreate, and every later
 * callback relies on that having happened.
 */
class SplashFragment :  BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase

    @Inject
    lateinit var setNeedsToEvaluateLocation: SetHomeVisibilityUseCase

    @Inject
    lateinit var getCountryAsResourceLocalUseCase: GetCountryAsResourceUseCase

    @Inject
    lateinit var commonCart: CartManager

    /**
     * Created on first access, which happens in onViewCreated after onCreate has injected
     * viewModelFactory. Reading it before injection would throw, because the lateinit factory
     * would still be unset.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    private lateinit var binding: SplashBinding

    /**
     * Holds views keyed by id and is emptied in onDestroyView, so entries from a destroyed layout
     * are not kept across view recreation.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Starts as guest. SessionKeyFound clears it and SessionKeyMissing sets it again, and both
     * navigateByGuestState and routeAfterSplash branch on it.
     */
    private var isGuest = true
    /**
     * UserCleared sets this to true and NavigateBack sets it to false, each just before opening
     * the routing gate, so routeAfterSplash reads the value written by the state that released it.
     */
    private var registered = false
    private var locale: Locale? = null

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Both the rooted-phone dialog and the availability dialog are stored here, so whichever was
     * shown last replaces the other reference.
     */
    private var rootedDialog: FullScreenDialog? = null


    /**
     * Stays 0 until routeToLogin or routeToWelcome stores a destination, which
     * navigateToBottomSheet later navigates to.
     */
    private var navigationActionId = 0

    /**
     * Only routeToLogin sets this, and nothing resets it. While it is true, navigateToBottomSheet
     * adds the isDeeplink argument.
     */
    private var fullLoginRequested = false


    override fun onBackPressed() {
        // Back does not pop the splash; it closes the whole host activity.
        requireActivity().finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning activity result closes the host activity, whatever its request or result
        // code.
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Injection must come before setCountryForAnalytics, which reads the injected analytics
        // logger and the country use case.
        injectDependencies()
        setCountryForAnalytics()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SplashBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView(
            "Splash",
            this::class.java.simpleName
        )
        // Runs on every resume while the activity has an intent, so these campaign events can be
        // logged again when the screen resumes.
        activity?.intent?.let {
            trackAbandonedCart()
            trackDeeplink()
            sendReferrerAnalytics()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarColor(ColorResources.pink_cherry)

        // The observers are bound to viewLifecycleOwner, so this must run in onViewCreated or
        // later, not in onCreate.
        observeViewModel()
        setupAnimationListener()
        setIsHomeDeprecatedUseCase.setHomeDeprecated(true)
        setNeedsToEvaluateLocation.setHomeVisibility(true)
        // These intents only start the startup checks. The session-key chain begins when the
        // ViewModel answers with VersionAllowed.
        dispatchIntent(UiIntent.GetFirebaseFetch(remoteConfig))
        dispatchIntent(UiIntent.SaveDeeplinkUrlUiIntent("",false))
        dispatchIntent(UiIntent.FetchSslDataUiIntent(remoteConfig,requireContext()))
        dispatchIntent(UiIntent.ValidateAppIsEnabledUiIntent(remoteConfig, requireContext()))
        dispatchIntent(UiIntent.FetchDiscountFromRemoteConfigUiIntent(remoteConfig))
    }

    private fun onAnimationEnd(isLoading: Boolean) {
        // The emitted value is ignored; checkReadyThenRoute reads both flags from the ViewModel
        // again.
        checkReadyThenRoute()
    }

    private fun onUiIntentFinish(isNotFirstTime: Boolean) {
        // As with onAnimationEnd, the emitted value is ignored and both gates are checked again.
        checkReadyThenRoute()
    }

    // Routes only once both the animation and the startup checks have finished
    private fun checkReadyThenRoute() {
        // isLoading is set by the animation end listener, and isNotFirstTime by the UserCleared
        // and NavigateBack states. Both observers call here, so whichever flag is set last
        // triggers routing.
        if (getViewModel().isLoading.value == true && getViewModel().isNotFirstTime.value == true) {
            routeAfterSplash()
        }
    }

    /**
     * Example: a saved session key followed by UserCleared gives isGuest false and registered
     * true, so the address check runs. A missing session key gives isGuest true, and the welcome
     * route is taken whatever registered holds.
     */
    private fun routeAfterSplash() {
        if (isGuest) {
            routeToWelcome()
        } else {
            if (registered) {
                onRegisteredUser()
            } else {
                routeToLogin()
            }
        }
    }

    fun renderUiStates(uiState: UiState) {
        // Any state not matched below falls into the else branch and starts the login route.
        Timber.d("renderUiStates: $uiState")
        when (uiState) {

            is UiState.AppUnavailable -> showBlockedScreen()

            is UiState.Idle -> handleEmptyState()

            is UiState.Cancel -> showErrorDialog()

            is UiState.HardVersionBlocked -> showHardUpdate()

            is UiState.SessionKeyMissing -> {
                // Both session-key outcomes request the stored locale next; only the guest flag
                // differs.
                isGuest = true
                dispatchIntent(UiIntent.GetLocaleLocalUiIntent)
            }

            is UiState.AddressInProgress -> {
                routeToLocationFixingCepError()
            }

            is UiState.AddressUnavailable -> routeToLocation()

            is UiState.SessionKeyFound -> {
                isGuest = false
                dispatchIntent(UiIntent.GetLocaleLocalUiIntent)
            }

            is UiState.VersionAllowed -> getViewModel().processUserIntent(UiIntent.GetSessionKeyLocalUiIntent)

            is UiState.RootDetected -> showRootedDialog()

            is UiState.UserState.UserCleared -> {
                registered = true
                // UserCleared and NavigateBack each satisfy the second routing gate.
                getViewModel().isNotFirstTime.value = true
            }

            is UiState.LocaleSuccess -> {
                // The locale is stored, and then it continues to the same guest or user check as
                // LocaleSaved and LocaleNotSaved.
                locale = uiState.locale
                navigateByGuestState()
            }

            is UiState.LocaleSaved -> navigateByGuestState()

            is UiState.LocaleNotSaved -> navigateByGuestState()

            is UiState.LocaleMissing -> {
                // The saved locale's LocaleSaved/LocaleNotSaved goes on to the guest or user check,
                // whose state opens the routing gate.
                setLocaleFromNetwork()
            }

            is UiState.NavigateBack -> {
                registered = false
                getViewModel().isNotFirstTime.value = true
            }

            is UiState.AddressReady -> routeToNavigationMenuOrDeeplink()

            is UiState.DeeplinkSaved -> openNavigationMenu()

            is UiState.UserState.UserBlacklisted -> {
                routeToLogin()
            }
            is UiState.ShouldShowCountriesBottomSheet -> {
                // The navigation itself happens here, using the action id stored earlier by
                // routeToLogin or routeToWelcome.
                navigateToBottomSheet(uiState.shouldShowBottomSheet)
            }

            else -> routeToLogin()
        }
    }

    private fun navigateToBottomSheet(shouldShowBottomSheet: Boolean) {
        val args = bundleOf("shouldShowBottomSheet" to shouldShowBottomSheet)
        if (fullLoginRequested) {
            // A missing intent URI becomes an empty string, so isDeeplink is false. It is true
            // only for a non-empty URI that isSpidPushRedirect rejects.
            val deeplink = activity?.intent?.data?.toString().orEmpty()
            args.putBoolean("isDeeplink", deeplink.isNotEmpty() && !deeplink.isSpidPushRedirect())
        }
        findNavController().navigate(navigationActionId, args)
        // The host activity is finished straight after navigating, so the user cannot return to
        // the splash.
        requireActivity().finish()
    }

    private fun onRegisteredUser() {
        analyticsLogger.setUserType("Registrado")
        // Registered users are not routed yet. The address lookup answers with AddressReady,
        // AddressInProgress or AddressUnavailable, and each of those picks the destination.
        dispatchIntent(UiIntent.GetAddressLocalUiIntent)

    }

    //region ROUTE TO

    private fun routeToLocationFixingCepError() {
        val intent = Intent()
        val bundle = Bundle()
        // Starts LocationActivity by class name with the fixingCepError extra set, instead of
        // using the navigation graph as routeToLocation does.
        bundle.putBoolean("com.norvilio.reg.spid35app.extra.fixingCepError", true)
        intent.putExtras(bundle)
        context?.let { ctxt ->
            intent.setClassName(
                ctxt,
                "com.norvilio.reg.spid35app.location.LocationActivity"
            )
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun routeToLocation() {
        findNavController().navigate(ViewIds.action_splashFragment_to_LocationActivity)
        requireActivity().finish()
    }

    private fun routeToLogin() {
        fullLoginRequested = true
        // The id is only stored here. Navigation happens later in navigateToBottomSheet, once the
        // ViewModel answers ShouldShowCountriesBottomSheetUiIntent with ShouldShowCountriesBottomSheet, so the
        // id must be set before dispatching.
        navigationActionId = ViewIds.action_splashFragment_to_FullLoginActivity
        dispatchIntent(UiIntent.ShouldShowCountriesBottomSheetUiIntent)
    }

    private fun routeToWelcome() {
        analyticsLogger.setUserType("Invitado")
        // Unlike routeToLogin, this leaves fullLoginRequested unchanged, so the welcome route gets
        // no isDeeplink argument unless login was requested earlier.
        navigationActionId = ViewIds.action_splashFragment_to_welcomeActivity
        dispatchIntent(UiIntent.ShouldShowCountriesBottomSheetUiIntent)
    }

    private fun handleEmptyState() {
        //not used.
    }

    private fun showRootedDialog() {
        val title = getString(StringResources.phone_rooted_title)
        // The third argument is passed as null.
        rootedDialog = FullScreenDialog.newInstance(
            title = title, message = getString(StringResources.phone_rooted_description), null
        )
        rootedDialog?.let { fullDialog ->
            fullDialog.setImage(RawIds.bolsa_1)
            fullDialog.show(childFragmentManager)
        }
    }

    private fun navigateByGuestState() {
        if (isGuest) {
            // Guests skip the user lookup and are sent NavigateBackUiIntent instead.
            dispatchIntent(UiIntent.NavigateBackUiIntent)
        } else {
            dispatchIntent(UiIntent.GetUserUiIntent)
        }
    }

    private fun routeToNavigationMenuOrDeeplink() {
        val deeplink = activity?.intent?.data?.toString().orEmpty()
        // With no launch URI it opens the navigation menu at once. Otherwise it saves the URI
        // first and waits for DeeplinkSaved before opening the menu.
        if (deeplink.isEmpty()) {
            findNavController().navigate(ViewIds.action_splashFragment_to_NavigationMenuActivity)
            requireActivity().finish()
        } else {
            getViewModel().processUserIntent(UiIntent.SaveDeeplinkUrlUiIntent(deeplink, true))
        }

    }

    private fun openNavigationMenu() {
        context?.let { ctxt ->
            val intent = Intent().apply {
                setClassName(
                    ctxt,
                    "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity"
                )
                // Starting the menu in a cleared task removes the splash and any earlier
                // activities from the back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            // Replaces the default transition with a fade before the splash activity finishes.
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            requireActivity().finish()
        }
    }

    //endregion ROUTE TO

    private fun showErrorDialog() {
        showTitledDialog()
    }


    private fun showBlockedScreen() {
        // Does not draw anything itself; it sends CancelUiIntent to the ViewModel.
        dispatchIntent(UiIntent.CancelUiIntent)
    }

    private fun showHardUpdate() {
        showHardUpdateDialog()
    }

    private fun dispatchIntent(uiIntent: UiIntent) {
        // Every ViewModel request passes through processUserIntent. The VersionAllowed branch and
        // routeToNavigationMenuOrDeeplink call it directly, which is the same call.
        getViewModel().processUserIntent(uiIntent)
    }

    private fun dispatchLocale(locale: Locale) {
        dispatchIntent(UiIntent.SaveLocaleLocalUiIntent(locale))
    }

    private fun setCountryForAnalytics() {
        Timber.d("setCountryForAnalytics(): for analytics, calling getCountryAsResourceLocalUseCase()")
        analyticsLogger.setCountry(getCountryAsResourceLocalUseCase.getCurrentCountryName())
    }

    private fun injectDependencies() {
        (requireContext().applicationContext as CoreComponentProvider).getComponent().apply {
            DaggerInjector.factory().create(this).inject(this@SplashFragment)
        }
    }

    private fun setupAnimationListener() {
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                //not used
            }

            override fun onAnimationEnd(p0: Animator) {
                // Setting isLoading triggers the onAnimationEnd observer, which opens the first
                // routing gate.
                getViewModel().isLoading.value = true
            }

            override fun onAnimationCancel(p0: Animator) {
                //not used
            }

            override fun onAnimationRepeat(p0: Animator) {
                //not used
            }

        })
    }

    private fun showTitledDialog() {
        // The pair's first value is used as the dialog title and its second as the message.
        val titleAndDescription = (requireActivity() as BaseActivity).getAvailabilityMessage()
        analyticsLogger.logUpdateScreen()
        rootedDialog = FullScreenDialog.newInstance(
            title = titleAndDescription.first, message = titleAndDescription.second, null
        )
        rootedDialog?.let { fullDialog ->
            fullDialog.setImage(RawIds.bolsa_10)
            fullDialog.show(childFragmentManager)
        }
    }


    private var hardUpdateDialog: FullScreenDialogFragment? = null

    private fun showHardUpdateDialog() {
        analyticsLogger.logForceUpdateView()
        hardUpdateDialog = FullScreenDialogFragment.newInstance(
            getString(StringResources.update_hard_version_message),
            getString(StringResources.update_hard_version_btn),
            callback = object : ConfirmDialogListener {
                override fun onConfirm() {
                    analyticsLogger.logForceUpdateClick()
                    openPlayStore()
                }
            })
        hardUpdateDialog?.let { dialog ->
            dialog.setImage(RawIds.bolsa_8)
            dialog.show(childFragmentManager)
        }
    }

    private fun openPlayStore() {
        try {
            // Tries the store app's market scheme first. The package id switches when
            // shouldBlockEcommerce is true.
            var url = "market://details?id=com.norvilio.reg.spid35app"
            if (SpidEnvironment.shouldBlockEcommerce())
                url = "market://details?id=com.norvilio.cl.spid35"
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)
                )
            )
        } catch (e: Exception) {
            // If the market intent fails, for example because nothing handles the scheme, the
            // matching web store page is opened instead.
            Timber.e(e)
            var urlWeb =
                "https://play.google.com/store/apps/details?id=com.norvilio.reg.spid35app"
            if (SpidEnvironment.shouldBlockEcommerce())
                urlWeb =
                    "https://play.google.com/store/apps/details?id=com.norvilio.cl.spid35"
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(urlWeb)
                )
            )
        }
    }

    private fun observeViewModel() {
        getViewModel().uiState.observe(viewLifecycleOwner, ::renderUiStates)
        getViewModel().isLoading.observe(viewLifecycleOwner, ::onAnimationEnd)
        getViewModel().isNotFirstTime.observe(viewLifecycleOwner, ::onUiIntentFinish)
        // Each emitted discount factor is passed straight to the shared cart as its total amount.
        getViewModel().discountFactor.observe(
            viewLifecycleOwner
        ) {
            commonCart.setTotalAmount(it)
        }
    }

    private fun getViewModel(): SplashViewModel {
        return viewModelLazy
    }


    private fun sendReferrerAnalytics() {
        val extras = Bundle()
        // Without a referrer host, toString on the null value turns it into the text "null", and
        // that is what gets logged.
        extras.putString("referrer", activity?.referrer?.host.toString())
        analyticsLogger.logReferrer(extras)
    }

    private fun trackDeeplink() {

        val url: String? = activity?.intent?.dataString
        // Blank URLs and URLs accepted by isSpidPushRedirect are not logged as campaigns.
        if (!url.isNullOrBlank() && !url.isSpidPushRedirect()) {
            analyticsLogger.logCampaignFromUrl(url)
        }
    }

    private fun trackAbandonedCart() {
        val extras = activity?.intent?.extras
        if (extras != null) {
            val abandonedCart = extras.getString("ABANDONED_CART_ACTION")
            // Only this exact action value in the launch extras counts as an abandoned-cart
            // campaign.
            if (abandonedCart == "NOTIFICATION_ABANDONED_CART_MARKING_ALERT") {
                analyticsLogger.logAbandonedCartCampaign()
            }
        }
    }

    private fun setLocaleFromNetwork() {
        var newLocale: Locale
        // When ecommerce is blocked, the Chile locale is used without asking the network.
        if (SpidEnvironment.shouldBlockEcommerce()) {
            newLocale = CountryConfig.Chile.locale
            dispatchLocale(newLocale)
        } else {
            // Fallback locale, kept if reading the network country fails before the lookup below
            // assigns a new one.
            newLocale = CountryConfig.ColombiaAlt.locale
            try {
                val tm =
                    requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryCodeValue = tm.networkCountryIso
                // The ISO code is upper-cased before lookup, so a network value of "co" is passed
                // as "CO".
                val countryNetworkISO: String = countryCodeValue.uppercase()
                Timber.d("Network country is $countryNetworkISO")
                newLocale = CountryUtils.getLocaleByIso(countryNetworkISO)
                analyticsLogger.logCountrySelected(getCountryAsResourceLocalUseCase.getCountryName(newLocale), false)
            } catch (e: Exception) {
                Timber.d("setLocaleFromNetwork Exception: " + e.message)
                Timber.e(e)
            }
            // The chosen locale is always dispatched, even when an exception was caught, so the
            // locale chain continues either way.
            dispatchLocale(newLocale)
        }
    }


    fun clearViewCache() {
        // Called from onDestroyView; it only empties the map and does not touch the views
        // themselves.
        viewCache.clear()
    }

}
