package app.di15;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetOrdersInCourseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetOrdersInCourseUseCase, built by UseCaseModule.provideConsumerSession from a
 * repository and four other use cases.
 */
public final class CardFactory implements Factory<GetOrdersInCourseUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  private final Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetConsumerLocalUseCase> consumerLocalUseCaseProvider;

  /**
   * This is the type AccountFactory supplies.
   */
  private final Provider<GetLocaleLocalUseCase> localeLocalUseCaseProvider;

  /**
   * Only stores the providers. No dependency is created until get().
   */
  public CardFactory(UseCaseModule module, Provider<AddressRepository> clientProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerLocalUseCase> consumerLocalUseCaseProvider,
      Provider<GetLocaleLocalUseCase> localeLocalUseCaseProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.commonDataLocalUseCaseProvider = commonDataLocalUseCaseProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.consumerLocalUseCaseProvider = consumerLocalUseCaseProvider;
    this.localeLocalUseCaseProvider = localeLocalUseCaseProvider;
  }

  @Override
  public GetOrdersInCourseUseCase get() {
    // All five providers are called on every get(), left to right in the order
    // provideConsumerSession takes them. A throwing provider leaves the later ones uncalled and no
    // use case built.
    return provideOrdersInCourse(module, clientProvider.get(), commonDataLocalUseCaseProvider.get(), countryHeaderUseCaseProvider.get(), consumerLocalUseCaseProvider.get(), localeLocalUseCaseProvider.get());
  }

  public static CardFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetConsumerLocalUseCase> consumerLocalUseCaseProvider,
      Provider<GetLocaleLocalUseCase> localeLocalUseCaseProvider) {
    // Each provider has a distinct type, so a swapped argument fails to compile rather than wiring
    // the wrong dependency.
    return new CardFactory(module, clientProvider, commonDataLocalUseCaseProvider, countryHeaderUseCaseProvider, consumerLocalUseCaseProvider, localeLocalUseCaseProvider);
  }

  /**
   * Proxies {@link UseCaseModule#provideConsumerSession(AddressRepository, app.domain.GetCommonDataLocalUseCase, app.domain.GetCountryHeaderUseCase, app.domain.GetConsumerLocalUseCase, app.domain.GetLocaleLocalUseCase)}.
   */
  public static GetOrdersInCourseUseCase provideOrdersInCourse(UseCaseModule instance,
      AddressRepository client, GetCommonDataLocalUseCase commonDataLocalUseCase,
      GetCountryHeaderUseCase countryHeaderUseCase, GetConsumerLocalUseCase consumerLocalUseCase,
      GetLocaleLocalUseCase localeLocalUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsumerSession(client, commonDataLocalUseCase, countryHeaderUseCase, consumerLocalUseCase, localeLocalUseCase));
  }
}
