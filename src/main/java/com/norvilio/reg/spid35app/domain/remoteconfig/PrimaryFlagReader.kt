package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class PrimaryFlagReader @Inject constructor(
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase
) {

    /**
     * Returns shouldShowBeachDelivery. It is null rather than false when no country config resolves,
     * so callers pick the default.
     */
    fun getPrimaryFlag(firebaseRemoteConfig: FirebaseRemoteConfig): Boolean? {
        return fetchCurrentCountryConfigsV2UseCase.getCountryConfig(firebaseRemoteConfig)?.shouldShowBeachDelivery
    }
}
