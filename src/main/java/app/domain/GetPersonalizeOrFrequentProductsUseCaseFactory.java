/*
 * Assembles GetPersonalizeOrFrequentProductsUseCase objects from an AddressRepository, a
 * GetCountryHeaderUseCase, a GetConsumerUseCase, a GetSellerLocalUseCase and a
 * GetCommonDataLocalUseCase. It has the same dependency list and order as
 * GetProductsThoughtForYouUseCaseFactory and GetSimilarProductsUseCaseFactory. The constructor and
 * create only store the providers. get resolves them and passes the results to newInstance, which
 * can also be called directly with ready dependencies.
 */
package app.domain;

import app.data.repository.AddressRepository;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetPersonalizeOrFrequentProductsUseCaseFactory implements Factory<GetPersonalizeOrFrequentProductsUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetSellerLocalUseCase> sellerLocalProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;

  /**
   * Parameter order here is the order that create, newInstance and the use case constructor use.
   * Any change has to be applied to all of them together.
   */
  public GetPersonalizeOrFrequentProductsUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider,
      Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalProvider) {
    this.appProvider = appProvider;
    this.countryHeaderProvider = countryHeaderProvider;
    this.consumerProvider = consumerProvider;
    this.sellerLocalProvider = sellerLocalProvider;
    this.commonDataLocalProvider = commonDataLocalProvider;
  }

  public static GetPersonalizeOrFrequentProductsUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider,
      Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalProvider) {
    return new GetPersonalizeOrFrequentProductsUseCaseFactory(appProvider, countryHeaderProvider, consumerProvider, sellerLocalProvider, commonDataLocalProvider);
  }

  public static GetPersonalizeOrFrequentProductsUseCase newInstance(AddressRepository addressRepository,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
      return new GetPersonalizeOrFrequentProductsUseCase(addressRepository, getCountryHeaderUseCase, getConsumerUseCase, getSellerLocalUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public GetPersonalizeOrFrequentProductsUseCase get() {
    // Every call resolves all five providers in field order and returns a new use case, so no
    // instance is cached by this factory.
    return newInstance(appProvider.get(), countryHeaderProvider.get(), consumerProvider.get(), sellerLocalProvider.get(), commonDataLocalProvider.get());
  }
}
