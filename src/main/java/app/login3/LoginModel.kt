/*
 * Holds login fields serialized by Gson under the given JSON names; country defaults to
 * CountryConfig.ColombiaAlt.iso2 and consumer to NetworkConstants.xConsumer when not passed.
 */
package app.login3

import app.config.CountryConfig
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.google.gson.annotations.SerializedName

data class LoginModel(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("authenticationToken")
    val authenticationToken: String,
    @SerializedName("xCountry")
    val xCountry: String = CountryConfig.ColombiaAlt.iso2,
    @SerializedName("xConsumer")
    val xConsumer: String = NetworkConstants.xConsumer
)
