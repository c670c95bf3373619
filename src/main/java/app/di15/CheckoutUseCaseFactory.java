/*
 * Wires the seller use case for injection in two steps: construction only records the module and
 * seven providers, and each get() resolves all seven before the static proxy forwards them to the
 * module. Code that already holds the resolved values can call the static proxy directly. That
 * skips the providers but keeps the null check on the result.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.address.GetAddressLocalUseCase;
import app.common2.CommonDataProvider;
import app.data.repository.AddressRepository;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a GetSellerUseCase from seven dependencies via UseCaseModule.provideSeller. Each get() calls
 * the module again, so this class holds no instance.
 */
public final class CheckoutUseCaseFactory implements Factory<GetSellerUseCase> {
  /**
   * The one module instance used by every get(); the factory never replaces it.
   */
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  private final Provider<GetAddressLocalUseCase> cacheProvider;

  private final Provider<RemoveSellerLocalUseCase> rulesProvider;

  private final Provider<SaveSellerLocalUseCase> policyProvider;

  private final Provider<GetConsumerUseCase> mapperProvider;

  private final Provider<CommonDataProvider> loggerProvider;

  /**
   * Calls none of the providers, so creating the factory builds no dependency; a null provider
   * passed here only fails later, when get() calls it.
   */
  public CheckoutUseCaseFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<GetAddressLocalUseCase> cacheProvider,
      Provider<RemoveSellerLocalUseCase> rulesProvider,
      Provider<SaveSellerLocalUseCase> policyProvider,
      Provider<GetConsumerUseCase> mapperProvider,
      Provider<CommonDataProvider> loggerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.rulesProvider = rulesProvider;
    this.policyProvider = policyProvider;
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
  }

  public static CheckoutUseCaseFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<GetAddressLocalUseCase> cacheProvider,
      Provider<RemoveSellerLocalUseCase> rulesProvider,
      Provider<SaveSellerLocalUseCase> policyProvider,
      Provider<GetConsumerUseCase> mapperProvider,
      Provider<CommonDataProvider> loggerProvider) {
    return new CheckoutUseCaseFactory(module, repositoryProvider, sessionProvider, cacheProvider, rulesProvider, policyProvider, mapperProvider, loggerProvider);
  }

  public static GetSellerUseCase proxyProvideCheckoutUseCase(UseCaseModule instance,
      AddressRepository repository, GetCountryHeaderUseCase session, GetAddressLocalUseCase cache,
      RemoveSellerLocalUseCase rules, SaveSellerLocalUseCase policy, GetConsumerUseCase mapper,
      CommonDataProvider logger) {
    // The seven values reach provideSeller unchanged and in the same order; a null result raises a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSeller(repository, session, cache, rules, policy, mapper, logger));
  }

  @Override
  public GetSellerUseCase get() {
    // Java evaluates arguments left to right, so the providers run in the order repository,
    // session, cache, rules, policy, mapper, logger. An exception from one leaves the later ones
    // uncalled.
    return proxyProvideCheckoutUseCase(module, repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), rulesProvider.get(), policyProvider.get(), mapperProvider.get(), loggerProvider.get());
  }
}
