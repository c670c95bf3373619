/*
 * Builds a VTEX event request body from the event name, cached store id, local user id and
 * optional attributes. It then sends that body through the repository, together with three header
 * values gathered from other use cases.
 */
package app.di13

import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventsParams

import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.user.GetFullUserLocalUseCase
import app.result4.SpidResult

import javax.inject.Inject

class SendVtexEventUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getFullUserLocalUseCase: GetFullUserLocalUseCase
) {

    suspend fun execute(
        eventName: String,
        attributes: VtexEventsParams? = null
    ): SpidResult<VtexEventResponse> {
        val userModelEntity = getFullUserLocalUseCase.getFullUserLocal().entity
        // A missing local user entity or user id falls back to an empty string, so the event is
        // still sent instead of failing.
        val userId = userModelEntity?.userId ?: ""
        val commonData = commonDataRepository.getCachedStoreId()
        val vtexEventRequestBody = VtexEventRequestBody(
            eventName,
            commonData,
            userId,
            attributes
        )
        // Header values are fetched at call time and passed in this order: the getCommonData()
        // result, then the consumer, then the country code. The repository's SpidResult is
        // returned unchanged.
        return commonDataRepository.sendVtexEvent(
            getSessionKeyLocalUseCase.getCommonData(),
            getConsumerUseCase.execute(),
            getCountryHeaderUseCase.getCountryCode(),
            vtexEventRequestBody
        )
    }
}
