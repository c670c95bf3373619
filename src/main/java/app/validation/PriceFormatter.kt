package app.validation

import app.config.CountryConfig
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats amounts as money of the country given by its ISO code (for example "CL" or "PE"), with
 * that country's locale and currency; a null amount is shown as zero.
 */
class PriceFormatter {

    fun format(price: Number?, country: String): String {
        val config = CountryConfig.findByCode(country)
        val currency = Currency.getInstance(config.currency)
        val numberFormat = NumberFormat.getCurrencyInstance(config.locale)
        numberFormat.currency = currency
        numberFormat.minimumFractionDigits = currency.defaultFractionDigits
        numberFormat.maximumFractionDigits = currency.defaultFractionDigits
        return numberFormat.format(price?.toDouble() ?: 0.0)
    }

    fun formatDiscount(discount: Number?, country: String): String =
        "-" + format(discount?.toDouble()?.let { Math.abs(it) }, country)

    fun currencyCode(country: String): String = CountryConfig.findByCode(country).currency
}
