/*
 * Creates GetCategoryUseCase objects from five collaborators: an AddressRepository, a
 * GetSellerLocalUseCase, a GetConsumerUseCase, a GetCountryHeaderUseCase and an
 * IsChileCountryUseCase. The constructor and create only store the five providers. get resolves
 * each provider and passes the results through newInstance, which can also be called directly when
 * all five dependencies are already built.
 */
package app.domain;

import app.data.repository.AddressRepository;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetCategoryUseCaseFactory implements Factory<GetCategoryUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetSellerLocalUseCase> sellerLocalProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<IsChileCountryUseCase> isChileCountryProvider;

  /**
   * The parameter order here matches create, newInstance and the use case constructor. Anyone
   * wiring providers through create must supply them in this same position order.
   */
  public GetCategoryUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<IsChileCountryUseCase> isChileCountryProvider) {
    this.appProvider = appProvider;
    this.sellerLocalProvider = sellerLocalProvider;
    this.consumerProvider = consumerProvider;
    this.countryHeaderProvider = countryHeaderProvider;
    this.isChileCountryProvider = isChileCountryProvider;
  }

  public static GetCategoryUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<IsChileCountryUseCase> isChileCountryProvider) {
    return new GetCategoryUseCaseFactory(appProvider, sellerLocalProvider, consumerProvider, countryHeaderProvider, isChileCountryProvider);
  }

  public static GetCategoryUseCase newInstance(AddressRepository addressRepository,
      GetSellerLocalUseCase getSellerLocalUseCase, GetConsumerUseCase getConsumerUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase, IsChileCountryUseCase isChileCountryUseCase) {
      return new GetCategoryUseCase(addressRepository, getSellerLocalUseCase, getConsumerUseCase, getCountryHeaderUseCase, isChileCountryUseCase);
  }

  @Override
  public GetCategoryUseCase get() {
    // The providers are resolved left to right in field order on every call, and a new
    // GetCategoryUseCase is returned each time.
    return newInstance(appProvider.get(), sellerLocalProvider.get(), consumerProvider.get(), countryHeaderProvider.get(), isChileCountryProvider.get());
  }
}
