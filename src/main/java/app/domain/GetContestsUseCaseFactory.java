/*
 * Assembles GetContestsUseCase objects from an AddressRepository, a GetCountryHeaderUseCase and a
 * GetConsumerUseCase. The providers are only stored at construction and are resolved when get
 * runs. newInstance takes already-built dependencies in the same order.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetContestsUseCaseFactory implements Factory<GetContestsUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  /**
   * This is the same repository, country header, consumer order that create and newInstance use,
   * which differs from the repository, country header, consumer order of UserExistUseCaseFactory
   * only by name.
   */
  public GetContestsUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<GetConsumerUseCase> consumerProvider) {
    this.appProvider = appProvider;
    this.countryHeaderProvider = countryHeaderProvider;
    this.consumerProvider = consumerProvider;
  }

  public static GetContestsUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<GetConsumerUseCase> consumerProvider) {
    return new GetContestsUseCaseFactory(appProvider, countryHeaderProvider, consumerProvider);
  }

  public static GetContestsUseCase newInstance(AddressRepository addressRepository,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase) {
      return new GetContestsUseCase(addressRepository, getCountryHeaderUseCase, getConsumerUseCase);
  }

  @Override
  public GetContestsUseCase get() {
    // All three providers are resolved on every call, in field order, and a new use case is
    // returned.
    return newInstance(appProvider.get(), countryHeaderProvider.get(), consumerProvider.get());
  }
}
