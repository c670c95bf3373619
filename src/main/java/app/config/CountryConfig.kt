/*
 * Holds per-country settings (ISO codes, currency, phone prefix, nationality code, locale and ID
 * document rules) as singleton objects of one sealed class, and maps a code string to one of them.
 * Both lookups compare the input exactly and case-sensitively against each object's codes, testing
 * Chile, Peru, Argentina, Brazil, then Colombia in turn. findByCode always returns a config, while
 * findByIso returns null when nothing matches.
 */
package app.config

import java.util.Locale

/**
 * idLengths and idMasks are keyed by the same document-type labels; masks are bracketed character
 * sets such as "[.-]", or empty. idMaxLengths is filled only for Chile.
 */
sealed class CountryConfig(
    val iso2: String,
    val iso3: String,
    val currency: String,
    val phoneCode: String,
    val nationality: String,
    val locale: Locale,
    val idMaxLengths: Map<String, Int>,
    val idLengths: Map<String, Int>,
    val idMasks: Map<String, String>,
    val idLength: Int
) {
    companion object {
        /**
         * Used by Argentina's DNI entry, so changing it changes that length.
         */
        const val DEFAULT_LENGTH = 8

        // unknown codes fall back to ColombiaAlt
        fun findByCode(code: String): CountryConfig {
            return when (code) {
                Chile.iso2, Chile.iso3, Chile.nationality -> Chile
                Peru.iso2, Peru.iso3 -> Peru
                Argentina.iso2, Argentina.iso3 -> Argentina
                Brazil.iso2, Brazil.iso3 -> Brazil
                // Colombia is matched before the fallback, so findByCode("CO") gives Colombia, and
                // only an unmatched code such as "XX" reaches ColombiaAlt.
                Colombia.iso2, Colombia.iso3 -> Colombia
                else -> ColombiaAlt
            }
        }

        /**
         * Unlike findByCode, this never checks nationality and returns null on no match:
         * findByIso("XX") is null and findByIso("co") is also null.
         */
        fun findByIso(iso2or3: String): CountryConfig? {
            return when (iso2or3) {
                Chile.iso2, Chile.iso3 -> Chile
                Peru.iso2, Peru.iso3 -> Peru
                Argentina.iso2, Argentina.iso3 -> Argentina
                Brazil.iso2, Brazil.iso3 -> Brazil
                Colombia.iso2, Colombia.iso3 -> Colombia
                else -> null
            }
        }

        /**
         * The locale comes from the fallback object, which is es-CO.
         */
        fun getDefaultLocale(): Locale = ColombiaAlt.locale
    }

    object Argentina : CountryConfig(
        "AR", "ARG", "ARS", "+54", "ARG", Locale.forLanguageTag("es-AR"),
        idMaxLengths = mapOf(),
        idLengths = mapOf(
            "DNI - Documento nacional de identidad" to DEFAULT_LENGTH,
            "PAS - Pasaporte" to 12,
        ),
        idMasks = mapOf(
            "DNI - Documento nacional de identidad" to "[.]",
            "PAS - Pasaporte" to ""
        ),
        idLength = 12
    )

    object Brazil : CountryConfig(
        "BR", "BRA", "BRL", "+55", "BRA", Locale.forLanguageTag("pt-BR"),
        idMaxLengths = mapOf(),
        idLengths = mapOf(
            "RG - Registro Geral" to 10,
            "PAS - Passaporte" to 12,
            "CPF" to 11
        ),
        idMasks = mapOf(
            "RG - Registro Geral" to "",
            "PAS - Passaporte" to "",
            "CPF" to "[.-]"
        ),
        idLength = 21
    )

    object Chile : CountryConfig(
        "CL", "CHL", "CLP", "+56", "CHL", Locale.forLanguageTag("es-CL"),
        idMaxLengths = mapOf("RUT" to 2),
        idLengths = mapOf("RUT" to 9),
        idMasks = mapOf("RUT" to "[.-]"),
        idLength = 11
    )

    object Colombia : CountryConfig(
        "CO", "COL", "COP", "+57", "COL", Locale.forLanguageTag("es-CO"),
        idMaxLengths = mapOf(),
        idLengths = mapOf(
            "TI - Tarjeta de identidad" to 10,
            "PAS - Pasaporte" to 12,
            "CE - Cédula de extranjería" to 7,
            "CC - Cédula de ciudadanía" to 10
        ),
        idMasks = mapOf(
            "TI - Tarjeta de identidad" to "[.]",
            "PAS - Pasaporte" to "",
            "CE - Cédula de extranjería" to "[.]",
            "CC - Cédula de ciudadanía" to "[.]"
        ),
        idLength = 15
    )

    object Peru : CountryConfig(
        "PE", "PER", "PEN", "+51", "PER", Locale.forLanguageTag("es-PE"),
        idMaxLengths = mapOf(),
        idLengths = mapOf(
            "DNI - Documento nacional de identidad" to 8,
            "PAS - Pasaporte" to 12,
            "CE - Carnet de extranjería" to 12,
            "CI - Cédula de identidad" to 10
        ),
        idMasks = mapOf(
            "DNI - Documento nacional de identidad" to "",
            "PAS - Pasaporte" to "",
            "CE - Carnet de extranjería" to "",
            "CI - Cédula de identidad" to ""
        ),
        idLength = 11
    )

    /**
     * Carries the same values as Colombia but is a separate object, so comparing it with Colombia
     * using == gives false.
     */
    object ColombiaAlt : CountryConfig(
        "CO", "COL", "COP", "+57", "COL", Locale.forLanguageTag("es-CO"),
        idMaxLengths = mapOf(),
        idLengths = mapOf(
            "TI - Tarjeta de identidad" to 10,
            "PAS - Pasaporte" to 12,
            "CE - Cédula de extranjería" to 7,
            "CC - Cédula de ciudadanía" to 10
        ),
        idMasks = mapOf(
            "TI - Tarjeta de identidad" to "[.]",
            "PAS - Pasaporte" to "",
            "CE - Cédula de extranjería" to "[.]",
            "CC - Cédula de ciudadanía" to "[.]"
        ),
        idLength = 15
    )
}
