package app.config

import app.country.CountryCatalog

/** Whether the countries the user can choose from are known yet (loaded into the catalog). */
object CountryAvailability {
    fun isCountryAvailable(): Boolean = CountryCatalog.countries.isNotEmpty()
}
