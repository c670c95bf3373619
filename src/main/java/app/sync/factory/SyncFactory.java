/*
 * Builds CheckMatchingDniUseCase objects from three providers: a RegistrationService, a
 * GetCountryHeaderUseCase and a GetConsumerUseCase. The providers are stored when the factory is
 * made and resolved on each get(), which passes the values to newInstance to construct a new use
 * case.
 */
package app.sync.factory;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import auth.remote.RegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a Dagger Factory, this also serves as a Provider<CheckMatchingDniUseCase>.
 */
public final class SyncFactory implements Factory<CheckMatchingDniUseCase> {
    /**
     * Supplies the RegistrationService given to the use case first.
     */
    private final Provider<RegistrationService> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;

    public SyncFactory(final Provider<RegistrationService> storeProvider,
                       final Provider<GetCountryHeaderUseCase> clockProvider,
                       final Provider<GetConsumerUseCase> configProvider) {

        // Providers are kept without checks; they are dereferenced only in get().
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    public static SyncFactory create(final Provider<RegistrationService> storeProvider,
                                     final Provider<GetCountryHeaderUseCase> clockProvider,
                                     final Provider<GetConsumerUseCase> configProvider) {

        return new SyncFactory(storeProvider,
                clockProvider,
                configProvider);
    }

    public static CheckMatchingDniUseCase newInstance(final RegistrationService registrationService,
                                                      final GetCountryHeaderUseCase headerUseCase,
                                                      final GetConsumerUseCase getConsumerUseCase) {

        // Each call yields its own CheckMatchingDniUseCase.
        return new CheckMatchingDniUseCase(registrationService,
                headerUseCase,
                getConsumerUseCase);
    }

    @Override
    public CheckMatchingDniUseCase get() {
        // The three providers are queried in order; a failure in one skips the rest and builds
        // nothing.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get());
    }
}
