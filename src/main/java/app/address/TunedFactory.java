/*
 * Builds SaveAddressLocalUseCase objects for Dagger from an address repository provider and a
 * GetSellerUseCase provider. Each get() pulls both values and constructs a new instance through
 * newInstance. ExtendedFactory takes a provider of this same type.
 */
package app.address;

import app.data.repository.AddressRepository;
import app.inject.session.GetSellerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TunedFactory implements Factory<SaveAddressLocalUseCase> {
  private final Provider<AddressRepository> delegateProvider;

  private final Provider<GetSellerUseCase> helperProvider;

  public TunedFactory(Provider<AddressRepository> delegateProvider,
      Provider<GetSellerUseCase> helperProvider) {
    this.delegateProvider = delegateProvider;
    this.helperProvider = helperProvider;
  }

  public static TunedFactory create(Provider<AddressRepository> delegateProvider,
      Provider<GetSellerUseCase> helperProvider) {
    return new TunedFactory(delegateProvider, helperProvider);
  }

  public static SaveAddressLocalUseCase newInstance(AddressRepository delegate,
      GetSellerUseCase getSellerUseCase) {
    return new SaveAddressLocalUseCase(delegate, getSellerUseCase);
  }

  @Override
  public SaveAddressLocalUseCase get() {
    // The repository comes first and the seller use case second, as the constructor expects.
    return newInstance(delegateProvider.get(), helperProvider.get());
  }
}
