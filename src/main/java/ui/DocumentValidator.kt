/*
 * Checks an identity document number for a country and, for most countries, writes a formatted
 * version back into the text field. validateDocument removes dots and picks one helper by country
 * code, where both the two-letter and the three-letter code match. Each helper asks the
 * app.validation rules for a verdict and, where it formats, calls the manager's skipNextValidation
 * just before setText so that this change does not restart the manager's delayed check. The
 * Boolean returned is the rule's verdict, not whether the field changed.
 */
package ui

import app.config.CountryConfig
import com.google.android.material.textfield.TextInputEditText
import app.validation.DocumentValidator as DocumentRules
import logging.Logger as Logger2

/**
 * The methods have default bodies, so a class only has to implement this interface to call
 * validateDocument with the TextInputManager that owns the field.
 */
interface DocumentValidator {
    fun validateDocument(
        country : String,
        document : String,
        textInputEditText: TextInputEditText,
        manager: TextInputManager,
        documentType: String
    ): Boolean {
        // Dots are removed for every country, so "12.345.678" reaches the helpers as "12345678".
        val sanitized = document.replace(".", "")
        Logger2.logger.log("validateDocument defaultLocale.country: $country documentType: $documentType")
        // Any code not listed takes the same path as Colombia: the text is formatted only when it
        // is valid.
        return when(country){
            CountryConfig.Argentina.iso2, CountryConfig.Argentina.iso3 -> {
                applyDefaultFormat(documentType, sanitized, textInputEditText,manager)
            }
            CountryConfig.Brazil.iso2, CountryConfig.Brazil.iso3 -> {
                applyUpperFormat(documentType, sanitized, textInputEditText,manager)
            }
            CountryConfig.Chile.iso2, CountryConfig.Chile.iso3 -> {
                applyUpperFormatAlt(documentType, sanitized, textInputEditText,manager)
            }
            CountryConfig.Colombia.iso2, CountryConfig.Colombia.iso3 -> {
                applyFormatIfValid(documentType, sanitized, textInputEditText, manager)
            }
            CountryConfig.Peru.iso2, CountryConfig.Peru.iso3 -> {
                isValidOnly(documentType, sanitized)
            }
            else -> {
                applyFormatIfValid(documentType, sanitized, textInputEditText, manager)
            }
        }

    }

    /**
     * The formatted text is written even when the number is invalid, and the cursor is moved to
     * the end so typing continues after the last character.
     */
    private fun applyDefaultFormat(documentType: String,document : String, textInputEditText: TextInputEditText, manager: TextInputManager): Boolean{
        val isValid = DocumentRules.isDocumentValid(documentType,document)
        manager.skipNextValidation()
        textInputEditText.setText(DocumentRules.formatDocumentType(documentType,document))
        textInputEditText.setSelection(textInputEditText.length())
        return isValid
    }

    private fun applyUpperFormat(documentType: String,document : String, textInputEditText: TextInputEditText, manager: TextInputManager): Boolean{
        // Characters matching the document type's mask pattern are removed and the rest is
        // uppercased in the country's locale, and only then checked and normalized.
        val pattern = CountryConfig.Brazil.idMasks[documentType].orEmpty()
        val sanitized = document.replace(Regex(pattern), "")
            .uppercase(CountryConfig.Brazil.locale)
        val isValid = DocumentRules.isDocumentNumberValid(documentType,sanitized)
        manager.skipNextValidation()
        textInputEditText.setText(DocumentRules.normalizeDocument(documentType,sanitized))
        textInputEditText.setSelection(textInputEditText.length())
        return isValid
    }

    /**
     * Same flow as applyUpperFormat, but with the Chile masks and the RUT check and format rules.
     */
    private fun applyUpperFormatAlt(documentType: String,document : String, textInputEditText: TextInputEditText, manager: TextInputManager): Boolean{
        val pattern = CountryConfig.Chile.idMasks[documentType].orEmpty()
        val sanitized = document.replace(Regex(pattern), "")
            .uppercase(CountryConfig.Chile.locale)
        val isValid = DocumentRules.isRutDocumentValid(documentType,sanitized)
        manager.skipNextValidation()
        textInputEditText.setText(DocumentRules.formatRutDocument(documentType,sanitized))
        textInputEditText.setSelection(textInputEditText.length())
        return isValid
    }

    private fun applyFormatIfValid(documentType: String,document : String, textInputEditText: TextInputEditText, manager: TextInputManager): Boolean{
        Logger2.logger.log("Is $documentType $document")
        val isValid = DocumentRules.isDocumentFormatValid(documentType,document)
        // When the format is invalid the field is not touched and no skip is requested, so the
        // manager's timer runs as usual on the user's own edits.
        if(isValid){
            manager.skipNextValidation()
            textInputEditText.setText(DocumentRules.formatDocumentByType(documentType,document))
            textInputEditText.setSelection(textInputEditText.length())
        }
        return isValid
    }

    /**
     * Only the length is checked; this branch never changes the field or the manager.
     */
    private fun isValidOnly(documentType: String,document: String): Boolean{
        return DocumentRules.isDocumentLengthValid(documentType, document)
    }
}
