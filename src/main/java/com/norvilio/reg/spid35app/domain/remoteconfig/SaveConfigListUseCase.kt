/*
 * Stores a config's cancel-order list where ConfigListReader later reads it.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import alretec.ConfigsByCountry
import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveConfigListUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    fun saveConfigs(configsByCountry: ConfigsByCountry) {
        // A null list skips the save entirely.
        configsByCountry.cancelOrder?.let { repository.saveRecentSearches(it) }
    }
}
