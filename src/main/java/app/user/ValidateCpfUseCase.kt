/*
 * Asks the repository to verify a user by CPF. It sends the CPF along with the consumer, country
 * code and session key gathered from their use cases.
 */
package app.user

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult

import javax.inject.Inject

class ValidateCpfUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    suspend fun validateCpf(cpf: String): SpidResult<Boolean> {
        val consumer = getConsumerUseCase.execute()
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // The CPF goes through exactly as given, with no formatting or check here; the Boolean
        // outcome or any error comes back inside the SpidResult.
        return repositoryCommon.verifyUser(cpf, consumer, countryHeader, sessionKey)
    }
}
