/*
 * Supplies default methods that implementing classes use to format and check phone numbers in a
 * TextInputEditText. formatByPrefix takes a country from the number's first three characters and
 * goes through a per-country private helper to applyFormattedText, which formats with
 * PhoneFormatter and that country's locale. Before writing, it asks the TextInputManager to skip
 * its next validation. The other members build prefix strings from a country's phone code or pass
 * checks to PhoneFormatter.
 */
package ui

import app.config.CountryConfig
import app.validation.PhoneFormatter
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

/**
 * Country-aware formatting and validation for phone number input fields.
 */
interface PhoneInput {

    /**
     * Picks the country whose phone code matches the first three characters of [phone]
     * (parentheses ignored) and fills [textInputEditText] with the number formatted for it.
     */
    fun formatByPrefix(
        phone: String,
        textInputEditText: TextInputEditText,
        manager: TextInputManager
    ) {
        // Parentheses are removed only for matching: "(12)345" becomes "12345" and the prefix is
        // "123". The original text, parentheses included, is what gets formatted.
        val currentPhone = phone.replace("(", "").replace(")", "")
        // This throws if fewer than three characters remain after stripping, so callers must pass
        // at least that many.
        val prefix = currentPhone.substring(0, 3)
        // There is no else branch, so a prefix that matches none of the five countries leaves the
        // field unchanged.
        when (prefix) {
            CountryConfig.Argentina.phoneCode -> fillWithArgentinaFormat(phone, textInputEditText, manager)
            CountryConfig.Brazil.phoneCode -> fillWithBrazilFormat(phone, textInputEditText, manager)
            CountryConfig.Chile.phoneCode -> fillWithChileFormat(phone, textInputEditText, manager)
            CountryConfig.Colombia.phoneCode -> fillWithColombiaFormat(phone, textInputEditText, manager)
            CountryConfig.Peru.phoneCode -> fillWithPeruFormat(phone, textInputEditText, manager)
        }
    }

    /**
     * Formats [phone] for [locale] and, if the result is not blank, puts it into
     * [textInput] with the cursor at the end.
     */
    private fun applyFormattedText(
        phone: String,
        locale: Locale,
        manager: TextInputManager,
        textInput: TextInputEditText
    ) {
        val formatted = PhoneFormatter.formatPhone(phone, locale.country)
        // A null or blank result leaves both the field and the manager untouched.
        if (formatted.isNullOrBlank().not()) {
            // The skip is requested before setText, so it is already in place when the text
            // changes.
            manager.skipNextValidation()
            textInput.setText(formatted)
            textInput.setSelection(textInput.length())
        }
    }

    private fun fillWithArgentinaFormat(
        phone: String,
        textInput: TextInputEditText,
        manager: TextInputManager
    ) { applyFormattedText(phone, CountryConfig.Argentina.locale, manager, textInput) }

    private fun fillWithBrazilFormat(
        phone: String,
        textInput: TextInputEditText,
        manager: TextInputManager
    ) { applyFormattedText(phone, CountryConfig.Brazil.locale, manager, textInput) }

    private fun fillWithChileFormat(
        phone: String,
        textInput: TextInputEditText,
        manager: TextInputManager
    ) { applyFormattedText(phone, CountryConfig.Chile.locale, manager, textInput) }

    private fun fillWithColombiaFormat(
        phone: String,
        textInput: TextInputEditText,
        manager: TextInputManager
    ) { applyFormattedText(phone, CountryConfig.Colombia.locale, manager, textInput) }

    private fun fillWithPeruFormat(
        phone: String,
        textInput: TextInputEditText,
        manager: TextInputManager
    ) { applyFormattedText(phone, CountryConfig.Peru.locale, manager, textInput) }

    // ── Country-prefix queries ───────────────────────────────────────────
    fun countryCodeInParens(country: String): String =
        "(" + CountryConfig.findByCode(country).phoneCode + ")"

    /**
     * Each prefix helper looks up the country with findByCode and adds fixed text to its phone
     * code. With code C this gives "C | ", and the neighbouring helpers give "(C)" and "C 9 ".
     */
    fun countryCodeWithSeparator(country: String): String =
        CountryConfig.findByCode(country).phoneCode + " | "

    fun countryCodeWithNine(country: String): String =
        CountryConfig.findByCode(country).phoneCode + " 9 "

    // ── Validation ───────────────────────────────────────────────────────
    fun isValidPhone(phone: String): Boolean =
        phone.isNotBlank() && PhoneFormatter.isPhoneLengthValid(phone)

    /**
     * These four checks pass phone straight to PhoneFormatter without the blank check that
     * isValidPhone does.
     */
    fun isPossibleNumber(phone: String): Boolean =
        PhoneFormatter.twelveDigitPhone(phone)

    fun isValidFormat(phone: String): Boolean =
        PhoneFormatter.brazilPhone(phone)

    fun isNumberMatch(phone: String): Boolean =
        PhoneFormatter.isMobilePhone(phone)

    fun isShortNumber(phone: String): Boolean =
        PhoneFormatter.phoneWith519(phone)
}
