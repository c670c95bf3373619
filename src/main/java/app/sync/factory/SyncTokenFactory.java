/*
 * Creates a GetCountriesUseCase from one RegistrationService provider, resolving it on every get()
 * and constructing a new use case each time.
 */
package app.sync.factory;

import auth.remote.RegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTokenFactory implements Factory<GetCountriesUseCase> {
    private final Provider<RegistrationService> storeProvider;

    public SyncTokenFactory(final Provider<RegistrationService> storeProvider) {

        this.storeProvider = storeProvider;
    }

    public static SyncTokenFactory create(final Provider<RegistrationService> storeProvider) {

        return new SyncTokenFactory(storeProvider);
    }

    public static GetCountriesUseCase newInstance(final RegistrationService registrationService) {

        return new GetCountriesUseCase(registrationService);
    }

    @Override
    public GetCountriesUseCase get() {
        // The RegistrationService is fetched at each call, so the factory itself never holds a
        // service instance.
        return newInstance(storeProvider.get());
    }
}
