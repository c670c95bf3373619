/*
 * Builds country lists with flag icons, either from resource strings or from existing entities,
 * and keeps a shared seed list in the companion. Both constructors map alpha-3 codes to flag
 * drawables, while flagForCountry maps display names instead. seedCountries reads environment when
 * it runs, so set environment before calling it.
 */
package app.country

import androidx.annotation.DrawableRes
import app.config.CountryConfig
import app.config.SpidEnvironment
import app.resources2.DrawableIds
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity

class CountryCatalog {

    var entities : Array<CountryEntity>?

    companion object {
        // Shared by every instance; seedCountries replaces the list rather than appending, so
        // repeated calls never duplicate entries.
        var countries:MutableList<CountryEntity> = mutableListOf<CountryEntity>()

        var environment = "PROD"

        // True only when the non-prod check passes and environment is not "PROD"; either condition
        // alone keeps the production consumers.
        private val isQaEnvironment : Boolean
            get() = SpidEnvironment.CHECKS.isNonProd() && environment != "PROD"

        @DrawableRes
        fun String.flagForCountry(): Int {
            @DrawableRes var flagIcon = DrawableIds.ic_default_horizontal
            when (this) {

                "Per\u00fa" -> { flagIcon = DrawableIds.ic_flag_peru }
                "Colombia" -> { flagIcon = DrawableIds.ic_flag_colombia }
                "Brasil" -> { flagIcon = DrawableIds.ic_flag_brasil }
                "Argentina" -> { flagIcon = DrawableIds.ic_flag_argentina }
                else -> { }

            }

            return flagIcon
        }

        // Rebuilds the five seeded entries, choosing each consumer from isQaEnvironment as
        // evaluated during this call.
        fun seedCountries() {
            countries = mutableListOf()
            countries.add(
                CountryEntity(
                    "Argentina",
                    "ARG",
                    if (isQaEnvironment) "spidregarqa" else "spidregar",
                    1,
                    0
                )
            )
            countries.add(
                CountryEntity(
                    "Brasil",
                    "BRA",
                    if (isQaEnvironment) "spidregbrqa" else "spidregbr",
                    1,
                    0
                )
            )
            countries.add(
                CountryEntity(
                    "Chile",
                    "CHL",
                    if (isQaEnvironment) "spidclqa" else "spidcl",
                    1,
                    0
                )
            )
            countries.add(
                CountryEntity(
                    "Colombia",
                    "COL",
                    if (isQaEnvironment) "spidregcoqa" else "spidregco",
                    1,
                    0
                )
            )
            countries.add(
                CountryEntity(
                    "Per\u00fa",
                    "PER",
                    if (isQaEnvironment) "spidregpeqa" else "spidregpe",
                    1,
                    0
                )
            )
        }
    }

    /**
     * Each string is split on '-': "Abc-XYZ-1" gives name Abc and code XYZ, and a string without
     * '-' throws at items[1].
     */
    constructor(arrCountryFromResources: Array<String>)
    {
        entities = Array( arrCountryFromResources.size){i-> CountryEntity()}

        var index = 0;
        var flagIcon: Int;

        for(item in arrCountryFromResources)
        {
            val items = item.split('-')
            // Codes matching none of the four configured countries get -1 instead of a drawable
            // id.
            flagIcon = when{
                items[1] == CountryConfig.Peru.iso3 -> DrawableIds.ic_flag_peru
                items[1] == CountryConfig.Colombia.iso3 -> DrawableIds.ic_flag_colombia
                items[1] == CountryConfig.Brazil.iso3 -> DrawableIds.ic_flag_brasil
                items[1] == CountryConfig.Argentina.iso3 -> DrawableIds.ic_flag_argentina
                else -> { -1}
            }
            entities!![index++] = CountryEntity(items[0],items[1],flagIconId =  flagIcon)
        }
    }

    /**
     * Copies only name, code and consumer from each source entity and recomputes the flag, so
     * other fields take CountryEntity defaults.
     */
    constructor(countries: Array<CountryEntity>){

        entities = Array( countries.size){ i-> CountryEntity()}

        var index = 0;

        for(item in countries){

            entities!![index++] = CountryEntity(item.name,item.alpha3Code, item.consumer, flagIconId = when{
                item.alpha3Code == CountryConfig.Peru.iso3 -> DrawableIds.ic_flag_peru
                item.alpha3Code == CountryConfig.Colombia.iso3 -> DrawableIds.ic_flag_colombia
                item.alpha3Code == CountryConfig.Brazil.iso3 -> DrawableIds.ic_flag_brasil
                item.alpha3Code == CountryConfig.Argentina.iso3 -> DrawableIds.ic_flag_argentina
                else -> { -1}
            })
        }

    }

    // Returns the last entry whose name matches
    fun findCountry(name: String): CountryEntity? {
        var country: CountryEntity? = null
        // Scans every entry without stopping; returns null when entities is null or no name
        // matches exactly.
        entities?.forEach { item -> if (item.name == name) country = item }
        return country
    }
}
