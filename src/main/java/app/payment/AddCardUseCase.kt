/*
 * Builds a request for a card-adding redirect URL from the cached user's names plus the card
 * expiry and CVV. It then asks the repository for that URL with a Bearer-prefixed session key, the
 * consumer value and the country code.
 */
package app.payment

import app.data.repository.AddressRepository
import app.delivery.UrlResponseBody
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import javax.inject.Inject

class AddCardUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {

    suspend fun getUrlToAddCard(mmDdYy: String, cvv: String, saveCard: Boolean): SpidResult<UrlResponseBody> {
        val response = commonDataRepository.getCachedUser()
        // The non-null assertion and cast throw if the cached result has no entity or it is not a
        // FullUserModel, instead of returning an error result.
        val user = response.entity!! as FullUserModel
        // Missing names become empty strings, and the last field is the negation of saveCard, so
        // saveCard = true sends false.
        val body =  UrlRequestBody(
            user.firstName.orEmpty(),
            user.lastName.orEmpty(),
            mmDdYy,
            cvv,
            !saveCard
        )
        return commonDataRepository.getRedirectUrl(
            "Bearer ${getSessionKeyLocalUseCase.getCommonData()}",
            getConsumerUseCase.execute(),
            headerUseCase.getCountryCode(),
            body
        )
    }
}
