/*
 * Renders a pickup-person form with Jetpack Compose: a scrolling column with an address, a
 * checkbox and name, document and phone fields, above a card holding a continue button. The
 * checkbox starts checked, which disables the fields and fills them with the passed user's data.
 * Unchecking it clears the fields for another person's details. Each field keeps its own
 * remembered state, and the document and phone fields also keep an error flag; their onValueChange
 * handlers filter, reformat and validate edits, and the phone keeps a country prefix built from
 * the country_iso string resource. The button hands onFinish a new PickupPersonForm built from the
 * field states, and private helpers below build or strip that prefix and choose the name and phone
 * checks.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.addressPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.addressText
import com.norvilio.reg.spid35app.style.uicomponent.compose.allInfo
import com.norvilio.reg.spid35app.style.uicomponent.compose.button
import com.norvilio.reg.spid35app.style.uicomponent.compose.checkBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.checkboxLabel
import com.norvilio.reg.spid35app.style.uicomponent.compose.disabledTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.divider
import com.norvilio.reg.spid35app.style.uicomponent.compose.errorColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.errorCursorColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.errorSpace
import com.norvilio.reg.spid35app.style.uicomponent.compose.fieldSpace
import com.norvilio.reg.spid35app.style.uicomponent.compose.horizontalSpace
import com.norvilio.reg.spid35app.style.uicomponent.compose.infoPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.sectionSpace
import com.norvilio.reg.spid35app.style.uicomponent.compose.space
import com.norvilio.reg.spid35app.style.uicomponent.compose.textDescription
import com.norvilio.reg.spid35app.style.uicomponent.compose.textInputBorder
import com.norvilio.reg.spid35app.style.uicomponent.compose.textInputBorderText
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeRegular
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeSmall
import app.locale.CountryUtils as LocaleHelper
import documents.cleanDocument
import documents.formatDocument
import documents.isDocumentInput
import documents.isValidDocument
import app.config.CountryConfig as AppLocale
import phones.PhoneUtils
import resources.R
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PickupForm(
    user: PickupPersonForm,
    onFinish: (PickupPersonForm) -> Unit,
) {
    // Holds a copy of the passed form. remember has no key, so a later call with a different user
    // does not replace this state or any of the field states below.
    var userState by remember {
        mutableStateOf(user.copy())
    }

    // Derived again on every recomposition from userState. The checkbox handler reuses document
    // and defaultPhone to restore the fields when the box is checked again.
    val document = formatDocument(userState.document)
    val country = stringResource(R.string.country_iso)
    // The stored phone loses its cleaned country prefix before the display prefix is added, so a
    // number saved with the prefix does not show it twice. A null phone yields the bare prefix.
    val defaultPhone = "${buildPhonePrefix(country)}${stripCountryPrefix(userState.phone, country)}"

    // Starts checked, so the fields are locked to the user's own data until the box is cleared.
    // The flag is also submitted as isConfirmed, and while it is true the button is enabled
    // whatever the fields hold.
    var pickupPersonFlag by remember { mutableStateOf(true) }
    var nameState by remember { mutableStateOf(user.fullName) }

    // The document and phone fields hold a TextFieldValue rather than a String so their handlers
    // can set the cursor position.
    var dniState by remember { mutableStateOf(TextFieldValue(text = document)) }
    // dniFlag and phoneFlag mark a failed validation. Only the field handlers and the checkbox set
    // them, and they drive the error styling and the button's enabled state.
    var dniFlag by remember { mutableStateOf(false) }

    var phoneState by remember {
        mutableStateOf(
            TextFieldValue(
                text = defaultPhone,
            )
        )
    }

    var phoneFlag by remember { mutableStateOf(false) }

    Column {
        // weight(1f, fill = false) lets this scrolling column take at most the height left over by
        // the card below it, so a long form scrolls while the button stays in view.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(screenPadding()),
        ) {
            Row {
                addressText(
                    title = "Calle Ejemplo 100",
                    text = "Piso 1A, Ejemplo Norte",
                    image = R.drawable.ic_ubication_pin,
                    endPadding = addressPadding(),
                    startPadding = addressPadding(),
                )
            }

            space()

            divider(
                color = colorResource(R.color.line_light_gray),
            )

            space()
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                textDescription(
                    text = stringResource(
                        R.string.please_indicate_pickup,
                    ),
                    fontSize = textSizeRegular(),
                    maxLines = 3,
                    textAlign = TextAlign.Center,
                )
            }

            space()

            RowWithTitle(
                title = stringResource(R.string.who_picksup_package),
                titleSize = textSizeRegular(),
            ) {
                Column {
                    space()
                    HeightAlignedRow {
                        checkBox(
                            checked = pickupPersonFlag,
                            onClick = {
                                pickupPersonFlag = !pickupPersonFlag
                                if (pickupPersonFlag) {
                                    // Fills the form with the user's own data
                                    userState.isConfirmed = true
                                    // Replaces userState with a copy that carries the new
                                    // isConfirmed value. Each field and error flag is then reset
                                    // from the user's stored data.
                                    userState = userState.copy()
                                    nameState = userState.fullName
                                    phoneState = TextFieldValue(defaultPhone)
                                    phoneFlag = false
                                    dniState = TextFieldValue(document)
                                    dniFlag = false
                                } else {
                                    userState.isConfirmed = false
                                    // dniFlag and phoneFlag are left as they are here. The
                                    // continue button still stays disabled, because the three
                                    // fields are now empty.
                                    userState = userState.copy()
                                    nameState = ""
                                    phoneState = TextFieldValue("")
                                    dniState = TextFieldValue("")
                                }
                            },
                        )
                        horizontalSpace()
                        checkboxLabel(CheckboxLabel.Default)
                    }

                    Box(modifier = Modifier.fillMaxWidth()) {
                        textDescription(
                            text = stringResource(R.string.my_account_edit),
                            fontSize = textSizeSmall(),
                            maxLines = 3,
                            topPadding = 12,
                        )
                    }

                    sectionSpace()

                    var isSecondNameInputManuallyFocused by remember { mutableStateOf(false) }

                    textInputBorderText(
                        modifier = Modifier.onFocusChanged {
                            isSecondNameInputManuallyFocused = it.isFocused
                        }.fillMaxWidth(),
                        label = if (!isSecondNameInputManuallyFocused && !pickupPersonFlag && nameState.isEmpty()) {
                            stringResource(
                                R.string.name_surname_pickup,
                            )
                        } else {
                            stringResource(
                                R.string.name_surname_pickup_cut,
                            )
                        },
                        labelStyle = TextStyle(
                            fontWeight = if (!isSecondNameInputManuallyFocused &&
                                !isNameError(nameState, isSecondNameInputManuallyFocused)
                            ) FontWeight.Normal else FontWeight.Bold,
                            fontSize = if (!isSecondNameInputManuallyFocused && !pickupPersonFlag && nameState.isEmpty()) {
                                textSizeRegular()
                            } else {
                                textSizeSmall()
                            },
                        ),
                        value = nameState,
                        enabled = !pickupPersonFlag,
                        fontSize = textSizeRegular(),
                        focusedBorderColor = colorResource(R.color.purple_500),
                        focusedLabelColor = colorResource(R.color.purple_500),
                        unfocusedBorderColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        disabledTextColor = disabledTextColor(),
                        unfocusedLabelColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        error = isNameError(nameState, isSecondNameInputManuallyFocused),
                        errorCursorColor = errorCursorColor(),
                        errorLabelColor = errorColor(),
                        errorBorderColor = errorColor(),
                        errorMessage = stringResource(R.string.invalid_name),
                        leading = {
                            if (pickupPersonFlag) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_lock_pickup_person_form),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        onValueChange = {
                            if (it.length < 30) {
                                // An edit is accepted only if the result stays under 30
                                // characters, so the name holds at most 29. A longer paste is
                                // dropped entirely rather than cut.
                                nameState = it
                            }
                        },
                    )

                    // Uses the same test as the field's error parameter, so the spacer and the
                    // name error never appear together.
                    if (!isNameError(nameState, isSecondNameInputManuallyFocused)) {
                        errorSpace()
                    }

                    fieldSpace()

                    // Tracks the focus of the document field below. Together with pickupPersonFlag
                    // and the text, it picks the label size and the text weight.
                    var isEmailTextFieldFocused by remember { mutableStateOf(false) }

                    textInputBorder(
                        modifier = Modifier.onFocusChanged {
                            isEmailTextFieldFocused = it.isFocused
                        }.fillMaxWidth(),
                        label = stringResource(
                            R.string.dni_pickup,
                        ),
                        labelStyle = TextStyle(
                            fontSize = if (!isEmailTextFieldFocused && !pickupPersonFlag && dniState.text.isEmpty()) {
                                textSizeRegular()
                            } else {
                                textSizeSmall()
                            },
                        ),
                        textStyle = TextStyle(
                            fontWeight = if (!isEmailTextFieldFocused && !dniFlag) FontWeight.Normal else FontWeight.Bold,
                            fontSize = textSizeRegular(),
                        ),
                        value = dniState,
                        enabled = !pickupPersonFlag,
                        focusedBorderColor = colorResource(R.color.purple_500),
                        focusedLabelColor = colorResource(R.color.purple_500),
                        unfocusedBorderColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        disabledTextColor = disabledTextColor(),
                        unfocusedLabelColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        error = dniFlag,
                        errorCursorColor = errorCursorColor(),
                        errorLabelColor = errorColor(),
                        errorBorderColor = errorColor(),
                        errorMessage = stringResource(
                            R.string.invalid_dni_pickup,
                        ),
                        leading = {
                            if (pickupPersonFlag) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_lock_pickup_person_form),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        onValueChange = {
                            if (isDocumentInput(it.text)) {
                                // Edits that isDocumentInput rejects are dropped and dniState
                                // stays as it was. Accepted text is reformatted, and the cursor
                                // moves to the end of the formatted text even when the edit was
                                // made in the middle, because formatting can change the length.
                                val formatted = formatDocument(it.text)
                                dniState = TextFieldValue(formatted, TextRange(formatted.length))
                                // Validity is checked on the formatted text. On submit, that same
                                // text is what goes to cleanDocument.
                                dniFlag = !isValidDocument(dniState.text)
                            }
                        },
                    )

                    // Mirrors the field's error parameter, so only one of the spacer and the
                    // document error is shown at a time.
                    if (!dniFlag) {
                        errorSpace()
                    }

                    fieldSpace()

                    // Tracks the phone field's focus, which sets its label size and text weight.
                    // The focus handler also reads it to decide whether to insert the prefix.
                    var isTextPasswordFocused by remember { mutableStateOf(false) }

                    textInputBorder(
                        modifier = Modifier.onFocusChanged {
                            isTextPasswordFocused = it.isFocused
                            // An empty phone field starts with the country prefix
                            if (isTextPasswordFocused && phoneState.text.isEmpty()) {
                                // Without this refill, a field emptied by unchecking the box could
                                // never be typed into: onValueChange refuses any text shorter than
                                // the prefix, and empty text is shorter. The cursor is placed
                                // right after the prefix, which the handler also requires.
                                phoneState = TextFieldValue(
                                    buildPhonePrefix(country),
                                    TextRange(buildPhonePrefix(country).length),
                                )
                                // The flag is computed on the prefix alone, so the field can show
                                // as invalid as soon as it gains focus.
                                phoneFlag = !isValidPhone(phoneState.text, country)
                            }
                        }.fillMaxWidth(),
                        label = stringResource(
                            R.string.pickup_contact_phone,
                        ),
                        labelStyle = TextStyle(
                            fontSize = if (!isTextPasswordFocused && !pickupPersonFlag && phoneState.text.isEmpty()) {
                                textSizeRegular()
                            } else {
                                textSizeSmall()
                            },
                        ),
                        textStyle = TextStyle(
                            fontWeight = if (!isTextPasswordFocused && !phoneFlag) FontWeight.Normal else FontWeight.Bold,
                            fontSize = textSizeRegular(),
                        ),
                        value = phoneState,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                        ),
                        enabled = !pickupPersonFlag,
                        focusedBorderColor = colorResource(R.color.purple_500),
                        focusedLabelColor = colorResource(R.color.purple_500),
                        unfocusedBorderColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        disabledTextColor = disabledTextColor(),
                        unfocusedLabelColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        error = phoneFlag,
                        errorCursorColor = errorCursorColor(),
                        errorLabelColor = errorColor(),
                        errorBorderColor = errorColor(),
                        errorMessage = stringResource(
                            R.string.invalid_phone_format,
                        ),
                        leading = {
                            if (pickupPersonFlag) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_lock_pickup_person_form),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        onValueChange = {
                            // Only accepts edits that keep the prefix, leave the cursor after it
                            // and stay below 9 characters past it
                            if (it.text.length >= buildPhonePrefix(country).length &&
                                it.selection.start >= buildPhonePrefix(country).length &&
                                it.selection.start == it.selection.end &&
                                it.text.length < buildPhonePrefix(country).length + 9
                            ) {
                                // Together, the four conditions stop an edit made inside the
                                // prefix, because such an edit leaves the cursor there. They also
                                // refuse any selected range, since its start and end differ. With
                                // a five-character prefix such as "(12)9", texts of 5 to 13
                                // characters are kept.
                                phoneState = it
                                // Each accepted edit is checked again against the country's phone
                                // rules, so the error shows while typing until the number passes.
                                phoneFlag = !isValidPhone(phoneState.text, country)
                            }
                        },
                    )

                    space()
                    sectionSpace()

                    allInfo(
                        image = R.drawable.ic_warning,
                        description = stringResource(
                            R.string.pickup_conditions_detail,
                        ),
                        fontSize = textSizeSmall(),
                        horizontalPadding = infoPadding(),
                        verticalPadding = infoPadding(),
                    )
                }
            }
        }

        // Sits outside the scrolling column, so the continue button stays below the form rather
        // than scrolling with it.
        SpidCard {
            Column {
                // On click, a fresh PickupPersonForm is built rather than updating userState, and
                // the name is set through setFullName after construction. While unchecked, the
                // button needs every field non-empty and neither the document nor the phone
                // flagged. The name only has to be non-empty, because isNameError applies only
                // while its field is focused.
                button(
                    text = stringResource(
                        R.string.checkout_continue_btn,
                    ),
                    padding = screenPadding(),
                    onClick = {
                        onFinish(
                            PickupPersonForm(
                            document = cleanDocument(dniState.text),
                            phone = PhoneUtils.clean(phoneState.text),
                            isConfirmed = pickupPersonFlag,
                        ).apply { setFullName(nameState) })
                    },
                    isEnabled = pickupPersonFlag || !(
                        dniFlag || phoneFlag || nameState.isEmpty() ||
                            dniState.text.isEmpty() || phoneState.text.isEmpty()
                        ),
                )
            }
        }
    }
}

/**
 * The phone is compared with the prefix after PhoneUtils.clean, the same cleaning the continue
 * button applies to the phone it submits.
 */
private fun stripCountryPrefix(phone: String?, country: String): String {
    val prefix = PhoneUtils.clean(buildPhonePrefix(country))
    return when {
        // A phone starting with the cleaned prefix loses it. This branch already needs a non-null
        // phone, so null reaches the next branch and becomes empty, and any other text is returned
        // unchanged.
        phone != null && phone.startsWith(prefix) -> phone.removePrefix(prefix)
        phone == null -> ""
        else -> phone
    }
}


/**
 * Looks up the country's config on every call and puts a 9 after the parenthesised phoneCode. A
 * phoneCode of 12 gives "(12)9", and that length sets the bounds the phone field handler enforces.
 */
private fun buildPhonePrefix(country: String): String {
    val n = AppLocale.findByCode(country)
    return "(${n.phoneCode})9"
}

// A name only counts as missing while its field has the focus
private fun isNameError(name: String, isFocused: Boolean): Boolean {
    // As a result, an empty name in an unfocused field shows no error. The continue button's
    // non-empty check covers that case instead.
    return name.isEmpty() && isFocused
}

// Validates the phone with the rules of the locale that matches the country ISO code
private fun isValidPhone(phone: String, countryIso: String): Boolean {
    // A country code with no locale info makes every phone invalid, which keeps the phone flagged
    // and the button disabled while the box is unchecked. Otherwise the locale's country goes
    // through the four checks in order: the first match picks the validator, and any other country
    // falls to isValidForOtherCountry.
    val locale = LocaleHelper.findLocaleInfo(countryIso) ?: return false
    return if (LocaleHelper.isFirstCountry(locale.locale.country)) {
        PhoneUtils.isValidForFirstCountry(phone)
    } else if (LocaleHelper.isSecondCountry(locale.locale.country)) {
        PhoneUtils.isValidForSecondCountry(phone)
    } else if (LocaleHelper.isThirdCountry(locale.locale.country)) {
        PhoneUtils.isValidForThirdCountry(phone)
    } else if (LocaleHelper.isFourthCountry(locale.locale.country)) {
        PhoneUtils.isValidForFourthCountry(phone)
    } else {
        PhoneUtils.isValidForOtherCountry(phone)
    }
}
