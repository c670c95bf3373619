package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep
import app.config.CountryConfig
import com.norvilio.reg.spid35app.network.NetworkConstants

/**
 * Json body data for the authentication action.
 */
@Keep
data class LoginCredentialsDataPackage(
    val email: String,
    val password: String,
    val authenticationToken: String,
    val xCountry: String = CountryConfig.ColombiaAlt.iso2,
    val xConsumer: String = NetworkConstants.xConsumer
)
