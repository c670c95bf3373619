/*
 * Builds RegisterUserUseCase objects from eight providers: RegistrationService,
 * FetchStringUseCase, SaveSessionKeyUseCase, UserLocalStorageUseCase, GetCountryHeaderUseCase, an
 * Encryptor, GetConsumerUseCase and SaveAuthCookiesUseCase. The constructor and create only keep
 * the providers, so no dependency is resolved until get(). get() pulls one value from each
 * provider in field order and passes all eight to newInstance, which calls the RegisterUserUseCase
 * constructor. A new use case therefore comes back on every get(), while whether its dependencies
 * are shared depends on how each provider is bound.
 */
package app.sync.factory;

import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.domain.FetchStringUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.SaveSessionKeyUseCase;
import app.user.UserLocalStorageUseCase;

import auth.remote.RegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

import security.crypto.Encryptor;

/**
 * As a Dagger Factory this is a Provider<RegisterUserUseCase> that code can have injected.
 */
public final class SyncSessionFactory implements Factory<RegisterUserUseCase> {
    /**
     * Supplies the RegistrationService, the first constructor argument.
     */
    private final Provider<RegistrationService> storeProvider;
    /**
     * Supplies the FetchStringUseCase, passed second.
     */
    private final Provider<FetchStringUseCase> repositoryProvider;
    /**
     * Supplies the SaveSessionKeyUseCase, received by newInstance as setSessionKeyLocalUseCase.
     */
    private final Provider<SaveSessionKeyUseCase> stateProvider;
    /**
     * Supplies the UserLocalStorageUseCase, passed fourth.
     */
    private final Provider<UserLocalStorageUseCase> resolverProvider;
    /**
     * Supplies the GetCountryHeaderUseCase, passed fifth.
     */
    private final Provider<GetCountryHeaderUseCase> clockProvider;
    /**
     * Supplies the Encryptor, passed sixth.
     */
    private final Provider<Encryptor> dispatcherProvider;
    /**
     * Supplies the GetConsumerUseCase, passed seventh.
     */
    private final Provider<GetConsumerUseCase> configProvider;
    /**
     * Supplies the SaveAuthCookiesUseCase, the last argument.
     */
    private final Provider<SaveAuthCookiesUseCase> loggerProvider;

    public SyncSessionFactory(final Provider<RegistrationService> storeProvider,
                              final Provider<FetchStringUseCase> repositoryProvider,
                              final Provider<SaveSessionKeyUseCase> stateProvider,
                              final Provider<UserLocalStorageUseCase> resolverProvider,
                              final Provider<GetCountryHeaderUseCase> clockProvider,
                              final Provider<Encryptor> dispatcherProvider,
                              final Provider<GetConsumerUseCase> configProvider,
                              final Provider<SaveAuthCookiesUseCase> loggerProvider) {

        // Assignments only; none of the eight providers is called or null-checked until get().
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.stateProvider = stateProvider;
        this.resolverProvider = resolverProvider;
        this.clockProvider = clockProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static counterpart of the constructor with the same parameter order; it creates a separate
     * factory on every call.
     */
    public static SyncSessionFactory create(final Provider<RegistrationService> storeProvider,
                                            final Provider<FetchStringUseCase> repositoryProvider,
                                            final Provider<SaveSessionKeyUseCase> stateProvider,
                                            final Provider<UserLocalStorageUseCase> resolverProvider,
                                            final Provider<GetCountryHeaderUseCase> clockProvider,
                                            final Provider<Encryptor> dispatcherProvider,
                                            final Provider<GetConsumerUseCase> configProvider,
                                            final Provider<SaveAuthCookiesUseCase> loggerProvider) {

        return new SyncSessionFactory(storeProvider,
                repositoryProvider,
                stateProvider,
                resolverProvider,
                clockProvider,
                dispatcherProvider,
                configProvider,
                loggerProvider);
    }

    /**
     * Lets code that already has all eight dependencies build the use case directly, bypassing the
     * providers.
     */
    public static RegisterUserUseCase newInstance(final RegistrationService registrationService,
                                                  final FetchStringUseCase fetchStringUseCase,
                                                  final SaveSessionKeyUseCase setSessionKeyLocalUseCase,
                                                  final UserLocalStorageUseCase userLocalStorageUseCase,
                                                  final GetCountryHeaderUseCase getCountryHeaderUseCase,
                                                  final Encryptor encryptor,
                                                  final GetConsumerUseCase getConsumerUseCase,
                                                  final SaveAuthCookiesUseCase saveAuthCookiesUseCase) {

        // The arguments follow this method's parameter order, and a new RegisterUserUseCase is
        // built each time.
        return new RegisterUserUseCase(registrationService,
                fetchStringUseCase,
                setSessionKeyLocalUseCase,
                userLocalStorageUseCase,
                getCountryHeaderUseCase,
                encryptor,
                getConsumerUseCase,
                saveAuthCookiesUseCase);
    }

    @Override
    public RegisterUserUseCase get() {
        // Java evaluates these left to right, so the Encryptor provider, for example, runs only
        // after the first five succeed; an exception from any provider stops the call before the
        // use case exists.
        return newInstance(storeProvider.get(),
                repositoryProvider.get(),
                stateProvider.get(),
                resolverProvider.get(),
                clockProvider.get(),
                dispatcherProvider.get(),
                configProvider.get(),
                loggerProvider.get());
    }
}
