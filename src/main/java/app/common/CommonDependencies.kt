/*
 * Holds a user cache and remote API given at construction and returns each through its own getter.
 */
package app.common

import app.user.data.UserLocalDataSource
import app.user.data.UserRemoteApi

class CommonDependencies(
    private val commonCache: UserLocalDataSource,
    private val commonRemote: UserRemoteApi
) {
    fun getCache(): UserLocalDataSource = commonCache
    fun getRemote(): UserRemoteApi = commonRemote
}
