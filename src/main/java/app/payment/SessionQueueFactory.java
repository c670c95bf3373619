/*
 * Creates PayCheckoutUseCase objects from providers of AddressRepository, GetCountryHeaderUseCase,
 * GetConsumerUseCase and GetCommonDataLocalUseCase. Building the factory only stores those
 * providers. get() resolves each one in turn and passes the values to newInstance, which calls the
 * PayCheckoutUseCase constructor, so every request yields a separate use case.
 */
package app.payment;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory it acts as a Provider<PayCheckoutUseCase>.
 */
public final class SessionQueueFactory implements Factory<PayCheckoutUseCase> {
    /**
     * Supplies the AddressRepository that the use case receives as commonDataRepository.
     */
    private final Provider<AddressRepository> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;
    private final Provider<GetCommonDataLocalUseCase> loggerProvider;

    public SessionQueueFactory(final Provider<AddressRepository> storeProvider,
                               final Provider<GetCountryHeaderUseCase> clockProvider,
                               final Provider<GetConsumerUseCase> configProvider,
                               final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        // The providers are stored as given; nothing is resolved or null-checked here.
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionQueueFactory create(final Provider<AddressRepository> storeProvider,
                                             final Provider<GetCountryHeaderUseCase> clockProvider,
                                             final Provider<GetConsumerUseCase> configProvider,
                                             final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        return new SessionQueueFactory(storeProvider,
                clockProvider,
                configProvider,
                loggerProvider);
    }

    public static PayCheckoutUseCase newInstance(final AddressRepository commonDataRepository,
                                                 final GetCountryHeaderUseCase headerUseCase,
                                                 final GetConsumerUseCase getConsumerUseCase,
                                                 final GetCommonDataLocalUseCase getCommonDataLocalUseCase) {

        // Always returns a newly constructed PayCheckoutUseCase.
        return new PayCheckoutUseCase(commonDataRepository,
                headerUseCase,
                getConsumerUseCase,
                getCommonDataLocalUseCase);
    }

    @Override
    public PayCheckoutUseCase get() {
        // The four providers are called in field order; an exception from any of them aborts
        // before construction.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
