/*
 * Turns a locale's country code into its country name, but only for Argentina, Brazil, Chile,
 * Colombia and Peru, matched by their iso2 or iso3 codes from CountryConfig. getCurrentCountryName
 * reads the cached locale through GetLocaleLocalUseCase, while getCountryName takes a locale from
 * the caller. Both return an empty string when the country is missing or not in that set.
 */
package app.domain

import app.config.CountryConfig
import java.util.Locale
import javax.inject.Inject
import logging.Logger as Logger2

class GetCountryAsResourceUseCase @Inject constructor(
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {
    fun getCurrentCountryName(): String {
        val result = getLocaleLocalUseCase.getLocale()
        Logger2.logger.log("getCountryAsResourceLocalUseCase(): ${result.entity?.country}")
        val country = result.entity?.country
        // The list is rebuilt on every call and holds ten codes, two per supported country.
        val countries = mutableListOf(CountryConfig.Argentina.iso2, CountryConfig.Argentina.iso3).apply {
            add(CountryConfig.Brazil.iso2)
            add(CountryConfig.Brazil.iso3)
            add(CountryConfig.Chile.iso2)
            add(CountryConfig.Chile.iso3)
            add(CountryConfig.Colombia.iso2)
            add(CountryConfig.Colombia.iso3)
            add(CountryConfig.Peru.iso2)
            add(CountryConfig.Peru.iso3)
        }
        // Only supported countries get a display name
        return if (country != null && country in countries) {
            // The name comes from Locale.getDisplayCountry(), so its language follows the default
            // display locale.
            CountryConfig.findByCode(country).locale.displayCountry
        } else ""
    }
    fun getCountryName(locale: Locale): String {
        Logger2.logger.log("getCountryAsResourceLocalUseCase(${locale.country})")
        // Uses the same ten codes as getCurrentCountryName, written inline.
        val isSupportedCountry = locale.country in listOf(CountryConfig.Argentina.iso2, CountryConfig.Argentina.iso3, CountryConfig.Brazil.iso2, CountryConfig.Brazil.iso3, CountryConfig.Chile.iso2, CountryConfig.Chile.iso3, CountryConfig.Colombia.iso2, CountryConfig.Colombia.iso3, CountryConfig.Peru.iso2, CountryConfig.Peru.iso3)
        return if (isSupportedCountry) {
            CountryConfig.findByCode(locale.country).locale.displayCountry
        } else ""
    }
}
