/*
 * Assembles GetProductsThoughtForYouUseCase objects from an AddressRepository, a
 * GetCountryHeaderUseCase, a GetConsumerUseCase, a GetSellerLocalUseCase and a
 * GetCommonDataLocalUseCase. It matches the other two product factories in this package in both
 * dependencies and their order. Providers are only kept at construction, and get resolves them and
 * forwards the results through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetProductsThoughtForYouUseCaseFactory implements Factory<GetProductsThoughtForYouUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetSellerLocalUseCase> sellerLocalProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;

  /**
   * The five parameters keep one fixed order across the fields, create, newInstance and the
   * constructor call, so edits must touch all four.
   */
  public GetProductsThoughtForYouUseCaseFactory(Provider<AddressRepository> appProvider,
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

  public static GetProductsThoughtForYouUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider,
      Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalProvider) {
    return new GetProductsThoughtForYouUseCaseFactory(appProvider, countryHeaderProvider, consumerProvider, sellerLocalProvider, commonDataLocalProvider);
  }

  public static GetProductsThoughtForYouUseCase newInstance(AddressRepository addressRepository,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
      return new GetProductsThoughtForYouUseCase(addressRepository, getCountryHeaderUseCase, getConsumerUseCase, getSellerLocalUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public GetProductsThoughtForYouUseCase get() {
    // Each call resolves the providers in field order and constructs a separate use case.
    return newInstance(appProvider.get(), countryHeaderProvider.get(), consumerProvider.get(), sellerLocalProvider.get(), commonDataLocalProvider.get());
  }
}
