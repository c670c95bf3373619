/*
 * Builds AddCardUseCase objects from providers of AddressRepository, GetCountryHeaderUseCase,
 * GetConsumerUseCase and GetCommonDataLocalUseCase. The constructor and create store the providers
 * untouched. get() resolves all four and passes them to newInstance, which constructs the use
 * case, so a new AddCardUseCase is returned on every call.
 */
package app.payment;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it serves wherever a Provider<AddCardUseCase> is injected.
 */
public final class SessionFactory implements Factory<AddCardUseCase> {
    /**
     * Supplies the AddressRepository passed to the use case as commonDataRepository.
     */
    private final Provider<AddressRepository> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;
    private final Provider<GetCommonDataLocalUseCase> loggerProvider;

    public SessionFactory(final Provider<AddressRepository> storeProvider,
                          final Provider<GetCountryHeaderUseCase> clockProvider,
                          final Provider<GetConsumerUseCase> configProvider,
                          final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        // No checks are done here; a null provider fails only when get() is called.
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionFactory create(final Provider<AddressRepository> storeProvider,
                                        final Provider<GetCountryHeaderUseCase> clockProvider,
                                        final Provider<GetConsumerUseCase> configProvider,
                                        final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        return new SessionFactory(storeProvider,
                clockProvider,
                configProvider,
                loggerProvider);
    }

    public static AddCardUseCase newInstance(final AddressRepository commonDataRepository,
                                             final GetCountryHeaderUseCase headerUseCase,
                                             final GetConsumerUseCase getConsumerUseCase,
                                             final GetCommonDataLocalUseCase getCommonDataLocalUseCase) {

        // Constructs a new AddCardUseCase each time, with the arguments in the same order as this
        // method's parameters.
        return new AddCardUseCase(commonDataRepository,
                headerUseCase,
                getConsumerUseCase,
                getCommonDataLocalUseCase);
    }

    @Override
    public AddCardUseCase get() {
        // The four providers are called left to right; an exception from any of them means no use
        // case is built.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
