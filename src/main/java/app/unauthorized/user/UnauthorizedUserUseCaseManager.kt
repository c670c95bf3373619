/*
 * This default extension launches a coroutine on Dispatchers.Default in the given scope. It runs
 * the use case's unauthorized-user reset first and then the implementer's resetCachedInfo.
 */
package app.unauthorized.user

import app.domain.ResetCachedInfoUseCase
import logging.Logger as Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface UnauthorizedUserUseCaseManager {

    fun UnauthorizedUserUseCaseManager.resetCachedInfo()

    fun UnauthorizedUserUseCaseManager.resetUnauthorizedUserCachedInfo(
        managerScope: CoroutineScope,
        resetAllCachedInfoUseCase: ResetCachedInfoUseCase
    ) {
        with(managerScope) {
            launch(Dispatchers.Default) {
                // If the use case throws, resetCachedInfo is skipped; any failure is logged and
                // not rethrown.
                runCatching {
                    resetAllCachedInfoUseCase.resetCachedInfoForUnauthorizedUser()
                    this@resetUnauthorizedUserCachedInfo.resetCachedInfo()
                }.onFailure {
                    Logger2.e(it, "On ${javaClass.simpleName}")
                }
            }
        }
    }
}
