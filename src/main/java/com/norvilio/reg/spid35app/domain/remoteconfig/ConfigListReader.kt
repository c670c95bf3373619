/*
 * Returns the cancel-order entries kept in the repository's recent-searches store, where
 * SaveConfigListUseCase writes them.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig

import alretec.CancelOrderEntity
import app.data.repository.AddressRepository
import javax.inject.Inject

class ConfigListReader @Inject constructor(
    private val repository: AddressRepository
) {

    fun getConfigs(): List<CancelOrderEntity> = repository.getRecentSearches()
}
