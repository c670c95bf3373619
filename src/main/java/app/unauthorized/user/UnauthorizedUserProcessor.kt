/*
 * This default extension clears cached info for an unauthorized user, then returns the passed
 * value unchanged, so a caller can pass a value through it.
 */
package app.unauthorized.user

import app.domain.ResetCachedInfoUseCase

interface UnauthorizedUserProcessor<Value> {

    suspend fun UnauthorizedUserProcessor<Value>.resetUnauthorizedUserCachedInfo(
        resetCachedInfoUseCase: ResetCachedInfoUseCase,
        value: Value
    ): Value = value.apply {
        resetCachedInfoUseCase.resetCachedInfoForUnauthorizedUser()
    }
}
