/*
 * Supplies ValidateCpfUseCase instances to Dagger, built from the repository, country-header,
 * common-data local and consumer dependencies. get resolves each of the four providers once per
 * call and forwards the values through newInstance to the use case constructor in that fixed
 * order. The class caches nothing, so repeated get calls return distinct use cases.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.ValidateCpfUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateCpfUseCaseFactory implements Factory<ValidateCpfUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  // Keeps the providers unresolved; the dependencies are fetched lazily at each get.
  public ValidateCpfUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.sessionKeyLocalUseCaseProvider = sessionKeyLocalUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
  }

  @Override
  public ValidateCpfUseCase get() {
    // All four lookups happen before the use case exists, so an exception from any provider means
    // no use case is returned.
    return newInstance(repositoryCommonProvider.get(), countryHeaderUseCaseProvider.get(), sessionKeyLocalUseCaseProvider.get(), consumerUseCaseProvider.get());
  }

  public static ValidateCpfUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    return new ValidateCpfUseCaseFactory(repositoryCommonProvider, countryHeaderUseCaseProvider, sessionKeyLocalUseCaseProvider, consumerUseCaseProvider);
  }

  // Public and static so the use case can be built from values already in hand, for example in
  // tests, with the same argument order as get.
  public static ValidateCpfUseCase newInstance(AddressRepository repositoryCommon,
      GetCountryHeaderUseCase countryHeaderUseCase,
      GetCommonDataLocalUseCase sessionKeyLocalUseCase, GetConsumerUseCase consumerUseCase) {
    return new ValidateCpfUseCase(repositoryCommon, countryHeaderUseCase, sessionKeyLocalUseCase, consumerUseCase);
  }
}
