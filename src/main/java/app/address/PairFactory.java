/*
 * Builds GetAddressLocalUseCase objects for Dagger from an address repository provider and a
 * GetAddressUseCase provider. GetAddressUseCase is the type QuadFactory builds. Each get() pulls
 * both values and constructs a new use case through newInstance.
 */
package app.address;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairFactory implements Factory<GetAddressLocalUseCase> {
  private final Provider<AddressRepository> delegateProvider;

  private final Provider<GetAddressUseCase> helperProvider;

  public PairFactory(Provider<AddressRepository> delegateProvider,
      Provider<GetAddressUseCase> helperProvider) {
    this.delegateProvider = delegateProvider;
    this.helperProvider = helperProvider;
  }

  public static PairFactory create(Provider<AddressRepository> delegateProvider,
      Provider<GetAddressUseCase> helperProvider) {
    return new PairFactory(delegateProvider, helperProvider);
  }

  public static GetAddressLocalUseCase newInstance(AddressRepository delegate,
      GetAddressUseCase getAddressUseCase) {
    return new GetAddressLocalUseCase(delegate, getAddressUseCase);
  }

  @Override
  public GetAddressLocalUseCase get() {
    // The repository is read first and the GetAddressUseCase second, once per call.
    return newInstance(delegateProvider.get(), helperProvider.get());
  }
}
