/*
 * Reads the abandoned-cart notification settings from the current country's remote-config block,
 * leaving parsing and country choice to FetchCurrentCountryConfigsUseCase.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class AbandonedCartNotificationReader  @Inject constructor(
    private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase
) {

    fun getAbandonedCartNotification(firebaseRemoteConfig: FirebaseRemoteConfig): AbandonedCartNotification? {
        // Null when parsing fails, the locale country has no block, or the field is absent.
        return fetchCurrentCountryConfigsV2UseCase.getCountryConfig(firebaseRemoteConfig)?.abandonedCartNotification
    }
}
