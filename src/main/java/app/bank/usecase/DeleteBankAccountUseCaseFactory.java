/*
 * Produces DeleteBankAccountUseCase instances for Dagger from the same four dependencies as the
 * confirm factory: the address repository and the consumer, country-header and common-data-local
 * use cases. create() gives a component its factory. get() then resolves all four providers anew
 * on each call and forwards the values to newInstance(), so each call yields a separate use case
 * and the factory keeps no state of its own.
 */
package app.bank.usecase;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteBankAccountUseCaseFactory implements Factory<DeleteBankAccountUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider;

  /**
   * Holds the providers unresolved; no dependency is touched until get() runs.
   */
  public DeleteBankAccountUseCaseFactory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.commonDataLocalUseCaseProvider = commonDataLocalUseCaseProvider;
  }

  public static DeleteBankAccountUseCaseFactory create(Provider<AddressRepository> addressRepositoryProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    return new DeleteBankAccountUseCaseFactory(addressRepositoryProvider, consumerUseCaseProvider, countryHeaderUseCaseProvider, commonDataLocalUseCaseProvider);
  }

  /**
   * Static path for callers that already have the four objects; the argument order must match
   * DeleteBankAccountUseCase's constructor.
   */
  public static DeleteBankAccountUseCase newInstance(AddressRepository addressRepository,
      GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
    return new DeleteBankAccountUseCase(addressRepository, getConsumerUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public DeleteBankAccountUseCase get() {
    // Resolves every provider once per call, so repeated calls build separate use cases.
    return newInstance(addressRepositoryProvider.get(), consumerUseCaseProvider.get(), countryHeaderUseCaseProvider.get(), commonDataLocalUseCaseProvider.get());
  }
}
