/*
 * Returns the discount from the current country's remote-config block, or null when parsing fails,
 * the country has no block, or the value is absent.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class FloatValueReader @Inject constructor(
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase
) {

    fun getFloatValue(firebaseRemoteConfig: FirebaseRemoteConfig): Float? {
        return fetchCurrentCountryConfigsV2UseCase.getCountryConfig(firebaseRemoteConfig)?.discount
    }

}
