/*
 * Returns skuPivotsArray from the current country's remote-config block; null means parsing
 * failed, the country is unsupported or the list is absent.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class IntegerListReader @Inject constructor(
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase
) {

    fun getIntegerListValues(firebaseRemoteConfig: FirebaseRemoteConfig): List<Int>? {
        return fetchCurrentCountryConfigsV2UseCase.getCountryConfig(firebaseRemoteConfig)?.skuPivotsArray
    }
}
