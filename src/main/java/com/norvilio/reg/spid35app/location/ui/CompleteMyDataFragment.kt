/*
 * Shows the user profile carried in the host activity's intent (names, email, document type and
 * number, phone) for editing, checks each field as it is typed, and hands the edited values to
 * another activity to confirm them. Dependencies are injected in onCreateView before the binding
 * is inflated. onViewCreated then observes the ViewModel's state, wires listeners, builds the four
 * TextInputManager objects and sends Clear. Every emitted state goes through renderUiStates, which
 * fills the fields, shows dialogs or navigates away. The shared flags firstFocus and
 * initialValidation make the first document-type selection and the first document check behave
 * differently from later ones.
 */
package com.norvilio.reg.spid35app.location.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.SpidAnalyticsLogger
import host.ActivityHost
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import app.state.location.GeneralState as CompleteMyDataUiState
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationUiComponent
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import ui.spinner.SpinnerAdapter2 as FormSpinnerAdapter
import com.norvilio.reg.style.extensions.disableTextInput as disableTextInputWithDefaults
import loading.hideLoading
import loading.showLoading
import app.location.binding.FragmentCompleteMyDataBinding
import dialog.FullScreenDialog
import app.user.DocumentTypeMatcher
import app.user.DocumentTypeShortener
import extensions.getStringByKey
import extensions.hide
import extensions.show
import app.extensions.toRutKey
import app.ui.fulldialog.FullScreenDialogFragment
import app.ui.fulldialog.ConfirmDialogListener as FullScreenDialogListener
import address.intents.CpfUiIntent
import app.locale.CountryUtils
import loading.LoadingDialogFragment
import messages.MessageType
import notification.ScreenNotificationCallback
import resources.R
import dialog.ConfirmDialog as CloseSessionDialogFragment
import ui.ColorTextInputResources
import ui.DocumentValidator
import ui.PhoneInput
import ui.TextInputCallback
import ui.TextInputManager
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import util.DocumentFormatter
import app.validation.PhoneFormatter
import location.viewmodel.CompleteMyDataViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Unqualified calls such as validateDocument, isShortNumber, isValidFormat, isPossibleNumber,
 * isValidPhone, formatByPrefix and the country-code helpers resolve to inherited members from
 * BaseFragment or the implemented interfaces. ActivityHost supplies the fullScreenDialog slot and
 * onSessionDialogAccepted.
 */
class CompleteMyDataFragment : BaseFragment(), PhoneInput, DocumentValidator, ActivityHost {

    /**
     * One injected instance is shared by every path. Populating, error, no-connection and success
     * paths all call hideLoading on it before showing anything else.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * The lazy ViewModel needs viewModelFactory, which only exists after injectDependencies runs
     * in onCreateView, so nothing may touch viewModel earlier. Its first use is observeUiState in
     * onViewCreated. Passing this to ViewModelProvider scopes the instance to this fragment.
     */
    private val viewModel: CompleteMyDataViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CompleteMyDataViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var getDocumentTypeAcronymUseCase: DocumentTypeShortener

    @Inject
    lateinit var getDocumentTypeFromAcronymUseCase: DocumentTypeMatcher

    /**
     * Each of these three use cases is asked one yes/no question (isValid, isMismatch, isPending).
     * The answers are never cached, so every field callback and setup step queries them again.
     */
    @Inject
    lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase

    @Inject
    lateinit var isBrazilCurrentCountry: IsCountryMismatchUseCase

    @Inject
    lateinit var isChileCountry: IsCountryPendingUseCase

    private lateinit var binding: FragmentCompleteMyDataBinding
    /**
     * Set once in onCreate from the activity intent. The is…Changed checks compare current text
     * against it: with a null model, any field text differs from null, so every field counts as
     * changed.
     */
    private var userModel: FullUserModel? = null
    /**
     * These are lateinit and assigned in setupInputFields. The spinner's item-selected listener,
     * set earlier in setupListeners, uses ctiDocument, so it relies on the selection callback
     * arriving after setupInputFields has run; an earlier read would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var ctiFirstName: TextInputManager
    private lateinit var ctiLastName: TextInputManager
    private lateinit var ctiDocument: TextInputManager
    private lateinit var ctiPhone: TextInputManager

    /**
     * The reference is kept so onConfirm can dismiss the same dialog it created. A second
     * showErrorDialog call overwrites it.
     */
    private var errorDialog: FullScreenDialogFragment? = null
    /**
     * Set to true only when txtDocumentType opens the dropdown. handleWindowFocus reads it to turn
     * the arrow back once the popup closes.
     */
    private var spinnerExpanded = false
    /**
     * Backing field for the fullScreenDialog property that ActivityHost requires.
     */
    private var snackbar: FullScreenDialog? = null

    /**
     * This is registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. Results from onContinueClick's launch
     * arrive in handleEditResult.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleEditResult
    )


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The layout is inflated before the callback is set. The action button only hides the banner
     * that showNoConnection makes visible.
     */
    private fun initNotificationCallback() {
        binding.notification.inflateLayout()
        binding.notification.setCallback(
            object : ScreenNotificationCallback {
                override fun onAction() {
                    binding.notification.hide()
                }
            }
        )
    }

    /**
     * The document is required whenever CountryUtils.isFirstCountry accepts the code. Otherwise it
     * is required only if isArgentinaCurrentCountry.isValid() and the selected type's acronym,
     * trimmed, equals "DNI"; in every other case it is optional. For example, a truncated type of
     * " DNI " trims to "DNI" and makes it required. This runs on each spinner selection and
     * overrides the true set in setupInputFields.
     */
    private fun updateCtiDocumentRequired() {
        val isRequired = if (CountryUtils.isFirstCountry(getCountryCode())) {
            true

        } else {
            if (isArgentinaCurrentCountry.isValid()) {
                val splitedDocType = getDocumentTypeAcronymUseCase.truncateDocumentType(
                    binding.spnDocumentType.selectedItem.toString()
                )
                splitedDocType.trim() == "DNI"
            } else {
                false
            }
        }
        ctiDocument.requireInput = isRequired
    }

    /**
     * The application context must implement CoreComponentProvider, or the cast throws
     * ClassCastException. This runs in onCreateView, before any injected field or the viewModel is
     * read.
     */
    private fun injectDependencies() {
        DaggerLocationUiComponent
            .factory()
            .create(requireContext().applicationContext.let { context ->
                (context as CoreComponentProvider).getComponent()
            })
            .inject(this)

    }

    /**
     * All four managers share one color set, and every one except ctiPhone passes delayMillis
     * before its callback. Each onCompletionChanged recomputes the save button, so the button
     * tracks the latest state of all fields.
     */
    private fun setupInputFields() {
        // Inicializar colores
        val colors = ColorTextInputResources(
            colorRed = R.color.alert_error,
            colorPurple = R.color.secondary,
            colorGreen = R.color.alert_success,
            colorGray = R.color.gray_medium,
            colorDarkGray = R.color.gray_dark
        )


        // Inicializar ctiFirstName
        ctiFirstName = TextInputManager(
            layout = binding.tilFirstName,
            textInput = binding.etFirstName,
            colorResources = colors,
            context = requireContext(),
            inputRegex = "^[\u00d0\u00f0'\u2019a-zA-Z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff\u0178 ]",
            fallbackMessage = requireContext().getStringByKey("register_mandatory_data_single")!!,
            hint = null,
            errorMessage = null,
            delayMillis = 2000L,
            callback = object : TextInputCallback {
                // A name is valid when it is simply non-blank. Which characters may be typed is
                // governed by inputRegex, which is identical for first and last name.
                override fun isValidText(text: String): Boolean = text.isNotBlank() && text.isNotEmpty()
                override fun onCompletionChanged(completed: Boolean) {
                    updateSaveButtonState()
                }
            },
        )

        // Inicializar ctiLastName
        ctiLastName = TextInputManager(
            layout = binding.tilLasttName,
            textInput = binding.etLastName,
            colorResources = colors,
            context = requireContext(),
            inputRegex = "^[\u00d0\u00f0'\u2019a-zA-Z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff\u0178 ]",
            fallbackMessage = requireContext().getStringByKey("register_mandatory_data_single")!!,
            hint = null,
            errorMessage = null,
            delayMillis = 2000L,

            callback = object : TextInputCallback {
                override fun isValidText(text: String): Boolean = text.isNotBlank() && text.isNotEmpty()
                override fun onCompletionChanged(completed: Boolean) {
                    updateSaveButtonState()
                }

            },
        )

        // Inicializar ctiDocument
        ctiDocument = TextInputManager(
            layout = binding.tilDocument,
            textInput = binding.etDocument,
            colorResources = colors,
            context = requireContext(),
            hint = requireContext().getStringByKey("register_email_error_invalid_format")!!,
            errorMessage = requireContext().getStringByKey(
                "err_key_register_document_invalid"
            )!!,
            fallbackMessage = requireContext().getStringByKey(
                "register_mandatory_data_single"
            )!!,
            delayMillis = 2000L,
            callback = object : TextInputCallback {
                // validateDocumentNumber strips dots and hyphens, then checks the result against
                // the locale country and the full text of the selected spinner item.
                override fun isValidText(text: String): Boolean {
                    return validateDocumentNumber(text)
                }

                // On the isMismatch path, submitting shows the progress bar and asks the ViewModel
                // for a remote check, then returns true. The outcome arrives later as
                // ResultState.Success or PendingState through renderUiStates. Under isValid or
                // isPending, the document is marked valid locally. In all other cases only the
                // progress bar is hidden, and these non-remote paths return false.
                override fun onSubmit(text: String): Boolean {
                    if (isBrazilCurrentCountry.isMismatch()) {
                        binding.pbDocument.show()
                        viewModel.handleIntent(CpfUiIntent.ValidateCpfInBrazilUiIntent(text))
                        viewModel.setState(CompleteMyDataUiState.NoneState)
                        return true
                    } else if (isArgentinaCurrentCountry.isValid() || isChileCountry.isPending()) {
                        ctiDocument.setValid(true)
                    } else {
                        binding.pbDocument.hide()
                    }
                    return false
                }


                override fun onCompletionChanged(completed: Boolean) {
                    updateSaveButtonState()
                }

            },

            )

        // Inicializar ctiPhone
        ctiPhone = TextInputManager(
            layout = binding.tilPhoneNumber,
            textInput = binding.etPhoneNumber,
            colorResources = colors,
            context = requireContext(),
            hint = requireContext().getStringByKey(
                "register_email_error_invalid_format"
            )!!,
            fallbackMessage = requireContext().getStringByKey(
                "register_mandatory_data_single"
            )!!,
            callback = object : TextInputCallback {
                // Both prefixes come from the same store locale country. isMismatch uses
                // countryCodeWithSeparator, and every other case uses the parenthesised form from
                // getDefaultPhonePrefix.
                override fun getDefaultText(): String {
                    return if (isBrazilCurrentCountry.isMismatch()) {
                        countryCodeWithSeparator(getCountryCode())
                    } else {
                        getDefaultPhonePrefix()
                    }

                }


                // The first matching branch wins, so a code accepted by isFirstCountry is checked
                // with isShortNumber even when isMismatch would also hold. The order of these
                // checks therefore decides which phone rule applies.
                override fun isValidText(text: String): Boolean {
                    val phoneValid = if (CountryUtils.isFirstCountry(getCountryCode())) {
                        isShortNumber(text)
                    } else if (isBrazilCurrentCountry.isMismatch()) {
                        isValidFormat(text)
                    } else if (isArgentinaCurrentCountry.isValid()) {
                        isPossibleNumber(text)
                    } else {
                        isValidPhone(text)
                    }
                    // The text is reformatted in place only when it is valid and neither
                    // isFirstCountry nor isMismatch applies. formatByPrefix receives the edit text
                    // and ctiPhone so it can rewrite the field through the manager.
                    if (phoneValid && !CountryUtils.isFirstCountry(getCountryCode()) && !isBrazilCurrentCountry.isMismatch()) {
                        formatByPrefix(
                            text,
                            binding.etPhoneNumber,
                            ctiPhone
                        )
                    }
                    return phoneValid
                }


                override fun onCompletionChanged(completed: Boolean) {
                    updateSaveButtonState()
                }


            },
            delayMillis = 2000L,
            errorMessage = null
        )
        // This must follow the ctiPhone assignment, because it sets properties on that manager.
        updatePhoneField()

        // All four fields start as required. Only ctiDocument can later become optional, through
        // updateCtiDocumentRequired on spinner selection.
        ctiDocument.requireInput = true
        ctiFirstName.requireInput = true
        ctiLastName.requireInput = true
        ctiPhone.requireInput = true
    }

    /**
     * Configura el spinner de tipo de documento.
     */
    private fun setupDocumentTypeSpinner() {
        // With no context the method returns before setting an adapter, so the spinner stays
        // empty.
        val ctx = context ?: return
        // The dropdown popup takes window focus while it is open. Focus returning to the window is
        // the signal that it has closed.
        binding.spnDocumentType.viewTreeObserver?.addOnWindowFocusChangeListener { hasFocus ->
            handleWindowFocus(hasFocus)
        }

        val docTypes = ctx.resources.getStringArray(R.array.document_types)
        val adapter = FormSpinnerAdapter(ctx, docTypes)
        binding.spnDocumentType.adapter = adapter

        // With a single document type, the static label replaces the spinner and arrow, and no
        // click listener is attached. With several types, tapping the label opens the spinner and
        // turns the arrow 180 degrees.
        if (adapter.count == 1) {
            binding.txtDocumentType.text = adapter.getItem(0)
            binding.txtDocumentType.show()
            binding.spnDocumentType.hide()
            binding.spnDocumentArrow.hide()
        } else {
            binding.txtDocumentType.setOnClickListener {
                spinnerExpanded = true
                binding.spnDocumentType.performClick()
                binding.spnDocumentArrow.animate().rotation(180f)
            }
        }
    }

    /**
     * Maneja el cambio de foco de la ventana para colapsar el spinner.
     * @param hasFocus Indica si la ventana tiene foco.
     */
    private fun handleWindowFocus(hasFocus: Boolean) {
        // Focus gains are ignored unless the expansion was started from txtDocumentType, so the
        // arrow is only turned back once per opening.
        if (spinnerExpanded && hasFocus) {
            binding.spnDocumentArrow.animate().rotation(0f)
            spinnerExpanded = false
        }
    }

    /**
     * Configura los listeners de la vista.
     */
    private fun setupListeners() {
        with(binding) {
            // The email field is always shown locked at half opacity. populateUserFields fills it,
            // but it is never editable.
            tilEmail.disableTextInputWithDefaults(R.drawable.ic_lock, 0.5f)
            // The header back button sends the same Start intent as onBackPressed. What follows is
            // decided by the state the ViewModel emits.
            header.ivBackButton.setOnClickListener { viewModel.handleIntent(CpfUiIntent.Start) }
            saveDataButton.setOnClickListener { onContinueClick() }
            spnDocumentType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The steps run in order: show the acronym, tell the adapter the new position,
                    // reset the document text, update its length and character limits, then decide
                    // whether it is required. Clearing before applying new limits keeps the old
                    // number from being checked against the new type's rules.
                    txtDocumentType.text =
                        getDocumentTypeAcronymUseCase
                            .truncateDocumentType(spnDocumentType.selectedItem.toString())
                    (spnDocumentType.adapter as FormSpinnerAdapter).setSelectedPosition(position)
                    resetDocumentInput()
                    updateDocumentValues()
                    updateCtiDocumentRequired()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            setupDocumentTypeSpinner()
        }
    }

    /**
     * Muestra un diálogo de error con la clave proporcionada.
     * @param errorKey Clave del error.
     */
    private fun showErrorDialog(title: String, info: String, errorKey: String) {
        // The title is shown as the dialog message, info as the button text, and errorKey as the
        // error code. Confirming dismisses the dialog through the stored errorDialog reference.
        loadingDialogFragment.hideLoading()
        errorDialog = FullScreenDialogFragment.newInstance(
            message = title,
            btnText = info,
            errorCode = errorKey,
            callback = object : FullScreenDialogListener {
                override fun onConfirm() {
                    errorDialog?.dismiss()
                }
            },
        ).also {
            it.show(childFragmentManager)
        }
    }

    /**
     * Both buttons log logBrazilLoginBack with their own label text. Only the positive button goes
     * on to send Confirm through dismissDialogAndNotify.
     */
    private fun showCloseSessionDialog() {
        loadingDialogFragment.hideLoading()
        val title = getString(R.string.location_close_session_dialog_mssg)
        val confirmText = getString(R.string.yes_go_back)
        val dismissText = getString(R.string.cancel)

        CloseSessionDialogFragment.newInstance(
            title = title,
            positiveText = confirmText,
            negativeText = dismissText,
            onPositive = { dialog ->
                analyticsLogger.logBrazilLoginBack(confirmText)
                dismissDialogAndNotify(dialog)
            },
            onNegative = { dialog ->
                analyticsLogger.logBrazilLoginBack(dismissText)
                dialog.dismiss()
            }
        ).show(childFragmentManager)
    }

    private fun dismissDialogAndNotify(dialog: DialogFragment) {
        dialog.dismiss()
        viewModel.handleIntent(CpfUiIntent.Confirm)
    }

    /**
     * Observa el estado de la UI.
     */
    private fun observeUiState() {
        // Observing with viewLifecycleOwner ties delivery to the view, so states stop arriving
        // once the view is destroyed.
        viewModel.getState()
            .observe(viewLifecycleOwner) { uiState ->
                renderUiStates(uiState)
            }
    }

    /**
     * Disables document entry with a lock icon, hides the spinner and arrow, and greys out the
     * label. Nothing in this class enables them again.
     */
    private fun lockDocumentType() {
        with(binding) {
            tilDocument.disableTextInputWithDefaults(R.drawable.ic_lock)
            spnDocumentType.hide()
            spnDocumentArrow.hide()
            txtDocumentType.apply {
                isEnabled = false
                alpha = 0.5f
                setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_medium))
            }
        }
    }

    /**
     * Aplica la lógica de tipo de documento DNI si aplica.
     * @param docType Tipo de documento.
     */
    private fun applyDocumentTypeIfDni(docType: String) {
        // Only the exact text "DNI" qualifies; the caller trims it first. When it matches, the
        // last name is locked as well as the document type, and "DNI" is shown as the label.
        docType.takeIf { it == "DNI" }?.let {
            binding.tilLasttName.disableTextInputWithDefaults(R.drawable.ic_lock)
            binding.txtDocumentType.text = it
            lockDocumentType()
        }
    }

    /**
     * For example, "12.345.678-9" becomes "123456789" before validation. A null locale entity
     * passes "" as the country. The document type passed on is the full spinner text, not the
     * acronym.
     */
    private fun validateDocumentNumber(text: String, ): Boolean {
        val normalizedText = text.replace(".", "").replace("-","")
        val country: Locale? = store!!
            .getLocale()
            .entity

        return validateDocument(
            country = country?.country ?: "",
            document = normalizedText,
            textInputEditText = binding.etDocument,
            manager = ctiDocument,
            documentType = binding.spnDocumentType.selectedItem.toString()
        )
    }

    /**
     * Its only caller is onDocumentValidated, on the first successful check.
     */
    private fun refreshDocumentLock() {
        lockDocumentType()
    }

    /**
     * Actualiza el estado del botón guardar según la validez de los campos.
     */
    private fun updateSaveButtonState() {
        // The button is enabled only when all four fields are submittable and at least one differs
        // from userModel, or whenever isMismatch holds. For example, with all fields valid,
        // nothing edited and isMismatch false, the button stays disabled.
        binding.saveDataButton.isEnabled =
            when {
                !ctiFirstName.isSubmittable -> false
                !ctiLastName.isSubmittable -> false
                !ctiPhone.isSubmittable -> false
                !ctiDocument.isSubmittable -> false
                else -> (isFirstNameChanged() || isLastNameChanged() || isPhoneChanged() || isDocumentChanged() || isBrazilCurrentCountry.isMismatch())
            }
    }

    /**
     * True until the first resetDocumentInput, so the first type selection keeps whatever document
     * text is present.
     */
    private var firstFocus = true

    /**
     * Stays true until the first validation result arrives. Only a successful result while it is
     * still true locks the document type.
     */
    private var initialValidation = true

    /**
     * Focus is cycled on the document field on every call. The text is cleared only from the
     * second call onward.
     */
    private fun resetDocumentInput() {
        binding.etDocument.apply {
            requestFocus()
            clearFocus()
            if (!firstFocus) {
                text?.clear()
            }
            firstFocus = false
        }
    }

    /**
     * Obtiene el índice del tipo de documento guardado dentro de la lista de tipos.
     * @return Índice del tipo de documento.
     */
    private fun getDocumentTypeIndex(documentType: String): Int {
        // The stored type is matched against the full document_types array. An unmatched type
        // gives indexOf −1, which becomes 0, the first entry.
        val docTypes =
            requireActivity().resources.getStringArray(R.array.document_types)
        val savedDocType = getDocumentTypeFromAcronymUseCase.findDocumentType(documentType, docTypes)
        return docTypes.indexOf(savedDocType).takeIf { it >= 0 } ?: 0
    }

    /**
     * Obtiene el código de país actual.
     * @return Código de país.
     */
    private fun getCountryCode(): String {
        // Returns "" when the store has no locale entity, and CountryUtils lookups then receive
        // that empty code.
        return store!!.getLocale().entity?.country ?: ""
    }

    /**
     * Runs on UserLoadedState. If userModel is null, it only hides loading and leaves the fields
     * untouched. Null names, email and document become empty text.
     */
    private fun populateUserFields() {
        loadingDialogFragment.hideLoading()
        val factory = Editable.Factory.getInstance()

        userModel?.apply {
            binding.etFirstName.setText(factory.newEditable(firstName ?: ""))
            binding.etLastName.setText(factory.newEditable(lastName ?: ""))
            binding.emailInput.setText(factory.newEditable(email ?: ""))
            binding.spnDocumentType.setSelection(getDocumentTypeIndex(documentType!!))
            binding.etDocument.setText(factory.newEditable(document ?: ""))


            // A non-blank phone without a leading plus gets one, so "5511999" is shown as
            // "+5511999". A blank or null phone is shown as-is or empty.
            if (!phone.isNullOrBlank()) {
                if (phone?.startsWith("+") == true) {
                    binding.etPhoneNumber.setText(factory.newEditable(phone ?: ""))
                } else {
                    binding.etPhoneNumber.setText(factory.newEditable("+$phone"))
                }
            } else {
                binding.etPhoneNumber.setText(factory.newEditable(phone ?: ""))
            }

            if (isArgentinaCurrentCountry.isValid()) {
                applyDocumentTypeIfDni(documentType?.trim() ?: "")

            }
            // Under isMismatch the stored document is checked locally once. If it fails,
            // initialValidation is cleared, so a later successful check will not lock the document
            // type.
            if (isBrazilCurrentCountry.isMismatch()) {
                if (!validateDocumentNumber(document ?: "")) {
                    initialValidation = false
                }
            }
        }
    }

    /**
     * The comparison ignores formatting on both sides. A null stored document makes the right side
     * null, so the field always counts as changed.
     */
    private fun isDocumentChanged(): Boolean {
        return DocumentFormatter.removeFormat(binding.tilDocument.editText?.text.toString()) != userModel?.document?.let { DocumentFormatter.removeFormat(it) }
    }

    private fun isFirstNameChanged() : Boolean = binding.tilFirstName.editText?.text.toString() != userModel?.firstName

    private fun isLastNameChanged() : Boolean = binding.tilLasttName.editText?.text.toString() != userModel?.lastName

    private fun isPhoneChanged() : Boolean = PhoneFormatter.stripPhoneSeparators(binding.tilPhoneNumber.editText?.text.toString()) != userModel?.phone?.let { PhoneFormatter.stripPhoneSeparators(it) }

    /**
     * From API 33 the typed getSerializableExtra overload is used, and earlier versions fall back
     * to the untyped one plus a cast. This runs in onCreate, before the view exists.
     */
    private fun loadUserModel() {
        userModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.intent?.getSerializableExtra("com.norvilio.reg.spid35app.extra.fullUserModel", FullUserModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                (activity?.intent?.getSerializableExtra("com.norvilio.reg.spid35app.extra.fullUserModel")) as FullUserModel
            }
    }

    /**
     * Nothing is saved here. The edited values go by explicit class name to the code-validation
     * activity with isForEditMydata set. The document type goes as its acronym passed through
     * toRutKey, the document unformatted, and the phone without separators. The launch goes
     * through editLauncher, so the outcome returns to handleEditResult.
     */
    private fun onContinueClick() {
        val documentType = getDocumentTypeAcronymUseCase.truncateDocumentType(binding.spnDocumentType.selectedItem.toString()).toRutKey()
        Intent().apply {
            setClassName(requireContext(), "com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity")
            putExtra("isForEditMydata", true)
            putExtra("firstName", binding.etFirstName.text.toString())
            putExtra("lastName", binding.etLastName.text.toString())
            putExtra("email", binding.emailInput.text.toString())
            putExtra("com.norvilio.reg.spid35app.bundleKey.documentType", documentType)
            putExtra("com.norvilio.reg.spid35app.bundleKey.document", DocumentFormatter.removeFormat(binding.etDocument.text.toString()))
            putExtra("phone", PhoneFormatter.stripPhoneSeparators(binding.etPhoneNumber.text.toString()))
            editLauncher.launch(this)
        }
    }

    /**
     * Finishing the host activity right after starting LocationActivity keeps this screen off the
     * back stack.
     */
    private fun navigateToLocation() {
        startActivity(Intent().apply {
            context?.let { setClassName(it, "com.norvilio.reg.spid35app.location.LocationActivity") }
        })
        requireActivity().finish()
    }

    /**
     * Carries toLogin=true in the extras and finishes the host activity, like navigateToLocation.
     */
    private fun navigateToLogin() {
        startActivity(Intent().apply {
            putExtras(Bundle().apply { putBoolean("com.norvilio.reg.spid35app.extra.toLogin", true) })
            context?.let { setClassName(it, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity") }
        })
        requireActivity().finish()
    }

    /**
     * Uses the fixed general-error title and button text and passes the key through as the
     * dialog's error code. A missing key arrives here as "".
     */
    private fun showGeneralError(errorKey: String) {
        loadingDialogFragment.hideLoading()
        val title = getString(R.string.err_key_general)
        val info = getString(R.string.err_key_general_btn)
        showErrorDialog(title, info, errorKey)
    }


    private fun showLoading() {
        loadingDialogFragment.showLoading(parentFragmentManager)
    }

    /**
     * Shows the banner with the NO_CONNECTION type and makes it visible. Its action button hides
     * it again through initNotificationCallback.
     */
    private fun showNoConnection() {
        loadingDialogFragment.hideLoading()
        binding.notification.showNotification(MessageType.NO_CONNECTION, getString(R.string.err_no_internet_connection))
        binding.notification.makeVisible()
    }

    /**
     * On PendingState the document is still marked valid and the state is reset to NoneState.
     * Clearing initialValidation means a later success will not lock the document type.
     */
    private fun onDocumentValidationFailed() {
        binding.pbDocument.hide()
        ctiDocument.setValid(true)
        viewModel.setState(CompleteMyDataUiState.NoneState)
        initialValidation = false

    }

    /**
     * Example: a first result of true locks the document type. Every later result only sets
     * validity, because initialValidation is already false.
     */
    private fun onDocumentValidated(result: Boolean) {
        binding.pbDocument.hide()
        ctiDocument.setValid(result)
        viewModel.setState(CompleteMyDataUiState.NoneState)
        if (initialValidation && result) {
            refreshDocumentLock()
        }
        initialValidation = false
    }

    /**
     * Actualiza la longitud máxima y el formato del documento según el país
     * y el tipo de documento seleccionado.
     */
    private fun updateDocumentValues() {

        // Both the maximum length and the character rule come from CountryUtils, keyed by country
        // code and the full selected spinner text. Changing the document type therefore changes
        // both limits.
        ctiDocument.maxLength = (
            CountryUtils.getMaxDocumentLength(
                getCountryCode(),
                binding.spnDocumentType.selectedItem.toString()
            )
        )
        ctiDocument.invalidCharsRegex = (
            CountryUtils.getFormatterChars(
                getCountryCode(),
                binding.spnDocumentType.selectedItem.toString()
            )
        )


    }

    private fun updatePhoneField() {
        // The phone manager is configured only when at least one of the three country checks
        // holds; otherwise it keeps its defaults. Input formatting applies only under isMismatch.
        // Prefix enforcement, the prefilled prefix and the full phone mask apply only under
        // isValid.
        if (CountryUtils.isFirstCountry(getCountryCode()) || isBrazilCurrentCountry.isMismatch() || isArgentinaCurrentCountry.isValid()) {
            ctiPhone.maxLength = CountryUtils.getMaxPhoneLength(getCountryCode())
            ctiPhone.isAutoFormat = true
            ctiPhone.isDeleteOnInvalid = true

            ctiPhone.isFormatInput = (
                isBrazilCurrentCountry.isMismatch()
            )
            ctiPhone.isEnforcePrefix = isArgentinaCurrentCountry.isValid()
            ctiPhone.prefillText = (if (isArgentinaCurrentCountry.isValid())
                getDefaultPhonePrefix() else "")
            if (isArgentinaCurrentCountry.isValid()) {
                ctiPhone.invalidCharsRegex = (
                    CountryUtils.getFullPhoneMask()
                )
            }
        }

    }

    /**
     * Wraps the store's locale country with countryCodeInParens, using "" when no locale entity
     * exists.
     */
    private fun getDefaultPhonePrefix(): String {
        return countryCodeInParens((store!!
            .getLocale()
            .entity)?.country ?: "")
    }

    /**
     * Back presses are not handled locally. They become a Start intent, and the resulting state
     * decides what happens.
     */
    override fun onBackPressed() {
        viewModel.handleIntent(CpfUiIntent.Start)
    }

    /**
     * Reads and writes go straight to the snackbar field.
     */
    override var fullScreenDialog: FullScreenDialog?

        get() = snackbar

        set(value) {

            snackbar = value

        }

    /**
     * Logs update success, hides loading, and shows a confirmation dialog with an image before
     * logging the saved and success events.
     */
    private fun handleDataSavedSuccessfully() {
        analyticsLogger.logBrazilDataUpdateSuccess()
        loadingDialogFragment.hideLoading()
        val message = getString(R.string.saved_successfully_message)
        val confirmationDialog = FullScreenDialog.newInstance(
            message = message
        ).apply {
            setImage(R.raw.bolsa_9)
        }

        // Mostrar el diálogo
        confirmationDialog.show(childFragmentManager)

        // Registrar analytics
        analyticsLogger.logBrazilLoginSaved(message)
        analyticsLogger.logBrazilLoginSuccess()


        // This runs in the ViewModel's scope, not the view's, so the 2000 ms wait and the
        // Retry intent (data saved) still goes through if the view is destroyed meanwhile.
        // close() skips a dialog no longer added and allows a saved state.
        viewModel.viewModelScope.launch {
            delay(2000L)
            confirmationDialog.close()
            viewModel.handleIntent(CpfUiIntent.Retry)
        }
    }

    /**
     * Result code 208 runs the success flow, and 209 shows a general error keyed by the
     * "editMydataErrorKey" extra, or "" when absent. Any other code, including RESULT_CANCELED
     * (0), is ignored.
     */
    private fun handleEditResult(result: ActivityResult) {
        when (result.resultCode) {
            208 -> handleDataSavedSuccessfully()
            209 -> showGeneralError(result.data?.extras?.getString("editMydataErrorKey") ?: "")
        }
    }

    /**
     * userModel is loaded here so it is ready before any UserLoadedState is rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUserModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come first, because viewModelFactory and the injected use cases are read
        // once the view is set up.
        injectDependencies()
        binding = FragmentCompleteMyDataBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    /**
     * The observer is registered first and Clear is sent last. Any state that Clear produces
     * therefore finds an observer, and all fields already exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        initNotificationCallback()
        setupListeners()
        setupInputFields()
        binding.header.tvTitleStatusBar.text = getString(R.string.my_data)
        binding.pbDocument.hide()

        viewModel.handleIntent(CpfUiIntent.Clear)

    }

    /**
     * Back presses go to the ViewModel as Cancel, and the resulting state decides what
     * happens.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(CpfUiIntent.Cancel)
    }


    /**
     * ClosedState and DoneState both go to login, while CancelledState and RetryState both go to
     * LocationActivity. NoneState does nothing; it is the value set after each document check, so
     * it renders as a no-op.
     */
    fun renderUiStates(uiState: CompleteMyDataUiState) {
        when (uiState) {
            is CompleteMyDataUiState.DismissedState -> showCloseSessionDialog()
            is CompleteMyDataUiState.GeneralErrorState -> showGeneralError(uiState.errorKey ?: "")
            is CompleteMyDataUiState.ClosedState -> navigateToLogin()
            is CompleteMyDataUiState.DoneState -> navigateToLogin()
            is CompleteMyDataUiState.CancelledState, is CompleteMyDataUiState.RetryState -> navigateToLocation()
            is CompleteMyDataUiState.ProcessingState -> binding.pbDocument.show()
            is CompleteMyDataUiState.UserLoadedState -> populateUserFields()
            is CompleteMyDataUiState.OpenState -> showSessionExpiredDialog(requireContext(), parentFragmentManager)
            is CompleteMyDataUiState.ResultState.Success -> onDocumentValidated(uiState.result)
            is CompleteMyDataUiState.ResultState.PendingState -> onDocumentValidationFailed()
            is CompleteMyDataUiState.NoneState -> { }
        }
    }
}
