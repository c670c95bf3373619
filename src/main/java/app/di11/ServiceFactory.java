/*
 * Produces an AccountRepository through RepositoryModule.provideRepository(). That call receives
 * an AccountCache and a FullLoginService taken from two providers. get() resolves the cache
 * provider before the service provider, then delegates to the static method, which throws
 * NullPointerException on a null result. In AppComponentFactory the cache side is a memoized
 * PreferencesRepository, the service side is a raw-cast RemoteDataSourceImpl provider, and the
 * resulting repository is itself memoized before it feeds RepositoryFactory.
 */
package app.di11;

import app.repository.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login2.AccountCache;
import login2.FullLoginService;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<AccountRepository> {
    private final RepositoryModule module;

    private final Provider<AccountCache> dataStoreProvider;

    private final Provider<FullLoginService> cacheProvider;

    public ServiceFactory(RepositoryModule module, Provider<AccountCache> dataStoreProvider,
            Provider<FullLoginService> cacheProvider) {
        this.module = module;
        this.dataStoreProvider = dataStoreProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public AccountRepository get() {
        return provideService(module, dataStoreProvider.get(), cacheProvider.get());
    }

    public static ServiceFactory create(RepositoryModule module,
            Provider<AccountCache> dataStoreProvider, Provider<FullLoginService> cacheProvider) {
        return new ServiceFactory(module, dataStoreProvider, cacheProvider);
    }

    public static AccountRepository provideService(RepositoryModule instance, AccountCache dataStore,
            FullLoginService cache) {
        return Preconditions.checkNotNullFromProvides(instance.provideRepository(dataStore, cache));
    }
}
