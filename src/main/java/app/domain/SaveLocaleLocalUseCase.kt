/*
 * Saves the locale to the repository cache, then sets the consumer, which is empty by default.
 * Only the locale save's result is returned.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import java.util.Locale

class SaveLocaleLocalUseCase(
    private val setConsumerUseCase: SetConsumerUseCase,
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveLocaleLocal(locale: Locale, consumer: String = ""): SpidResult<Locale> {
        val saveLocale= repositoryCommon.saveCachedLocale(locale)
        setConsumerUseCase.setConsumer(consumer)
        return saveLocale
    }
}
