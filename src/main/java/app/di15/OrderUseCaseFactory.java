/*
 * Assembles the login use case for injection in three steps. The constructor only records the
 * module and seven providers, get() resolves them and passes the values to the static proxy, and
 * the proxy calls the module and refuses a null result. Code that already holds the seven values
 * can call the proxy directly and skip the providers.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.address.GetAddressLocalUseCase;
import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.data.repository.AddressRepository;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.LoginUseCase;
import app.user.UserLocalStorageUseCase;
import security.crypto.Encryptor;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Provides the LoginUseCase through UseCaseModule.provideAuthSession. It takes seven inputs, one of
 * them an Encryptor, and all of them are fetched afresh on each get().
 */
public final class OrderUseCaseFactory implements Factory<LoginUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  /**
   * Supplies the UserLocalStorageUseCase, the module's second argument.
   */
  private final Provider<UserLocalStorageUseCase> clockProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  /**
   * Supplies the Encryptor, passed fourth.
   */
  private final Provider<Encryptor> analyticsProvider;

  /**
   * Supplies the GetAuthTokenUseCase, passed fifth.
   */
  private final Provider<GetAuthTokenUseCase> pricingProvider;

  private final Provider<GetConsumerUseCase> mapperProvider;

  /**
   * Supplies the SaveAuthCookiesUseCase, passed last; PriceCalculatorFactory produces this same
   * type.
   */
  private final Provider<SaveAuthCookiesUseCase> loggerProvider;

  /**
   * Stores references only; no provider is called, so building the factory triggers nothing in its
   * dependencies.
   */
  public OrderUseCaseFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<UserLocalStorageUseCase> clockProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<Encryptor> analyticsProvider,
      Provider<GetAuthTokenUseCase> pricingProvider,
      Provider<GetConsumerUseCase> mapperProvider,
      Provider<SaveAuthCookiesUseCase> loggerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.pricingProvider = pricingProvider;
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
  }

  public static OrderUseCaseFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<UserLocalStorageUseCase> clockProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<Encryptor> analyticsProvider,
      Provider<GetAuthTokenUseCase> pricingProvider,
      Provider<GetConsumerUseCase> mapperProvider,
      Provider<SaveAuthCookiesUseCase> loggerProvider) {
    return new OrderUseCaseFactory(module, repositoryProvider, clockProvider, sessionProvider, analyticsProvider, pricingProvider, mapperProvider, loggerProvider);
  }

  public static LoginUseCase proxyProvideOrderUseCase(UseCaseModule instance,
      AddressRepository repository, UserLocalStorageUseCase clock, GetCountryHeaderUseCase session,
      Encryptor analytics, GetAuthTokenUseCase pricing, GetConsumerUseCase mapper,
      SaveAuthCookiesUseCase logger) {
    // Arguments reach provideAuthSession in the same order they are received; a null return
    // becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSession(repository, clock, session, analytics, pricing, mapper, logger));
  }

  @Override
  public LoginUseCase get() {
    // Providers run left to right as Java evaluates arguments, repository first and logger last.
    // If one throws, those after it are never called and no use case is built.
    return proxyProvideOrderUseCase(module, repositoryProvider.get(), clockProvider.get(), sessionProvider.get(), analyticsProvider.get(), pricingProvider.get(), mapperProvider.get(), loggerProvider.get());
  }
}
