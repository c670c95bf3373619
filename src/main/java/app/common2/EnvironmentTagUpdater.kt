/*
 * Logs a requested environment tag, then reports whether the address repository holds a cached
 * entry under that tag.
 */
package app.common2

import app.data.repository.AddressRepository
import logging.Logger as Logger2
import javax.inject.Inject

class EnvironmentTagUpdater @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun setEnvironmentTag(tag: String):Boolean {
        Logger2.logger.log("AMBIENTE - setEnvironmentTag: $tag")
        // The result comes only from the key lookup, and this class does not keep the tag.
        return commonDataRepository.hasCachedKey(tag)
    }
}
