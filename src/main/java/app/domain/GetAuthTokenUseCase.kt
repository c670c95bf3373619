/*
 * Fetches the coupon entity for the current consumer and passes the whole result back to the
 * caller. As a side effect, it caches the entity's authentication token through
 * SaveAuthTokenUseCase.
 */
package app.domain

import app.data.repository.AddressRepository
import app.dto.AuthenticatorTokenEntity
import app.result4.SpidResult

class GetAuthTokenUseCase(
    private val repositoryCommon: AddressRepository,
    private val saveAuthTokenUseCase: SaveAuthTokenUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
) {
    suspend fun getAuthenticatorToken(): SpidResult<AuthenticatorTokenEntity> {
        val consumerId = getConsumerUseCase.execute()
        val encryptedToken = repositoryCommon.getCoupon(consumerId)
        val token = encryptedToken.entity?.authenticationToken
        encryptedToken.entity?.let {
            // Only a non-null, non-empty token is saved. A missing entity or an empty token skips
            // the save, and the result is returned either way.
            if (!token.isNullOrEmpty()) handleSaveToken(token)
        }
        return encryptedToken
    }
    private suspend fun handleSaveToken(token: String) {
        saveAuthTokenUseCase.saveAuthToken(token)
    }
}
