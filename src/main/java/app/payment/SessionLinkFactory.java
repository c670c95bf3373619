/*
 * Builds a StoreCommonDataUseCase from one AddressRepository provider; each get() resolves the
 * provider again and returns a new use case.
 */
package app.payment;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionLinkFactory implements Factory<StoreCommonDataUseCase> {
    private final Provider<AddressRepository> storeProvider;

    public SessionLinkFactory(final Provider<AddressRepository> storeProvider) {

        this.storeProvider = storeProvider;
    }

    public static SessionLinkFactory create(final Provider<AddressRepository> storeProvider) {

        return new SessionLinkFactory(storeProvider);
    }

    public static StoreCommonDataUseCase newInstance(final AddressRepository commonDataRepository) {

        return new StoreCommonDataUseCase(commonDataRepository);
    }

    @Override
    public StoreCommonDataUseCase get() {
        // The repository comes from the provider at call time, so this factory holds no repository
        // of its own.
        return newInstance(storeProvider.get());
    }
}
