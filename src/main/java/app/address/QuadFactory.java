/*
 * Builds GetAddressUseCase objects for Dagger from four providers: the address repository,
 * GetCommonDataLocalUseCase, GetCountryHeaderUseCase and GetConsumerUseCase. Each get() takes one
 * value from every provider and passes them to newInstance, which calls the constructor, so each
 * call gives a new instance. PairFactory takes this use case as its second dependency.
 */
package app.address;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuadFactory implements Factory<GetAddressUseCase> {
  private final Provider<AddressRepository> delegateProvider;

  private final Provider<GetCommonDataLocalUseCase> settingsProvider;

  /**
   * Unlike in CoreFactory, the field of this name holds a GetCountryHeaderUseCase here, so the
   * type, not the name, tells what it provides.
   */
  private final Provider<GetCountryHeaderUseCase> registryProvider;

  private final Provider<GetConsumerUseCase> holderProvider;

  public QuadFactory(Provider<AddressRepository> delegateProvider,
      Provider<GetCommonDataLocalUseCase> settingsProvider,
      Provider<GetCountryHeaderUseCase> registryProvider,
      Provider<GetConsumerUseCase> holderProvider) {
    this.delegateProvider = delegateProvider;
    this.settingsProvider = settingsProvider;
    this.registryProvider = registryProvider;
    this.holderProvider = holderProvider;
  }

  public static QuadFactory create(Provider<AddressRepository> delegateProvider,
      Provider<GetCommonDataLocalUseCase> settingsProvider,
      Provider<GetCountryHeaderUseCase> registryProvider,
      Provider<GetConsumerUseCase> holderProvider) {
    return new QuadFactory(delegateProvider, settingsProvider, registryProvider, holderProvider);
  }

  /**
   * The argument order matches the constructor's: repository, common data, country header,
   * consumer.
   */
  public static GetAddressUseCase newInstance(AddressRepository delegate,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase) {
    return new GetAddressUseCase(delegate, getCommonDataLocalUseCase, getCountryHeaderUseCase, getConsumerUseCase);
  }

  @Override
  public GetAddressUseCase get() {
    // Each provider is asked once per call, in field order.
    return newInstance(delegateProvider.get(), settingsProvider.get(), registryProvider.get(), holderProvider.get());
  }
}
