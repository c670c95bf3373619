/*
 * Provides ListCardsUseCase objects from the same four dependency types as the other payment
 * factories: AddressRepository, GetCountryHeaderUseCase, GetConsumerUseCase and
 * GetCommonDataLocalUseCase. Only the providers are kept when the factory is made. Each get()
 * resolves them and calls newInstance, which returns a newly constructed ListCardsUseCase.
 */
package app.payment;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a Dagger Factory, this is also a Provider<ListCardsUseCase>.
 */
public final class SessionGroupFactory implements Factory<ListCardsUseCase> {
    /**
     * Supplies the AddressRepository handed to the use case as commonDataRepository.
     */
    private final Provider<AddressRepository> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;
    private final Provider<GetCommonDataLocalUseCase> loggerProvider;

    public SessionGroupFactory(final Provider<AddressRepository> storeProvider,
                               final Provider<GetCountryHeaderUseCase> clockProvider,
                               final Provider<GetConsumerUseCase> configProvider,
                               final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        // The providers are kept as passed; none is called or checked until get().
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionGroupFactory create(final Provider<AddressRepository> storeProvider,
                                             final Provider<GetCountryHeaderUseCase> clockProvider,
                                             final Provider<GetConsumerUseCase> configProvider,
                                             final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        return new SessionGroupFactory(storeProvider,
                clockProvider,
                configProvider,
                loggerProvider);
    }

    public static ListCardsUseCase newInstance(final AddressRepository commonDataRepository,
                                               final GetCountryHeaderUseCase headerUseCase,
                                               final GetConsumerUseCase getConsumerUseCase,
                                               final GetCommonDataLocalUseCase getCommonDataLocalUseCase) {

        // Each call creates its own ListCardsUseCase; no instance is shared between calls.
        return new ListCardsUseCase(commonDataRepository,
                headerUseCase,
                getConsumerUseCase,
                getCommonDataLocalUseCase);
    }

    @Override
    public ListCardsUseCase get() {
        // The arguments are evaluated in the order written, and a failing provider stops
        // construction before the use case exists.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
