/*
 * Sends the locally stored full user to the repository's privacy-policy update, along with the
 * country code, common data and consumer, and returns the repository's result. It fails early when
 * there is no local user.
 */
package app.di.factories2

import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import javax.inject.Inject

class UpdateUserWithPrivacyPoliciesUseCase @Inject constructor(
    private val getFullUserLocalUseCase: app.user.GetFullUserLocalUseCase,
    private val repositoryCommon: app.data.repository.AddressRepository,
    private val getCountryHeaderUseCase: app.domain.GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: app.domain.GetCommonDataLocalUseCase,
    private val getConsumerUseCase: app.domain.GetConsumerUseCase,
) {

    suspend fun updateUserWithPrivacyPolicies(): SpidResult<FullUserModel> {
        val userLocal = getFullUserLocalUseCase.getFullUserLocal()
        if (userLocal.entity == null) {
           // With no stored user, it logs a bare Throwable at debug level and returns a result
           // carrying it, without calling the repository.
           return SpidResult(exception = Throwable().also { timber.log.Timber.d(it) })
        }
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val commonData = getSessionKeyLocalUseCase.getCommonData()
        // The entity was checked for null just above.
        return repositoryCommon.updateUserWithPrivacyPolicies(countryCode, commonData, userLocal.entity!!, getConsumerUseCase.execute())
    }

}
