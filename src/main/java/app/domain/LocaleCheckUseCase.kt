/*
 * Checks whether the stored locale matches one of four fixed country configurations, with one
 * check per country.
 */
package app.domain

import app.config.CountryConfig
import app.locale.CountryUtils
import java.util.Locale
import javax.inject.Inject

class LocaleCheckUseCase @Inject constructor(
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {
    /**
     * The stored locale entity is cast to Locale, so a null or non-Locale entity throws instead of
     * returning false.
     */
    private fun matchesLocale(country: CountryConfig): Boolean =
        CountryUtils.matchesLocaleInfo(country, getLocaleLocalUseCase.getLocale().entity as Locale)

    fun isPrimaryLocale(): Boolean = matchesLocale(CountryConfig.Argentina)

    fun isSecondaryLocale(): Boolean = matchesLocale(CountryConfig.Brazil)

    fun isTertiaryLocale(): Boolean = matchesLocale(CountryConfig.Chile)

    fun isQuaternaryLocale(): Boolean = matchesLocale(CountryConfig.Peru)

}
