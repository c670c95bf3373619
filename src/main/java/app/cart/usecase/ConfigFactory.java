/*
 * Builds GetRestrictionsUseCase objects for Dagger from three providers: an AddressRepository, a
 * GetConsumerUseCase and a GetCountryHeaderUseCase. Each get() call pulls one value from each
 * provider and constructs a new use case through newInstance.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<GetRestrictionsUseCase> {
  private final Provider<AddressRepository> accountProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  public ConfigFactory(Provider<AddressRepository> accountProvider,
      Provider<GetConsumerUseCase> storageProvider, Provider<GetCountryHeaderUseCase> clockProvider) {
    this.accountProvider = accountProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
  }

  public static ConfigFactory create(Provider<AddressRepository> accountProvider,
      Provider<GetConsumerUseCase> storageProvider, Provider<GetCountryHeaderUseCase> clockProvider) {
    return new ConfigFactory(accountProvider, storageProvider, clockProvider);
  }

  /**
   * Constructs the use case directly from ready values, without the providers. Arguments go to the
   * GetRestrictionsUseCase constructor by position, so this order must match that constructor.
   */
  public static GetRestrictionsUseCase newInstance(AddressRepository arg0, GetConsumerUseCase arg1,
      GetCountryHeaderUseCase arg2) {
    return new GetRestrictionsUseCase(arg0, arg1, arg2);
  }

  @Override
  public GetRestrictionsUseCase get() {
    // Providers are read left to right in argument order. A null provider field throws
    // NullPointerException here, not at construction.
    return newInstance(accountProvider.get(), storageProvider.get(), clockProvider.get());
  }
}
