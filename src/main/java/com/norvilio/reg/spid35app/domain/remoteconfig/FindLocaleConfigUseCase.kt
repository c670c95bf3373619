package com.norvilio.reg.spid35app.domain.remoteconfig

import alretec.CancelOrderEntity
import alretec.ConfigsByCountry
import app.domain.GetLocaleLocalUseCase
import javax.inject.Inject

class FindLocaleConfigUseCase @Inject constructor(
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {

    /**
     * Returns the first orderAlreTec entry whose country equals the locale's ISO3 code. It is null
     * if the list or a match is missing.
     */
    fun findConfigForLocale(configsByCountry: ConfigsByCountry): CancelOrderEntity? {
        val countryCode = getLocaleLocalUseCase.getLocale().entity?.isO3Country
        return configsByCountry.orderAlreTec?.find {
            it.country == countryCode
        }
    }
}
