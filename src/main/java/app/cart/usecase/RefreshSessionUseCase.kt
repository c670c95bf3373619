/*
 * Refreshes the user session on request and stores the new session. refreshSession returns false
 * without any call when the flag is null or false. It also returns false when the refresh yields
 * no session, and returns true only after the session has been handed to SessionRefresher.refresh.
 */
package app.cart.usecase

import app.cart.api2.CartApi
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import app.user.RefreshUserSessionUseCase
import app.user.SessionRefresher
import javax.inject.Inject

class RefreshSessionUseCase @Inject constructor(
    private val repository: CartApi,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val refreshUserSessionUseCase: RefreshUserSessionUseCase,
    private val saveUserSessionUseCase: SessionRefresher
) {
    suspend fun refreshSession(shouldRefresh: Boolean?): SpidResult<Boolean> {
        if(shouldRefresh == null || !shouldRefresh)
            return SpidResult(entity = false)

        val result = refreshUserSessionUseCase.refreshUserSession()
        // A null entity and a null or empty session are all treated as failure. Any exception from
        // the refresh result is not passed on, so callers see only false.
        if(result.entity?.session.isNullOrEmpty())
            return SpidResult(entity = false)

        saveUserSessionUseCase.refresh(result.entity?.session ?: "")
        return SpidResult(entity = true)
    }
}
