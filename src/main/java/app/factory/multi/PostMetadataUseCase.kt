/*
 * Posts a CheckMetadata to the registration service and hands back its SpidResult<Metadata> as is,
 * reading the consumer value and country code from their use cases again on every call, before the
 * request.
 */
package app.factory.multi

import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import auth.remote.RegistrationService
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import javax.inject.Inject

class PostMetadataUseCase @Inject constructor(
    private val repository: RegistrationService,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase
) {

    suspend fun postMetadata(
        checkMetadata: CheckMetadata
    ): SpidResult<Metadata> {
        val consumerLocal = getConsumerLocalUseCase.execute()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        // The fixed "application/json" string goes in as the third argument, between the two
        // looked-up values and the body.
        return repository.postMetadata(consumerLocal, countryCode, "application/json", checkMetadata)
    }
}
