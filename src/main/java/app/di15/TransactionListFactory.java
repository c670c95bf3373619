/*
 * Dagger factory that supplies a GetFaqPolicyTermsUseCase. The module builds it through its
 * provideLogout method from an AddressRepository, a country-header use case, a consumer use case
 * and a common-data local use case. get() resolves those four providers on every call, and
 * provideTransactionList passes them on in the same order with the stored UseCaseModule,
 * null-checking the result.
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetFaqPolicyTermsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionListFactory implements Factory<GetFaqPolicyTermsUseCase> {
  /**
   * Receiver of provideLogout; it is held directly, not through a provider, because it is never
   * resolved.
   */
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider;

  public TransactionListFactory(UseCaseModule module,
      Provider<AddressRepository> clientProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
    this.commonDataLocalUseCaseProvider = commonDataLocalUseCaseProvider;
  }

  @Override
  public GetFaqPolicyTermsUseCase get() {
    // Providers are read left to right, so a failure in an earlier one stops the later ones from
    // being resolved and skips the module call.
    return provideTransactionList(module, clientProvider.get(), countryHeaderUseCaseProvider.get(), consumerUseCaseProvider.get(), commonDataLocalUseCaseProvider.get());
  }

  public static TransactionListFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    // create mirrors the constructor. Each provider has a distinct generic type, so a swapped
    // argument fails to compile.
    return new TransactionListFactory(module, clientProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, commonDataLocalUseCaseProvider);
  }

  /**
   * Proxies {@link UseCaseModule#provideLogout(AddressRepository, app.domain.GetCountryHeaderUseCase, app.domain.GetConsumerUseCase, app.domain.GetCommonDataLocalUseCase)}.
   */
  public static GetFaqPolicyTermsUseCase provideTransactionList(UseCaseModule instance,
      AddressRepository client, GetCountryHeaderUseCase countryHeaderUseCase,
      GetConsumerUseCase consumerUseCase, GetCommonDataLocalUseCase commonDataLocalUseCase) {
    // A null result from provideLogout is replaced by NullPointerException, so callers of get()
    // never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogout(client, countryHeaderUseCase, consumerUseCase, commonDataLocalUseCase));
  }
}
