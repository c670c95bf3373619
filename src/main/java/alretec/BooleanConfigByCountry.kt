/*
 * Gson-mapped entry pairing a country code with an on/off flag and an optional message.
 */
package alretec

import com.google.gson.annotations.SerializedName

data class BooleanConfigByCountry(
    @SerializedName("country")
    var country: String,
    @SerializedName("value")
    var value: Boolean,
    @SerializedName("message")
    var message: ConfigByCountryMessage?
)
