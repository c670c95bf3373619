/*
 * Produces FetchStringListUseCase objects around an AddressRepository from the held provider;
 * newInstance builds one directly when a repository is already at hand.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchStringListUseCaseFactory implements Factory<FetchStringListUseCase> {
  private final Provider<AddressRepository> appProvider;

  public FetchStringListUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static FetchStringListUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new FetchStringListUseCaseFactory(appProvider);
  }

  public static FetchStringListUseCase newInstance(AddressRepository appRepository) {
    return new FetchStringListUseCase(appRepository);
  }

  @Override
  public FetchStringListUseCase get() {
    // A new use case is built per call, wrapping whatever repository the provider returns at that
    // moment.
    return newInstance(appProvider.get());
  }
}
