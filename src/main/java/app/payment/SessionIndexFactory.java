/*
 * Supplies DeleteCardUseCase instances, built from an AddressRepository, a
 * GetCountryHeaderUseCase, a GetConsumerUseCase and a GetCommonDataLocalUseCase, each obtained
 * through a provider. The factory stores the providers and resolves them only when get() runs. The
 * resolved values go to newInstance, which calls the DeleteCardUseCase constructor, so each get()
 * gives a new object.
 */
package app.payment;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory interface makes this usable as a Provider<DeleteCardUseCase>.
 */
public final class SessionIndexFactory implements Factory<DeleteCardUseCase> {
    /**
     * Supplies the AddressRepository that reaches the use case as commonDataRepository.
     */
    private final Provider<AddressRepository> storeProvider;
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    private final Provider<GetConsumerUseCase> configProvider;
    private final Provider<GetCommonDataLocalUseCase> loggerProvider;

    public SessionIndexFactory(final Provider<AddressRepository> storeProvider,
                               final Provider<GetCountryHeaderUseCase> clockProvider,
                               final Provider<GetConsumerUseCase> configProvider,
                               final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        // Stored without validation; a null provider only fails inside get().
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionIndexFactory create(final Provider<AddressRepository> storeProvider,
                                             final Provider<GetCountryHeaderUseCase> clockProvider,
                                             final Provider<GetConsumerUseCase> configProvider,
                                             final Provider<GetCommonDataLocalUseCase> loggerProvider) {

        return new SessionIndexFactory(storeProvider,
                clockProvider,
                configProvider,
                loggerProvider);
    }

    public static DeleteCardUseCase newInstance(final AddressRepository commonDataRepository,
                                                final GetCountryHeaderUseCase headerUseCase,
                                                final GetConsumerUseCase getConsumerUseCase,
                                                final GetCommonDataLocalUseCase getCommonDataLocalUseCase) {

        // A new DeleteCardUseCase is built on every call; the factory retains nothing.
        return new DeleteCardUseCase(commonDataRepository,
                headerUseCase,
                getConsumerUseCase,
                getCommonDataLocalUseCase);
    }

    @Override
    public DeleteCardUseCase get() {
        // The providers are queried left to right; if one throws, the remaining ones are skipped
        // and nothing is returned.
        return newInstance(storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
