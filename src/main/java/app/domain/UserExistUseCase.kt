/*
 * Asks the repository whether the user described by the body already exists, sending the country
 * code and consumer id with the request. The returned result may carry a null Boolean.
 */
package app.domain

import app.data.repository.AddressRepository
import app.dto.UserExistBody
import app.result4.SpidResult
import javax.inject.Inject

class UserExistUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    suspend fun userExist(userExistDto: UserExistBody): SpidResult<Boolean?> {
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumerId = getConsumerUseCase.execute()
        return repository.checkUserExists(userExistDto, countryCode, consumerId)
    }
}
