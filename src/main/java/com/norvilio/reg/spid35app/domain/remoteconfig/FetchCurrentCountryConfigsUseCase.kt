/*
 * Parses the configByCountry remote-config JSON and returns the parameter block for the device
 * locale's ISO3 country. The reader classes in this package each call getCountryConfig and keep
 * one field, so each read parses the JSON again. Any exception is logged and becomes null, the
 * same result as an unsupported country.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import app.config.CountryConfig.Argentina
import app.config.CountryConfig.Brazil
import app.config.CountryConfig.Chile
import app.config.CountryConfig.Colombia
import app.config.CountryConfig.Peru
import app.json.JsonUtils
import logging.Logger as Logger2
import alretec.ConfigsByCountryParams
import alretec.GeneralConfigsByCountry
import app.domain.GetLocaleLocalUseCase
import javax.inject.Inject

class FetchCurrentCountryConfigsUseCase @Inject constructor(
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {

    /**
     * Gson's TypeToken constructor is protected, so this subclass supplies the Type given to
     * fromJson.
     */
    private class CountryConfigTypeToken : TypeToken<GeneralConfigsByCountry>()

    fun getCountryConfig(firebaseRemoteConfig: FirebaseRemoteConfig): ConfigsByCountryParams? {
        return try {
            val config = firebaseRemoteConfig.getString("configByCountry")
            val token = CountryConfigTypeToken().type
            // Malformed JSON or a failed cast throws here and is caught below, giving null.
            val cardsFromRemoteConfig = JsonUtils.fromJson(config, token) as GeneralConfigsByCountry
            // A null locale entity gives a null code, which matches no branch and falls to null.
            val countryCode = getLocaleLocalUseCase.getLocale().entity?.isO3Country
            // Picks the params block matching the current locale's ISO3 country
            when (countryCode) {
                Argentina.iso3 -> cardsFromRemoteConfig.argParams
                Chile.iso3 -> cardsFromRemoteConfig.chlParams
                Colombia.iso3 -> cardsFromRemoteConfig.colParams
                Peru.iso3 -> cardsFromRemoteConfig.perParams
                Brazil.iso3 -> cardsFromRemoteConfig.braParams
                else -> null
            }
        } catch (e: Exception) {
            Logger2.e(e, "checkCountryParams: bad parsing of remote config")
            return null
        }
    }
}
