/*
 * Holds the injected remote bank account service as a public property.
 */
package app.repo

import app.bankaccount.api.RemoteBankAccountService
import javax.inject.Inject

class RemoteDataSource @Inject constructor(
    val remote: RemoteBankAccountService,
)
