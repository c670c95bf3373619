/*
 * Supplies a RegistrationService by having the RepositoryModule build one from an
 * AccountRepository. get() resolves the repository provider on every call and then delegates to
 * the static method. That method can also be called with a ready instance and throws
 * NullPointerException if the module returns null. AppComponentFactory memoizes both this
 * factory's input and its output.
 */
package app.di11;

import app.repository.AccountRepository;
import auth.remote.RegistrationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RegistrationService> {
    private final RepositoryModule module;

    private final Provider<AccountRepository> repositoryProvider;

    public RepositoryFactory(RepositoryModule module, Provider<AccountRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RegistrationService get() {
        return provideRepository(module, repositoryProvider.get());
    }

    public static RepositoryFactory create(RepositoryModule module,
            Provider<AccountRepository> repositoryProvider) {
        return new RepositoryFactory(module, repositoryProvider);
    }

    public static RegistrationService provideRepository(RepositoryModule instance,
            AccountRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideUseCase(repository));
    }
}
