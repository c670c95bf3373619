package app.repository

import login2.AccountCache
import login2.FullLoginService

/**
 * The login flow's data sources: the local cache and the remote service that
 * FullLoginRepositoryImpl calls.
 */
class AccountRepository(
    val cache: AccountCache,
    val remote: FullLoginService
)
