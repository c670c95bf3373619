/*
 * Deletes a stored payment card by calling the repository with the session, consumer and country
 * values plus a device id, and returns its result typed as DeleteCardState.
 */
package app.payment

import app.data.repository.AddressRepository
import app.deletecard.DeleteCardState
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import javax.inject.Inject

class DeleteCardUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    /**
     * deviceId is the only identifier sent; the session key gets
     * the Bearer prefix.
     */
    suspend fun deleteCard(deviceId: String): SpidResult<DeleteCardState> {
        // The three header values are looked up on every call rather than kept in the use case.
        return commonDataRepository.deleteCard(
            "Bearer ${getSessionKeyLocalUseCase.getCommonData()}",
            getConsumerUseCase.execute(),
            headerUseCase.getCountryCode(),
            deviceId
        )
    }
}
