/*
 * Turns the AddressRepository into a SaveAuthTokenUseCase on each get(). The repository is
 * resolved, then it and the stored module go through the static proxy, which returns the module's
 * result once it is known to be non-null.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.data.repository.AddressRepository;
import app.domain.SaveAuthTokenUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Yields a SaveAuthTokenUseCase from UseCaseModule.provideSaveAuthToken, whose only input is the
 * AddressRepository.
 */
public final class TaxRulesFactory implements Factory<SaveAuthTokenUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  public TaxRulesFactory(UseCaseModule module, Provider<AddressRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static TaxRulesFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    return new TaxRulesFactory(module, repositoryProvider);
  }

  public static SaveAuthTokenUseCase proxyProvideTaxRules(UseCaseModule instance,
      AddressRepository repository) {
    // A null from provideSaveAuthToken surfaces as a NullPointerException instead of a null use
    // case.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveAuthToken(repository));
  }

  @Override
  public SaveAuthTokenUseCase get() {
    return proxyProvideTaxRules(module, repositoryProvider.get());
  }
}
