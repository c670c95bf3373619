package app.extensions

import app.config.CountryConfig
import java.util.Locale

/**
 * Determina el locale basado en el código de país del locale actual.
 *
 * @return Locale correspondiente al código del país del locale actual.
 */
fun Locale.getLocaleForCountry(): Locale = CountryConfig.findByCode(this.country).locale
