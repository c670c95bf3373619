package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class SecondaryFlagReader @Inject constructor(
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase
) {

    /**
     * Returns isCencopayActive. It is null rather than false when no country config resolves.
     */
    fun getSecondaryFlag(firebaseRemoteConfig: FirebaseRemoteConfig): Boolean? {
        return fetchCurrentCountryConfigsV2UseCase.getCountryConfig(firebaseRemoteConfig)?.isCencopayActive
    }
}
