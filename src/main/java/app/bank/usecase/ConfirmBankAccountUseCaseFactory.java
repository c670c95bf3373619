/*
 * Builds ConfirmBankAccountUseCase objects for Dagger from four dependencies: an address
 * repository and use cases for the consumer, the country header and local common data. A component
 * keeps one factory made by create(). Each get() takes a fresh value from every stored Provider
 * and passes them to newInstance(), which calls the use case constructor. Nothing is cached, so
 * each get() returns a new use case.
 */
package app.bank.usecase;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmBankAccountUseCaseFactory implements Factory<ConfirmBankAccountUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider;

  /**
   * Only stores the four providers and resolves none of them, so building the factory creates no
   * dependency.
   */
  public ConfirmBankAccountUseCaseFactory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.commonDataLocalUseCaseProvider = commonDataLocalUseCaseProvider;
  }

  public static ConfirmBankAccountUseCaseFactory create(Provider<AddressRepository> addressRepositoryProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    return new ConfirmBankAccountUseCaseFactory(addressRepositoryProvider, consumerUseCaseProvider, countryHeaderUseCaseProvider, commonDataLocalUseCaseProvider);
  }

  /**
   * Takes resolved objects in the constructor's parameter order, so a caller that already holds
   * instances can build the use case without any Provider.
   */
  public static ConfirmBankAccountUseCase newInstance(AddressRepository addressRepository,
      GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
    return new ConfirmBankAccountUseCase(addressRepository, getConsumerUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public ConfirmBankAccountUseCase get() {
    // Each provider is asked again on every call, so the new use case gets whatever instances the
    // providers return at that moment.
    return newInstance(addressRepositoryProvider.get(), consumerUseCaseProvider.get(), countryHeaderUseCaseProvider.get(), commonDataLocalUseCaseProvider.get());
  }
}
