package app.domain

import app.config.CountryConfig
import javax.inject.Inject

class GetCountryHeaderUseCase @Inject constructor(
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {
    /**
     * A missing locale or missing country falls back to ColombiaAlt's nationality rather than
     * failing.
     */
    fun getCountryCode(): String {
        val locale = getLocaleLocalUseCase.getLocale().entity
        return if (locale?.country != null) {
            CountryConfig.findByCode(locale.country).nationality
        } else {
            CountryConfig.ColombiaAlt.nationality
        }
    }
}
