/*
 * Returns cancellationsAttempts from the current country's remote-config block; null means parsing
 * failed, the country is unsupported or the value is absent.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class IntegerValueReader @Inject constructor(
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase
) {

    fun getIntegerValue(firebaseRemoteConfig: FirebaseRemoteConfig): Int? {
        return fetchCurrentCountryConfigsV2UseCase.getCountryConfig(firebaseRemoteConfig)?.cancellationsAttempts
    }
}
