/*
 * Assembles GetSimilarProductsUseCase objects from an AddressRepository, a
 * GetCountryHeaderUseCase, a GetConsumerUseCase, a GetSellerLocalUseCase and a
 * GetCommonDataLocalUseCase, in the same order as the other product factories here. The
 * constructor and create only hold the providers. get resolves each one and passes the results to
 * newInstance, which also serves callers that already have the dependencies.
 */
package app.domain;

import app.data.repository.AddressRepository;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetSimilarProductsUseCaseFactory implements Factory<GetSimilarProductsUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetSellerLocalUseCase> sellerLocalProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;

  /**
   * Keep this order aligned with create, newInstance and the GetSimilarProductsUseCase constructor
   * when changing dependencies.
   */
  public GetSimilarProductsUseCaseFactory(Provider<AddressRepository> appProvider,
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

  public static GetSimilarProductsUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider,
      Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalProvider) {
    return new GetSimilarProductsUseCaseFactory(appProvider, countryHeaderProvider, consumerProvider, sellerLocalProvider, commonDataLocalProvider);
  }

  public static GetSimilarProductsUseCase newInstance(AddressRepository addressRepository,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
      return new GetSimilarProductsUseCase(addressRepository, getCountryHeaderUseCase, getConsumerUseCase, getSellerLocalUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public GetSimilarProductsUseCase get() {
    // All five providers are resolved on every call and a new use case is returned each time.
    return newInstance(appProvider.get(), countryHeaderProvider.get(), consumerProvider.get(), sellerLocalProvider.get(), commonDataLocalProvider.get());
  }
}
