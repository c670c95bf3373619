/*
 * Produces a GetHomeUseCase from a HomeService plus consumer, country header and seller-local use
 * cases. create() only stores four providers. get() resolves them in declaration order and hands
 * the values to newInstance(), which a caller can also use directly with instances it already
 * holds.
 */
package app.home;

import dagger.internal.Factory;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import app.inject.session.GetSellerLocalUseCase;

import home.remote.HomeService;

import javax.inject.Provider;

public final class QuadDepsFactory implements Factory<GetHomeUseCase> {
  private final Provider<HomeService> firstProvider;
  private final Provider<GetConsumerUseCase> secondProvider;
  private final Provider<GetCountryHeaderUseCase> thirdProvider;
  private final Provider<GetSellerLocalUseCase> fourthProvider;

  public QuadDepsFactory(Provider<HomeService> firstProvider,
      Provider<GetConsumerUseCase> secondProvider, Provider<GetCountryHeaderUseCase> thirdProvider,
      Provider<GetSellerLocalUseCase> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static QuadDepsFactory create(Provider<HomeService> firstProvider,
      Provider<GetConsumerUseCase> secondProvider, Provider<GetCountryHeaderUseCase> thirdProvider,
      Provider<GetSellerLocalUseCase> fourthProvider) {
    return new QuadDepsFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The arguments reach the GetHomeUseCase constructor in the same order they are declared here.
   */
  public static GetHomeUseCase newInstance(HomeService repository,
      GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase) {
    return new GetHomeUseCase(repository, getConsumerUseCase, getCountryHeaderUseCase,
        getSellerLocalUseCase);
  }

  @Override
  public GetHomeUseCase get() {
    // All four providers are resolved on every call, so a provider that builds new objects yields
    // new dependencies for each GetHomeUseCase returned.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
        fourthProvider.get());
  }
}
