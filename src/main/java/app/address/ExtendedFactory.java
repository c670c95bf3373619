/*
 * Builds UpdateAddressUseCase objects for Dagger from seven providers stored at construction. Two
 * of these supply GetAddressLocalUseCase and SaveAddressLocalUseCase, the types that PairFactory
 * and TunedFactory build, so an update use case depends on those two address-local use cases. Each
 * get() pulls one value from every provider and passes them to newInstance, which calls the
 * constructor, so each call yields a new UpdateAddressUseCase.
 */
package app.address;

import app.data.repository.AddressRepository;
import app.domain.FetchStringUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedFactory implements Factory<UpdateAddressUseCase> {
  private final Provider<AddressRepository> delegateProvider;

  private final Provider<GetCommonDataLocalUseCase> settingsProvider;

  private final Provider<FetchStringUseCase> registryProvider;

  private final Provider<GetCountryHeaderUseCase> handleProvider;

  private final Provider<GetConsumerUseCase> holderProvider;

  private final Provider<GetAddressLocalUseCase> helperProvider;

  private final Provider<SaveAddressLocalUseCase> extraProvider;

  /**
   * The parameter order matches the field order, and each of the seven types occurs once, so a
   * swapped argument does not compile.
   */
  public ExtendedFactory(Provider<AddressRepository> delegateProvider,
      Provider<GetCommonDataLocalUseCase> settingsProvider,
      Provider<FetchStringUseCase> registryProvider,
      Provider<GetCountryHeaderUseCase> handleProvider,
      Provider<GetConsumerUseCase> holderProvider,
      Provider<GetAddressLocalUseCase> helperProvider,
      Provider<SaveAddressLocalUseCase> extraProvider) {
    this.delegateProvider = delegateProvider;
    this.settingsProvider = settingsProvider;
    this.registryProvider = registryProvider;
    this.handleProvider = handleProvider;
    this.holderProvider = holderProvider;
    this.helperProvider = helperProvider;
    this.extraProvider = extraProvider;
  }

  public static ExtendedFactory create(Provider<AddressRepository> delegateProvider,
      Provider<GetCommonDataLocalUseCase> settingsProvider,
      Provider<FetchStringUseCase> registryProvider,
      Provider<GetCountryHeaderUseCase> handleProvider,
      Provider<GetConsumerUseCase> holderProvider,
      Provider<GetAddressLocalUseCase> helperProvider,
      Provider<SaveAddressLocalUseCase> extraProvider) {
    return new ExtendedFactory(delegateProvider, settingsProvider, registryProvider, handleProvider, holderProvider, helperProvider, extraProvider);
  }

  /**
   * The arguments go to the constructor by position: the repository first, the GetConsumerUseCase
   * fifth, and the local get and save use cases last.
   */
  public static UpdateAddressUseCase newInstance(AddressRepository delegate,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase,
      FetchStringUseCase getMissingFormUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase,
      GetAddressLocalUseCase getAddressLocalUseCase,
      SaveAddressLocalUseCase saveAddressLocalUseCase) {
    return new UpdateAddressUseCase(delegate, getCommonDataLocalUseCase, getMissingFormUseCase, getCountryHeaderUseCase, getConsumerUseCase, getAddressLocalUseCase, saveAddressLocalUseCase);
  }

  @Override
  public UpdateAddressUseCase get() {
    // Seven provider lookups run in field order on every call, and none of their results is kept
    // by this factory.
    return newInstance(delegateProvider.get(), settingsProvider.get(), registryProvider.get(), handleProvider.get(), holderProvider.get(), helperProvider.get(), extraProvider.get());
  }
}
