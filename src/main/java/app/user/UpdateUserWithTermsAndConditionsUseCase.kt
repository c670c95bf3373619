/*
 * Sends the locally stored full user to the repository's terms-and-conditions update. If local
 * storage holds no entity, it logs a bare Throwable and returns a failed SpidResult without
 * contacting the repository. Otherwise it gathers the country code, session key and consumer and
 * forwards them with the stored entity.
 */
package app.user

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import logging.Logger as Logger2
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import javax.inject.Inject

class UpdateUserWithTermsAndConditionsUseCase @Inject constructor(
    private val getFullUserLocalUseCase: GetFullUserLocalUseCase,
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
)
{
    suspend fun updateUserWithTermsAndConditions() : SpidResult<FullUserModel>{
        val fullUserFromDb = getFullUserLocalUseCase.getFullUserLocal()
        // This null check is what guards the later !!, which reads entity again from the same
        // result object.
        if(fullUserFromDb.entity == null){
            val fullUserThrowable = Throwable()
            Logger2.logger.d(fullUserThrowable)
            // The caller gets a SpidResult that carries only the exception. The Throwable has no
            // message, so it shows only where the failure was created.
            return SpidResult(exception = fullUserThrowable)
        }
        else {
            val countryHeader = getCountryHeaderUseCase.getCountryCode()
            val sessionKey = getSessionKeyLocalUseCase.getCommonData()
            val consumer = getConsumerUseCase.execute()
            return repositoryCommon.updateUserWithTermsAndConditions(
                countryHeader,
                sessionKey,
                fullUserFromDb.entity!!,
                consumer
            )
        }
    }
}
