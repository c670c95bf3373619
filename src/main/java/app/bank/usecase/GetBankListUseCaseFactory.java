/*
 * Creates GetBankListUseCase objects for Dagger from an address repository and three use cases.
 * Unlike the two sibling bank factories, every signature here lists the country-header provider
 * before the consumer provider, following this use case's constructor. get() resolves the four
 * providers on each call and hands the values to newInstance(), so every call produces a new use
 * case and nothing is cached.
 */
package app.bank.usecase;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBankListUseCaseFactory implements Factory<GetBankListUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider;

  /**
   * Stores the providers as given and resolves nothing; the parameter order (country header, then
   * consumer) is kept through every method.
   */
  public GetBankListUseCaseFactory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
    this.commonDataLocalUseCaseProvider = commonDataLocalUseCaseProvider;
  }

  public static GetBankListUseCaseFactory create(Provider<AddressRepository> addressRepositoryProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider) {
    return new GetBankListUseCaseFactory(addressRepositoryProvider, countryHeaderUseCaseProvider, consumerUseCaseProvider, commonDataLocalUseCaseProvider);
  }

  /**
   * Builds the use case directly from resolved objects, in the same country-header-before-consumer
   * order.
   */
  public static GetBankListUseCase newInstance(AddressRepository addressRepository,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
    return new GetBankListUseCase(addressRepository, getCountryHeaderUseCase, getConsumerUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public GetBankListUseCase get() {
    // Fresh values are pulled from all four providers on every call.
    return newInstance(addressRepositoryProvider.get(), countryHeaderUseCaseProvider.get(), consumerUseCaseProvider.get(), commonDataLocalUseCaseProvider.get());
  }
}
