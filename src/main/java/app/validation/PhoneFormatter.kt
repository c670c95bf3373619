/*
 * Cleans phone strings and checks them against digit-count and prefix rules. Every check except
 * isInternationalPhone first runs stripPhoneSeparators, most of them also drop plus signs through
 * toDigitsWithoutPlus, and all then match the whole string, returning false for null input.
 * formatPhone formats through Android's PhoneNumberUtils and brackets the first three characters
 * unless the country code is Chile's.
 */
package app.validation

import android.telephony.PhoneNumberUtils
import app.config.CountryConfig

object PhoneFormatter {
    /**
     * Spaces, brackets, dashes and pipes go; dots and plus signs stay.
     */
    fun stripPhoneSeparators(phone: String): String =
        phone
            .replace(" ", "")
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", "")
            .replace("|", "")

    fun formatPhone(phone: String, countryISO: String): String {
        // If formatNumber returns null, the stripped input is used as is.
        val formattedPhoneNumber =
            PhoneNumberUtils.formatNumber(stripPhoneSeparators(phone), countryISO)
                ?: stripPhoneSeparators(phone)
        // Results shorter than three characters are returned as they are; non-Chile codes get
        // the first three in brackets.
        if (formattedPhoneNumber.length < 3) return formattedPhoneNumber
        return if (countryISO == CountryConfig.Chile.iso3 || countryISO == CountryConfig.Chile.iso2) {
            // Joining the two substrings gives the string back unchanged, so Chilean numbers get
            // no brackets.
            formattedPhoneNumber.substring(0, 3) + formattedPhoneNumber.substring(3)
        } else {
            "(" + formattedPhoneNumber.substring(0, 3) + ") " + formattedPhoneNumber.substring(3)
        }
    }

    fun toDigitsWithoutPlus(phone: String): String {
        val digitsWithPlus = stripPhoneSeparators(phone)
        return digitsWithPlus.replace("+", "")
    }

    fun isPhoneLengthValid(phone: String?): Boolean {
        if (phone != null) {
            val phoneWithoutPlusAndSign = toDigitsWithoutPlus(phone)
            // matches needs the whole string, so this means 10 to 14 digits once plus signs are
            // gone.
            return phoneWithoutPlusAndSign.matches("^[0-9]{10,14}".toRegex())
        }
        return false
    }

    fun isMobilePhone(phone: String?): Boolean {
        if (phone != null && !phone.isBlank()) {
            val phoneWithoutSign = stripPhoneSeparators(phone)
            // The length must be Chile's idLength plus one, counting digits or plus signs, and the
            // start must be Chile's phoneCode followed by 9.
            return phoneWithoutSign.matches(("^[+0-9]{${CountryConfig.Chile.idLength + 1}}").toRegex()) &&
                    phoneWithoutSign.startsWith("${CountryConfig.Chile.phoneCode}9")
        }
        return false
    }

    fun twelveDigitPhone(phone: String?): Boolean {
        if (phone != null && !phone.isBlank()) {
            return toDigitsWithoutPlus(phone).matches("^[0-9]{12}".toRegex())
        }
        return false
    }

    fun brazilPhone(phone: String?): Boolean {
        if (phone != null && !phone.isBlank()) {
            val phoneWithoutSign = toDigitsWithoutPlus(phone)
            return phoneWithoutSign.matches(("^[0-9]{13}").toRegex()) &&
                    phoneWithoutSign.startsWith("55")
        }
        return false
    }

    fun isInternationalPhone(phone: String?): Boolean {
        // Checked on the raw input: "+1234567890" passes but "+1 234567890" fails, since
        // separators are not stripped here.
        return phone?.matches(("^[+]+[0-9]{10}").toRegex()) ?: false
    }

    fun phoneWith519(phone: String?): Boolean {
        if (phone != null && !phone.isBlank()) {
            val phoneWithoutSign = toDigitsWithoutPlus(phone)
            // Requires exactly 11 digits beginning with 519.
            return phoneWithoutSign.matches(("^[0-9]{11}").toRegex()) &&
                    phoneWithoutSign.startsWith("519")
        }
        return false
    }
}
