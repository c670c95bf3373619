/*
 * Checks whether the appUnavailable list marks the device locale's country as enabled.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import alretec.ConfigsByCountry
import app.domain.GetLocaleLocalUseCase
import javax.inject.Inject

class LocaleFlagChecker @Inject constructor(
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {

    fun isEnabledForLocale(configsByCountry: ConfigsByCountry?): Boolean {
        val countryCode = getLocaleLocalUseCase.getLocale().entity?.isO3Country

        // The first entry with a matching country decides; a null config, missing list or no match
        // gives false.
        return configsByCountry?.appUnavailable?.find {
            it.country == countryCode
        }?.value ?: false
    }
}
