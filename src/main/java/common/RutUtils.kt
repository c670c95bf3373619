/*
 * Handles Chilean RUT strings: normalizeDni deletes whatever the configured RUT mask regex matches
 * and upper-cases the rest with the Chile locale. Formatting and the stored-validity check pass
 * that normalized value to DocumentValidator.
 */
package common

import app.config.CountryConfig
import app.validation.DocumentValidator
import java.util.Locale

fun normalizeDni(dni: String): String {
    val rutRegex = Regex(CountryConfig.Chile.idMasks["RUT"] ?: "")
    return rutRegex.replace(dni, "").uppercase(CountryConfig.Chile.locale)
}

fun saveDocument(document: String): String {
    val rutCleansed = normalizeDni(document)
    return DocumentValidator.formatRutDocument("RUT", rutCleansed)
}

fun isValidDni(dni: String): Boolean {
    val dniLowercase = dni.lowercase(Locale.ROOT)
    // Drop the check letter, the dash and the dots so only the number is left
    val dniWithoutCero = dniLowercase
        .replaceFirst("k", "")
        .replaceFirst("-", "")
        .replace(".", "")
    // The input is valid when the remainder parses as a positive Int; for example, "12.345.678-k"
    // leaves 12345678. A non-numeric remainder is accepted only when the input was empty.
    return dniWithoutCero.toIntOrNull()?.let { it > 0 } ?: dni.isEmpty()
}

fun isDniStored(dni: String): Boolean {
    val rutCleansed = normalizeDni(dni)
    return DocumentValidator.isRutDocumentValid("RUT", rutCleansed)
}
