/*
 * Fills in an address with the local user's full name and an authentication token, then asks the
 * repository to create it. The session key, country code and consumer value it also needs come
 * from other use cases.
 */
package app.address

import app.data.repository.AddressRepository
import app.domain.FetchStringUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import app.user.GetUserLocalDataUseCase
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import javax.inject.Inject

class CreateAddressUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val getSessionkeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getAuthTokenLocalUseCase: FetchStringUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getUserLocalUseCase: GetUserLocalDataUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
){
    /**
     * Returns an empty string when there is no local user; otherwise it joins first and last name
     * with one space, so "A" and "B" give "A B".
     */
    private fun getUserFullName(userLocalModel: UserLocalModel?) : String{
        return if(userLocalModel != null){
            var str = userLocalModel.firstName + " " + userLocalModel.lastName
            str
        }else{
            ""
        }
    }

    suspend fun createAddress(address : Address) : SpidResult<Address>{
        val key = getSessionkeyLocalUseCase.getCommonData()
        // Overwrites any receiver name and token already set, changing the caller's address object
        // in place before sending it.
        address.receiverName = getUserFullName(getUserLocalUseCase.getUserLocal().entity)
        address.authenticationToken = getAuthTokenLocalUseCase.fetchString()
        return commonDataRepository.createAddress(key,address,countryHeaderUseCase.getCountryCode(),getConsumerUseCase.execute())
    }
}
