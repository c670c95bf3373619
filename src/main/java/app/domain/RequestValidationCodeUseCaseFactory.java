/*
 * Assembles RequestValidationCodeUseCase objects from an AddressRepository, a GetAuthTokenUseCase,
 * a GetConsumerUseCase and a GetCountryHeaderUseCase, using the same order as
 * RequestValidationCodeUseCase2Factory. The constructor and create only keep the providers. get
 * resolves them and forwards the results through newInstance, which can also be called with ready
 * dependencies.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestValidationCodeUseCaseFactory implements Factory<RequestValidationCodeUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetAuthTokenUseCase> authTokenProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  /**
   * Keep this order aligned with create, newInstance and the RequestValidationCodeUseCase
   * constructor.
   */
  public RequestValidationCodeUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetAuthTokenUseCase> authTokenProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider) {
    this.appProvider = appProvider;
    this.authTokenProvider = authTokenProvider;
    this.consumerProvider = consumerProvider;
    this.countryHeaderProvider = countryHeaderProvider;
  }

  public static RequestValidationCodeUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetAuthTokenUseCase> authTokenProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider) {
    return new RequestValidationCodeUseCaseFactory(appProvider, authTokenProvider, consumerProvider, countryHeaderProvider);
  }

  public static RequestValidationCodeUseCase newInstance(AddressRepository addressRepository,
      GetAuthTokenUseCase getAuthTokenUseCase, GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase) {
      return new RequestValidationCodeUseCase(addressRepository, getAuthTokenUseCase, getConsumerUseCase, getCountryHeaderUseCase);
  }

  @Override
  public RequestValidationCodeUseCase get() {
    // Each call resolves all four providers in field order and builds a fresh use case.
    return newInstance(appProvider.get(), authTokenProvider.get(), consumerProvider.get(), countryHeaderProvider.get());
  }
}
