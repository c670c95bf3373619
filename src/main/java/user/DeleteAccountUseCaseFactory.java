/*
 * Supplies delete-account use cases to Dagger, each built from a repository, a country-header use
 * case, a common-data local use case and a consumer use case. get draws one value from each of the
 * four providers in that order and passes them to newInstance, which calls the use case
 * constructor with the same order. Nothing is cached here, so every get yields a new use case and
 * runs four provider lookups.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.DeleteAccountUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteAccountUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  // Only stores the providers; none is called until get.
  public DeleteAccountUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.sessionKeyLocalUseCaseProvider = sessionKeyLocalUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // Each parameter has its own type, so passing the values in another order would fail to
    // compile rather than mix them up.
    return newInstance(repositoryCommonProvider.get(), countryHeaderUseCaseProvider.get(), sessionKeyLocalUseCaseProvider.get(), consumerUseCaseProvider.get());
  }

  public static DeleteAccountUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    return new DeleteAccountUseCaseFactory(repositoryCommonProvider, countryHeaderUseCaseProvider, sessionKeyLocalUseCaseProvider, consumerUseCaseProvider);
  }

  public static DeleteAccountUseCase newInstance(AddressRepository repositoryCommon,
      GetCountryHeaderUseCase countryHeaderUseCase,
      GetCommonDataLocalUseCase sessionKeyLocalUseCase, GetConsumerUseCase consumerUseCase) {
    return new DeleteAccountUseCase(repositoryCommon, countryHeaderUseCase, sessionKeyLocalUseCase, consumerUseCase);
  }
}
