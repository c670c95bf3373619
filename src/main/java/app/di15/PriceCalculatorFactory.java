/*
 * Builds a SaveAuthCookiesUseCase from an AddressRepository and a SaveCheckoutCookiesDomainUseCase
 * through UseCaseModule.provideSaveAuthCookies. get() resolves the repository first, then the
 * domain use case, and hands both to the static proxy. The result type is one of the inputs
 * OrderUseCaseFactory consumes.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.checkout.cookies.SaveCheckoutCookiesDomainUseCase;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PriceCalculatorFactory implements Factory<SaveAuthCookiesUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  /**
   * Supplies the SaveCheckoutCookiesDomainUseCase passed as the module's second argument.
   */
  private final Provider<SaveCheckoutCookiesDomainUseCase> ruleProvider;

  public PriceCalculatorFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<SaveCheckoutCookiesDomainUseCase> ruleProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ruleProvider = ruleProvider;
  }

  public static PriceCalculatorFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<SaveCheckoutCookiesDomainUseCase> ruleProvider) {
    return new PriceCalculatorFactory(module, repositoryProvider, ruleProvider);
  }

  public static SaveAuthCookiesUseCase proxyProvidePriceCalculator(UseCaseModule instance,
      AddressRepository repository, SaveCheckoutCookiesDomainUseCase rule) {
    // Rejects a null from provideSaveAuthCookies with a NullPointerException, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveAuthCookies(repository, rule));
  }

  @Override
  public SaveAuthCookiesUseCase get() {
    return proxyProvidePriceCalculator(module, repositoryProvider.get(), ruleProvider.get());
  }
}
