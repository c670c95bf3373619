/*
 * Creates GetCollectionUseCase objects from the same five collaborators, in the same order, as
 * GetCategoryUseCaseFactory: an AddressRepository, a GetSellerLocalUseCase, a GetConsumerUseCase,
 * a GetCountryHeaderUseCase and an IsChileCountryUseCase. The constructor and create only keep the
 * providers. get resolves them and hands the results to newInstance, which can also build the use
 * case directly from ready dependencies.
 */
package app.domain;

import app.data.repository.AddressRepository;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetCollectionUseCaseFactory implements Factory<GetCollectionUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetSellerLocalUseCase> sellerLocalProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<IsChileCountryUseCase> isChileCountryProvider;

  /**
   * The argument order is shared by create, newInstance and the GetCollectionUseCase constructor,
   * so a reordering has to be made in all four places together.
   */
  public GetCollectionUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<IsChileCountryUseCase> isChileCountryProvider) {
    this.appProvider = appProvider;
    this.sellerLocalProvider = sellerLocalProvider;
    this.consumerProvider = consumerProvider;
    this.countryHeaderProvider = countryHeaderProvider;
    this.isChileCountryProvider = isChileCountryProvider;
  }

  public static GetCollectionUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetSellerLocalUseCase> sellerLocalProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<IsChileCountryUseCase> isChileCountryProvider) {
    return new GetCollectionUseCaseFactory(appProvider, sellerLocalProvider, consumerProvider, countryHeaderProvider, isChileCountryProvider);
  }

  public static GetCollectionUseCase newInstance(AddressRepository addressRepository,
      GetSellerLocalUseCase getSellerLocalUseCase, GetConsumerUseCase getConsumerUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase, IsChileCountryUseCase isChileCountryUseCase) {
      return new GetCollectionUseCase(addressRepository, getSellerLocalUseCase, getConsumerUseCase, getCountryHeaderUseCase, isChileCountryUseCase);
  }

  @Override
  public GetCollectionUseCase get() {
    // Every call resolves all five providers, repository first and IsChileCountryUseCase last,
    // then builds a fresh use case.
    return newInstance(appProvider.get(), sellerLocalProvider.get(), consumerProvider.get(), countryHeaderProvider.get(), isChileCountryProvider.get());
  }
}
