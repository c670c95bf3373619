/*
 * Dagger factory for SaveFirebaseNotificationTokenLocalUseCase. get reads the AddressRepository
 * provider on every call and passes the result to newInstance, so each call constructs a new use
 * case.
 */
package injection;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleDependencyFactory implements Factory<SaveFirebaseNotificationTokenLocalUseCase> {
    private final Provider<AddressRepository> provider;

    public SingleDependencyFactory(Provider<AddressRepository> provider) {
        this.provider = provider;
    }

    @Override
    public SaveFirebaseNotificationTokenLocalUseCase get() {
        return newInstance(provider.get());
    }

    public static SingleDependencyFactory create(Provider<AddressRepository> provider) {
        return new SingleDependencyFactory(provider);
    }

    /**
     * Direct construction from an already resolved repository, without a provider.
     */
    public static SaveFirebaseNotificationTokenLocalUseCase newInstance(AddressRepository addressRepository) {
        return new SaveFirebaseNotificationTokenLocalUseCase(addressRepository);
    }
}
