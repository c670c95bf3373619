/*
 * Logs a message, then returns the repository's cached locale as a SpidResult without changing it.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import java.util.Locale
import logging.Logger as Logger2

class GetLocaleLocalUseCase (
    private val repositoryCommon: AddressRepository
) {
    fun getLocale(): SpidResult<Locale> {
        Logger2.logger.log("getLocaleLocal(): Calling repositoryCommon.getLocaleLocal()")
        return repositoryCommon.getCachedLocale()
    }
}
