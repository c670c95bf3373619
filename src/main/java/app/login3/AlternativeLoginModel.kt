/*
 * Holds Gson-serialized login data and converts it to a LoginModel.
 */
package app.login3

import app.config.CountryConfig
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.google.gson.annotations.SerializedName

data class AlternativeLoginModel(
    @SerializedName("email")
    val email: String,
    @SerializedName("encrypted")
    val encrypted: String,
    @SerializedName("authenticationToken")
    val authenticationToken: String,
    @SerializedName("xCountry")
    val xCountry: String = CountryConfig.ColombiaAlt.iso2,
    @SerializedName("xConsumer")
    val xConsumer: String = NetworkConstants.xConsumer
){
    /**
     * Copies fields by position, so encrypted becomes LoginModel.password, and the country and
     * consumer values, default or not, carry over.
     */
    fun toLoginModel(): LoginModel{
        return LoginModel(email,encrypted,authenticationToken,xCountry,xConsumer)

    }
}
