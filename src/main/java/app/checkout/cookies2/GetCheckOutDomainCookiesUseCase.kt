package app.checkout.cookies2

import app.data.repository.AddressRepository
import javax.inject.Inject

/**
 *
 * Busca os cookies do dominio setando o https mais o dominio na frente
 *
 */
class GetCheckOutDomainCookiesUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun getCheckOutDomainCookies(): String {
        return "https://" + commonDataRepository.getCachedCountryCode()
    }
}
