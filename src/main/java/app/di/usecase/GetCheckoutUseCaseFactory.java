/*
 * Dagger factory for GetCheckoutUseCase. get() resolves four providers (address repository,
 * country header use case, consumer use case, common local data use case) and passes them to
 * newInstance. newInstance can also be called directly with already resolved dependencies.
 */
package app.di.usecase;

import app.data.repository.AddressRepository;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCheckoutUseCaseFactory implements Factory<GetCheckoutUseCase> {
  private final Provider<AddressRepository> cartServiceProvider;

  private final Provider<GetCountryHeaderUseCase> checkoutViewModelProvider;

  private final Provider<GetConsumerUseCase> mapperProvider;

  private final Provider<GetCommonDataLocalUseCase> navigationViewModelProvider;

  /**
   * The providers are stored unresolved; nothing is fetched until get() is called.
   */
  public GetCheckoutUseCaseFactory(Provider<AddressRepository> cartServiceProvider,
      Provider<GetCountryHeaderUseCase> checkoutViewModelProvider,
      Provider<GetConsumerUseCase> mapperProvider,
      Provider<GetCommonDataLocalUseCase> navigationViewModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.checkoutViewModelProvider = checkoutViewModelProvider;
    this.mapperProvider = mapperProvider;
    this.navigationViewModelProvider = navigationViewModelProvider;
  }

  public static GetCheckoutUseCaseFactory create(
      Provider<AddressRepository> cartServiceProvider,
      Provider<GetCountryHeaderUseCase> checkoutViewModelProvider, Provider<GetConsumerUseCase> mapperProvider,
      Provider<GetCommonDataLocalUseCase> navigationViewModelProvider) {
    return new GetCheckoutUseCaseFactory(cartServiceProvider, checkoutViewModelProvider, mapperProvider, navigationViewModelProvider);
  }

  /**
   * The argument order here must match the GetCheckoutUseCase constructor, because all four are
   * passed positionally.
   */
  public static GetCheckoutUseCase newInstance(
      AddressRepository cartService,
      GetCountryHeaderUseCase checkoutViewModel, GetConsumerUseCase mapper,
      GetCommonDataLocalUseCase navigationViewModel) {
    return new GetCheckoutUseCase(cartService, checkoutViewModel, mapper, navigationViewModel);
  }

  @Override
  public GetCheckoutUseCase get() {
    // Every call resolves all four providers in constructor order and returns a new instance.
    // Whether the dependencies are shared depends on the providers passed in.
    return newInstance(cartServiceProvider.get(), checkoutViewModelProvider.get(), mapperProvider.get(), navigationViewModelProvider.get());
  }
}
