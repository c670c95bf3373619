/*
 * Produces a GetUpsellingInfoUseCase from an AddressRepository, a GetCountryHeaderUseCase and a
 * GetConsumerUseCase. The three providers given to create() are stored and resolved only when
 * get() runs, which forwards their values to newInstance(). The static newInstance() can also be
 * called with ready values.
 */
package app.di.providers;

import dagger.internal.Factory;
import app.data.repository.AddressRepository;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class SecondTripleDepsFactory implements Factory<GetUpsellingInfoUseCase> {
  private final Provider<AddressRepository> firstProvider;
  private final Provider<GetCountryHeaderUseCase> secondProvider;
  private final Provider<GetConsumerUseCase> thirdProvider;

  public SecondTripleDepsFactory(Provider<AddressRepository> firstProvider,
      Provider<GetCountryHeaderUseCase> secondProvider, Provider<GetConsumerUseCase> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SecondTripleDepsFactory create(Provider<AddressRepository> firstProvider,
      Provider<GetCountryHeaderUseCase> secondProvider,
      Provider<GetConsumerUseCase> thirdProvider) {
    return new SecondTripleDepsFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static GetUpsellingInfoUseCase newInstance(AddressRepository repository,
      GetCountryHeaderUseCase countryHeaderUseCase, GetConsumerUseCase consumerUseCase) {
    return new GetUpsellingInfoUseCase(repository, countryHeaderUseCase, consumerUseCase);
  }

  @Override
  public GetUpsellingInfoUseCase get() {
    // The providers are resolved in the order repository, country header, consumer, which matches
    // the constructor's parameter order. Each call yields a new use case.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
