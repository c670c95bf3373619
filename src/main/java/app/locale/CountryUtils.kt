/*
 * Gathers stateless country helpers in a companion object, resolving through the aliased country
 * configuration type: lookups by code return lengths, masks, locales and names from it, and
 * predicates compare a string against the iso2 and iso3 codes of its Argentina, Brazil, Colombia
 * and Peru entries. Country names are cut to three letters before lookup, and every uppercasing
 * uses Locale.ROOT so the device language cannot change the result.
 */
package app.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import app.config.CountryConfig as LocaleInfo
import java.util.Locale
import logging.Logger as Logger2

/**
 * [CountryUtils]
 * Helper class for abstracting country details in code
 */
internal class CountryUtils {
    companion object {
        /**
         * Takes the first locale of the resources configuration's list; ConfigurationCompat yields
         * null when that list is empty.
         */
        fun getContextLocale(context: Context): Locale? {
            return ConfigurationCompat.getLocales(context.resources.configuration).get(0)
        }

        fun getMaxDocumentLength(country: String, documentType: String): Int {
            Logger2.debug("maxDocumentLength -> country: $country ; docType: $documentType")
            // A document type missing from the country's idLengths map yields -1 rather than null.
            return LocaleInfo.findByCode(country).idLengths[documentType] ?: -1
        }

        fun getMaxPhoneLength(country: String): Int {
            Logger2.debug("maxPhoneLength -> country: $country")
            return LocaleInfo.findByCode(country).idLength
        }

        /**
         * Expects a country name, not a code: for example "Peru" becomes "Per", then "PER", before
         * lookup, and a name shorter than three characters makes substring throw.
         */
        fun getLocaleForCountry(country: String): Locale {
            return LocaleInfo
                .findByCode(country.toAlpha3Code().uppercase(Locale.ROOT)).locale
        }

        fun getLocaleByIso(isoCode: String): Locale {
            return LocaleInfo.findByCode(isoCode).locale
        }

        fun getLocaleByIsoOrNull(isoCode: String): Locale? {
            return LocaleInfo.findByIso(isoCode)?.locale
        }

        fun getCountryName(isoCode: String): String {
            return LocaleInfo.findByCode(isoCode).locale.displayCountry
        }

        fun findLocaleInfo(localeCountry: String): LocaleInfo? {
            // Matches either code exactly and case-sensitively, checking countries in the listed
            // order; any other string gives null.
            return when (localeCountry) {
                in arrayOf(LocaleInfo.Argentina.iso2, LocaleInfo.Argentina.iso3) ->
                    LocaleInfo.Argentina
                in arrayOf(LocaleInfo.Brazil.iso2, LocaleInfo.Brazil.iso3) ->
                    LocaleInfo.Brazil
                in arrayOf(LocaleInfo.Colombia.iso2, LocaleInfo.Colombia.iso3) ->
                    LocaleInfo.Colombia
                in arrayOf(LocaleInfo.Peru.iso2, LocaleInfo.Peru.iso3) ->
                    LocaleInfo.Peru
                in arrayOf(LocaleInfo.Chile.iso2, LocaleInfo.Chile.iso3) ->
                    LocaleInfo.Chile
                else -> null
            }
        }

        fun matchesLocaleInfo(localeInfo: LocaleInfo, locale: Locale?): Boolean {
            // A null locale is compared as an empty country string.
            val localeCountry = locale?.country ?: ""
            return localeCountry == localeInfo.iso2 || localeCountry == localeInfo.iso3
        }

        fun getPhoneFormatForCountry(localeIso2: String): String {
            // Only iso2 codes are accepted here; an iso3 code or an unknown country falls through
            // to an empty string.
            return when (localeIso2) {
                LocaleInfo.Argentina.iso2 -> LocaleInfo.Argentina.iso3
                LocaleInfo.Brazil.iso2 -> LocaleInfo.Brazil.iso3
                LocaleInfo.Colombia.iso2 -> LocaleInfo.Colombia.iso3
                LocaleInfo.Peru.iso2 -> LocaleInfo.Peru.iso3
                LocaleInfo.Chile.iso2 -> LocaleInfo.Chile.iso3
                else -> ""
            }
        }

        fun getPhoneMask(): String = "[+() -.]"

        fun getSimplePhoneMask(): String = "[+ ]"

        fun getFullPhoneMask(): String = "[+() -.]"

        fun getFormatterChars(country: String, documentType: String): String {
            Logger2.debug("formatterChars -> country: $country ; docType: $documentType")
            // Falls back to an empty string when the country has no mask for this document type.
            return LocaleInfo.findByCode(country).idMasks[documentType] ?: ""
        }

        fun getNormalizedCode(country: String): String {
            // Uppercases before lookup, so "ar" and "AR" reach findByCode as the same string.
            return LocaleInfo.findByCode(country.uppercase(Locale.ROOT)).iso2
        }

        /**
         * Each of these four predicates is an exact, case-sensitive match against one entry's iso2
         * or iso3, with no lookup through findByCode.
         */
        fun isFirstCountry(countryLocale: String): Boolean =
            countryLocale == LocaleInfo.Argentina.iso2 ||
                countryLocale == LocaleInfo.Argentina.iso3

        fun isSecondCountry(countryLocale: String): Boolean =
            countryLocale == LocaleInfo.Brazil.iso2 ||
                countryLocale == LocaleInfo.Brazil.iso3

        fun isThirdCountry(countryLocale: String): Boolean =
            countryLocale == LocaleInfo.Colombia.iso2 ||
                countryLocale == LocaleInfo.Colombia.iso3

        fun isFourthCountry(countryLocale: String): Boolean =
            countryLocale == LocaleInfo.Peru.iso2 ||
                countryLocale == LocaleInfo.Peru.iso3

        /**
         * Whether product cards show the card-price clarifications: only in the special country,
         * the fourth one, as the account's data screen also treats it.
         */
        fun shouldShowClarifications(countryLocale: String): Boolean = isFourthCountry(countryLocale)

        /**
         * Whether a product list without a chosen sort opens sorted by price, lowest first, in
         * this country. No country's configuration asks for it, so every list opens by score, the
         * default the category lists use.
         */
        fun usesPriceAscDefault(countryLocale: String): Boolean = false

        // First three letters of the country name, except "Chile" which maps to "CHL"
        private fun String.toAlpha3Code(): String {
            // Only the exact string "Chile" is special-cased; every other input keeps its first
            // three characters, so "Brazil" yields "Bra".
            return if (this == "Chile") {
                "CHL"
            } else {
                substring(0, 3)
            }
        }
    }
}
