/*
 * Fetches the FAQ, policy and terms response through the repository, always sending the consumer
 * and country headers.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import faq.FaqPolicyTermsResponse

class GetFaqPolicyTermsUseCase(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend operator fun invoke(authorized: Boolean = false): SpidResult<FaqPolicyTermsResponse> {
        // When authorized, the token is "Bearer " plus the stored common data; otherwise null is
        // passed.
        return repositoryCommon.getVtexCartId(if (authorized) "Bearer ${getSessionKeyLocalUseCase.getCommonData()}" else null, getConsumerUseCase.execute(), getCountryHeaderUseCase.getCountryCode())
    }
}
