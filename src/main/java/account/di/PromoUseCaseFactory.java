/*
 * Wraps a RemoteDataSource into a BankAccountDataSource through
 * AccountModule.provideWrappedFactory on the module held since construction. Each get() resolves
 * the data source first, then calls the module, and nothing is stored between calls. In
 * AccountComponents both this factory and its input are DoubleCheck-wrapped, so after the first
 * success the result is reused. A null result throws NullPointerException.
 */
package account.di;

import javax.inject.Provider;

import bankaccount.remote.BankAccountDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repo.RemoteDataSource;

public final class PromoUseCaseFactory implements Factory<BankAccountDataSource> {

    private final AccountModule module;
    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    public PromoUseCaseFactory(AccountModule module, Provider<RemoteDataSource> remoteDataSourceProvider) {
        this.module = module;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static PromoUseCaseFactory create(AccountModule module, Provider<RemoteDataSource> remoteDataSourceProvider) {
        return new PromoUseCaseFactory(module, remoteDataSourceProvider);
    }

    public static BankAccountDataSource provide(AccountModule module, RemoteDataSource remoteDataSource) {
        return Preconditions.checkNotNullFromProvides(module.provideWrappedFactory(remoteDataSource));
    }

    @Override
    public BankAccountDataSource get() {
        return provide(module, remoteDataSourceProvider.get());
    }
}
