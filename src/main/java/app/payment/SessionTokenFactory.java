/*
 * Produces AuthorizePaymentUseCase objects from providers of AddressRepository,
 * GetCountryHeaderUseCase, GetConsumerUseCase and GetCommonDataLocalUseCase. The providers are
 * held from construction onward and resolved only in get(). get() hands the resolved values to
 * newInstance, which constructs the use case, so repeated get() calls return distinct
 * AuthorizePaymentUseCase objects.
 */
package app.payment;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it serves wherever a Provider<AuthorizePaymentUseCase> is
 * injected.
 */
public final class SessionTokenFactory implements Factory<AuthorizePaymentUseCase> {
    /**
     * Supplies the AddressRepository passed on as commonDataRepository.
     */
    private final Provider<AddressRepository> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;
    private final Provider<GetCommonDataLocalUseCase> loggerProvider;

    public SessionTokenFactory(final Provider<AddressRepository> storeProvider,
                               final Provider<GetCountryHeaderUseCase> clockProvider,
                               final Provider<GetConsumerUseCase> configProvider,
                               final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        // No provider is called or validated here; a null one shows up only when get() runs.
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionTokenFactory create(final Provider<AddressRepository> storeProvider,
                                             final Provider<GetCountryHeaderUseCase> clockProvider,
                                             final Provider<GetConsumerUseCase> configProvider,
                                             final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        return new SessionTokenFactory(storeProvider,
                clockProvider,
                configProvider,
                loggerProvider);
    }

    public static AuthorizePaymentUseCase newInstance(final AddressRepository commonDataRepository,
                                                      final GetCountryHeaderUseCase headerUseCase,
                                                      final GetConsumerUseCase getConsumerUseCase,
                                                      final GetCommonDataLocalUseCase getCommonDataLocalUseCase) {

        // Creates a fresh AuthorizePaymentUseCase each time, with the arguments passed in
        // parameter order.
        return new AuthorizePaymentUseCase(commonDataRepository,
                headerUseCase,
                getConsumerUseCase,
                getCommonDataLocalUseCase);
    }

    @Override
    public AuthorizePaymentUseCase get() {
        // The arguments are resolved left to right; a provider that throws prevents the use case
        // from being built.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
