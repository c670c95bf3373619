package com.norvilio.reg.spid35app.fulllogin.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.norvilio.reg.style.extensions.runOnUiThread
import app.config.CountryConfig
import app.config.SpidEnvironment
import app.country.CountryCatalog
import app.databinding.FragmentAnimationBinding
import dialog.FullScreenDialog
import app.intent.UiIntent
import kotlinx.android.synthetic.main.fragment_animation.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loading.LoadingDialogFragment
import loading.dismissLoading
import app.login2.CountrySpinnerAdapter
import messages.MessageType
import navigation.NavigationEvent
import popup.PopupController
import resources.R
import ui.spinner.SpinnerAdapter2
import app.login.state.LoginState
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputManager
import util.DocumentFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.system.exitProcess

@SuppressLint("ClickableViewAccessibility")
class AnimationFragment : BaseFragment(), PhoneInput, DocumentValidator {

    companion object

    private lateinit var binding: FragmentAnimationBinding

    private lateinit var selectedCountryOption: String
    private var selectedCountry: CountryEntity? = null
    private var locationManager: LocationManager? = null
    private var countries: CountryCatalog? = null
    private var isEmailRequired = false
    private var blacklistDialog: FullScreenDialog? = null
    private var locationGranted = false
    private var alertDialog: TextInputManager? = null
    private var ctiPhone: TextInputManager? = null
    private lateinit var countriesAdapter: CountrySpinnerAdapter
    private var noticeDialog: FullScreenDialog? = null
    private var popupController: PopupController? = null
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    private var selectedDateValue: String? = null
    private var selectedDateMillis: Long? = null
    private var locale: Locale = CountryConfig.ColombiaAlt.getLocale()
    private var disposables: LoadingDialogFragment = LoadingDialogFragment()

    private val locationListener = LocationUpdateListener()

    private var dataLoaded = false
    private var firstRun: Boolean = false

    private fun showEnvironmentChanged(environment: String) {
        val title = "Ambiente cambiado a $environment\nVuelva iniciar Spid"
        SpannableString(title).apply {
            // The span runs from 0 to length - 1 with inclusive flags, so it covers every
            // character of the message.
            setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                length - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }.let {
            Toast.makeText(
                context,
                it,
                Toast.LENGTH_LONG,
            ).show()
        }
        setLoadingState()
        // The calling thread blocks for two seconds so the toast can appear before the process is
        // killed. When this runs on the main thread, the UI is frozen for that time.
        runBlocking {
            delay(2000L)
        }
        // Finishing every activity in the task before exitProcess means nothing is resumed from
        // the back stack when the app starts again.
        requireActivity().finishAffinity()
        exitProcess(0)
    }

    private fun onBackClick(view: View) {
        loginViewModel.navigationEvent.o(NavigationEvent.Close)
        loginViewModel.processUserIntent(UiIntent.Close)
    }

    private fun checkConnection() {
        if (isConnected()) {
            onConnectionAvailable()
        } else if (locationGranted) {
            requestLocationAgain()
        }
    }

    private fun setNextStepVisible(visible: Boolean) {
        if (visible) {
            showStep("nextStepLogin")
        } else {
            hideStep("nextStepLogin")
        }
    }

    private fun onLoginClick(view: View) {
        // Clearing focus first ends any pending edit before the fields are read.
        tietEmailLogin.clearFocus()
        tietPasswordLogin.clearFocus()
        // The non-null assertion throws if loginState has no value yet, unlike the guarded
        // secondary login.
        loginViewModel.setLastState(loginViewModel.loginState.value!!)
        loginViewModel.processUserIntent(
            UiIntent.Login.Credentials(
                tietEmailLogin.text.toString(),
                tietPasswordLogin.text.toString(),
            )
        )
    }

    // Pads single-digit values with a leading zero.
    private fun padTwoDigits(value: Int): String {
        if (value <= 9) {
            return "0$value"
        }
        return value.toString()
    }

    private fun resolveInitialCountry() {
        if (!hasSavedSession()) {
            // An empty name means the locale maps to no known country, or the catalog lacks it, so
            // the region check decides instead.
            if (getCountryName(getCountryCode()).isEmpty()) {
                runWithDelay {
                    binding.countryFlagContainer.alpha = 0f
                }
                checkRegion()
            } else {
                loginViewModel.processUserIntent(UiIntent.CountryPickerVisibility(false))
                showCountryForm()
            }
        } else {
            restoreSession()
        }
    }

    private fun onAlternativeLoginClick(view: View) {
        analyticsLogger.logAlternativeLogin()
        loginViewModel.setLastState(loginViewModel.loginState.value!!)
        loginViewModel.processUserIntent(UiIntent.Login.Alternative)
    }

    private fun getCountryName(code: String): String {
        // If several entities share the code, the last match wins. The result is an empty string
        // when countries is null or nothing matches.
        return countries?.entities?.fold(initial = "") { acc, entity ->
            if (entity.alpha3Code == code) entity.name else acc
        } ?: ""
    }

    private fun setupViews() {
        firstRun = false
        showFormLoadingBlock()
        setupCountrySpinner()
        setupCountrySpinner2()
        setupDocumentSpinner()
        updateDocumentHints()
        updatePhoneField()
        resetFlow()
        logSelectedConsumer()
    }

    private fun onDocumentContinueClick(binding: FragmentAnimationBinding, view: View) {
        analyticsLogger.logDocumentSubmit()
        // Only DNI goes to the server validation, and only when the flag is on. Formatting is
        // stripped from the number first.
        if (featureFlags.isDocumentValidationEnabled() &&
            documentTypeShortener.shorten(binding.spnDocumentType.selectedItem.toString()).trim() == "DNI"
        ) {
            loginViewModel.processUserIntent(
                UiIntent.Document.Validate(
                    "DNI",
                    DocumentFormatter.removeFormat(binding.tietDocumentNumber.text.toString()),
                    binding.tietDocumentExtra.text.toString(),
                )
            )
        } else {
            validateDocumentLocally()
        }
    }

    private fun onInternetConnectionDark() {
        runOnUiThread {
            loadingDialog.dismissLoading()
        }
        // lifecycleScope cancels this sequence if the fragment is destroyed. The message appears
        // after 1 s and hides after 3 s.
        lifecycleScope.launch {
            delay(1000L)
            binding.screenNotification.setMessage(
                MessageType.CONNECTION,
                requireContext().getString(R.string.internet_connection_ok_message),
            )
            binding.screenNotification.show()
            delay(3000L)
            binding.screenNotification.hide()
        }
    }

    private fun onSecondaryLoginClick(view: View) {
        analyticsLogger.logSecondaryLogin()
        if (loginViewModel.loginState.value != null) {
            loginViewModel.setLastState(loginViewModel.loginState.value!!)
        }
        loginViewModel.processUserIntent(UiIntent.Login.Secondary)
    }

    private fun checkRegion() {
        runWithDelay {
            if (SpidEnvironment.isChileOnly()) {
                enableFormAfterLoading()
                navigateWithCountry("Chile")
            } else {
                resetUiState()
            }
        }
    }

    private fun onSecondaryLoginResetClick(view: View) {
        analyticsLogger.logSecondaryLogin()
        analyticsLogger.logSessionReset()
        // Reset is stored in place of the current state before the secondary login.
        loginViewModel.setLastState(LoginState.Reset)
        loginViewModel.processUserIntent(UiIntent.Login.Secondary)
    }

    private fun onInternetConnectionLost() {
        disposables.dismissLoading()
        hideProgress()
        binding.screenNotification.setMessage(
            MessageType.NO_CONNECTION,
            getStringResource(R.string.err_no_internet_connection),
        )
        binding.screenNotification.show()
        // The current action is kept so it can be resumed once the connection returns.
        loginViewModel.savePendingAction(loginViewModel.currentAction)
    }

    private fun onLogoLongClick(view: View): Boolean {
        loginViewModel.processUserIntent(UiIntent.LogoLongPress)
        // Returning true consumes the long press, so no regular click follows.
        return true
    }

    private fun onDateSelected(calendar: Calendar, millis: Long) {
        selectedDateMillis = millis
        // Reading the millis in UTC keeps the picked day from shifting under the device time zone.
        // Calendar.MONTH is zero-based, hence the + 1 below.
        val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        instance.time = Date(millis)
        selectedYear = instance.get(Calendar.YEAR)
        selectedMonth = instance.get(Calendar.MONTH)
        selectedDay = instance.get(Calendar.DAY_OF_MONTH)
        // For day 5 and month index 2 this gives "05/03/<year>" for display, and "<year>-03-05" is
        // stored in selectedDateValue.
        val formattedDate =
            padTwoDigits(selectedDay) + "/" + padTwoDigits(selectedMonth + 1) + "/" + selectedYear
        binding.tietBirthDate.setText(formattedDate)
        selectedDateValue = "$selectedYear-${padTwoDigits(selectedMonth + 1)}-${padTwoDigits(selectedDay)}"
        updateDatePicker(calendar)
        validateForm()
    }

    private fun onDateClick(view: View) {
        showDatePicker()
    }

    /**
     * Locale.country is usually ISO2. Both forms map to the ISO3 code, and any other country gives
     * an empty string.
     */
    private fun getCountryCode(): String = with(locale) {
        when (country) {
            CountryConfig.Peru.getIso2(), CountryConfig.Peru.getIso3() -> CountryConfig.Peru.getIso3()
            CountryConfig.Colombia.getIso2(), CountryConfig.Colombia.getIso3() -> CountryConfig.Colombia.getIso3()
            CountryConfig.Argentina.getIso2(), CountryConfig.Argentina.getIso3() -> CountryConfig.Argentina.getIso3()
            CountryConfig.Brazil.getIso2(), CountryConfig.Brazil.getIso3() -> CountryConfig.Brazil.getIso3()
            CountryConfig.Chile.getIso2(), CountryConfig.Chile.getIso3() -> CountryConfig.Chile.getIso3()
            else -> ""
        }
    }

    private fun setupLocationManager() {
        locationManager =
            context?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val coarsePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val finePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Either permission is enough. Without both, no updates are requested and LoadDataUiIntent
        // is never sent.
        if (coarsePermission != PackageManager.PERMISSION_GRANTED &&
            finePermission != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Updates arrive at most every 500 ms and only after moving 500 m.
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            500L,
            500f,
            locationListener
        )
        loginViewModel.processUserIntent(UiIntent.LoadDataUiIntent)
    }

    private fun observeEnvironment() {
        loginViewModel.environment.observe(viewLifecycleOwner) {
            onEnvironmentSelected(it)
        }
    }

    private fun getErrorTextStyle(): Int {
        // getIdentifier returns 0 when the style is not found.
        return requireContext().resources
            .getIdentifier("HelveticaBold.RedError.12", "style", requireContext().packageName)
    }

    private fun trackScreen() {
        analyticsLogger.logScreenView(screenNameProvider.screenName())
        setupObservers()
    }

    private fun setupCountrySpinner() {
        countriesAdapter = CountrySpinnerAdapter().apply {
            setContext(requireContext())
            setCountries(CountryCatalog.allCountries())
        }
        // In Chile-only mode the spinner gets no listener or adapter.
        if (!SpidEnvironment.isChileOnly()) {
            binding.spnCountrySelector.isEnabled = true
            binding.spnCountrySelector
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The position indexes countries.entities, so that list must share the order
                    // of the adapter's CountryCatalog.allCountries().
                    val selected = countries?.entities
                        ?.get(position)
                    if (selected?.flag == -1) {
                        refreshCtiDocument()
                    } else {
                        enableFormAfterLoading()
                        // Navigation happens only while dataLoaded is false.
                        if (!dataLoaded) {
                            navigateWithCountry(countriesAdapter.getItem(position).name)
                        }
                    }
                }

                override fun onNothingSelected(
                    parent: AdapterView<*>?,
                ) {
                }
            }

            binding.spnCountrySelector.adapter = countriesAdapter
            binding.spnCountrySelector
                .setOnTouchListener { view, event ->
                    onSpinnerTouch(view, event)
                }
        }
    }

    private fun onCountrySelected(option: String) {
        selectedCountryOption = option
        setLoadingState(true)
        analyticsLogger.logCountrySelected(selectedCountryOption, true)
        // This throws if countries is null or the option has no matching country.
        selectedCountry = countries!!.findCountry(selectedCountryOption)!!
    }

    // Forwards touches on the spinner as clicks so the dropdown opens.
    private fun onSpinnerTouch(
        view: View,
        event: MotionEvent,
    ): Boolean =
        view.performClick()

    private fun showConsumerError() {
        // The toast appears only in debug builds.
        if (SpidEnvironment.isDebugBuild()) {
            Toast.makeText(context, "Couldn't get consumer, please restart app", Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDocumentSpinner() {
        val ctx = context ?: return
        // The dropdown takes window focus, so the arrow hides while it is open and returns when
        // focus comes back.
        binding.spnDocumentType.viewTreeObserver?.addOnWindowFocusChangeListener { hasFocus ->
            binding.collapseArrowOnFocus(hasFocus)
        }
        val docTypes = ctx.resources.getStringArray(R.array.document_types)

        val documentTypeAdapter = SpinnerAdapter2(
            ctx,
            docTypes,
        )

        binding.spnDocumentType.adapter = documentTypeAdapter

        // With a single document type, plain text replaces the spinner. INVISIBLE keeps the
        // spinner's layout space.
        if (documentTypeAdapter.count == 1) {
            binding.txtDocumentType.text = documentTypeAdapter.getItem(0) as CharSequence
            binding.txtDocumentType.visibility = View.VISIBLE
            binding.spnDocumentType.visibility = View.INVISIBLE
            binding.spnDocumentArrow.visibility = View.INVISIBLE
            return
        }
        // The click-to-open listener is attached only when there are several types.
        binding.txtDocumentType.setOnClickListener {
            onArrowClick(binding, it)
        }
    }

    private fun onArrowClick(binding: FragmentAnimationBinding, view: View) {
        binding.spnDocumentType.performClick()
        // The arrow stays hidden until the focus listener restores it.
        binding.spnDocumentArrow.visibility = View.INVISIBLE
    }

    private fun FragmentAnimationBinding.collapseArrowOnFocus(hasFocus: Boolean) {
        spnDocumentArrow.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
    }
}
