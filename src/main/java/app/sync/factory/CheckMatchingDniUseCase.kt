/*
 * Asks the registration service whether a DNI matches. It sends the country code and the stored
 * consumer value, together with a body built from the caller's DNI, consumer id and SOA code.
 */
package app.sync.factory

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import auth.remote.RegistrationService
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import javax.inject.Inject

class CheckMatchingDniUseCase @Inject constructor(
    private val repository: RegistrationService,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    /**
     * The consumerId parameter goes only into the request body, while the separate consumerId
     * argument to checkDni is read from the consumer use case on each call.
     */
    suspend fun checkMatchingDni(dni: String, consumerId: String,soaCode: String):SpidResult<CheckDniResponse>
    = repository.checkDni(
        staoCode = getCountryHeaderUseCase.getCountryCode(),
        consumerId = getConsumerUseCase.execute(),
        checkDniBody = CheckDniBody(
            dni = dni,
            consumerId = consumerId,
            soaCode = soaCode
        )
    )
}
