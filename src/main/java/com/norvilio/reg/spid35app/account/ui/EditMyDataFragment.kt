/*
 * Shows the user's stored profile (names, email, document type and number, phone and, when
 * isBrazilCurrentCountry.isMismatch() is true, a birth date), lets the user edit it and hands the
 * edited values to a separate code-validation activity. State comes from the view model's LiveData
 * into renderUiStates, which fills the fields, shows loading, error or no-internet dialogs,
 * finishes the activity or opens account deletion; user actions go back as MenuIntent values
 * through processIntent. Each editable field is wrapped in a TextInputManager whose callbacks
 * validate input and recompute the save button against the loaded userData. The three injected
 * country use cases are queried at each call, not cached, and choose the phone, document and
 * birth-date rules. Injection in onCreateView must happen before the lazy view model or any
 * injected member is used.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import host.ActivityHost
import analytics.SpidAnalyticsLogger
import animation.AnimationCallback
import commonres.R
import app.help.state.RegistrationState as EditMyDataUiState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import ui.spinner.SpinnerAdapter2
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import com.norvilio.reg.style.extensions.disableTextInput
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import app.binding.EditMyDataBinding
import account.di.AccountComponents
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.validation.PhoneFormatter
import ui.intent2.MenuIntent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading as hideLoadingDialog
import loading.showLoading as showLoadingDialog
import app.locale.CountryUtils
import dialog.FullScreenDialog
import connectivity.ConnectivityChecker
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import timber.log.Timber
import ui.ColorTextInputResources
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputCallback
import ui.TextInputManager
import app.user.DocumentTypeMatcher
import app.user.DocumentTypeShortener
import extensions.hide
import extensions.show
import utils.sanitize
import viewmodel2.EditMyDataViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class EditMyDataFragment : NotifyAlarmBaseFragment(), PhoneInput, DocumentValidator, ActivityHost {
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment
    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    @Inject
    lateinit var getDocumentTypeAcronymUseCase: DocumentTypeShortener
    @Inject
    lateinit var getDocumentTypeFromAcronymUseCase: DocumentTypeMatcher
    /**
     * These three use cases are each read through one boolean method (isValid, isMismatch,
     * isPending) and together select the phone formatting, document locking and birth-date
     * behaviour used below.
     */
    @Inject
    lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase
    @Inject
    lateinit var isBrazilCurrentCountry: IsCountryMismatchUseCase
    @Inject
    lateinit var isChileCurrentCountry: IsCountryPendingUseCase


    private lateinit var binding: EditMyDataBinding
    /**
     * Assigned only in populateFields; updateSaveButton checks isInitialized, but
     * buildChangedFieldsList and goToCodeValidation read it directly and would throw
     * UninitializedPropertyAccessException if called before the first data load.
     */
    private lateinit var userData: EditMyDataUiState.PopulateUserData

    /**
     * Created in setupFieldValidators during onViewCreated; the callbacks and updateSaveButton
     * read isSubmittable from all four.
     */
    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDocument: TextInputManager
    private lateinit var ctiPhone: TextInputManager
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    private var errorDialog: FullScreenDialogFragment? = null
    /**
     * Starts true so the first document-type selection event keeps the loaded number;
     * populateFields sets it back to true whenever it is about to change the spinner position.
     */
    private var isFirstDocumentFocus = true
    /**
     * Set when the static document-type text opens the spinner; the window-focus listener in
     * setupDocumentSpinner clears it and rotates the arrow back when the window regains focus.
     */
    private var isDocumentSpinnerOpen = false
    private var birthYear = 0
    /**
     * Zero-based, as returned by Calendar.MONTH, so one is added wherever it is formatted.
     */
    private var birthMonth = 0
    private var birthDay = 0
    /**
     * Text in year-month-day form sent as the birthDate extra; only setBirthDate assigns it, so a
     * birth date shown from loaded data alone leaves it null.
     */
    private var birthDate: String? = null
    /**
     * The picker opens at this instant and preselects it; while null it falls back to the current
     * time.
     */
    private var birthDateMillis: Long? = null
    private var isBirthDateEdited = false

    /**
     * Lazy so the injected factory is only read on first use, which is observeUiState in
     * onViewCreated, after injectDependencies has run.
     */
    private val viewModel: EditMyDataViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditMyDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must precede everything else: the lazy view model, loading dialog and use cases are all
        // lateinit and unset until this call.
        injectDependencies()
        binding = EditMyDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeUiState()
        setupLoadingAnimation()
        setupListeners()
        setupFieldValidators()
        // The answer to this intent arrives through the LiveData observer registered just above,
        // so observation is set up first.
        viewModel.processIntent(MenuIntent.Close)

        binding.pbDocument.hide()

        // Only under this flag does the birth-date field become clickable; otherwise it is hidden
        // and birthDate stays null in the outgoing intent.
        if (isBrazilCurrentCountry.isMismatch()) {
            setupBirthDateField()
        } else {
            binding.tilBirthDate.hide()
        }

        binding.header.tvTitleStatusBar.text = getString(R.string.my_data)
    }


    /**
     * Paired with the registration in onResume so the receiver is only registered while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.trackScreenView("Mis datos", this.javaClass.simpleName)
        registerScheduleReceiver()
    }

    /**
     * Does not close anything itself; it sends Finish, and any resulting state is handled by
     * renderUiStates.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.processIntent(MenuIntent.Finish)
    }

    override fun finishHost() {
        // requireActivity throws IllegalStateException when the fragment is no longer attached;
        // that case is logged instead of crashing.
        try {
            requireActivity().finish()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Error while closing activity")
        }
    }

    private fun navigateToDeleteAccount() {
        analyticsLogger.trackDeleteAccount()
        viewModel.processIntent(MenuIntent.Open)
        findNavController().navigate(R.id.action_editMyDataFragment_to_deleteAccountFragment)
    }

    private fun finishWithResult(resultCode: Int) {
        // Only code 105 is passed to setResult; any other value finishes the activity without
        // setting a result. The no-internet retry is the only caller and always passes 105.
        if (resultCode == 105) {
            requireActivity().setResult(105)
        }
        requireActivity().finish()
    }

    private fun getError(): String {
        return getString(R.string.err_key_general)
    }

    private fun showSaveError(origin: String?) {
        // Analytics receives the general error text, while origin is only shown in the dialog as
        // its error code.
        analyticsLogger.trackSaveError(getError())
        loadingDialogFragment.hideLoadingDialog()
        showErrorDialog(
            getString(R.string.err_key_general),
            getString(R.string.err_key_general_btn),
            origin
        )
    }

    private fun showLoading() {
        loadingDialogFragment.showLoadingDialog(parentFragmentManager)
    }

    /**
     * Example: a selection of 5 March 2000 at UTC midnight gives birthYear 2000, birthMonth 2 and
     * birthDay 5, shows "05/03/2000" and stores "2000-03-05". The calendar is in UTC because
     * MaterialDatePicker reports UTC-midnight millis; a local zone west of UTC would show the
     * previous day.
     */
    private fun setBirthDate(dateMillis: Long) {
        birthDateMillis = dateMillis

        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.time = Date(dateMillis)

        birthYear = utcCalendar[Calendar.YEAR]
        birthMonth = utcCalendar[Calendar.MONTH]
        birthDay = utcCalendar[Calendar.DAY_OF_MONTH]

        val formattedDate =
            "${twoDigits(birthDay)}/${twoDigits(birthMonth + 1)}/${birthYear}"
        binding.etBirthDate.setText(formattedDate)

        birthDate = "$birthYear-${twoDigits(birthMonth + 1)}-${twoDigits(birthDay)}"
        // Forcing skips the changed-field check, so picking a date alone can enable saving when
        // all fields are submittable.
        updateSaveButton(true)
    }

    private fun setupBirthDateField() {
        binding.tilBirthDate.show()
        // Not focusable and not long-clickable, so the keyboard never opens and the only way to
        // set a value is the picker opened by the click listener.
        binding.etBirthDate.isFocusable = false
        binding.etBirthDate.isLongClickable = false
        binding.etBirthDate.setOnClickListener { showBirthDatePicker() }

        binding.tilBirthDate.error = ""
        binding.tilBirthDate.isErrorEnabled = false
    }

    /**
     * Pads single digits only: 7 gives "07", 12 gives "12".
     */
    private fun twoDigits(n: Int) = if (n <= 9) "0$n" else n.toString()

    /**
     * Precondition: userData.birthDate is non-null; populateFields calls this only after checking
     * it is not blank. Example: "1990-04-09" lacks the time suffix, gets "T00:00:00" appended,
     * parses and is shown as "09/04/1990". An unparseable value throws ParseException. It fills
     * the text only and does not set birthDate or birthDateMillis.
     */
    private fun fillBirthDate() {
        val parserFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        )
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val rawDate = userData.birthDate!!
        val date = if (!rawDate.contains("T00:00:00")) {
            parserFormat.parse("${rawDate}T00:00:00")
        } else parserFormat.parse(rawDate)
        val formatted = formatter.format(date!!)

        binding.etBirthDate.text = Editable.Factory.getInstance().newEditable(formatted)
    }

    // Result codes sent back by the code validation screen: 208 saved, 209 failed
    private val codeValidationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                208 -> {
                    handleDataSavedSuccessfully()
                }

                209 -> {
                    val data = result.data
                    val extras = data?.extras
                    // A missing intent, extras or key yields an empty string, which showSaveError
                    // passes on as the dialog's error code.
                    val errorState = extras?.getString("editMydataErrorKey")
                    showSaveError(errorState ?: "")
                }
            }
        }

    /**
     * The first selection event, and the one a data load triggers, leave the loaded number in
     * place. Every later one empties it,
     * since it was entered for another document type. Taking and then dropping focus makes the
     * field's focus-change listeners run once.
     */
    private fun clearDocumentField() {
        binding.etDocument.requestFocus()
        binding.etDocument.clearFocus()
        if (!isFirstDocumentFocus) binding.etDocument.text?.clear()
        isFirstDocumentFocus = false
    }

    /**
     * Both limits depend on the current country code and the selected type's display text, so this
     * runs after every spinner selection; selectedItem must be non-null, which requires at least
     * one adapter entry.
     */
    private fun updateDocumentValidators() {
        val countryCode = getCountryCodeString()
        ctiDocument.maxLength = CountryUtils.getMaxDocumentLength(countryCode, binding.spnDocumentType.selectedItem.toString())
        ctiDocument.invalidCharsRegex = CountryUtils.getFormatterChars(getCountryCodeString(), binding.spnDocumentType.selectedItem.toString())
    }

    private fun updatePhoneValidator() {
        // Outside these three cases the phone manager keeps its constructor defaults. When
        // isFourthCountry and isValid are both true, the later assignment makes getPhoneMask win
        // over getFullPhoneMask.
        if (CountryUtils.isFourthCountry(getCountryCodeString()) || isBrazilCurrentCountry.isMismatch() || isArgentinaCurrentCountry.isValid()) {
            ctiPhone.maxLength = CountryUtils.getMaxPhoneLength(getCountryCodeString())
            ctiPhone.isAutoFormat = true
            ctiPhone.isDeleteOnInvalid = true
            ctiPhone.isFormatInput = isBrazilCurrentCountry.isMismatch()
            ctiPhone.isEnforcePrefix = isArgentinaCurrentCountry.isValid()
            // Under isValid the field is prefilled and held to the parenthesized country code;
            // otherwise no prefill.
            ctiPhone.prefillText = if (isArgentinaCurrentCountry.isValid()) getCountryCode() else ""
            if (isArgentinaCurrentCountry.isValid()) {
                ctiPhone.invalidCharsRegex = CountryUtils.getFullPhoneMask()
            }
            if (CountryUtils.isFourthCountry(getCountryCodeString())) {
                ctiPhone.invalidCharsRegex = CountryUtils.getPhoneMask()
            }
        }
    }


    private fun getCountryCode(): String {
        // A null store, locale or entity passes an empty string to countryCodeInParens.
        val phoneCountryCode = store?.getLocale()?.entity
        return countryCodeInParens(phoneCountryCode?.country ?: "")
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private fun setupLoadingAnimation() {
        // Replays on every finish callback, so the animation loops for as long as the view exists.
        binding.loadingAnimation.play()
        binding.loadingAnimation.setCallback(object : AnimationCallback {
            override fun onAnimationFinished() {
                binding.loadingAnimation.replay()
            }
        })
    }

    /**
     * Delete-on-invalid is on for the fourth-country case, or when isValid() holds and the
     * shortened selected type, trimmed, is exactly "DNI"; every other combination turns it off.
     */
    private fun updateDocumentEnabled() {
        val isSpecialCountry = CountryUtils.isFourthCountry(getCountryCodeString())
        val isArgentinaDni = if (!isSpecialCountry && isArgentinaCurrentCountry.isValid()) {
            getDocumentTypeAcronymUseCase
                .truncateDocumentType(binding.spnDocumentType.selectedItem.toString()).trim() == "DNI"
        } else false
        ctiDocument.isDeleteOnInvalid = isSpecialCountry || isArgentinaDni
    }

    private fun injectDependencies() {
        // Throws ClassCastException unless the application object implements
        // CoreComponentProvider.
        val coreComponent =
            (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        AccountComponents.createFactory()
            .create(coreComponent)
            .injectEditMyDataFragment(this)
    }

    private fun setupFieldValidators() {
        val colorResources = ColorTextInputResources(
            R.color.alert_error,
            R.color.secondary,
            R.color.alert_success,
            R.color.gray_medium,
            R.color.gray_dark
        )
        // Both name fields use the same character pattern, a 2000 ms delay, and no hint or error
        // text, so only the colours signal invalid input.
        ctiFirstName = TextInputManager(
            layout = binding.tilFirstName,
            textInput = binding.etFirstName,
            callback = textInputCallback(),
            hint = null,
            errorMessage = null,
            delayMillis = 2000L,
            colorResources = colorResources,
            context = requireContext(),
            inputRegex = "^[\u00d0\u00f0'\u2019a-zA-Z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff\u0178 ]"
        )
        ctiLastName = TextInputManager(
            layout = binding.tilLasttName,
            textInput = binding.etLastName,
            callback = textInputCallback(),
            hint = null,
            errorMessage = null,
            delayMillis = 2000L,
            colorResources = colorResources,
            context = requireContext(),
            inputRegex = "^[\u00d0\u00f0'\u2019a-zA-Z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff\u0178 ]"
        )
        // Document and phone managers get no inputRegex; their allowed characters come later from
        // updateDocumentValidators and updatePhoneValidator.
        ctiDocument = TextInputManager(
            layout = binding.tilDocument,
            textInput = binding.etDocument,
            callback = documentCallback(),
            hint = getString(R.string.register_email_error_invalid_format),
            errorMessage = getString(R.string.err_key_register_document_invalid),
            delayMillis = 2000L,
            colorResources = colorResources,
            context = requireContext()
        )
        ctiPhone = TextInputManager(
            layout = binding.tilPhoneNumber,
            textInput = binding.etPhoneNumber,
            callback = phoneCallback(),
            hint = getString(R.string.register_email_error_invalid_format),
            errorMessage = null,
            delayMillis = 2000L,
            colorResources = colorResources,
            context = requireContext()
        )

        // Must run after ctiPhone is constructed, because it writes that manager's properties.
        updatePhoneValidator()
        // All four start valid so that isSubmittable, read by updateSaveButton, does not begin in
        // an error state for the loaded values.
        ctiDocument.setValid(true)
        ctiFirstName.setValid(true)
        ctiLastName.setValid(true)
        ctiPhone.setValid(true)
    }

    private fun textInputCallback() =
        object : TextInputCallback {
            // Every focus change recomputes the save button without forcing, so a field that lost
            // focus with new text can enable saving.
            override fun shouldHandleFocus(hasFocus: Boolean): Boolean {
                updateSaveButton(false)
                return true
            }

            override fun onCompletionChanged(isComplete: Boolean) {}

            override fun isValidText(input: String): Boolean {
                // isNotBlank already excludes empty input, so whitespace-only names are rejected.
                return input.isNotBlank() && input.isNotEmpty()
            }
        }

    private fun documentCallback() = object : TextInputCallback {
        override fun isValidText(input: String): Boolean {
            return validateDocument(input)
        }

        // Always returns false. When none of the three country flags holds the document progress
        // indicator is hidden; otherwise the field is re-marked valid.
        override fun onSubmit(text: String): Boolean {
            getCountryCodeString()
            if (!isArgentinaCurrentCountry.isValid() && !isBrazilCurrentCountry.isMismatch() && !isChileCurrentCountry.isPending()) {
                binding.pbDocument.hide()
            } else {
                ctiDocument.setValid(true)
            }
            return false
        }

        override fun shouldHandleFocus(hasFocus: Boolean): Boolean {
            updateSaveButton(false)
            return true
        }

        override fun onCompletionChanged(isComplete: Boolean) {}
    }


    private fun phoneCallback() = object : TextInputCallback {
        // The default phone text is the country code with a separator under isMismatch, and the
        // parenthesized code in every other case.
        override fun getDefaultText(): String {
            return if (isBrazilCurrentCountry.isMismatch()) {
                countryCodeWithSeparator(getCountryCodeString())
            } else {
                getCountryCode()
            }
        }

        override fun isValidText(input: String): Boolean {
            // The first matching branch wins, so the fourth-country check overrides all three
            // use-case flags.
            val valid = when {
                CountryUtils.isFourthCountry(getCountryCodeString()) -> isShortNumber(input)
                isBrazilCurrentCountry.isMismatch() -> isValidFormat(input)
                isArgentinaCurrentCountry.isValid() -> isPossibleNumber(input)
                isChileCurrentCountry.isPending() -> isNumberMatch(input)
                else -> isValidPhone(input)
            }
            // Reformatting by prefix happens only for valid numbers outside the fourth-country and
            // isMismatch cases, which have their own formatting in updatePhoneValidator.
            if (valid && !CountryUtils.isFourthCountry(getCountryCodeString()) && !isBrazilCurrentCountry.isMismatch()
            ) {
                formatByPrefix(
                    input,
                    binding.etPhoneNumber,
                    ctiPhone
                )
            }
            return valid
        }

        override fun shouldHandleFocus(hasFocus: Boolean): Boolean {
            updateSaveButton(false)
            return true
        }

        override fun onCompletionChanged(isComplete: Boolean) {}
    }

    private fun setupDocumentSpinner() {
        // Returns without setup when the fragment is detached, leaving the spinner without an
        // adapter.
        val context = context ?: return
        val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (isDocumentSpinnerOpen && hasFocus) {
                binding.spnDocumentArrow.animate().rotation(0f)
                isDocumentSpinnerOpen = false
            }
        }
        // The window-focus listener is added on attach and removed on detach, so it never outlives
        // the spinner's window.
        binding.spnDocumentType.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            }
        })
        val options = context.resources.getStringArray(R.array.document_types)
        val adapter = SpinnerAdapter2(
            context, options
        )
        binding.spnDocumentType.adapter = adapter

        // With a single option there is nothing to choose: the type is shown as plain text and the
        // spinner and arrow are hidden, so no click listener is added.
        if (adapter.count == 1) {
            binding.txtDocumentType.setText(adapter.getItem(0))
            binding.txtDocumentType.show()
            binding.spnDocumentType.hide()
            binding.spnDocumentArrow.hide()
        } else {
            binding.txtDocumentType.setOnClickListener {
                isDocumentSpinnerOpen = true
                binding.spnDocumentType.performClick()
                binding.spnDocumentArrow.animate().rotation(180f)
            }
        }
    }

    private fun setupListeners() {
        // The email field is always read-only; its value is sent back unchanged in
        // goToCodeValidation.
        binding.tilEmail.disableTextInput(R.drawable.ic_lock, 0.5f)

        binding.header.ivBackButton.setOnClickListener {
            viewModel.processIntent(MenuIntent.Start)
        }
        binding.btnSaveData.setOnClickListener {
            goToCodeValidation()
        }
        binding.closeAccountText.setOnClickListener {
            viewModel.processIntent(MenuIntent.Pause)
        }
        // Set before setupDocumentSpinner assigns the adapter, so the selection the spinner
        // reports after layout reaches the listener and runs clearDocumentField with the
        // first-focus flag still true.
        binding.spnDocumentType.onItemSelectedListener =
            DocumentSpinnerItemListener(binding, this)
        setupDocumentSpinner()
    }

    /**
     * Yields the labels of changed fields joined by "/", e.g. "Nombres/Teléfono celular" when
     * first name and phone differ, or an empty string when nothing changed. Phones are compared as
     * digits without plus; the document text is stripped of separators before comparing.
     */
    private fun buildChangedFieldsList(): String {
        val currentPhone = PhoneFormatter.toDigitsWithoutPlus(binding.etPhoneNumber.text.toString())
        val currentDocument = PhoneFormatter.stripPhoneSeparators(binding.etDocument.text.toString())
        val changedFields = mutableListOf<String>()
        if (userData.firstName != binding.etFirstName.text.toString()) "Nombres".let {
            changedFields.add(it)
        }
        if (userData.lastName != binding.etLastName.text.toString()) "Apellidos".let {
            changedFields.add(it)
        }
        if (userData.email != binding.etEmailAddress.text.toString()) "Correo Electrónico".let {
            changedFields.add(it)
        }
        if (userData.documentNumber != currentDocument) "Documento".let { changedFields.add(it) }
        if (PhoneFormatter.toDigitsWithoutPlus(userData.phoneNumber) != currentPhone) "Teléfono celular".let { changedFields.add(it) }
        return changedFields.joinToString(separator = "/")
    }

    /**
     * Birth date is left alone when the picker opens, since that field is not focusable anyway.
     */
    private fun clearAllFocus(clearBirthDate: Boolean) {
        binding.etEmailAddress.clearFocus()
        binding.tilEmail.clearFocus()
        binding.etFirstName.clearFocus()
        binding.tilFirstName.clearFocus()
        binding.etLastName.clearFocus()
        binding.tilLasttName.clearFocus()
        binding.etDocument.clearFocus()
        binding.tilDocument.clearFocus()
        binding.tilPhoneNumber.clearFocus()
        binding.etPhoneNumber.clearFocus()
        if (clearBirthDate) {
            binding.tilBirthDate.clearFocus()
            binding.etBirthDate.clearFocus()
        }
    }

    private fun showBirthDatePicker() {
        clearAllFocus(false)

        val today = Calendar.getInstance()
        binding.tilBirthDate.error = null
        binding.tilBirthDate.isErrorEnabled = false

        // Dates after today are not selectable, and the calendar opens on the stored birth date or
        // today.
        val constraints = CalendarConstraints.Builder().setOpenAt(birthDateMillis ?: today.timeInMillis)
            .setEnd(today.timeInMillis)
            .setValidator(DateValidatorPointBackward.before(today.timeInMillis))
            .build()

        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(birthDateMillis ?: today.timeInMillis)
            .setInputMode(0)
            .setTitleText(R.string.register_birth_date_picker_title)
            .setTheme(R.style.RegistrationPickerDialogTheme)
            .setCalendarConstraints(constraints)
            .build()

        // Only a positive-button confirmation stores a date; dismissing leaves the previous values
        // untouched.
        picker.addOnPositiveButtonClickListener { selectedDate ->
            setBirthDate(selectedDate)
        }
        picker.show(childFragmentManager, "materialDatePicker")
    }

    private fun lockBirthDateField() {

        // Disabled and greyed, so a birth date loaded from the server cannot be changed.
        binding.tilBirthDate.disableTextInput(R.drawable.ic_lock)
        binding.etBirthDate.apply {
            isEnabled = false
            alpha = 0.5f
            setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.gray_medium
                )
            )
        }
    }

    /**
     * Hides the spinner and arrow and greys the static text, so neither type nor number can be
     * edited after this.
     */
    private fun lockDocumentFields() {
        binding.tilDocument.disableTextInput(R.drawable.ic_lock)
        binding.spnDocumentType.hide()
        binding.spnDocumentArrow.hide()
        binding.txtDocumentType.apply {
            isEnabled = false
            alpha = 0.5f
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_medium))
        }
    }

    /**
     * Backing field for the overridden fullScreenDialog property; the getter and setter only read
     * and write it.
     */
    private var savedDialog: FullScreenDialog? = null

    override var fullScreenDialog: FullScreenDialog?

        get() = savedDialog

        set(value) {

            savedDialog = value

        }

    /**
     * Hides any loading dialog first so the error is not covered; the confirm button only closes
     * this dialog.
     */
    private fun showErrorDialog(title: String, buttonText: String, description: String?) {
        loadingDialogFragment.hideLoadingDialog()
        errorDialog = FullScreenDialogFragment
            .newInstance(
                message = title,
                btnText = buttonText,
                errorCode = description,
                callback = object : ConfirmDialogListener {
                    override fun onConfirm() {
                        errorDialog?.close()
                    }
                }
            )
        errorDialog?.show(childFragmentManager)
    }

    private fun lockLastNameIfDni(parseString: String) {
        // Exact match only; the caller trims the document type first.
        if (parseString == "DNI") {
            binding.tilLasttName.disableTextInput(R.drawable.ic_lock)
            binding.txtDocumentType.text = parseString
            lockDocumentFields()
        }
    }

    /**
     * The dialog is created once and reused; a later call only shows it again when it is not
     * already showing. Its button shows loading, waits 2000 ms, then checks connectivity: if
     * connected the dialog is dismissed and the activity finishes through finishWithResult(105),
     * otherwise loading is hidden and the dialog stays.
     */
    fun showNoInternetConnection() {
        if (noInternetDialog == null) {
            runOnUi {
                loadingDialogFragment.hideLoadingDialog()
            }

            noInternetDialog = NoInternetDialogFragment
                .newInstance(
                    titleText = resources.getString(R.string.err_no_internet_conection),
                    buttonText = resources.getString(R.string.btn_no_internet_connection_update_btn),
                    controller = object : FullScreenDialogController {
                        override fun onDialogButtonPressed() {
                            runOnUi {
                                loadingDialogFragment.showLoadingDialog(childFragmentManager)
                            }

                            lifecycleScope.launch {
                                delay(2000)
                                if (ConnectivityChecker.isConnected(requireContext())) {
                                    runOnUi {
                                        loadingDialogFragment.hideLoadingDialog()
                                    }
                                    noInternetDialog?.dismiss()
                                    finishWithResult(105)
                                } else {
                                    runOnUi {
                                        loadingDialogFragment.hideLoadingDialog()
                                    }
                                }
                            }
                        }
                    })
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else if (!noInternetDialog!!.isShowing()) {
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        }
    }

    private fun observeUiState() {
        // Tied to the view lifecycle, so states are delivered only while the view is started and
        // stop when it is destroyed.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            renderUiStates(state)
        }
    }

    fun renderUiStates(uiState: EditMyDataUiState) {
        // States not listed here are ignored.
        when (uiState) {
            is EditMyDataUiState.Verification -> showLoading()
            is EditMyDataUiState.PopulateUserData -> populateFields(uiState)
            is EditMyDataUiState.Submitted -> showNoInternetConnection()
            is EditMyDataUiState.GeneralError -> showSaveError(uiState.errorKey)
            is EditMyDataUiState.Finished -> finishHost()
            is EditMyDataUiState.Started -> navigateToDeleteAccount()
            is EditMyDataUiState.Review -> showSessionExpiredDialog(requireContext(), childFragmentManager)
            else -> Unit
        }
    }

    /**
     * Sets isFirstDocumentFocus before changing the spinner position, so the selection event that
     * follows keeps the loaded document number instead of clearing it.
     */
    private fun populateFields(g: EditMyDataUiState.PopulateUserData) {
        dismissLoadingDialog(loadingDialogFragment)
        userData = g
        binding.etFirstName.setText(
            Editable.Factory.getInstance()
                .newEditable(userData.firstName)
        )
        binding.etLastName.setText(
            Editable.Factory.getInstance().newEditable(g.lastName)
        )
        binding.etEmailAddress.setText(Editable.Factory.getInstance().newEditable(g.email))
        val documentTypeIndex = getDocumentTypeIndex(g.documentType)
        if (binding.spnDocumentType.selectedItemPosition != documentTypeIndex) isFirstDocumentFocus = true
        binding.spnDocumentType.setSelection(documentTypeIndex)
        binding.etDocument.setText(Editable.Factory.getInstance().newEditable(g.documentNumber))
        // A phone stored without a leading plus gets one, e.g. "5491122" becomes "+5491122";
        // comparisons elsewhere strip it again.
        if (g.phoneNumber.startsWith("+")) {
            binding.etPhoneNumber.setText(Editable.Factory.getInstance().newEditable(g.phoneNumber))
        } else {
            binding.etPhoneNumber.setText(
                Editable.Factory.getInstance().newEditable("+${g.phoneNumber}")
            )
        }
        if (isArgentinaCurrentCountry.isValid()) {
            lockLastNameIfDni(g.documentType.trim())
        }
        if (isChileCurrentCountry.isPending()) {
            lockDocumentFields()
        }
        // Under isMismatch the document is always locked, while the birth date is filled and
        // locked only when the loaded value is not blank; a blank value leaves the picker usable.
        if (isBrazilCurrentCountry.isMismatch()) {
            lockDocumentFields()
            val date = userData.birthDate
            if (!date.isNullOrBlank()) {
                fillBirthDate()
                lockBirthDateField()
            }
        }
    }

    private fun getDocumentTypeIndex(acronym: String): Int {
        val options = requireActivity().resources.getStringArray(R.array.document_types)
        val myAcronymToUpdate = getDocumentTypeFromAcronymUseCase.findDocumentType(
            acronym, options
        )
        val index = options.indexOf(myAcronymToUpdate)
        // An acronym that matches no option selects the first entry.
        return if (index < 0) 0 else index
    }

    private fun handleDataSavedSuccessfully() {
        // The changed-field list is built before anything else, while the fields still hold the
        // saved values.
        analyticsLogger.trackDataUpdated(buildChangedFieldsList())
        loadingDialogFragment.hideLoadingDialog()

        val option = FullScreenDialog.newInstance(
            message = getString(R.string.saved_successfully_message),
        ).apply {
            setImage(R.raw.bolsa_9)
        }

        option.show(childFragmentManager)

        // Runs in the view model's scope, so the 2000 ms delay, the dialog close and the Start
        // intent are tied to the view model rather than to the fragment view.
        viewModel.viewModelScope.launch {
            delay(2000)
            option.close()
            viewModel.processIntent(
                MenuIntent.Start
            )
        }
    }

    private fun getCountryCodeString(): String {
        // Empty string when the store, its locale or the entity is null.
        val phoneCountryCode = store?.getLocale()?.entity
        return phoneCountryCode?.country ?: ""
    }

    private fun validateDocument(value: String): Boolean {
        // Dots and hyphens are removed before validation, e.g. "12.345.678" becomes "12345678".
        val cleaned = value.replace(".", "").replace("-", "")
        val phoneCountryCode = store?.getLocale()?.entity
        return validateDocument(
            country = phoneCountryCode?.country ?: "",
            document = cleaned,
            textInputEditText = binding.etDocument,
            manager = ctiDocument,
            documentType = binding.spnDocumentType.selectedItem.toString()
        )
    }


    /**
     * Before data is loaded it returns and leaves the button unchanged. forceEnable only skips the
     * changed-field check; all four managers must still be submittable.
     */
    private fun updateSaveButton(forceEnable: Boolean) { // Enabled only when every field is valid and something changed
        if (!::userData.isInitialized) return
        val isValid = ctiFirstName.isSubmittable
                && ctiLastName.isSubmittable
                && ctiPhone.isSubmittable
                && ctiDocument.isSubmittable
                && (forceEnable
                || isFirstNameChanged()
                || isLastNameChanged()
                || isPhoneChanged()
                || isDocumentChanged())
                && (!isBrazilCurrentCountry.isMismatch() ||
                (isBrazilCurrentCountry.isMismatch() && !isBirthDateEdited))
        binding.btnSaveData.isEnabled = isValid
    }

    private fun isFirstNameChanged() =
        binding.tilFirstName.editText?.text.toString() != userData.firstName

    private fun isLastNameChanged() =
        binding.tilLasttName.editText?.text.toString() != userData.lastName

    /**
     * Phones are compared as digits without a plus, so "+5491122" and "5491122" count as
     * unchanged.
     */
    private fun isPhoneChanged() =
        PhoneFormatter.toDigitsWithoutPlus(binding.tilPhoneNumber.editText?.text.toString()) !=
                PhoneFormatter.toDigitsWithoutPlus(userData.phoneNumber)

    /**
     * Both sides are stripped of separators, so formatting alone does not count as a change.
     */
    private fun isDocumentChanged() =
        PhoneFormatter.stripPhoneSeparators(binding.tilDocument.editText?.text.toString()) !=
                PhoneFormatter.stripPhoneSeparators(userData.documentNumber)

    /**
     * The edited values go out by explicit class name; the outcome comes back through
     * codeValidationLauncher. The birthDate extra is null unless a date was picked in this
     * session.
     */
    private fun goToCodeValidation() {
        val myDocumentType = getDocumentTypeAcronymUseCase
            .truncateDocumentType(binding.spnDocumentType.selectedItem.toString())
            .sanitize()
        val intent = Intent().apply {
            setClassName(requireContext(), "com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity")
            putExtra("isForEditMydata", true)
            putExtra("firstName", binding.etFirstName.text.toString())
            putExtra("lastName", binding.etLastName.text.toString())
            putExtra("email", binding.etEmailAddress.text.toString())
            putExtra("com.norvilio.reg.spid35app.bundleKey.documentType", myDocumentType)
            putExtra(
                "com.norvilio.reg.spid35app.bundleKey.document",
                PhoneFormatter.stripPhoneSeparators(binding.etDocument.text.toString())
            )
            putExtra("phone", PhoneFormatter.toDigitsWithoutPlus(binding.etPhoneNumber.text.toString()))
            putExtra("isAdult", userData.isAdult)
            putExtra("birthDate", birthDate)
        }
        codeValidationLauncher.launch(intent)
    }


    private inner class DocumentSpinnerItemListener(
        private val binding: EditMyDataBinding,
        private val fragment: EditMyDataFragment
    ) : AdapterView.OnItemSelectedListener {

        /**
         * Order matters: the field is cleared before the new length and character rules are
         * applied, and the delete-on-invalid flag is updated last for the new type.
         */
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            binding.txtDocumentType.text = fragment.getDocumentTypeAcronymUseCase
                .truncateDocumentType(binding.spnDocumentType.selectedItem.toString())
            (binding.spnDocumentType.adapter as SpinnerAdapter2)
                .setSelectedPosition(position)

            fragment.clearDocumentField()
            fragment.updateDocumentValidators()
            fragment.updateDocumentEnabled()
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }
}
