/*
 * Produces GetConsumerLocalUseCase objects around an AddressRepository from the held provider;
 * GetConsumerUseCaseFactory consumes this type as its only dependency.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetConsumerLocalUseCaseFactory implements Factory<GetConsumerLocalUseCase> {
  private final Provider<AddressRepository> appProvider;

  public GetConsumerLocalUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static GetConsumerLocalUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new GetConsumerLocalUseCaseFactory(appProvider);
  }

  public static GetConsumerLocalUseCase newInstance(AddressRepository appRepository) {
    return new GetConsumerLocalUseCase(appRepository);
  }

  @Override
  public GetConsumerLocalUseCase get() {
    // A new use case is constructed per call from the current repository.
    return newInstance(appProvider.get());
  }
}
