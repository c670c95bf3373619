package phones

import app.validation.PhoneFormatter

/**
 * The pickup person's phone as the form checks and sends it, on [PhoneFormatter]'s rules: the
 * country checks follow the order of app.locale.CountryUtils' isFirst..isFourthCountry.
 */
object PhoneUtils {
    /** Digits only, country code first: the form the phone is sent in. */
    fun clean(phone: String): String = PhoneFormatter.toDigitsWithoutPlus(phone)

    fun isValidForFirstCountry(phone: String): Boolean = PhoneFormatter.isPhoneLengthValid(phone)

    fun isValidForSecondCountry(phone: String): Boolean = PhoneFormatter.brazilPhone(phone)

    fun isValidForThirdCountry(phone: String): Boolean = PhoneFormatter.twelveDigitPhone(phone)

    fun isValidForFourthCountry(phone: String): Boolean = PhoneFormatter.phoneWith519(phone)

    /** A mobile number: the country code, 9 and eight digits. */
    fun isValidForOtherCountry(phone: String): Boolean = PhoneFormatter.isMobilePhone("+" + clean(phone))
}
