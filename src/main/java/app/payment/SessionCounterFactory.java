/*
 * Creates a GetCommonPaymentDataUseCase from a single AddressRepository provider, resolving that
 * provider on every get() and building a new use case each time.
 */
package app.payment;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionCounterFactory implements Factory<GetCommonPaymentDataUseCase> {
    private final Provider<AddressRepository> storeProvider;

    public SessionCounterFactory(final Provider<AddressRepository> storeProvider) {

        this.storeProvider = storeProvider;
    }

    public static SessionCounterFactory create(final Provider<AddressRepository> storeProvider) {

        return new SessionCounterFactory(storeProvider);
    }

    public static GetCommonPaymentDataUseCase newInstance(final AddressRepository commonDataRepository) {

        return new GetCommonPaymentDataUseCase(commonDataRepository);
    }

    @Override
    public GetCommonPaymentDataUseCase get() {
        // The repository is fetched at each call, so the use case receives whatever instance the
        // binding hands out at that moment.
        return newInstance(storeProvider.get());
    }
}
