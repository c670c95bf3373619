/*
 * Produces CheckCuponCodeUseCase objects from four providers: an AddressRepository, a
 * GetCountryHeaderUseCase, a GetConsumerUseCase and a GetCommonDataLocalUseCase. The providers are
 * stored at construction and resolved only inside get(). Their values go to newInstance, which
 * calls the use case constructor, so each get() returns a new use case.
 */
package app.payment;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this doubles as a Provider<CheckCuponCodeUseCase>.
 */
public final class SessionCacheFactory implements Factory<CheckCuponCodeUseCase> {
    /**
     * Supplies the AddressRepository that newInstance receives as commonDataRepository.
     */
    private final Provider<AddressRepository> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;
    private final Provider<GetCommonDataLocalUseCase> loggerProvider;

    public SessionCacheFactory(final Provider<AddressRepository> storeProvider,
                               final Provider<GetCountryHeaderUseCase> clockProvider,
                               final Provider<GetConsumerUseCase> configProvider,
                               final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        // Stored as given, without a null check; problems surface only when get() runs.
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionCacheFactory create(final Provider<AddressRepository> storeProvider,
                                             final Provider<GetCountryHeaderUseCase> clockProvider,
                                             final Provider<GetConsumerUseCase> configProvider,
                                             final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        return new SessionCacheFactory(storeProvider,
                clockProvider,
                configProvider,
                loggerProvider);
    }

    public static CheckCuponCodeUseCase newInstance(final AddressRepository commonDataRepository,
                                                    final GetCountryHeaderUseCase headerUseCase,
                                                    final GetConsumerUseCase getConsumerUseCase,
                                                    final GetCommonDataLocalUseCase getCommonDataLocalUseCase) {

        // Always a fresh CheckCuponCodeUseCase; the factory keeps no reference to it afterwards.
        return new CheckCuponCodeUseCase(commonDataRepository,
                headerUseCase,
                getConsumerUseCase,
                getCommonDataLocalUseCase);
    }

    @Override
    public CheckCuponCodeUseCase get() {
        // The providers are queried in the listed order; if one throws, no use case is created.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
