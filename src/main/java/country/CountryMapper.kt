package country

import java.util.Locale

/** Maps the country_iso resource to the country code the cart is kept for. */
class CountryMapper {
    fun map(countryIso: String): String = countryIso.trim().uppercase(Locale.ROOT)
}
