/*
 * Supplies the bank-account data source by wrapping RemoteBankAccountService in a
 * RemoteDataSource, which DataSourceDelegate wraps again and exposes as BankAccountDataSource.
 */
package account.di

import app.bankaccount.api.RemoteBankAccountService
import app.remote.DataSourceDelegate
import app.repo.RemoteDataSource
import bankaccount.remote.BankAccountDataSource

import dagger.Module
import dagger.Provides

@Module
class AccountModule {

    @Provides
    fun provideWrappedFactory(
        factory: RemoteDataSource
    ): BankAccountDataSource = DataSourceDelegate(factory)

    /**
     * Unscoped, so each request builds a new RemoteDataSource.
     */
    @Provides
    fun provideFactory(
        remote: RemoteBankAccountService
    ): RemoteDataSource =
        RemoteDataSource(remote)

}
