/*
 * Builds the bank account screens as Compose pieces gathered in one object: reusable content slots
 * and small function objects, a step for entering an emailed code, an info dialog, a read-only
 * account card and an editable account form. The form keeps each field in remembered state and
 * recomputes on every recomposition whether saving is allowed. On submit it turns the chosen bank
 * name into its code and the account type label into its key through resolveAccountTypeKey.
 * resolveAccountType does the reverse mapping when a saved account is loaded, so the two helpers
 * have to stay in step with AccountType and AccountType2.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.resources2.StringResources
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.BankAccountData
import resources.R
import rut.isDniInput
import rut.isValidDni
import rut.normalizeDni
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds

/**
 * Namespace only: it holds no mutable state of its own, and each member is a slot lambda, a small
 * class or a composable that screens call directly.
 */
object BankAccountComposables {

    /**
     * Click handler written as a class: invoking it sets the given flag to true and does nothing
     * else. An instance can be passed wherever a () -> Unit is expected. Setting the flag back to
     * false is up to the state's owner.
     */
    class SetDialogVisibleAction(
        private val dialogVisible: MutableState<Boolean>
    ) : () -> Unit {
        override operator fun invoke() {
            dialogVisible.value = true
        }
    }

    /**
     * Shared no-op handler for slots that demand a () -> Unit but have nothing to do.
     */
    object EmptyAction : () -> Unit {
        override operator fun invoke() { }
    }

    /**
     * Gathers the selection into a BankData when invoked. It keeps the MutableState holders, not
     * their values, so each call reads what the fields hold at that moment rather than at
     * construction.
     */
    class SubmitBankSelectionAction(
        private val onSubmit: (BankData) -> Unit,
        private val banks: List<Bank>,
        private val bankName: MutableState<String>,
        private val accountNumber: MutableState<String>,
        private val phoneNumber: MutableState<TextFieldValue>,
        private val ownerName: MutableState<String>,
        private val accountType: MutableState<String>,
    ) : () -> Unit {
        /**
         * bankName must name an entry of banks for the lookup to yield one. accountDni is read
         * from the phoneNumber field's text. The type label goes through resolveAccountTypeKey,
         * which returns an empty string for a label it does not know.
         */
        override operator fun invoke() {
            // The bank code comes from the first bank whose name matches the selected one
            onSubmit(
                BankData(
                    bankCode = banks.filter { it.name == bankName.value }[0].code,
                    accountNumber = accountNumber.value,
                    accountDni = phoneNumber.value.text,
                    accountTitular = ownerName.value,
                    accountType = resolveAccountTypeKey(accountType.value)
                )
            )
        }
    }

    /**
     * Text link whose label is cancel when showAsCancel is true and later otherwise; either way
     * the click goes to the same onClick.
     */
    class CancelLaterButton(
        private val showAsCancel: Boolean,
        private val onClick: () -> Unit
    ) {

        /**
         * A ColumnScope extension, so it can only be called inside a Column's content, e.g.
         * with(button) { renderButton() }, and the caller's column decides where it is placed.
         */
        @Composable
        fun ColumnScope.renderButton() {
            TitleText(
                if(showAsCancel) stringResource(StringResources.cancel)
                else stringResource(StringResources.later),
                color = Primary,
                fontSize = bodyTextSize(),
                modifier = Modifier.clickable(onClick = onClick)
            )
        }
    }

    /**
     * Delete link styled like CancelLaterButton and also rendered from a ColumnScope; the click
     * goes straight to onDelete.
     */
    class DeleteBankAccountButton(
        private val onDelete: () -> Unit
    ) {

        @Composable
        fun ColumnScope.renderButton() {
            TitleText(
                stringResource(StringResources.delete_bank_account),
                color = Primary,
                fontSize = bodyTextSize(),
                modifier = Modifier.clickable(onClick = onDelete)
            )
        }
    }

    /**
     * Slot lambdas on ColumnScope follow, ready to be passed to column layouts. This one draws the
     * bank image at a fixed 114 by 86 dp, and Color.Unspecified leaves the drawable's own colours
     * untinted.
     */
    val bankIconContent: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_bank_empty),
            contentDescription = "",
            modifier = Modifier.width(114.dp).height(86.dp),
            tint = Color.Unspecified
        )
    }

    /**
     * Title at a fixed 15 sp in helveticaNeueFamily, rather than one of the size helpers used
     * elsewhere in this object.
     */
    val addBankAccountTitleContent: @Composable ColumnScope.() -> Unit = {
        TitleText(
            title = stringResource(StringResources.add_bank_account_title),
            color = GrayLightColdMedium,
            fontSize = 15.sp,
            fontFamily = helveticaNeueFamily
        )
    }

    /**
     * Centred explanation with the same size, family and colour as the title, passed a maxLines of
     * 9.
     */
    val bankAccountInfoContent: @Composable ColumnScope.() -> Unit = {
        DescriptionText(
            description = stringResource(StringResources.bank_acount_info),
            fontSize = 15.sp,
            fontFamily = helveticaNeueFamily,
            color = GrayLightColdMedium,
            textAlign = TextAlign.Center,
            maxLines = 9
        )
    }
    /**
     * The warning text is built in two ways. The first two phrases get addStyle over ranges
     * already appended, and each later append is wrapped in pushStyle and pop. Every run carries
     * the same colour and size.
     */
    val refundWarningContent: @Composable ColumnScope.() -> Unit = {
        val icWarning = DrawableIds.ic_warning
        val accountRestrictionsText = buildAnnotatedString {
            // This phrase is 22 characters including its trailing space, so it ends at offset 22,
            // which is where the bold range below begins.
            append("Para estos reembolsos ")
            // Covers offsets 0 to 22 only, because length is read before the next append.
            // marginSize14().value.sp reuses the dimension's number as sp, so N dp becomes N sp.
            addStyle(
                SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14().value.sp,
                    fontFamily = helveticaNeueFamily
                ), start = 0, end = length
            )
            // After this append, length includes the new phrase, so the range from 22 to length
            // covers exactly the text just added.
            append("no se aceptan cuentas bipersonales, cuentas de tarjeta prepago ")
            // bold starts right after the opening phrase
            addStyle(
                style = SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14().value.sp,
                    fontWeight = FontWeight.Bold
                ), start = 22, end = length
            )
            // From here every append until pop() takes the pushed style, so the parenthesised list
            // stays regular.
            pushStyle(
                SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14().value.sp,
                )
            )
            append("(Mach, Tenpo, Chek, etc.),")
            pop()
            // Bold again for the closing phrase; the pop() after it closes the style so nothing
            // appended later inherits it.
            pushStyle(
                SpanStyle(
                    color = GrayLightColdMedium,
                    fontSize = marginSize14().value.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            append(" Coopeuch, Banco Ripley o Banco Internacional.")
            pop()
        }
        SpidCardWithOptionalText(
            iconRes = icWarning,
            text = accountRestrictionsText,
        )

    }
    /**
     * Resend prompt at the small body size, with DescriptionText's other defaults.
     */
    val resendCodeLabelContent: @Composable ColumnScope.() -> Unit = {
        DescriptionText(
            description = stringResource(StringResources.forget_pass_code_didnt_recive_code_label),
            fontSize = smallBodyTextSize()
        )
    }
    /**
     * Blocking warning in three runs: the start text at small size, the tries text in bold
     * Primary, and the final text at small size through a pushed style. All three sit in a
     * ClickableText padded by marginSize20().
     */
    val accountBlockContent: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier
            .padding(marginSize20())

        val accountWillBlockText = buildAnnotatedString {
            // A space follows each of the first two resources so the runs read as one sentence,
            // and that space counts toward the offsets below.
            append(stringResource(id = StringResources.account_will_block_start) + " ")

            addStyle(
                style = SpanStyle(
                    fontSize = smallBodyTextSize(),
                ), start = 0, end = length
            )
            append(stringResource(id = StringResources.account_will_block_tries) + " ")
            // The bold range starts at the start text's length, which is the index of the space
            // appended after it, and ends at the current length. For example, a 10-character start
            // text gives a bold run from 10 to the end of the tries text and its space.
            addStyle(
                style = SpanStyle(
                    color = Primary,
                    fontWeight = FontWeight.Bold,
                    fontSize = smallBodyTextSize(),
                ),
                start = stringResource(id = StringResources.account_will_block_start).length,
                end = length
            )
            pushStyle(
                SpanStyle(
                    fontSize = smallBodyTextSize(),
                )
            )
            append(stringResource(StringResources.account_will_block))
        }
        ClickableText(
            text = accountWillBlockText, modifier = modifier, onClick = {

            }
        )
    }

    /**
     * Code entry step. The typed code and the resent flag live in remembered state here, and only
     * a complete code leaves through onCodeTextChanged. codeError comes from the caller and drives
     * both the field's selected flag and the error line.
     */
    @Composable
    fun EnterCodeStep(
        email: String,
        codeError: Boolean,
        onCodeTextChanged: (String) -> Unit
    ) {
        // Starts false and is only ever set to true. Once the resend link is tapped, the row stays
        // replaced by the resent notice for as long as this composable remains in the composition.
        var isCodeResent by remember { mutableStateOf(false) }
        // Keeps partial input between keystrokes; nothing here clears it when codeError changes.
        var code by remember { mutableStateOf("") }

        Column(
            modifier = Modifier
                .padding(screenPadding())
                .verticalScroll(rememberScrollState())
        ) {
            SpacerMedium()
            DescriptionText(
                description = stringResource(R.string.register_code_validation_enter_code_description),
                fontSize = descriptionTextSize()
            )
            EmphasisText(
                text = email,
                color = primaryColor(),
                fontSize = descriptionTextSize()
            )
            VerticalSpace(height = itemSpacing())
            // code is updated on every change, complete or not, so the field's text is driven from
            // this composable's state.
            OtpTextField(
                otpText = code,
                selected = codeError,
                onOtpTextChange = { value, isComplete ->
                    code = value
                    // The code is only reported once every digit has been entered
                    if (isComplete) {
                        onCodeTextChanged(value)
                    }
                }
            )
            // Shown only while the caller passes codeError as true; clearing it drops the message
            // on the next recomposition.
            if (codeError) {
                VerticalSpace(height = itemSpacing())
                Text(
                    text = stringResource(R.string.incorrect_code_error_msg),
                    style = regularTextStyle(errorColor(), smallTextSize(), smallLineHeight())
                )
            }
            SpacerMedium()

            if (!isCodeResent) {
                HeightAlignedRow {
                    AlignVertically {
                        Icon(
                            painter = painterResource(R.drawable.ic_warning),
                            contentDescription = ""
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The click only changes local state, which swaps this row for the resent
                    // notice below.
                    LinkButton(
                        text = stringResource(R.string.resend_with_spaces),
                        onClick = { isCodeResent = true }
                    )
                }
            } else {
                DescriptionText(
                    description = stringResource(R.string.register_code_validation_code_has_been_resent),
                    fontSize = regularTextSize()
                )
            }
            SpacerMedium()
            // The timeout text in this card appears again at the end of the expiry message below,
            // in bold and in the primary colour.
            SpidCard(innerPadding = cardPadding()) {
                DescriptionText(
                    description = stringResource(R.string.account_will_block_timeout),
                    fontSize = smallTextSize()
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The code lasts the 10 minutes the app's other code screens count down.
            val expiry = stringResource(R.string.register_code_validation_countdown_description) + " 10 " +
                stringResource(R.string.register_minutes)
            IconMessage(
                icon = R.drawable.ic_bomb,
                text = buildAnnotatedString {
                    // The space and newline end the first line, and they count toward the bold
                    // offset two steps below.
                    append(expiry + " \n")
                    addStyle(SpanStyle(fontSize = regularTextSize()), 0, length)
                    append(stringResource(R.string.account_will_block_timeout) + " ")
                    // Bold starts at the first line's length including its space and newline. For
                    // example, a 30-character expiry text puts it at 32, so only the timeout text
                    // and its trailing space are bold and primary coloured.
                    addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = regularTextSize(),
                            color = primaryColor()
                        ),
                        (expiry + " \n").length,
                        length
                    )
                },
                iconHeight = dimensionResource(R.dimen.margin_70),
                iconWidth = dimensionResource(R.dimen.margin_70)
            )
        }
    }

    /**
     * Empty state for when no account has been added. Two spacers of equal weight split the free
     * height, placing the warning block between them and the note and button at the bottom.
     * btnClick goes straight to the button.
     */
    @Composable
    fun AddBankAccountButton(btnClick: () -> Unit) {
        Column {
            Spacer(modifier = Modifier.weight(1f, true))
            Column(modifier = Modifier.padding(40.dp)) {
                AlignHorizontally {
                    Icon(
                        painter = painterResource(R.drawable.ic_warning),
                        contentDescription = ""
                    )
                }
                SpacerSmall()
                AlignHorizontally {
                    EmphasisText(
                        text = stringResource(R.string.bank_account_data),
                        fontSize = regularTextSize()
                    )
                }
                SpacerExtraSmall()
                AlignHorizontally {
                    DescriptionText(
                        description = stringResource(R.string.transfer_if_bank_account_added),
                        fontSize = regularTextSize()
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            AlignHorizontally {
                DescriptionText(
                    description = stringResource(R.string.payback_bank_account_first),
                    fontSize = smallTextSize()
                )
            }
            AlignHorizontally {
                PrimaryButton(
                    text = stringResource(R.string.add_bank_account),
                    padding = formPadding(),
                    onClick = btnClick
                )
            }
        }
    }


    /**
     * Dialog body with a title, text, a full-width accept button and an optional cancel text. Only
     * the top corners are rounded, and cancelButtonText is used only when onCancel is passed.
     */
    @Composable
    fun InfoDialog(
        titleText: String,
        bodyText: String,
        acceptButtonText: String,
        cancelButtonText: String = "",
        onAccept: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        Box(
            modifier = Modifier.background(
                color = surfaceColor(),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.margin_20),
                    topEnd = dimensionResource(R.dimen.margin_20)
                )
            )
        ) {
            Column(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.margin_26),
                    start = dimensionResource(R.dimen.margin_16),
                    end = dimensionResource(R.dimen.margin_16),
                    bottom = dimensionResource(R.dimen.margin_36)
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This inner column adds the margin_17 inset to the title and body only, so the
                // accept button below keeps the outer column's full width.
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.margin_17),
                        end = dimensionResource(R.dimen.margin_17)
                    )
                ) {
                    AlignHorizontally {
                        LabelText(
                            text = titleText,
                            lineHeightFactor = 1.5f
                        )
                    }
                    FixedSpacer(dimensionResource(R.dimen.margin_16))
                    BodyText(
                        text = bodyText,
                        lineHeightFactor = 1.5f
                    )
                }
                FixedSpacer(dimensionResource(R.dimen.margin_24))
                // fillWidth stretches the button across the outer column. onAccept is wired
                // directly, so closing the dialog is left to the caller.
                LabelledButton(
                    text = acceptButtonText,
                    height = dimensionResource(R.dimen.margin_48),
                    fillWidth = true,
                    onClick = onAccept
                )

                // The cancel action is only offered when a handler was given
                if (onCancel != null) {
                    FixedSpacer(dimensionResource(R.dimen.margin_27))
                    LabelText(
                        text = cancelButtonText,
                        modifier = Modifier.clickable { onCancel() },
                        lineHeightFactor = 1.5f
                    )
                }
            }
        }
    }

    /**
     * Maps a stored account type key to the label the dropdown shows. Each AccountType key is
     * matched and the AccountType2 text of the same constant name is returned, e.g. AHORRO gives
     * AccountType2.SAVING_ACCOUNT's text. Any other key, empty included, yields
     * defaultAccountTypeText, which keeps the form's save check false until a type is chosen.
     */
    private fun resolveAccountType(
        accountType: String,
        defaultAccountTypeText: String
    ): String {
        return when (accountType) {
            AccountType.CHECKING_ACCOUNT.accountType -> AccountType2.CHECKING_ACCOUNT.accountType
            AccountType.SAVING_ACCOUNT.accountType -> AccountType2.SAVING_ACCOUNT.accountType
            AccountType.PREPAID_ACCOUNT.accountType -> AccountType2.PREPAID_ACCOUNT.accountType
            AccountType.VISTA_ACCOUNT.accountType -> AccountType2.VISTA_ACCOUNT.accountType
            AccountType.RUT_ACCOUNT.accountType -> AccountType2.RUT_ACCOUNT.accountType
            else -> defaultAccountTypeText
        }
    }

    /**
     * Reverse of resolveAccountType: a dropdown label becomes its AccountType key, e.g.
     * AccountType2.RUT_ACCOUNT's text gives RUT. The placeholder or any unknown label yields an
     * empty string, and that empty string is what reaches BankData.
     */
    private fun resolveAccountTypeKey(accountTypeText: String): String {
        return when (accountTypeText) {
            AccountType2.CHECKING_ACCOUNT.accountType -> AccountType.CHECKING_ACCOUNT.accountType
            AccountType2.SAVING_ACCOUNT.accountType -> AccountType.SAVING_ACCOUNT.accountType
            AccountType2.PREPAID_ACCOUNT.accountType -> AccountType.PREPAID_ACCOUNT.accountType
            AccountType2.VISTA_ACCOUNT.accountType -> AccountType.VISTA_ACCOUNT.accountType
            AccountType2.RUT_ACCOUNT.accountType -> AccountType.RUT_ACCOUNT.accountType
            else -> ""
        }
    }

    /**
     * Read-only summary of a saved account: six labelled rows taken from email and bankAccountData
     * and separated by dividers, then a refund notice and an actions card. Nothing is edited here;
     * changes go through the two callbacks.
     */
    @Composable
    fun BankAccountCard(
        email: String,
        bankAccountData: BankAccountData,
        editBankAccount: () -> Unit,
        deleteBankAccount: () -> Unit
    ) {
        // rememberScrollState(1) starts the column scrolled one pixel down rather than at zero.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState(1))
        ) {
            Column(
                modifier = Modifier.padding(screenPadding())
            ) {
                SpacerLarge()
                DescriptionText(
                    description = stringResource(R.string.bank_account_diff),
                    fontSize = regularTextSize(),
                    maxLines = 6
                )
                SpacerMedium()
                EmphasisText(
                    text = stringResource(R.string.bank_account_data),
                    fontSize = regularTextSize()
                )
                SpacerMedium()

                SpidCard(modifier = Modifier.padding(cardPadding())) {
                    Column(modifier = Modifier.padding(cardPadding())) {
                        InfoRow(
                            label = stringResource(R.string.email),
                            value = email
                        )
                        InfoDivider()
                        InfoRow(
                            label = stringResource(R.string.name_and_surname),
                            value = bankAccountData.accountTitular
                        )
                        InfoDivider()
                        // The stored document goes through normalizeDni for display, the same
                        // formatting the form applies as the user types.
                        InfoRow(
                            label = stringResource(R.string.dni_account),
                            value = bankAccountData.accountDni.normalizeDni()
                        )
                        InfoDivider()
                        InfoRow(
                            label = stringResource(R.string.bank_name),
                            value = bankAccountData.bank.name
                        )
                        InfoDivider()
                        // The stored accountType is shown as it arrives; unlike the form, the card
                        // does not map it through resolveAccountType.
                        InfoRow(
                            label = stringResource(R.string.account_type),
                            value = bankAccountData.accountType
                        )
                        InfoDivider()
                        InfoRow(
                            label = stringResource(R.string.account_number),
                            value = bankAccountData.accountNumber
                        )
                    }
                }

                IconMessage(
                    icon = R.drawable.ic_warning,
                    iconHeight = screenPadding(),
                    iconWidth = screenPadding(),
                    text = buildAnnotatedString {
                        append("Los reembolsos se realizarán en un máximo de ")
                        addStyle(SpanStyle(fontSize = smallTextSize()), 0, length)
                        append("15 días hábiles.")
                        // 45 is the length of the first phrase with its trailing space, so the
                        // bold run covers exactly the day count appended just before.
                        addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold, fontSize = smallTextSize()),
                            45,
                            length
                        )
                    }
                )
            }

            // Actions card: the button hands off to editBankAccount and the link to
            // deleteBankAccount, with no state kept here.
            SpidCard(innerPadding = screenPadding()) {
                Column(modifier = Modifier.padding(sectionPadding())) {
                    PrimaryButton(
                        text = stringResource(R.string.change_bank_data),
                        padding = itemSpacing(),
                        onClick = editBankAccount
                    )
                    SpacerMedium()
                    AlignHorizontally {
                        LinkButton(
                            text = stringResource(R.string.delete_account),
                            onClick = deleteBankAccount
                        )
                    }
                }
            }
        }
    }

    /**
     * Form for adding or editing an account. Each field is seeded once from accountData and
     * bankList inside a remember with no keys, so later changes to those arguments do not reset
     * what is shown. Change handlers set per-field error flags, and saving needs every flag clear
     * and every field holding a real value. Submit builds BankData with the bank code looked up by
     * name and the type key from resolveAccountTypeKey.
     */
    @Composable
    fun BankAccountForm(
        email: String,
        accountData: AddBankAccountData,
        bankList: List<Bank>,
        seeEmailTooltip: () -> Unit,
        seeAccountTooltip: () -> Unit,
        showCancel: Boolean = false,
        isEditMode: Boolean = false,
        saveBankAccount: (BankData) -> Unit,
        onCancel: () -> Unit = {}
    ) {
        // Its initial value is never read: each composition assigns it from the error flags and
        // field values before anything uses it.
        var isSaveEnabled by remember { mutableStateOf(false) }
        // When set, the owner fields are read-only and show a lock icon
        val isLocked by remember { mutableStateOf(false) }
        var ownerName by remember { mutableStateOf(accountData.accountTitular) }
        // Formatted with normalizeDni before first display. It is a TextFieldValue rather than a
        // String so the change handler can place the cursor.
        var ownerDocument by remember { mutableStateOf(TextFieldValue(accountData.accountDni.normalizeDni())) }
        // The two placeholder texts mean nothing is selected. The save check compares against
        // them, and the dropdown handlers compare against index 0 of their option lists, which
        // holds the same text.
        val defaultBankText = stringResource(R.string.select_bank)
        val defaultAccountTypeText = stringResource(R.string.select_bank_account)
        // With a non-empty bankList and a non-zero bankCode, the first bank carrying that code
        // gives the name, so the code must be present in the list; otherwise the placeholder is
        // used. remember runs this only once, so a bankList that arrives empty and fills later
        // leaves the placeholder in place.
        var bankName by remember {
            mutableStateOf(
                if (bankList.isNotEmpty() && accountData.bankCode != 0) {
                    bankList.filter { it.code == accountData.bankCode }[0].name
                } else defaultBankText
            )
        }
        // A stored key like CORRIENTE becomes its AccountType2 label. An unknown or empty key
        // becomes the placeholder, which keeps saving off until a type is picked.
        var accountTypeText by remember {
            mutableStateOf(
                resolveAccountType(
                    accountData.accountType,
                    defaultAccountTypeText
                )
            )
        }
        // Taken as stored, so a saved number is not cut to the 16 characters that typing allows.
        var accountNumber by remember { mutableStateOf(accountData.accountNumber) }
        // Every error flag starts false and is only set by a change handler, so prefilled values
        // count as valid until edited. An edit of a fully filled account can therefore be saved at
        // once.
        var ownerNameError by remember { mutableStateOf(false) }
        var ownerDocumentError by remember { mutableStateOf(false) }
        var bankError by remember { mutableStateOf(false) }
        var accountTypeError by remember { mutableStateOf(false) }
        var accountNumberError by remember { mutableStateOf(false) }

        // Saving is only possible when no field has an error and every field is filled in
        isSaveEnabled = !ownerNameError && !ownerDocumentError && !bankError && !accountTypeError &&
                !accountNumberError && ownerName.isNotEmpty() && ownerDocument.text.isNotEmpty() &&
                email.isNotEmpty() && bankName != defaultBankText &&
                accountTypeText != defaultAccountTypeText && accountNumber.isNotEmpty()

        // Scrolls the whole form, starting one pixel down like the card.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState(1))
        ) {
            Column(
                modifier = Modifier.padding(formPadding())
            ) {
                // Read once per composition and used by the Next actions to move focus to the
                // following field.
                val focusManager = LocalFocusManager.current
                DescriptionText(
                    description = stringResource(R.string.transfer_if_bank_account_added),
                    fontSize = regularTextSize()
                )
                SpacerSmall()
                EmphasisText(
                    text = stringResource(R.string.owner_data),
                    fontSize = regularTextSize()
                )
                SpacerMedium()

                // The email is shown disabled and is never flagged; its lock icon only calls
                // seeEmailTooltip.
                LabeledTextField(
                    label = stringResource(R.string.email_ast),
                    labelStyle = regularTextStyle(Color.Gray, fieldTextSize(), fieldLineHeight()),
                    textStyle = regularTextStyle(Color.Gray, fieldTextSize(), fieldLineHeight()),
                    errorMessage = stringResource(R.string.requiered_field),
                    errorColor = alertColor(),
                    errorTextColor = alertColor(),
                    trailingIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_lock),
                            contentDescription = "",
                            modifier = Modifier.clickable(onClick = seeEmailTooltip)
                        )
                    },
                    value = email,
                    enabled = false,
                    isError = false
                )
                SpacerBetweenFields()

                // Owner name: the stored text is kept untrimmed, but its error uses the trimmed
                // text. So spaces alone, e.g. two blanks, set the error and block saving even
                // though the field is not empty.
                LabeledTextField(
                    label = stringResource(R.string.bank_account_owner),
                    labelStyle = if (ownerNameError) {
                        // A bold label marks the error state. Each editable field below switches
                        // its label the same way and shows dark gray text while it is empty.
                        TextStyle(fontFamily = helveticaNeueFamily, fontWeight = FontWeight.Bold)
                    } else {
                        TextStyle(fontFamily = helveticaNeueFamily)
                    },
                    textStyle = regularTextStyle(
                        if (ownerName.isNotEmpty()) textColor() else colorResource(R.color.dark_gray),
                        fieldTextSize(),
                        fieldLineHeight()
                    ),
                    value = ownerName,
                    enabled = !isLocked,
                    isError = ownerNameError,
                    errorMessage = stringResource(R.string.requiered_field),
                    errorColor = alertColor(),
                    errorTextColor = alertColor(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }),
                    trailingIcon = {
                        if (isLocked) {
                            Icon(
                                painter = painterResource(R.drawable.ic_lock),
                                contentDescription = ""
                            )
                        }
                    },
                    onValueChange = {
                        ownerName = it
                        ownerNameError = ownerName.trim().isEmpty()
                    }
                )
                SpacerBetweenFields()

                // Document field: its value and error change only through the handler below. The
                // error message reads required field when the text is empty and the invalid format
                // string otherwise.
                DocumentTextField(
                    label = stringResource(R.string.identity_doc),
                    labelStyle = if (ownerDocumentError) {
                        TextStyle(fontFamily = helveticaNeueFamily, fontWeight = FontWeight.Bold)
                    } else {
                        TextStyle(fontFamily = helveticaNeueFamily)
                    },
                    textStyle = regularTextStyle(
                        if (ownerDocument.text.isNotEmpty()) textColor() else colorResource(R.color.dark_gray),
                        fieldTextSize(),
                        fieldLineHeight()
                    ),
                    value = ownerDocument,
                    enabled = !isLocked,
                    isError = ownerDocumentError,
                    errorText = if (ownerDocument.text.isEmpty()) {
                        stringResource(R.string.requiered_field)
                    } else {
                        stringResource(R.string.invalid_phone_format)
                    },
                    errorIndicatorColor = alertColor(),
                    errorTextColor = alertColor(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }),
                    trailingIcon = {
                        if (isLocked) {
                            Icon(
                                painter = painterResource(R.drawable.ic_lock),
                                contentDescription = ""
                            )
                        }
                    },
                    onValueChange = {
                        // Input that is not a document number is ignored; the rest is formatted
                        // and the cursor moved to the end
                        if (it.text.isDniInput()) {
                            // Both writes to ownerDocument go through normalizeDni, so the stored
                            // text is always in formatted form.
                            val formatted = it.text.normalizeDni()
                            // TextRange(formatted.length) puts the cursor after the last
                            // character, since formatting can change the text's length.
                            ownerDocument = TextFieldValue(formatted, TextRange(formatted.length))
                            // Validity is judged on the formatted text; rejected input leaves both
                            // the value and this flag as they were.
                            ownerDocumentError = !ownerDocument.text.isValidDni()
                        }
                    }
                )
                SpacerBetweenFields()

                // Rebuilt each composition with the placeholder at index 0, followed by the bank
                // names in bankList order, so bankNames[0] means no selection.
                val bankNames = mutableListOf(defaultBankText)
                for (bank in bankList) {
                    bankNames.add(bank.name)
                }
                // Bank dropdown: a choice is stored as bankName, and an empty choice or the
                // placeholder at index 0 sets the error. While nothing is chosen, the field shows
                // the select string instead of the placeholder.
                DropDownField(
                    label = stringResource(R.string.select_bank),
                    labelStyle = if (bankError) {
                        TextStyle(fontFamily = helveticaNeueFamily, fontWeight = FontWeight.Bold)
                    } else {
                        TextStyle(fontFamily = helveticaNeueFamily)
                    },
                    options = bankNames,
                    selectedOption = if (bankName != defaultBankText) bankName else stringResource(R.string.select),
                    isError = bankError,
                    errorText = stringResource(R.string.requiered_field),
                    textStyle = regularTextStyle(
                        if (bankName.isNotEmpty() && bankName != bankNames[0]) textColor()
                        else colorResource(R.color.dark_gray),
                        fieldTextSize(),
                        fieldLineHeight()
                    ),
                    modifier = Modifier.padding(start = screenPadding(), end = screenPadding()),
                    onOptionSelected = {
                        bankName = it
                        bankError = it.isEmpty() || it == bankNames[0]
                    }
                )
                SpacerBetweenFields()

                // Placeholder first, then the five AccountType2 labels in the same order as
                // AccountType; resolveAccountTypeKey turns each of them back into a key.
                val accountTypes = listOf(
                    defaultAccountTypeText,
                    AccountType2.CHECKING_ACCOUNT.accountType,
                    AccountType2.SAVING_ACCOUNT.accountType,
                    AccountType2.PREPAID_ACCOUNT.accountType,
                    AccountType2.VISTA_ACCOUNT.accountType,
                    AccountType2.RUT_ACCOUNT.accountType
                )
                // Same rules as the bank dropdown, with accountTypes[0] as the placeholder; the
                // stored label becomes a key only at submit.
                DropDownField(
                    label = stringResource(R.string.select_bank_account),
                    labelStyle = if (accountTypeError) {
                        TextStyle(fontFamily = helveticaNeueFamily, fontWeight = FontWeight.Bold)
                    } else {
                        TextStyle(fontFamily = helveticaNeueFamily)
                    },
                    options = accountTypes,
                    selectedOption = if (accountTypeText != defaultAccountTypeText) accountTypeText
                    else stringResource(R.string.select),
                    isError = accountTypeError,
                    errorText = stringResource(R.string.requiered_field),
                    textStyle = regularTextStyle(
                        if (accountTypeText.isNotEmpty() && accountTypeText != accountTypes[0]) textColor()
                        else colorResource(R.color.dark_gray),
                        fieldTextSize(),
                        fieldLineHeight()
                    ),
                    modifier = Modifier.padding(start = screenPadding(), end = screenPadding()),
                    onOptionSelected = {
                        accountTypeText = it
                        accountTypeError = it.isEmpty() || it == accountTypes[0]
                    }
                )
                SpacerBetweenFields()

                // Account number: typed input is cut to its first 16 characters and flagged for
                // lengths 0 to 5. For example, 12345 shows the incomplete message, 123456 clears
                // it, and pasting 20 digits keeps the first 16. An empty field shows the required
                // message.
                LabeledTextField(
                    label = stringResource(R.string.bank_account_number),
                    labelStyle = if (accountNumberError) {
                        TextStyle(fontFamily = helveticaNeueFamily, fontWeight = FontWeight.Bold)
                    } else {
                        TextStyle(fontFamily = helveticaNeueFamily)
                    },
                    textStyle = regularTextStyle(
                        if (accountNumber.isNotEmpty()) textColor() else colorResource(R.color.dark_gray),
                        fieldTextSize(),
                        fieldLineHeight()
                    ),
                    value = accountNumber,
                    isError = accountNumberError,
                    errorMessage = if (accountNumber.isEmpty()) {
                        stringResource(R.string.requiered_field)
                    } else {
                        stringResource(R.string.incomplete_field)
                    },
                    errorColor = alertColor(),
                    errorTextColor = alertColor(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        if (isSaveEnabled) {
                            // The Done key submits only when saving is allowed, which needs
                            // bankName to differ from the placeholder; the first bank in bankList
                            // with that name supplies the code.
                            val code = bankList.filter { it.name == bankName }[0].code
                            // Arguments are passed positionally: code, account number, document
                            // text, owner name, then the type key from resolveAccountTypeKey.
                            saveBankAccount(
                                BankData(
                                    code,
                                    accountNumber,
                                    ownerDocument.text,
                                    ownerName,
                                    resolveAccountTypeKey(accountTypeText)
                                )
                            )
                        }
                    }),
                    trailingIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_warning),
                            contentDescription = "",
                            modifier = Modifier.clickable(onClick = seeAccountTooltip),
                            tint = errorColor()
                        )
                    },
                    onValueChange = {
                        accountNumber = it.take(16)
                        accountNumberError = accountNumber.isEmpty() || accountNumber.length < 6 ||
                                accountNumber.length > 16
                    }
                )
                SpacerBetweenFields()

                IconMessage(
                    icon = R.drawable.ic_warning,
                    iconHeight = sectionPadding(),
                    iconWidth = sectionPadding(),
                    text = buildAnnotatedString {
                        append(stringResource(R.string.payback_bank_account_first))
                        addStyle(SpanStyle(fontSize = regularTextSize()), 0, length)
                        append(" ")
                        append(stringResource(R.string.time_for_payback))
                        // Bold starts after the first string plus its joining space, so only the
                        // time_for_payback text is bold.
                        addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold, fontSize = regularTextSize()),
                            (stringResource(R.string.payback_bank_account_first) + " ").length,
                            length
                        )
                    }
                )
            }

            // Action card: the button stays disabled until isSaveEnabled is true, and it reads
            // save in edit mode and add otherwise. Its click builds the same BankData as the Done
            // action.
            SpidCard(innerPadding = screenPadding()) {
                Column(
                    modifier = Modifier.padding(
                        top = verticalPadding(),
                        bottom = verticalPadding(),
                        start = formPadding(),
                        end = formPadding()
                    )
                ) {
                    PrimaryButton(
                        text = stringResource(if (isEditMode) R.string.save else R.string.add_bank_account),
                        enabled = isSaveEnabled,
                        padding = itemSpacing(),
                        onClick = {
                            val code = bankList.filter { it.name == bankName }[0].code
                            saveBankAccount(
                                BankData(
                                    code,
                                    accountNumber,
                                    ownerDocument.text,
                                    ownerName,
                                    resolveAccountTypeKey(accountTypeText)
                                )
                            )
                        }
                    )
                    // The cancel link appears whenever either flag is set, so edit mode always
                    // offers it even when showCancel is false.
                    if (showCancel || isEditMode) {
                        SpacerMedium()
                        AlignHorizontally {
                            LinkButton(
                                text = stringResource(R.string.cancel),
                                onClick = onCancel
                            )
                        }
                    }
                }
            }
        }
    }
}
