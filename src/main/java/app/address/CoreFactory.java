/*
 * Builds CreateAddressUseCase objects for Dagger from six providers stored at construction. Each
 * get() call takes one value from every provider and hands them to newInstance, which calls the
 * use case constructor, so every get() returns a new CreateAddressUseCase. The static create and
 * newInstance let generated component code build the factory, or the use case itself, without
 * going through a Provider.
 */
package app.address;

import app.data.repository.AddressRepository;
import app.domain.FetchStringUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.user.GetUserLocalDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreFactory implements Factory<CreateAddressUseCase> {
  private final Provider<AddressRepository> delegateProvider;

  private final Provider<GetCommonDataLocalUseCase> settingsProvider;

  private final Provider<FetchStringUseCase> registryProvider;

  private final Provider<GetCountryHeaderUseCase> handleProvider;

  private final Provider<GetUserLocalDataUseCase> managerProvider;

  private final Provider<GetConsumerUseCase> holderProvider;

  public CoreFactory(Provider<AddressRepository> delegateProvider,
      Provider<GetCommonDataLocalUseCase> settingsProvider,
      Provider<FetchStringUseCase> registryProvider,
      Provider<GetCountryHeaderUseCase> handleProvider,
      Provider<GetUserLocalDataUseCase> managerProvider,
      Provider<GetConsumerUseCase> holderProvider) {
    this.delegateProvider = delegateProvider;
    this.settingsProvider = settingsProvider;
    this.registryProvider = registryProvider;
    this.handleProvider = handleProvider;
    this.managerProvider = managerProvider;
    this.holderProvider = holderProvider;
  }

  /**
   * Takes the same six providers as the constructor, in the same order; no two of them share a
   * type, so the compiler rejects any swapped argument.
   */
  public static CoreFactory create(Provider<AddressRepository> delegateProvider,
      Provider<GetCommonDataLocalUseCase> settingsProvider,
      Provider<FetchStringUseCase> registryProvider,
      Provider<GetCountryHeaderUseCase> handleProvider,
      Provider<GetUserLocalDataUseCase> managerProvider,
      Provider<GetConsumerUseCase> holderProvider) {
    return new CoreFactory(delegateProvider, settingsProvider, registryProvider, handleProvider, managerProvider, holderProvider);
  }

  /**
   * The arguments go to the CreateAddressUseCase constructor by position, and the
   * FetchStringUseCase goes third.
   */
  public static CreateAddressUseCase newInstance(AddressRepository delegate,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase,
      FetchStringUseCase getMissingFormUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetUserLocalDataUseCase getUserLocalDataUseCase, GetConsumerUseCase getConsumerUseCase) {
    return new CreateAddressUseCase(delegate, getCommonDataLocalUseCase, getMissingFormUseCase, getCountryHeaderUseCase, getUserLocalDataUseCase, getConsumerUseCase);
  }

  @Override
  public CreateAddressUseCase get() {
    // Each provider is asked once per call, in field order. Whether a provider hands back a shared
    // or a fresh dependency is up to that provider, but the use case is always built anew.
    return newInstance(delegateProvider.get(), settingsProvider.get(), registryProvider.get(), handleProvider.get(), managerProvider.get(), holderProvider.get());
  }
}
