package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import faq.FaqPolicyTermsResponse

class GetFaqPolicyTermsUseCase(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase
) {
    /**
     * Country and consumer headers are always sent; the auth header is null unless authorized,
     * then "Bearer " plus the session key.
     */
    suspend operator fun invoke(authorized: Boolean = false): SpidResult<FaqPolicyTermsResponse> {
        return repositoryCommon.getFaqPolicyTerms(getCountryHeaderUseCase.getCountryCode(), getConsumerUseCase.execute(), if (authorized) "Bearer ${getSessionKeyLocalUseCase()}" else null)
    }
}
