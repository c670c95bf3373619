/*
 * Dagger factory for GetProductLimitsUseCase. get() resolves an AddressRepository, a
 * country-header use case, a consumer use case and a seller local use case. provideProductLimits
 * then passes them, with the stored UseCaseModule, to provideSessionSetup and null-checks the
 * result before returning it.
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetProductLimitsUseCase;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LimitFactory implements Factory<GetProductLimitsUseCase> {
  /**
   * Receiver of provideSessionSetup; it is stored directly because it is never resolved like the
   * providers.
   */
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  private final Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider;

  public LimitFactory(UseCaseModule module, Provider<AddressRepository> clientProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
    this.sellerLocalUseCaseProvider = sellerLocalUseCaseProvider;
  }

  @Override
  public GetProductLimitsUseCase get() {
    // Providers are resolved in the order the module method expects. Every call makes four
    // provider lookups and one new module call.
    return provideProductLimits(module, clientProvider.get(), countryHeaderUseCaseProvider.get(), consumerUseCaseProvider.get(), sellerLocalUseCaseProvider.get());
  }

  public static LimitFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider) {
    // Static creation path used instead of the constructor; it adds no behaviour of its own.
    return new LimitFactory(module, clientProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, sellerLocalUseCaseProvider);
  }

  /**
   * Proxies {@link UseCaseModule#provideSessionSetup(AddressRepository, app.domain.GetCountryHeaderUseCase, app.domain.GetConsumerUseCase, app.inject.session.GetSellerLocalUseCase)}.
   */
  public static GetProductLimitsUseCase provideProductLimits(UseCaseModule instance,
      AddressRepository client, GetCountryHeaderUseCase countryHeaderUseCase,
      GetConsumerUseCase consumerUseCase, GetSellerLocalUseCase sellerLocalUseCase) {
    // A null from provideSessionSetup raises NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionSetup(client, countryHeaderUseCase, consumerUseCase, sellerLocalUseCase));
  }
}
