/*
 * This default extension launches on the given scope with Dispatchers.Default, calling resetCache
 * and then clearCachedInfo, and discards the value resetCache returns.
 */
package app.unauthorized.user

import logging.Logger as Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface UnauthorizedUserViewModel<T> {

    suspend fun UnauthorizedUserViewModel<T>.resetCache(): T

    fun UnauthorizedUserViewModel<T>.clearCachedInfo()

    fun UnauthorizedUserViewModel<T>.resetUnauthorizedUserCachedInfo(
        viewModelScope: CoroutineScope
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // A throw from resetCache skips clearCachedInfo; any failure is logged and not
            // rethrown.
            runCatching {
                resetCache()
                clearCachedInfo()
            }.onFailure {
                Logger2.e(it, "On ${javaClass.simpleName}")
            }
        }
    }
}
