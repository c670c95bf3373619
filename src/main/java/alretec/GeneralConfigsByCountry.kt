/*
 * Gson-mapped top-level object whose JSON keys are country codes, each optionally holding a
 * ConfigsByCountryParams. A code missing from the JSON leaves its property null.
 */
package alretec

import com.google.gson.annotations.SerializedName

data class GeneralConfigsByCountry(
    @SerializedName("ARG")
    val argParams: ConfigsByCountryParams? = null,
    @SerializedName("CHL")
    val chlParams: ConfigsByCountryParams? = null,
    @SerializedName("COL")
    val colParams: ConfigsByCountryParams? = null,
    @SerializedName("PER")
    val perParams: ConfigsByCountryParams? = null,
    @SerializedName("BRA")
    val braParams: ConfigsByCountryParams? = null
)
