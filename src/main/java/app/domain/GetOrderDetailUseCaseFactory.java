/*
 * Assembles GetOrderDetailUseCase objects from five collaborators: an AddressRepository, a
 * GetConsumerLocalUseCase, a GetCountryHeaderUseCase, a GetCommonDataLocalUseCase and a
 * GetLocaleLocalUseCase. Unlike most factories here, it takes the local consumer use case directly
 * rather than a GetConsumerUseCase. The constructor and create only keep the providers, and get
 * resolves them through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetOrderDetailUseCaseFactory implements Factory<GetOrderDetailUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetConsumerLocalUseCase> consumerLocalProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;

  private final Provider<GetLocaleLocalUseCase> localeLocalProvider;

  /**
   * Parameters follow the same order as the fields, create, newInstance and the use case
   * constructor, and that alignment must be preserved when adding or removing a dependency.
   */
  public GetOrderDetailUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetConsumerLocalUseCase> consumerLocalProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalProvider,
      Provider<GetLocaleLocalUseCase> localeLocalProvider) {
    this.appProvider = appProvider;
    this.consumerLocalProvider = consumerLocalProvider;
    this.countryHeaderProvider = countryHeaderProvider;
    this.commonDataLocalProvider = commonDataLocalProvider;
    this.localeLocalProvider = localeLocalProvider;
  }

  public static GetOrderDetailUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetConsumerLocalUseCase> consumerLocalProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalProvider,
      Provider<GetLocaleLocalUseCase> localeLocalProvider) {
    return new GetOrderDetailUseCaseFactory(appProvider, consumerLocalProvider, countryHeaderProvider, commonDataLocalProvider, localeLocalProvider);
  }

  public static GetOrderDetailUseCase newInstance(AddressRepository addressRepository,
      GetConsumerLocalUseCase getConsumerLocalUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase, GetLocaleLocalUseCase getLocaleLocalUseCase) {
      return new GetOrderDetailUseCase(addressRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase, getLocaleLocalUseCase);
  }

  @Override
  public GetOrderDetailUseCase get() {
    // The providers are resolved left to right on every call. The locale provider is asked both
    // here and, indirectly, by the country header use case if that provider builds one from it, so
    // the locale source may be queried twice.
    return newInstance(appProvider.get(), consumerLocalProvider.get(), countryHeaderProvider.get(), commonDataLocalProvider.get(), localeLocalProvider.get());
  }
}
