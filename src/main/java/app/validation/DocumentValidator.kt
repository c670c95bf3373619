/*
 * Formats and validates identity document numbers, picking a rule by exact match on a document
 * type label; an unmatched label returns the input unchanged or true. Formatters insert a dot
 * every three digits counted from the right, with RUT and CPF also getting a dash before the last
 * one or two characters. Validators match the whole string against fixed-length regexes, and RUT
 * handling takes length bounds from CountryConfig.Chile and checks a modulo 11 digit. The object
 * holds no state, so its functions can be called in any order.
 */
package app.validation

import app.config.CountryConfig
import logging.Logger as Logger2

object DocumentValidator {
    /**
     * Only the DNI label is regrouped; the passport label and all others return the document as
     * given.
     */
    fun formatDocumentType(documentType: String, document: String): String =
        when (documentType) {
            "DNI - Documento nacional de identidad" -> formatDniNumber(document)
            "PAS - Pasaporte" -> document
            else -> document
        }

    /**
     * Only CPF is reformatted; the RG and Passaporte labels share the unchanged result with every
     * other label.
     */
    fun normalizeDocument(documentType: String, document: String): String =
        when (documentType) {
            "CPF" -> formatCpfNumber(document)
            "RG - Registro Geral", "PAS - Passaporte" -> document
            else -> document
        }

    fun formatRutDocument(documentType: String, cleanDocument: String): String =
        when (documentType) {
            "RUT" -> formatRutNumber(
                documentType,
                cleanDocument
            )
            else -> cleanDocument
        }

    fun formatDocumentByType(documentType: String, document: String): String {
        // Only dots are stripped, and only the CC, TI and CE labels use the stripped value; other
        // labels get the original string back.
        val cleanDocument = document.replace(".", "")
        return when (documentType) {
            "CC - C\u00e9dula de ciudadan\u00eda",
            "TI - Tarjeta de identidad",
            "CE - C\u00e9dula de extranjer\u00eda" -> {
                // For "12.345.678" the dots go, "87654321" chunks into 876, 543 and 21, and
                // reversing the joined text gives "12.345.678" again.
                formatDniNumber(cleanDocument)
            }
            "PAS - Pasaporte" -> document
            else -> document
        }
    }

    fun removeSeparators(phone: String): String =
        phone.replace(" ", "").replace(".", "").replace("-", "")

    // Groups the digits in threes from the right, separated by dots
    private fun formatDniNumber(document: String): String =
        document.reversed().chunked(3).joinToString(".").reversed()

    // Groups the digits with dots and puts a dash before the last two digits
    private fun formatCpfNumber(document: String): String =
        if (document.length > 2) {
            val suffix = document.takeLast(2)
            val formatted =
                document.dropLast(2).reversed().chunked(3).joinToString(".").reversed() + suffix
            // For "12345678901" the grouped part is "123.456.789" plus "01", and the dash goes two
            // characters from the end, giving "123.456.789-01".
            StringBuilder(formatted).insert(formatted.length - 2, "-").toString()
        } else {
            // Two characters or fewer are not grouped; only spaces, dots and dashes are removed.
            removeSeparators(document)
        }

    // Groups the digits with dots and puts a dash before the check digit
    private fun formatRutNumber(documentType: String, cleanDocument: String): String {
        // A type absent from idLengths gets minimum 0, but one absent from idMaxLengths gets
        // maximum -1, which no length satisfies, so the document comes back unchanged.
        val minLength = CountryConfig.Chile.idLengths[documentType] ?: 0
        val maxLength = CountryConfig.Chile.idMaxLengths[documentType] ?: -1
        if (cleanDocument.length >= minLength && cleanDocument.length <= maxLength) {
            // For "123456785" the last character becomes "-5" and "12345678" groups as
            // "12.345.678", giving "12.345.678-5".
            val suffix = "-" + cleanDocument.takeLast(1)
            return cleanDocument.dropLast(1).reversed().chunked(3).joinToString(".")
                .reversed() + suffix
        }
        return cleanDocument
    }

    private fun isRutValid(document: String): Boolean {
        var isValid = false
        // Only uppercase K is accepted and the regex allows it in any position; a K before the
        // last character makes toInt throw, which is logged and leaves the result false.
        if (document.matches("[K0-9]{7,9}".toRegex())) {
            try {
                isValid = isCheckDigitValid(
                    document.dropLast(1).toInt(),
                    document.takeLast(1)[0]
                )
            } catch (exception: Throwable) {
                Logger2.logger.d(exception)
            }
        }
        return isValid
    }

    // Computes the modulo 11 check digit of the number and compares it with the given one
    private fun isCheckDigitValid(rut: Int, checkDigit: Char): Boolean {
        var rutVariable = rut
        var suma = 1
        var multiplicador = 0
        while (rutVariable != 0) {
            // Digits are taken from the right with weights 9 down to 4, repeating every six
            // digits. For rut 12: (1 + 2 × 9) mod 11 = 8, then (8 + 1 × 8) mod 11 = 5.
            suma = (suma + rutVariable % 10 * (9 - multiplicador % 6)) % 11
            rutVariable /= 10
            multiplicador++
        }

        // A sum of 0 maps to code 75 and any other sum s to code s + 47, so rut 12 expects the
        // character with code 52.
        val verificacion = if (suma != 0) suma + 47 else 75
        return checkDigit == verificacion.toChar()
    }

    private fun isPassportAlphanumeric(document: String): Boolean {
        return document.matches("[A-Za-z0-9]{1,999}".toRegex())
    }

    private fun isDniValid(document: String): Boolean {
        return document.matches("[0-9]{7,8}".toRegex())
    }

    /**
     * For the DNI label this accepts 7 or 8 digits, while isDocumentLengthValid demands exactly 8.
     */
    fun isDocumentValid(documentType: String, document: String): Boolean =
        when {
            "DNI - Documento nacional de identidad" == documentType -> {
                isDniValid(document)
            }
            "PAS - Pasaporte" == documentType -> {
                isPassportAlphanumeric(document)
            }
            else -> {
                true
            }
        }
    fun isDocumentNumberValid(documentType: String, document: String): Boolean {
        // These labels are spelled "Passaporte", so input labelled "PAS - Pasaporte" falls to the
        // else branch here and is accepted.
        return when (documentType) {
            "PAS - Passaporte" -> isPassportValid(document)
            "CPF" -> isCpfValid(document)
            "RG - Registro Geral" -> isRgValid(document)
            else -> true
        }
    }

    private fun isPassportValid(document: String): Boolean =
        document.matches("[A-Za-z0-9]{9,12}".toRegex())

    private fun isCpfValid(document: String): Boolean {
        // Five-digit values must not start with 0: "01234" fails, while "12345" and "012345" pass;
        // the regex caps the length at 11 digits.
        val isLengthValid = document.length > 5 ||
                (document.isNotBlank() && document.length == 5 && document[0].toString() != "0")
        return document.matches("[0-9]{5,11}".toRegex()) && isLengthValid
    }

    private fun isRgValid(document: String): Boolean = document.matches("[0-9]{10}".toRegex())

    fun isRutDocumentValid(documentType: String, cleanDocument: String): Boolean =
        when (documentType) {
            "RUT" -> isRutValid(cleanDocument)
            else -> true
        }

    /**
     * This CE label reads "Cédula de extranjería" and is digits-only, unlike the alphanumeric
     * "Carnet de extranjería" label in isDocumentLengthValid.
     */
    fun isDocumentFormatValid(documentType: String, document: String): Boolean =
        when (documentType) {
            "CC - C\u00e9dula de ciudadan\u00eda" -> isCcValid(document)
            "TI - Tarjeta de identidad" -> isTiValid(document)
            "CE - C\u00e9dula de extranjer\u00eda" -> isCeValid(document)
            "PAS - Pasaporte" -> isPassportValidAlt(document)
            else -> true
        }

    fun isDocumentLengthValid(documentType: String, document: String): Boolean =
        when (documentType) {
            "DNI - Documento nacional de identidad" -> {
                isDniEightDigits(document)
            }
            "PAS - Pasaporte" -> {
                isPassportValidAlt2(document)
            }
            "CI - C\u00e9dula de identidad" -> {
                isCiValid(document)
            }
            "CE - Carnet de extranjer\u00eda" -> {
                isCeCarnetValid(document)
            }
            else -> true
        }

    private fun isDniEightDigits(document: String): Boolean =
        document.matches("[0-9]{8}".toRegex())

    /**
     * Same 9 to 12 alphanumeric pattern as isPassportValid and isPassportValidAlt2.
     */
    private fun isPassportValidAlt(document: String): Boolean =
        document.matches("[A-Za-z0-9]{9,12}".toRegex())

    private fun isPassportValidAlt2(document: String): Boolean =
        document.matches("[A-Za-z0-9]{9,12}".toRegex())

    private fun isCeCarnetValid(document: String): Boolean =
        document.matches("[A-Za-z0-9]{8,12}".toRegex())

    private fun isCcValid(document: String) = document.matches("[0-9]{6,10}".toRegex())

    private fun isTiValid(document: String) = document.matches("[0-9]{10}".toRegex())

    private fun isCiValid(document: String) = document.matches("[0-9]{5,10}".toRegex())

    private fun isCeValid(document: String) = document.matches("[0-9]{6,7}".toRegex())
}
