/*
 * Sends user updates to the repository, either as a full user model or as a single consent flag.
 * Every path first gathers the country code, the stored common data used as the session key, and
 * the consumer. It then calls the matching repository method and returns that method's SpidResult
 * as is.
 */
package app.user

import app.data.repository.AddressRepository
import app.di.factories2.ConsentState
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.FetchStringUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import javax.inject.Inject

class UpdateUserUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getAuthTokenLocalUseCase: FetchStringUseCase
)
{
    /**
     * Changes the caller's model: its authenticationToken is overwritten with the locally fetched
     * string before the repository call, so the caller's object holds that token afterwards.
     * isGuest and isLogin default to false and are passed through untouched.
     */
    suspend fun updateUser(userToUpdate: FullUserModel, isGuest: Boolean = false, isLogin: Boolean = false) : SpidResult<FullUserModel>{
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        userToUpdate.authenticationToken = getAuthTokenLocalUseCase.fetchString()
        val consumer = getConsumerUseCase.execute()
        return repositoryCommon.updateUserDetails(countryHeader, sessionKey, userToUpdate, consumer, isGuest, isLogin)
    }

    suspend fun updateUser(consentState: ConsentState) : SpidResult<Boolean>{
        // This when is used as a value with no else, so IsAdult and PrivacyPolicy must cover every
        // ConsentState. A new subtype needs its own branch here. Each branch sends
        // consentState.value to a different repository method.
        return when(consentState){
            is ConsentState.IsAdult -> {
                val countryHeader = getCountryHeaderUseCase.getCountryCode()
                val sessionKey = getSessionKeyLocalUseCase.getCommonData()
                val consumer = getConsumerUseCase.execute()
                repositoryCommon.updateUserIsAdult(countryHeader, sessionKey, consentState.value, consumer)
            }
            is ConsentState.PrivacyPolicy -> {
                val countryHeader = getCountryHeaderUseCase.getCountryCode()
                val sessionKey = getSessionKeyLocalUseCase.getCommonData()
                val consumer = getConsumerUseCase.execute()
                repositoryCommon.updateUserPrivacyPolicy(countryHeader, sessionKey, consentState.value, consumer)
            }
        }
    }
}
