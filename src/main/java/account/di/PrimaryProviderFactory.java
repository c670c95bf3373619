/*
 * Turns a RemoteBankAccountService into a RemoteDataSource through AccountModule.provideFactory,
 * using the module given at construction. Each get() asks the service provider for a value and
 * calls the module again. Caching, where wanted, comes from wrapping this factory, as
 * AccountComponents does with DoubleCheck. A null from provideFactory throws NullPointerException.
 */
package account.di;

import javax.inject.Provider;

import app.bankaccount.api.RemoteBankAccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repo.RemoteDataSource;

public final class PrimaryProviderFactory implements Factory<RemoteDataSource> {

    private final AccountModule module;
    private final Provider<RemoteBankAccountService> remoteBankAccountServiceProvider;

    public PrimaryProviderFactory(AccountModule module, Provider<RemoteBankAccountService> remoteBankAccountServiceProvider) {
        this.module = module;
        this.remoteBankAccountServiceProvider = remoteBankAccountServiceProvider;
    }

    public static PrimaryProviderFactory create(AccountModule module, Provider<RemoteBankAccountService> remoteBankAccountServiceProvider) {
        return new PrimaryProviderFactory(module, remoteBankAccountServiceProvider);
    }

    public static RemoteDataSource provide(AccountModule module, RemoteBankAccountService remoteBankAccountService) {
        return Preconditions.checkNotNullFromProvides(module.provideFactory(remoteBankAccountService));
    }

    @Override
    public RemoteDataSource get() {
        // The service is fetched before the module is called, so a failure in the service provider
        // means provideFactory never runs.
        return provide(module, remoteBankAccountServiceProvider.get());
    }
}
